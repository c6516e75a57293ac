package solrarex.com.solrarex;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImagesTest extends AppHelpers {

    /** Opens Tab2 from page 0 (or 1) of the home screen and waits for its scan to end. */
    static Tab2 images(int page) {
        Getfolder1 home = home();
        page(home, page).findViewById(R.id.openimages).performClick();
        Tab2 tab2 = started(Tab2.class);
        waitFor(() -> ((ListView) tab2.findViewById(R.id.list_calllog)).getAdapter() != null);
        return tab2;
    }

    static List<String> names(Tab2 tab2) {
        ListView list = tab2.findViewById(R.id.list_calllog);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Model) list.getAdapter().getItem(i)).getmd2());
        }
        return names;
    }

    static boolean scanThreadsAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().matches(".*Tab2\\$(TimerThread|AnimationThread)")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void scanListsTheQualifyingImagesNewestFirst() throws Exception {
        File dir = compressed();
        long now = System.currentTimeMillis();
        jpg(dir, "5.jpg", 0, now - 3 * DAY);
        jpg(dir, "12.jpg", 0, now - DAY);
        jpg(dir, "٣.jpg", 0, now - 2 * DAY);
        jpg(dir, "77.jpg", 47105, now);
        jpg(dir, "8.png", 0, now);

        Getfolder1 home = home();
        page(home, 0).findViewById(R.id.openimages).performClick();
        Tab2 tab2 = started(Tab2.class);
        assertTrue(scanThreadsAlive());
        ListView list = tab2.findViewById(R.id.list_calllog);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(List.of("12", "3", "5"), names(tab2));
        Cursor rows = local().selectQuery("SELECT * FROM imgtab4");
        assertEquals(3, rows.getCount());
        rows.close();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12", ((TextView) row.findViewById(R.id.text_calllog_number2)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(now - DAY),
                ((TextView) row.findViewById(R.id.text_calllog_number5)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable());
        waitFor(() -> !scanThreadsAlive());
        assertEquals(View.GONE, tab2.findViewById(R.id.layot9).getVisibility());
        assertEquals(View.VISIBLE, tab2.findViewById(R.id.lyt1).getVisibility());
        assertFalse(scanThreadsAlive());
    }

    static View row(Tab2 tab2, String name) {
        ListView list = tab2.findViewById(R.id.list_calllog);
        return list.getAdapter().getView(names(tab2).indexOf(name), null, list);
    }

    static File compressed() {
        return folder("image1/Compressed_Images");
    }

    @Test
    public void searchFiltersByNameAndTheMagnifierClearsIt() throws Exception {
        long now = System.currentTimeMillis();
        jpg(compressed(), "12.jpg", 0, now);
        jpg(compressed(), "312.jpg", 0, now - DAY);
        jpg(compressed(), "5.jpg", 0, now);
        Tab2 tab2 = images(0);

        ((EditText) tab2.findViewById(R.id.serchbox1)).setText("١٢");
        assertEquals(List.of("12", "312"), names(tab2));
        tab2.findViewById(R.id.imageView).performClick();
        assertEquals("", ((EditText) tab2.findViewById(R.id.serchbox1)).getText().toString());
        assertEquals(3, names(tab2).size());
    }

    @Test
    public void aTickedCheckboxStaysTickedAfterTheListReloads() throws Exception {
        jpg(compressed(), "12.jpg", 0, System.currentTimeMillis());
        jpg(compressed(), "5.jpg", 0, System.currentTimeMillis() - DAY);
        Tab2 tab2 = images(0);

        row(tab2, "5").findViewById(R.id.checkBox).performClick();
        tab2.findViewById(R.id.imageView).performClick();
        ListView list = tab2.findViewById(R.id.list_calllog);
        assertTrue(((Model) list.getAdapter().getItem(names(tab2).indexOf("5"))).isSelected());
        assertFalse(((Model) list.getAdapter().getItem(names(tab2).indexOf("12"))).isSelected());
        assertTrue(((CheckBox) row(tab2, "5").findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void aThumbnailOpensTheViewerOrSaysThePictureIsMissing() throws Exception {
        File picture = jpg(compressed(), "12.jpg", 0, System.currentTimeMillis());
        Tab2 tab2 = images(0);
        // the device's image viewer
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        ShadowPackageManager packages = shadowOf(tab2.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(viewer, filter);

        row(tab2, "12").findViewById(R.id.imageView1).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://solrarex.com.solrarex.fileprovider/image1/Compressed_Images/12.jpg", view.getData().toString());
        assertEquals("image/*", view.getType());

        picture.delete();
        row(tab2, "12").findViewById(R.id.imageView1).performClick();
        assertEquals("الصورة غير موجوده", toast());
    }

    /** The name dialog of the picture name, opened at its rename field. */
    static Dialog renameDialog(Tab2 tab2, String name) {
        row(tab2, name).findViewById(R.id.text_calllog_number2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.butn1).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyt44).getVisibility());
        return dialog;
    }

    static void rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.ftxt1)).setText(name);
        dialog.findViewById(R.id.bt2).performClick();
        idle();
    }

    @Test
    public void theNameDialogRenamesAPictureAndRefusesBadNames() throws Exception {
        long now = System.currentTimeMillis();
        jpg(compressed(), "12.jpg", 0, now);
        jpg(compressed(), "5.jpg", 0, now - DAY);
        jpg(compressed(), "99.jpg", 47105, now);
        Tab2 tab2 = images(0);

        Dialog dialog = renameDialog(tab2, "12");
        rename(dialog, "ab");
        assertEquals("الرجاء ادخال رقم", toast());
        rename(dialog, "99");
        assertEquals("نأسف لا يمكن تغيير الاسم بسبب وجود الصورة بحجم اكبر مما هو مسموح", toast());
        rename(dialog, "123456789012345678901");
        assertTrue(toast().contains("أقل من احدى وعشرين"));
        assertFalse(dialog.isShowing());

        dialog = renameDialog(tab2, "12");
        rename(dialog, "5");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("5", ((EditText) tab2.findViewById(R.id.serchbox1)).getText().toString());
        assertEquals(List.of("5"), names(tab2));
        tab2.findViewById(R.id.imageView).performClick();

        dialog = renameDialog(tab2, "12");
        rename(dialog, "12");
        assertFalse(dialog.isShowing());
        dialog = renameDialog(tab2, "12");
        rename(dialog, "٧٧");
        waitFor(() -> names(tab2).contains("77"));
        assertTrue(new File(compressed(), "77.jpg").exists());
        assertFalse(new File(compressed(), "12.jpg").exists());
        assertEquals(List.of("77", "5"), names(tab2));
    }

    @Test
    public void deleteRemovesThePictureItsOriginalAndItsRow() throws Exception {
        long now = System.currentTimeMillis();
        jpg(compressed(), "12.jpg", 0, now);
        jpg(compressed(), "5.jpg", 0, now - DAY);
        File original = jpg(folder("image1/Original_Images"), "12.jpg", 0, now);
        Tab2 tab2 = images(0);

        row(tab2, "12").findViewById(R.id.text_calllog_number2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butn2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(new File(compressed(), "12.jpg").exists());
        assertFalse(original.exists());
        assertEquals(List.of("5"), names(tab2));
        Cursor rows = local().selectQuery("SELECT * FROM imgtab4 WHERE nameofimge4 = ?", "12");
        assertEquals(0, rows.getCount());
        rows.close();
    }

    @Test
    public void dltEmptiesTheFolderAfterItsConfirmation() throws Exception {
        jpg(compressed(), "12.jpg", 0, System.currentTimeMillis());
        new File(compressed(), "note.txt").createNewFile();
        File kept = jpg(folder("image1/Compressed_Images/sendtomysql"), "7.jpg", 0, System.currentTimeMillis());
        Tab2 tab2 = images(0);

        tab2.findViewById(R.id.dlt).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("سيتم حذف 1 صورة"));
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> "نجاح الحذف ".equals(toast()));
        assertEquals(List.of("sendtomysql"), List.of(compressed().list()));
        assertTrue(kept.exists());
        assertEquals(0, names(tab2).size());
        Cursor rows = local().selectQuery("SELECT * FROM imgtab4");
        assertEquals(0, rows.getCount());
        rows.close();
    }

    @Test
    public void sendto2MovesTheSentImagesBackWithLowerCaseNames() throws Exception {
        File sent = folder("image1/Compressed_Images/sendtomysql");
        jpg(sent, "A1.JPG", 0, System.currentTimeMillis());
        jpg(sent, "7.jpg", 0, System.currentTimeMillis());
        jpg(sent, "88.jpg", 47105, System.currentTimeMillis());
        Tab2 tab2 = images(1);
        assertEquals(View.GONE, tab2.findViewById(R.id.sendto).getVisibility());
        assertEquals(List.of("7", "a1"), names(tab2).stream().sorted().collect(java.util.stream.Collectors.toList()));

        tab2.findViewById(R.id.sendto2).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("سيتم نقل الصور 2 صورة"));
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> "نجاح النقل ".equals(toast()));
        assertTrue(new File(compressed(), "a1.jpg").exists());
        assertTrue(new File(compressed(), "7.jpg").exists());
        assertEquals(List.of("88.jpg"), List.of(sent.list()));
    }

    @Test
    public void sendtoOpensTheCodesScreenOnlyWhenAnImageQualifies() throws Exception {
        jpg(compressed(), "99.jpg", 47105, System.currentTimeMillis());
        Tab2 tab2 = images(0);
        assertEquals(View.GONE, tab2.findViewById(R.id.sendto2).getVisibility());
        tab2.findViewById(R.id.sendto).performClick();
        assertEquals("عفوا لا يوجد أي صورة", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        jpg(compressed(), "5.jpg", 0, System.currentTimeMillis());
        tab2.findViewById(R.id.sendto).performClick();
        started(Getuser1.class);
    }

    @Test
    public void theScanKeepsJpgUnder47105BytesWithItsSizeAndAsciiName() throws Exception {
        long now = System.currentTimeMillis();
        jpg(compressed(), "1.jpg", 47104, now);
        jpg(compressed(), "2.jpg", 47105, now);
        jpg(compressed(), "٣٤.JPG", 900, now);
        jpg(compressed(), "5.jpeg", 0, now);
        jpg(compressed(), ".jpg", 0, now);
        jpg(compressed(), "6.jpg", 1500, now);
        images(0);

        Cursor rows = local().selectQuery("SELECT nameofimge4, sizeimge4, mborkb4 FROM imgtab4 ORDER BY nameofimge4");
        List<String> found = new ArrayList<>();
        while (rows.moveToNext()) {
            found.add(rows.getString(0) + " " + rows.getString(1) + " " + rows.getString(2));
        }
        rows.close();
        assertEquals(List.of("1 46 Kb", "34 900 B", "6 1.465 Kb"), found);
    }
}
