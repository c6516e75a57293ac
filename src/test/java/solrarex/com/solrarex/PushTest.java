package solrarex.com.solrarex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (MyFirebaseMessagingService) and the home screen's redirects. */
public class PushTest extends AppHelpers {

    /** Delivers a message to the service as the messaging host does. */
    static void deliver(MyFirebaseMessagingService service, String title, String text) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", text);
        service.onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aMessagePostsANotificationThatOpensTheFoldersPage() {
        // the device's player knows the tone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://solrarex.com.solrarex/" + R.raw.tones1),
                new ShadowMediaPlayer.MediaInfo(250, 0));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        deliver(service, "Folder", "  Five Images SENT ");
        waitFor(() -> shadowOf(manager).size() == 1);
        deliver(service, "Folder", "two more");
        waitFor(() -> shadowOf(manager).size() == 2);
        deliver(service, "Folder", "   ");
        idle();
        assertEquals(2, shadowOf(manager).size());
        // a message without its text posts nothing, then each notification opens its own text
        deliver(service, "Folder", null);
        deliver(service, "Folder", "three");
        waitFor(() -> shadowOf(manager).size() == 3);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        List<String> texts = new ArrayList<>();
        for (Notification notification : posted) {
            texts.add(shadowOf(notification).getContentText().toString());
            assertEquals(shadowOf(notification).getContentText() + " - Folder", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("msg"));
        }
        assertEquals(List.of("five images sent", "three", "two more"), texts.stream().sorted().toList());
        assertEquals(R.drawable.icon, posted.get(0).getSmallIcon().getResId());
        assertEquals(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION), posted.get(0).sound);
        assertTrue(new GobalB().getNotifications());

        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Getfolder1.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void homeOpensTheRunningUploadOrAfterAPushTheReloadedFolders() throws Exception {
        GobalB gobalB = new GobalB();
        gobalB.setminactvityopen(true);
        gobalB.setNotifications(true);
        Robolectric.buildActivity(Getfolder1.class).setup();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Snednow2.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        assertTrue(gobalB.getNotifications());

        gobalB.setminactvityopen(false);
        gobalB.setNotifications(false);
        new FoldersTest().serverData();
        FoldersTest.signedIn();
        server("INSERT INTO folders (owner, name, codeschool, codefolder) VALUES (?, ?, ?, ?)", FoldersTest.OWNER, "c", "fsc1", "f003");
        gobalB.setNotifications(true);
        Robolectric.buildActivity(Getfolder1.class).setup();
        waitFor(() -> FoldersTest.folders().size() == 3);
        assertEquals(2, Getfolder1.mViewPager.getCurrentItem());
        assertFalse(gobalB.getNotifications());
    }
}
