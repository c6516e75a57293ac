/*
 * Holds an id, a text and a number, all fixed at construction; gethq1 returns the text and gethq2
 * the number.
 */
package solrarex.com.solrarex;

public class Model3 {
    private int id;
    private String hqText;
    private int hqNumber;

    public String gethq1() {
        return hqText;
    }

   public int gethq2() {
        return hqNumber;
    }

    public int getid() {
        return id;
    }

    public Model3(int id, String cText, int num) {
        this.id = id;
        this.hqText = cText;
        this.hqNumber = num;

    }
}
