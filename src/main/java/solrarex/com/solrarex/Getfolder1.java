/*
 * Hosts a five-page tabbed screen and, when created, asks for storage and then camera access.
 * onCreate stores the activity in the static instance before Android6 reads it, then links the
 * pager and tab bar through the adapter. Flags read from a new GobalB decide whether Snednow2 is
 * opened or the third page is shown and FolderinMysqlNet data is loaded.
 */
package solrarex.com.solrarex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

public class Getfolder1 extends AppCompatActivity {
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;
    public static TabLayout tabLayout2;
    /**
     * These are request codes passed to requestPermissions and matched in
     * onRequestPermissionsResult: storage uses 1 and camera uses 0.
     */
    public static int permissionCAMERA = 0;
    public static int permissionWRITE_EXTERNAL_STORAGE = 1;
    public static int READCONTACTS = 2;
    public static int READCALL_LOG = 3;
    /**
     * Set in onCreate and cleared in finish, and Android6 uses it as the context for its
     * permission checks.
     */
    public static Activity instance = null;
    private static GobalB gobalB1=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getfolder1);
        instance =this;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();
        // This must run after instance is set, because Android6 checks permissions against
        // instance.
        Android6();
        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout2 = findViewById(R.id.tabs);
        // The two listeners keep the pager and the tabs in step both ways: swiping moves the tab,
        // and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout2));
        tabLayout2.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
         mViewPager.postDelayed(new Runnable() {
            public void run() {
                mViewPager.setCurrentItem(0);
            }
        }, 100);
        gobalB1 =new GobalB();
      // The Snednow2 branch takes priority over the notification branch, and any exception from
      // starting Snednow2 is caught and ignored.
      if (gobalB1.getminactvityopen()){
          try {
              Intent open1 = new Intent(this, Snednow2.class);
              startActivity(open1);
          }catch (Exception e){

          }

      } else  if (gobalB1.getNotifications()){
          // The flag is cleared before the jump is scheduled, so this branch is skipped on a later
          // onCreate while the flag stays false.
          gobalB1.setNotifications(false);
          try {
              // This is posted after the page-0 runnable with the same 100 ms delay, so it runs
              // later and leaves page 2 selected. An IOException from getdatfolder0 is only
              // printed.
              mViewPager.postDelayed(new Runnable() {
                  public void run() {

                      mViewPager.setCurrentItem(2); // select the third tab
                      try {
                          FolderinMysqlNet.getdatfolder0();
                      } catch (IOException e) {
                          e.printStackTrace();
                      }
                  }
              }, 100);
          }catch (Exception e){

          }
      }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Positions 0 to 4 map to MainActivity, Tab3, FolderinMysqlNet, Login and Loginsite, and
         * any other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;

            switch (position) {
                case 0:

                    fragment = new MainActivity();


                    break;


                case 1:

                    fragment = new Tab3();

                    break;

                case 2:

                    fragment = new FolderinMysqlNet();

                    break;
                case 3:

                    fragment = new Login();

                    break;
                case 4:

                    fragment = new Loginsite();
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // This must match the cases in getItem, because a count above 5 would hand the pager a
            // null fragment.
            return 5;
        }


    }


    @Override
    public void finish() {

        super.finish();
        // Clearing it here, not in onDestroy, means instance is null as soon as finish is called.
        instance =null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers the empty grantResults array that Android delivers when a
        // request is interrupted.
        if (requestCode == permissionCAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            }
        }
        // On a fresh API 23+ install, storage is asked with code 1 and its callback asks for the
        // camera with code 0, whatever the storage answer was.
        if (requestCode == permissionWRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            }
            // one request at a time: the camera is asked for once storage is answered
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionCAMERA);
            }
        }


    }

    /**
     * Only one permission is requested per call: storage if it is missing, otherwise the camera.
     * Below API 23, the version test blocks both requests.
     */
    public void Android6(){
        if (ContextCompat.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED&&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionWRITE_EXTERNAL_STORAGE);
        } else if (ContextCompat.checkSelfPermission(instance, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED&&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},permissionCAMERA);
        }

    }

}
