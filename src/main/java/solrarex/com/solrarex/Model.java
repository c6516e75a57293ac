/*
 * Holds one row of six text values plus a selection flag; the texts are fixed by the constructor,
 * and only the flag can change, through setSelected.
 */
package solrarex.com.solrarex;

public class Model {
    private String md1;
    private String md2;
    private String md3;
    private String md4;
    private String md5;
    private String md6;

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


    public String getmd5() {
        return md5;
    }


    public String getmd6() {
        return md6;
    }
    /**
     * Returns the same selectedFlag as isSelected, so both reflect setSelected.
     */
    public boolean getthdyd() {
        return selectedFlag;
    }
    /**
     * Arguments fill md1 through md6 in order, then the initial flag.
     */
    public Model(String md1, String md2, String md3, String md4, String md5, String md6 , boolean selectedFlag) {
        this.md1 = md1;
        this.md2 = md2;
        this.md3 = md3;
        this.md4 = md4;
        this.md5 = md5;
        this.md6 = md6;
        this.selectedFlag = selectedFlag;

    }
    public boolean isSelected() {
        return selectedFlag;
    }

    public void setSelected(boolean selected) {
        selectedFlag = selected;
    }

}
