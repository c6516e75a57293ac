package solrarex.com.solrarex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the device's host part (files on external storage, the main looper, started
 * activities) and the server database that MariaDB holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHelpers.DeviceFocus.class)
public abstract class AppHelpers {
    /** A device's Activity.getCurrentFocus, the view focused in its window (Robolectric's is unset). */
    @Implements(Activity.class)
    public static class DeviceFocus extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected View getCurrentFocus() {
            return activity.getWindow().getCurrentFocus();
        }
    }

    static final long DAY = 24 * 3600 * 1000L;

    /** The app's shared state starts as in a new process. */
    @Before
    public void newProcess() {
        GobalB gobalB = new GobalB();
        gobalB.setminactvityopen(false);
        gobalB.setminactvityopen2(false);
        gobalB.setNotifications(false);
        gobalB.setopenclose(true);
        gobalB.setfinshok(false);
        gobalB.setlistviw3(null);
        gobalB.setthetoken("");
        gobalB.settheclor("#003580");
        gobalB.setthemsg("");
        // a device has an id from its first start
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d1a2b3c4d5");
    }

    static File folder(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    /** A real JPEG picture padded to size bytes (0 leaves it as it is), dated time. */
    static File jpg(File dir, String name, int size, long time) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(name.length() * 40 % 256, 90, 160));
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, picture);
        byte[] bytes = picture.toByteArray();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(size == 0 ? bytes : Arrays.copyOf(bytes, size));
        }
        file.setLastModified(time);
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, as the device would while background work goes on. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Getfolder1 home() {
        Getfolder1 home = Robolectric.buildActivity(Getfolder1.class).setup().get();
        idle();
        // its permission requests (HomeTest) are not among the activities the tests follow
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    static View page(Getfolder1 home, int position) {
        Getfolder1.mViewPager.setCurrentItem(position);
        idle();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return page.getView();
    }

    /** The activity the app started last, created and shown as the device would. */
    static <T extends Activity> T started(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs body while the web server on loopback answers every request with an empty body. */
    static void withEmptyWebReplies(Runnable body) throws IOException {
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        web.start();
        String setting = System.getProperty("solrarex.web");
        System.setProperty("solrarex.web", "http://127.0.0.1:" + web.getAddress().getPort());
        try {
            body.run();
        } finally {
            System.setProperty("solrarex.web", setting);
            web.stop(0);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SqlHandler local() {
        return new SqlHandler(RuntimeEnvironment.getApplication());
    }

    /** Runs SQL on the server database (MariaDB); a query's rows come back as lists of strings. */
    static List<List<String>> server(String sql, Object... args) {
        try {
            Class.forName("com.mysql.jdbc.Driver");
            try (Connection connection = DriverManager.getConnection(GobalB.address("jdbc:mysql://203.0.113.10:3306/DB_NAME"), "DB_USER", "DB_PASSWORD");
                 PreparedStatement statement = connection.prepareStatement(sql)) {
                for (int i = 0; i < args.length; i++) {
                    statement.setObject(i + 1, args[i]);
                }
                List<List<String>> rows = new ArrayList<>();
                if (statement.execute()) {
                    ResultSet result = statement.getResultSet();
                    while (result.next()) {
                        List<String> row = new ArrayList<>();
                        for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                            row.add(result.getString(c));
                        }
                        rows.add(row);
                    }
                }
                return rows;
            }
        } catch (ClassNotFoundException | SQLException e) {
            throw new AssertionError(e);
        }
    }
}
