package solrarex.com.solrarex;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The text of the message being handled; each message starts them empty.
     */
    private static String message = "";
    private static String title = "";
    private static  GobalB gobalB=null;
    private static int notificationId = 1;
    private static MediaPlayer mysound;
    @SuppressLint("WrongThread")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // GobalB keeps only static fields, so this new instance shares state with the running
            // application.
            gobalB = new GobalB();
            title = "";
            message = "";

            // A missing "title" or "message" key makes toString throw; the catch then leaves the
            // message empty, so nothing is posted.
            title = remoteMessage.getData().get("title").toString().trim();
            message = remoteMessage.getData().get("message").toString().trim();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A notification is built only when the message is non-empty after trimming.
        if (message.toString().trim().length() > 0) {
            gobalB.setmodchnchtext("");
            // The message is lowercased before it is shown and passed in the intent.
            message = message.toString().trim().toLowerCase();
            gobalB.setmodchnchtext("");
            gobalB.setNotifications(true);

            notifyTask = new NotifyTask();
            notifyTask.execute();

        }

    }

    /**
     * The device's messaging token; every upload sends it with its images (Snednow2).
     */
    @Override
    public void onNewToken(String token) {
        new GobalB().setthetoken(token);
    }

    private static NotifyTask notifyTask;
    /**
     * This is an inner class, so it can use the enclosing service as the Context for the player,
     * intent and notification.
     */
    class NotifyTask extends AsyncTask<Void, Void, Boolean> {
        // this message's text, taken when the task is made, before a later message replaces it
        private final String message = MyFirebaseMessagingService.message, title = MyFirebaseMessagingService.title;

        @Override
        public void onPreExecute() {


        }

        @Override
        public void onCancelled() {
            super.onCancelled();

        }

        @Override
        public Boolean doInBackground(Void... voids) {


            // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998; different ids keep one
            // notification from replacing another, but two draws can still match.
            notificationId = new Random().nextInt(8999) + 1000;
            // This runs outside the try, so any exception thrown here is not caught below.
            mysound = MediaPlayer.create(MyFirebaseMessagingService.this, R.raw.tones1);

            try {
                Intent intent1 = new Intent(MyFirebaseMessagingService.this, Getfolder1.class);

                // If Getfolder1 is already in the task, the activities above it are cleared rather
                // than a second copy being stacked.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra reads "message - title", for example "hello - Notice".
                intent1.putExtra("msg",message +" - " + title);


                // Each notification's id is its request code, so each keeps its own extras.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(MyFirebaseMessagingService.this, notificationId, intent1,
                                PendingIntent.FLAG_ONE_SHOT);

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)

                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.icon)
                        .setSound(soundUri)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The random id from above is used here, so separate messages appear as separate
                // notifications.
                notificationManager.notify(notificationId, notificationBuilder.build());
                // The raw tone plays in addition to the default notification sound set on the
                // builder. The player is released once the tone has played.
                mysound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mysound.start();

            } catch (Exception p) {
                p.printStackTrace();
            }


            // This always returns true, even when the try block failed.
            return true;
        }

        @Override
        public void onPostExecute(final Boolean s) {

            if (s) {

            }

        }
    }
}
