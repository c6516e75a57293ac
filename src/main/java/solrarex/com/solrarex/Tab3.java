package solrarex.com.solrarex;

/**
 * Page 1 of Getfolder1: opens Tab2 on the sent folder sendtomysql with the move-back button.
 */
public class Tab3 extends MainActivity {
    public Tab3() {
        mode = 2;
    }
}
