package solrarex.com.solrarex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Folder codes (Getuser1) and the upload (Snednow2), against MariaDB and the web stand-in. */
public class SendTest extends AppHelpers {
    static final String OWNER = "owner.send@example.com";
    static final String CODES_RULE = "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة";
    static final String FOLDER_RULE = "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة";

    @Before
    public void serverData() {
        server("DELETE FROM images1 WHERE touser1 = ?", OWNER);
        server("DELETE FROM notices WHERE email = ?", OWNER);
        server("DELETE FROM folders WHERE owner = ? OR codeschool = ?", OWNER, "sch1");
        server("INSERT INTO folders (owner, name, codeschool, codefolder, activeforuser, activeforadmin) VALUES (?, ?, ?, ?, ?, ?),"
                + " (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?)", OWNER, "a", "sch1", "fld1", 1, 1, OWNER, "b", "sch1", "shut", 0, 1, OWNER, "c", "sch1", "site", 1, 0);
    }

    /** Getuser1 as Tab2's send button opens it, with these pictures in Compressed_Images. */
    static Getuser1 codesScreen(String... pictures) throws Exception {
        File dir = ImagesTest.compressed();
        for (int i = 0; i < pictures.length; i++) {
            jpg(dir, pictures[i], 0, System.currentTimeMillis() - i * DAY);
        }
        ImagesTest.images(0).findViewById(R.id.sendto).performClick();
        return started(Getuser1.class);
    }

    static void enter(Getuser1 screen, String school, String folder) {
        ((EditText) screen.findViewById(R.id.schoolcod)).setText(school);
        ((EditText) screen.findViewById(R.id.foldercod)).setText(folder);
        screen.findViewById(R.id.butn1).performClick();
    }

    static String answer(Getuser1 screen, String school, String folder) {
        TextView message = screen.findViewById(R.id.txt2);
        enter(screen, school, folder);
        waitFor(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    /** Enters codes the server knows and goes on at its question; Snednow2 starts. */
    static Snednow2 upload(Getuser1 screen) {
        assertEquals("سيتم ارسال الصور الآن", answer(screen, "sch1", "fld1"));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("سيتم الارسال الآن\nهل تريد المواصلة ؟", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return started(Snednow2.class);
    }

    static String text(Snednow2 screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void codesTheServerKnowsLeadToTheUpload() throws Exception {
        Getuser1 screen = codesScreen("12.jpg");
        Getfolder1 home = (Getfolder1) Getfolder1.instance;
        Tab2 tab2 = (Tab2) Tab2.tab2activity;
        upload(screen);

        Cursor user = local().selectQuery("SELECT codeschool2, codefolder2, useremail3 FROM tbeluser");
        assertTrue(user.moveToFirst());
        assertEquals(List.of("sch1", "fld1", OWNER), List.of(user.getString(0), user.getString(1), user.getString(2)));
        user.close();
        assertTrue(screen.isFinishing());
        assertTrue(home.isFinishing());
        assertTrue(tab2.isFinishing());
    }

    @Test
    public void codesThatBreakTheRulesAreRefusedAndNothingIsSent() throws Exception {
        Getuser1 screen = codesScreen("12.jpg");
        String[][] cases = {{"ab", "fld1", CODES_RULE}, {"abcdefghi", "fld1", CODES_RULE}, {"ab-c", "fld1", CODES_RULE},
                {"sch1", "fl", FOLDER_RULE}, {"sch1", "fld123456", FOLDER_RULE}, {"sch1", "fld 1", FOLDER_RULE},
                {"sch1", "-", "الرجاء ادخال رمز المجلد بالحروف المسموحة"}, {"-", "fld1", "الرجاء ادخال رمز المدرسة بالحروف المسموحة"}};
        for (String[] c : cases) {
            enter(screen, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachServerAnswerAndNoConnectionShowTheirMessage() throws Exception {
        Getuser1 screen = codesScreen("12.jpg");
        assertEquals("رمز المجلد او رمز المدرسة خطأ", answer(screen, "sch1", "nope"));
        assertEquals("تم اغلاق هذا المجلد من قبل مسئول المدرسة", answer(screen, "SCH١", "shut"));
        assertEquals("sch1", ((EditText) screen.findViewById(R.id.schoolcod)).getText().toString());
        assertEquals("تم اغلاق هذا المجلد من قبل ادارة الموقع", answer(screen, "sch1", "site"));
        withEmptyWebReplies(() -> assertEquals("حدثت مشكلة غير متوقعة في السيرفر", answer(screen, "sch1", "fld1")));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("لا يوجد اتصال بالانترنت", answer(screen, "sch1", "fld1"));
    }

    @Test
    public void theUploadSendsEveryImageMovesItAndReportsTheCount() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-7");
        Snednow2 screen = upload(codesScreen("12.jpg", "5.jpg"));
        waitFor(() -> text(screen, R.id.txt2).equals("نجاح الاتصال"));

        File sent = folder("image1/Compressed_Images/sendtomysql");
        List<List<String>> rows = server("SELECT name1, tofolde1, codeschool2, token, img1 FROM images1 WHERE touser1 = ? ORDER BY name1", OWNER);
        assertEquals(2, rows.size());
        assertEquals(List.of("12", "fld1", "sch1", "token-7"), rows.get(0).subList(0, 4));
        assertEquals("5", rows.get(1).get(0));
        assertArrayEquals(Files.readAllBytes(new File(sent, "12.jpg").toPath()), Base64.decode(rows.get(0).get(4), Base64.DEFAULT));
        assertTrue(new File(sent, "5.jpg").exists());
        assertFalse(new File(ImagesTest.compressed(), "12.jpg").exists());
        Cursor left = local().selectQuery("SELECT * FROM imgtab4");
        assertEquals(0, left.getCount());
        left.close();
        assertTrue(text(screen, R.id.txt1).contains("100 %"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn1).getVisibility());
        waitFor(() -> server("SELECT count FROM notices WHERE email = ?", OWNER).equals(List.of(List.of("2"))));

        screen.findViewById(R.id.btn1).performClick();
        started(Getfolder1.class);
    }

    @Test
    public void anUnreachableDatabaseEndsInFailureAndRetrySendsOnceItAnswers() throws Exception {
        Snednow2 screen;
        String database = System.getProperty("solrarex.db");
        System.setProperty("solrarex.db", "127.0.0.1:1");
        try {
            screen = upload(codesScreen("12.jpg"));
            waitFor(() -> text(screen, R.id.txt2).equals("فشل الاتصال بالانترنت"));
        } finally {
            System.setProperty("solrarex.db", database);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn2).getVisibility());
        assertEquals(0, server("SELECT * FROM images1 WHERE touser1 = ?", OWNER).size());

        screen.findViewById(R.id.btn2).performClick();
        waitFor(() -> text(screen, R.id.txt2).equals("نجاح الاتصال"));
        assertEquals(1, server("SELECT * FROM images1 WHERE touser1 = ?", OWNER).size());
    }
}
