package solrarex.com.solrarex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's sign-in (Login, page 3) and folders (FolderinMysqlNet, page 2) on the web stand-in. */
public class FoldersTest extends AppHelpers {
    static final String OWNER = "owner.folders@example.com";
    static final String NEW_OWNER = "new.owner@example.com";
    static final String NO_PERMISSION = " نأسف لا يوجد لديك صلاحية لاجراء هذه العملية ";

    @Before
    public void serverData() {
        server("DELETE FROM images1 WHERE touser1 IN (?, ?)", OWNER, NEW_OWNER);
        server("DELETE FROM folders WHERE owner IN (?, ?) OR codeschool = ?", OWNER, NEW_OWNER, "fsc1");
        server("DELETE FROM accounts WHERE email IN (?, ?)", OWNER, NEW_OWNER);
        server("INSERT INTO accounts (email, password, activated) VALUES (?, ?, ?), (?, ?, ?)", OWNER, "pw1", 1, NEW_OWNER, "pw2", 0);
        server("INSERT INTO folders (owner, name, codeschool, codefolder) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                OWNER, "الصف أ", "fsc1", "f001", OWNER, "b", "fsc1", "f002");
        server("INSERT INTO images1 (touser1, tofolde1, codeschool2, name1) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                OWNER, "f001", "fsc1", "1", OWNER, "f001", "fsc1", "2");
    }

    static void login(Getfolder1 home, String email, String password, String school) {
        View page = page(home, 3);
        ((EditText) page.findViewById(R.id.useremail1)).setText(email);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        ((EditText) page.findViewById(R.id.codeschool)).setText(school);
        page.findViewById(R.id.login).performClick();
    }

    static List<String> folders() {
        ListAdapter adapter = FolderinMysqlNet.listviw1.getAdapter();
        List<String> folders = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ModelFolder1 folder = (ModelFolder1) adapter.getItem(i);
            folders.add(folder.getmd2() + " " + folder.getmd4() + " " + folder.getmd9() + " " + folder.isSelected2());
        }
        return folders;
    }

    /** The home screen with the owner signed in on page 3 and page 2 listing the folders. */
    static Getfolder1 signedIn() {
        Getfolder1 home = home();
        login(home, "Owner.Folders@example.com", "pw1", "fsc1");
        waitFor(() -> folders().size() == 2);
        return home;
    }

    static View row(String code) {
        ListAdapter adapter = FolderinMysqlNet.listviw1.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ModelFolder1) adapter.getItem(i)).getmd4().equals(code)) {
                return adapter.getView(i, null, FolderinMysqlNet.listviw1);
            }
        }
        throw new AssertionError(code);
    }

    static Dialog addDialog(Getfolder1 home) {
        page(home, 2).findViewById(R.id.addfolder).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void add(Dialog dialog, String school, String folder, String name) {
        ((EditText) dialog.findViewById(R.id.codschool7)).setText(school);
        ((EditText) dialog.findViewById(R.id.rmzmjld)).setText(folder);
        ((EditText) dialog.findViewById(R.id.asmmjld)).setText(name);
        dialog.findViewById(R.id.gotonet).performClick();
    }

    @Test
    public void beforeSignInRefreshAndAddHaveNoPermission() {
        Getfolder1 home = home();
        page(home, 2).findViewById(R.id.refresh1).performClick();
        assertEquals(NO_PERMISSION, toast());
        ShadowToast.reset();
        page(home, 2).findViewById(R.id.addfolder).performClick();
        assertEquals(NO_PERMISSION, toast());
        assertEquals(List.of(), folders());
    }

    @Test
    public void signingInShowsTheOwnersFoldersWithTheirCounts() {
        Getfolder1 home = signedIn();
        assertEquals(2, Getfolder1.mViewPager.getCurrentItem());
        assertEquals(List.of("b f002 0 true", "الصف أ f001 2 true"), folders());
        Cursor user = local().selectQuery("SELECT useremail1, password, codeschool, okregster FROM tbeluser");
        assertTrue(user.moveToFirst());
        assertEquals(List.of(OWNER, "pw1", "fsc1", "2"), List.of(user.getString(0), user.getString(1), user.getString(2), user.getString(3)));
        user.close();

        page(home, 2).findViewById(R.id.refresh1).performClick();
        waitFor(() -> folders().size() == 2);
    }

    @Test
    public void anEmptySignInFieldIsRefused() {
        Getfolder1 home = home();
        login(home, OWNER, "", "fsc1");
        assertEquals("الرجاء ادخال بيانات الحقل", toast());
        Cursor user = local().selectQuery("SELECT okregster FROM tbeluser");
        assertTrue(user.moveToFirst());
        assertEquals(1, user.getInt(0));
        user.close();
    }

    @Test
    public void refreshOnAnEmptyAnswerOrOfflineKeepsTheSavedFoldersAndNoneEmptiesThem() throws Exception {
        Getfolder1 home = signedIn();
        withEmptyWebReplies(() -> {
            page(home, 2).findViewById(R.id.refresh1).performClick();
            waitFor(() -> folders().size() == 2);
        });
        assertEquals("وقعت مشكلة غير متوقعة في الاتصال بالموقع", toast());

        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        page(home, 2).findViewById(R.id.refresh1).performClick();
        assertEquals(List.of("b f002 0 true", "الصف أ f001 2 true"), folders());

        shadowOf(network).setActiveNetworkInfo(online);
        server("DELETE FROM folders WHERE owner = ?", OWNER);
        page(home, 2).findViewById(R.id.refresh1).performClick();
        waitFor(() -> folders().isEmpty() && FolderinMysqlNet.listviw1.getAdapter() != null);
    }

    @Test
    public void addFolderCreatesAGoodOneAndTheListReloads() {
        Getfolder1 home = signedIn();
        Dialog dialog = addDialog(home);
        assertEquals("fsc1", ((EditText) dialog.findViewById(R.id.codschool7)).getText().toString());
        add(dialog, "fsc1", "F٠٠3", "الصف ج 3");
        waitFor(() -> folders().size() == 3);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(List.of(OWNER, "الصف ج 3")), server("SELECT owner, name FROM folders WHERE codeschool = ? AND codefolder = ?", "fsc1", "f003"));
    }

    @Test
    public void addFolderRefusesBadCodesAndNames() {
        Getfolder1 home = signedIn();
        Dialog dialog = addDialog(home);
        String school = SendTest.CODES_RULE;
        String folder = SendTest.FOLDER_RULE;
        String[][] cases = {{"fs", "f003", "x", school}, {"fsc123456", "f003", "x", school}, {"fs-1", "f003", "x", school},
                {"fsc1", "f3", "x", folder}, {"fsc1", "f_03", "x", folder}, {"fsc1", "f003", "", "الرجاء ادخال بيانات الحقل"},
                {"fsc1", "f003", "x!", " اسم المجلد  غير مقبول يجب أن يتكون من حروف عربية أو لاتينية أو ارقام"},
                {"fsc1", "f003", "x".repeat(51), "الرجاء الالتزام بطول السلسلة النصية 50 حرف فقط"}};
        for (String[] c : cases) {
            add(dialog, c[0], c[1], c[2]);
            assertEquals(String.join("/", c), c[3], toast());
        }
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(0, server("SELECT * FROM folders WHERE codefolder = ?", "f003").size());
    }

    @Test
    public void theServerRefusesTakenCodesAndAnInactiveEmail() {
        Getfolder1 home = signedIn();
        add(addDialog(home), "fsc1", "f001", "again");
        waitFor(() -> "عفوا تم حجز رمز المدرسة ورمز المجلد من قبل، الرجاء تغييرهما أو أحدهما".equals(toast()));

        login(home, NEW_OWNER, "pw2", "fsc1");
        waitFor(() -> folders().isEmpty() && FolderinMysqlNet.listviw1.getAdapter() != null);
        add(addDialog(home), "fsc1", "f009", "new");
        waitFor(() -> "عفوا لم تفعل البريد الالكتروني".equals(toast()));
    }

    @Test
    public void theToggleClosesAndReopensAFolderOnTheServer() {
        signedIn();
        row("f001").findViewById(R.id.toggleButton1).performClick();
        waitFor(() -> server("SELECT activeforuser FROM folders WHERE codefolder = ?", "f001").equals(List.of(List.of("0"))));
        row("f001").findViewById(R.id.toggleButton1).performClick();
        waitFor(() -> server("SELECT activeforuser FROM folders WHERE codefolder = ?", "f001").equals(List.of(List.of("1"))));
    }

    @Test
    public void deleteAfterItsConfirmationRemovesTheFolderAndItsImages() {
        signedIn();
        row("f001").findViewById(R.id.imageView1).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> folders().size() == 1);
        assertEquals(List.of("b f002 0 true"), folders());
        assertEquals(0, server("SELECT * FROM folders WHERE codefolder = ?", "f001").size());
        assertEquals(0, server("SELECT * FROM images1 WHERE tofolde1 = ? AND codeschool2 = ?", "f001", "fsc1").size());
    }

    @Test
    public void shareSendsTheCodesToWhatsAppAndTheClipboard() throws Exception {
        signedIn();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row("f001").findViewById(R.id.imageView8).performClick();
        assertTrue(ShadowToast.showedToast("لا يوجد تطبيق واتسب"));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("رمز المجلد:f001"));

        // WhatsApp installed
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(whatsapp, filter);
        ShadowToast.reset();
        row("f002").findViewById(R.id.imageView8).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("رمز المدرسة : fsc1\nرمز المجلد:f002"));
        assertFalse(ShadowToast.showedToast("لا يوجد تطبيق واتسب"));
    }

    @Test
    public void aTickedCheckboxIsSavedInFoldertabel3() {
        signedIn();
        row("f002").findViewById(R.id.checkBox).performClick();
        Cursor folder = local().selectQuery("SELECT codefolder3, selcetRow3 FROM foldertabel3 ORDER BY codefolder3");
        assertTrue(folder.moveToFirst());
        assertEquals(0, folder.getInt(1));
        assertTrue(folder.moveToNext());
        assertEquals("f002", folder.getString(0));
        assertEquals(1, folder.getInt(1));
        folder.close();
    }
}
