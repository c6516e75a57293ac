/*
 * Holds four strings, set once by the constructor and read directly from its package-private
 * fields, since it has no getters.
 */
package solrarex.com.solrarex;

public class listAdbter1 {


    String schoolnameadbter =null ;
    String name = null;

    String imgsores =null ;
    String email =null ;

    public listAdbter1(String em,String schlna,String nm ,String image) {
        this.imgsores = image;
        this.name = nm;
        this.email = em;
        this.schoolnameadbter = schlna;

    }
}
