/*
 * Holds one row of four texts, five integers and two independent selection flags; everything but
 * the flags is fixed at construction. GobalB can hold an ArrayAdapter of these objects for other
 * code to reach.
 */
package solrarex.com.solrarex;

public class ModelFolder1 {
    private String md1;
    private String md2;
    private String md3;
    private String md4;
    private int md5Value;
    private int md6Value;
    private int md7Value;
    private int md8Value;
    private int md9Value;
    private boolean selectedFlag2;
    private boolean selectedFlag;



    public String getmd1() {
        return md1;
    }


    public String getmd2() {
        return md2;
    }


    public String getmd3() {
        return md3;
    }

    public String getmd4() {
        return md4;
    }


    public int getmd5() {
        return md5Value;
    }


    public int getmd6() {
        return md6Value;
    }
    public int getmd7() {
        return md7Value;
    }
    public int getmd8() {
        return md8Value;
    }
    public int getmd9() {
        return md9Value;
    }
    /**
     * Reads the same field as isSelected, and getthdyd2 likewise mirrors isSelected2.
     */
    public boolean getthdyd() {
        return selectedFlag;
    }


    public boolean getthdyd2() {
        return selectedFlag2;
    }

    /**
     * The first flag argument sets selectedFlag and the second sets selectedFlag2; the body
     * assigns them in the reverse order, which changes nothing because the two assignments are
     * independent.
     */
    public ModelFolder1(String md1, String md2, String md3, String md4, int md5, int md6, int md7, int md8,int md9 ,boolean selectedFlag,boolean selectedFlag2) {
        this.md1 = md1;
        this.md2 = md2;
        this.md3 = md3;
        this.md4 = md4;
        this.md5Value = md5;
        this.md6Value = md6;
        this.md7Value = md7;
        this.md8Value = md8;
        this.md9Value = md9;
        this.selectedFlag2 = selectedFlag2;
        this.selectedFlag = selectedFlag;

    }
    public boolean isSelected() {
        return selectedFlag;
    }

    public void setSelected(boolean selected) {
        selectedFlag = selected;
    }


    public boolean isSelected2() {
        return selectedFlag2;
    }

    public void setSelected2(boolean selected2) {
        selectedFlag2 = selected2;
    }
}
