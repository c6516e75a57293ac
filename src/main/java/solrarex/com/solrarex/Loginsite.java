package solrarex.com.solrarex;

import android.support.v4.app.Fragment;

/**
 * Page 4 of Getfolder1: a plain page with nothing of its own.
 */
public class Loginsite extends Fragment {
}
