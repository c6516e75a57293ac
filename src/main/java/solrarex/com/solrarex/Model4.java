/*
 * Holds an id and a text fixed at construction, read through getid and gethq1.
 */
package solrarex.com.solrarex;

public class Model4 {
    private int id;
    private String hqText;


    public String gethq1() {
        return hqText;
    }



    public int getid() {
        return id;
    }

    public Model4(int id, String cText ) {
        this.id = id;
        this.hqText = cText;


    }
}
