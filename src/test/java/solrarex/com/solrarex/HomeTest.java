package solrarex.com.solrarex;

import android.database.Cursor;
import android.support.design.widget.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppHelpers {

    @Test
    public void launcherShowsFivePagesAndTheUserRowExists() {
        Getfolder1 home = home();
        assertEquals(5, Getfolder1.mViewPager.getAdapter().getCount());
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        Class<?>[] pages = {MainActivity.class, Tab3.class, FolderinMysqlNet.class, Login.class, Loginsite.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], home.mSectionsPagerAdapter.getItem(i).getClass());
        }
        // the camera is asked for once the answer on storage is in
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, org.robolectric.Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        home.onRequestPermissionsResult(Getfolder1.permissionWRITE_EXTERNAL_STORAGE, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(android.Manifest.permission.CAMERA, org.robolectric.Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        page(home, 4);
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tabs)).getSelectedTabPosition());

        Cursor row = local().selectQuery("SELECT * FROM tbeluser");
        assertEquals(1, row.getCount());
        assertTrue(row.moveToFirst());
        assertEquals("-", row.getString(row.getColumnIndex("useremail1")));
        assertEquals("1", row.getString(row.getColumnIndex("okregster")));
        row.close();
    }
}
