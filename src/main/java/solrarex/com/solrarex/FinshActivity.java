/*
 * Static helpers that either close the given activity or rebuild it in place through recreate.
 */
package solrarex.com.solrarex;

import android.support.v7.app.AppCompatActivity;

public class FinshActivity {
    public static void  finisactivity(AppCompatActivity activity){
        activity.finish();
    }
    public static void  openactivity(AppCompatActivity activity){
        activity.recreate();
    }
}
