/*
 * Creates and versions the app's local SQLite database: onCreate builds five tables and seeds
 * tbeluser with one row, and onUpgrade drops all five and calls onCreate again. The public table
 * and column name constants are the names queries must use. Each table gets an autoincrement
 * integer key plus text, integer-flag or blob columns. SQLiteOpenHelper picks which hook runs from
 * the version passed to the constructor, so raising that version wipes every stored row.
 */
package solrarex.com.solrarex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.Collections;

public class sqllite extends SQLiteOpenHelper {
    /**
     * DATABASE_TABLE is built from the COLUMN names, DATABASE_TABLE2 from BCOLUMN, DATABASE_TABLE4
     * from DCOLUMN, DATABASE_TABLE6 from FCCOLUMN and DATABASE_TABLE7 from FCOLUMN.
     */
    public static final String DATABASE_TABLE = "storageList";
    public static final String DATABASE_TABLE2 = "tbeluser";
    public static final String DATABASE_TABLE7 = "foldertabel3";
    public static final String DATABASE_TABLE4 = "imgtab4";
    public static final String DATABASE_TABLE6 = "storopison";


    public static final String FCCOLUMN1 = "AutoID6";
    public static final String FCCOLUMN2 = "cpracadymy";
    public static final String FCCOLUMN3 = "altzam";
    public static final String FCCOLUMN4 = "thqt";
    public static final String FCCOLUMN5 = "OriginalCompressed";

    public static final String FCOLUMN1 = "AutoID7";
    /**
     * FCOLUMN2 and BCOLUMN4 share the name useremail3, but they sit in different tables, so they
     * don't clash.
     */
    public static final String FCOLUMN2 = "useremail3";
    public static final String FCOLUMN3 = "foldrername3";
    public static final String FCOLUMN4 = "id3";
    public static final String FCOLUMN5 = "codeschool3";
    public static final String FCOLUMN6 = "codefolder3";
    public static final String FCOLUMN7 = "activeforuser3";
    public static final String FCOLUMN8 = "activeforadmin3";
    public static final String FCOLUMN9 = "selcetRow3";
    public static final String FCOLUMN10 = "selcetRow4";
    public static final String FCOLUMN11 = "addsor";

    public static final String COLUMN1 = "AutoID";
    public static final String COLUMN2 = "starORmincs";
    public static final String COLUMN3 = "thepath";
    public static final String COLUMN4 = "lastFOLDER";
    public static final String COLUMN5 = "oktouse";
    public static final String COLUMN6 = "todlet1";
    public static final String COLUMN7 = "todlet2";

    public static final String BCOLUMN1 = "AutoID2";
    public static final String BCOLUMN2 = "codeschool2";
    public static final String BCOLUMN3 = "codefolder2";
    public static final String BCOLUMN4 = "useremail3";
    public static final String BCOLUMN5 = "useremail1";
    public static final String BCOLUMN6 = "password";
    public static final String BCOLUMN7 = "tel2";
    public static final String BCOLUMN77 = "telcod";
    public static final String BCOLUMN8 = "schoolname2";
    public static final String BCOLUMN9 = "codeschool";
    public static final String BCOLUMN10 = "name2";
    public static final String BCOLUMN110 = "jns";
    public static final String BCOLUMN11 = "nameoremail";
    public static final String BCOLUMN120 = "truename1";
    public static final String BCOLUMN12 = "open2";
    public static final String BCOLUMN13 = "checkeimail2";
    public static final String BCOLUMN14 = "ok2";
    public static final String BCOLUMN15 = "imglogo2";
    public static final String BCOLUMN16 = "okregster";

    public static final String DCOLUMN1 = "AutoID4";
    public static final String DCOLUMN2 = "nameofimge4";
    public static final String DCOLUMN22 = "mborkb4";
    public static final String DCOLUMN3 = "sizeimge4";
    public static final String DCOLUMN33 = "lastmodified";
    public static final String DCOLUMN333 = "lasttime4";
    public static final String DCOLUMN4 = "slct4";
    public static final String DCOLUMN5 = "theimge4";

    /**
     * storageList: key AutoID, three nullable text columns, then three integer columns that start
     * at 0 when an insert leaves them out.
     */
    private static final String SCRIPT_CREATE_DATABASE = "create table "
            + DATABASE_TABLE + " (" + COLUMN1
            + " integer primary key autoincrement, " + COLUMN2
            + " text null, " + COLUMN3 + " text null, " + COLUMN4
            + " text null, " + COLUMN5
            + " INTEGER DEFAULT 0, " + COLUMN6
            + " INTEGER DEFAULT 0, " + COLUMN7
            + " INTEGER DEFAULT 0);";

    /**
     * tbeluser: the text columns come first (telcod before tel2), then four integer columns, where
     * okregster alone defaults to 1 and the other three to 0, then the imglogo2 blob.
     */
    private static final String SCRIPT_CREATE_DATABASE2 = "create table "
            + DATABASE_TABLE2 + " (" + BCOLUMN1
            + " integer primary key autoincrement, " + BCOLUMN2
            + " text null, " + BCOLUMN3 + " text null, " + BCOLUMN4
            + " text null, " + BCOLUMN5 + " text null, " + BCOLUMN6
            + " text null, " + BCOLUMN77
            + " text null, " + BCOLUMN7
            + " text null, " + BCOLUMN8 + " text null, " + BCOLUMN9
            + " text null, " + BCOLUMN10 + " text null, " + BCOLUMN110
            + " text null, " + BCOLUMN11 + " text null, " + BCOLUMN120
            + " text null, " + BCOLUMN12
            + " INTEGER DEFAULT 0, " + BCOLUMN13 + " INTEGER DEFAULT 0, " + BCOLUMN14 + " INTEGER DEFAULT 0, " + BCOLUMN16 + " INTEGER DEFAULT 1, " + BCOLUMN15 + " blob null ); ";

    /**
     * imgtab4: sizeimge4 is declared real, so it stores floating-point values; slct4 starts at 0
     * and theimge4 holds raw bytes.
     */
    private static final String SCRIPT_CREATE_DATABASE4 = "create table "
            + DATABASE_TABLE4 + " (" + DCOLUMN1
            + " integer primary key autoincrement, " + DCOLUMN2
            + " text null, " + DCOLUMN22 + " text null, " + DCOLUMN3
            + " real null, " + DCOLUMN33
            + " text null, " + DCOLUMN333
            + " text null, " + DCOLUMN4
            + " INTEGER DEFAULT 0, " + DCOLUMN5
            + " blob null ); ";


    /**
     * storopison: key AutoID6 and four nullable text columns, none with defaults.
     */
    private static final String SCRIPT_CREATE_DATABASE6 = "create table "
            + DATABASE_TABLE6 + " (" + FCCOLUMN1
            + " integer primary key autoincrement, " + FCCOLUMN2
            + " text null, " + FCCOLUMN3
            + " text null, " + FCCOLUMN4
            + " text null, " + FCCOLUMN5 + " text null);";

    /**
     * foldertabel3: id3 and the last three integer columns default to 0, while activeforuser3 and
     * activeforadmin3 default to 1, so a row inserted without them starts with both at 1.
     */
    private static final String SCRIPT_CREATE_DATABASE7 = "create table "
            + DATABASE_TABLE7 + " (" + FCOLUMN1
            + " integer primary key autoincrement, " + FCOLUMN2
            + " text null, " + FCOLUMN3
            + " text null, " + FCOLUMN4
            + " INTEGER DEFAULT 0, " + FCOLUMN5
            + " text null, " + FCOLUMN6 + " text null, "
            + FCOLUMN7 + " INTEGER DEFAULT 1, " + FCOLUMN8 + " INTEGER DEFAULT 1, "

            + FCOLUMN9 + " INTEGER DEFAULT 0, "
            + FCOLUMN10 + " INTEGER DEFAULT 0, "
            + FCOLUMN11 + " INTEGER DEFAULT 0);";



    /**
     * name is the database file handed to SQLiteOpenHelper (null keeps it in memory); version is
     * compared with the stored one on first open to choose between onCreate and onUpgrade.
     */
    public sqllite(Context context, String name,
                        android.database.sqlite.SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);

    }

    /**
     * Runs only when the database doesn't exist yet; SQLiteOpenHelper wraps it in a transaction,
     * so a failing statement leaves no partial schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCRIPT_CREATE_DATABASE);
        db.execSQL(SCRIPT_CREATE_DATABASE2);
        db.execSQL(SCRIPT_CREATE_DATABASE4);
        db.execSQL(SCRIPT_CREATE_DATABASE6);
        db.execSQL(SCRIPT_CREATE_DATABASE7);
        // tbeluser holds one row from the start, its text columns "-" (not set yet), so the
        // screens' UPDATEs land and their reads find text.
        String[] unset = {BCOLUMN2, BCOLUMN3, BCOLUMN4, BCOLUMN5, BCOLUMN6, BCOLUMN77, BCOLUMN7, BCOLUMN8, BCOLUMN9, BCOLUMN10, BCOLUMN110, BCOLUMN11, BCOLUMN120};
        // Builds INSERT INTO tbeluser (codeschool2,…,truename1) VALUES (?,…,?) with one
        // placeholder per entry of unset (13 here) and binds "-" to each. The columns left out
        // take their defaults: open2, checkeimail2 and ok2 get 0, okregster gets 1, imglogo2 stays
        // null, and AutoID2 becomes 1 in the new table. Adding a name to unset extends both lists
        // together.
        db.execSQL("INSERT INTO " + DATABASE_TABLE2 + " (" + TextUtils.join(",", unset) + ") VALUES ("
                + TextUtils.join(",", Collections.nCopies(unset.length, "?")) + ");", Collections.nCopies(unset.length, "-").toArray());

    }

    /**
     * Runs on any upward version change, whatever the two numbers are: all five tables and their
     * rows are dropped, the seeded user row included, and onCreate rebuilds them with a fresh seed
     * row.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE2);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE4);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE6);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE7);

        onCreate(db);
    }

}
