/*
 * Plays audio from a started service through a static MediaPlayer, steered by intents and a
 * MediaSession. The first start command creates the session and controller; each command then maps
 * its intent's action string to a transport control, which reaches the session callback. The
 * callback acts on the shared player, flips the static paused and serviceRunning flags, updates
 * the MyPodcast buttons when activityVisible is set and reposts the notification. Notification
 * buttons are service PendingIntents carrying the same strings, so taps come back through
 * onStartCommand.
 */
package service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.Rating;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.belretra.android.R;
import com.belretra.android.audio.view.MyPodcast;

import app.ads.NetworkUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PlaybackService extends Service {
    public MediaSession mediaSession;
    public MediaSessionManager sessionManager;
    /**
     * Transport controls on this controller are delivered to the session callback; it stays null
     * until initMediaSession succeeds.
     */
    public MediaController mediaController;
    /**
     * One id for every notify and cancel, so each showNotification replaces the notification
     * already shown.
     */
    public static int notificationId = 111;

    /**
     * activityVisible decides whether the MyPodcast buttons are touched; paused and serviceRunning
     * are rewritten by the callbacks and onStartCommand.
     */
    public static boolean activityVisible = false;
    public static boolean paused = true;
    public static boolean serviceRunning = false;

    /**
     * Read by every playback callback but never assigned in this class, so it must be set before
     * play, pause or seek requests; until then those calls throw and only a log line results.
     */
    public static MediaPlayer player;

    public static String currentTitle = "";
    public static String currentCategory = "";
    /**
     * Scratch value rewritten before each getService call; onStartCommand's flags parameter is a
     * separate variable.
     */
    public int flags = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Posts the media notification with buttons in a fixed order: Rewind, the caller's action,
     * Fast forward, Stop. onPlay passes Pause with "no" and onPause passes Play with "yes", so the
     * middle button offers the opposite of the current state.
     */
    public final void showNotification(Notification.Action action,String ongoing)
    {
        Notification.MediaStyle style = new Notification.MediaStyle();



        // Carries no action string, so when the delete intent fires the service restarts and
        // handleMediaAction ignores it.
        Intent intent = new Intent( getApplicationContext(), PlaybackService.class);


        // Android 12 and later reject PendingIntents without a mutability flag, hence
        // FLAG_IMMUTABLE there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            flags = PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_IMMUTABLE;
        }else{
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Sent when the notification is dismissed
        PendingIntent backPendingIntent=PendingIntent.getService(getApplicationContext(), 1, intent,flags);
        // Android O and above need a notification channel
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // Low importance and a null sound keep the repeated reposts silent; recreating an
            // existing channel id does not add a second one.
            NotificationChannel channel = new NotificationChannel("ls_app", "Daily News", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Notifications from Daily News");
            channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);

            Notification.Builder notification = new Notification.Builder(getApplicationContext(),"ls_app")
                    .setSmallIcon(R.drawable.notif_icon)
                    .setBadgeIconType(R.drawable.notif_icon)
                    .setContentTitle(currentTitle)
                    .setContentText(currentCategory)
                    .setDeleteIntent(backPendingIntent)
                    .setColor(0xFF0000).setStyle(style);

            // Add order fixes the indices: 0 Rewind, 1 the passed action, 2 Fast forward, 3 Stop.
            notification
                    .addAction(createNotificationAction(R.drawable.backward,
                            "Rewind",
                            "action_rewind"));
            notification.addAction(action);
            notification.addAction(createNotificationAction(R.drawable.forward,
                    "Fast Foward",
                    "action_fast_foward"));

            notification.addAction(createNotificationAction(R.drawable.ic_stop,
                    "Stop",
                    "action_stop"));

            // "no" makes a playing notification ongoing so it cannot be swiped; after a pause
            // ("yes") it can be, which fires the delete intent.
            if(ongoing.equalsIgnoreCase("no")) {
                notification.setOngoing(true);
            }
            // Indices 0 and 1 keep Rewind and the play or pause button in the collapsed view.
            style.setShowActionsInCompactView(0,1);


            notificationManager.notify(notificationId,notification.build());
        }else {
            // Before Android O there is no channel, so the context-only builder is used and
            // silence comes from setSound(null).
            Notification.Builder notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.notif_icon)
                    .setContentTitle(currentTitle)
                    .setContentText(currentCategory)
                    .setDeleteIntent(backPendingIntent)
                    .setSound(null).setStyle(style);

            // A failed logo decode is only logged; the notification is still posted without a
            // large icon.
            try
            {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ls_logo);
                notification.setLargeIcon(bmp);
            } catch (Exception e)

            {
                Log.e("Exception","Error");
            }


            notification
                    .addAction(createNotificationAction(R.drawable.backward,
                            "Rewind",
                            "action_rewind"));
            notification.addAction(action);
            notification.addAction(createNotificationAction(R.drawable.forward,
                    "Fast Foward",
                    "action_fast_foward"));

            notification.addAction(createNotificationAction(R.drawable.ic_stop,
                    "Stop",
                    "action_stop"));

            if(ongoing.equalsIgnoreCase("no")) {
                notification.setOngoing(true);
            }

            style.setShowActionsInCompactView(0,1);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId,notification.build());
        }
    }

    /**
     * The intent's action string, such as "action_stop", comes back through onStartCommand into
     * handleMediaAction when the button is tapped.
     */
    public final Notification.Action createNotificationAction(int icon,String title, String intentAction) {
        Intent intent = new Intent(this.getApplicationContext(),PlaybackService.class);
        intent.setAction(intentAction);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            flags = PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_IMMUTABLE;
        }else{
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }


        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(),
                1,
                intent,
                flags);

        return new Notification.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * Compares the action case-insensitively and calls the matching transport control; a null
     * intent, null action or unknown string does nothing. mediaController must already exist.
     */
    public final void handleMediaAction(Intent intent) {
         if(intent!=null)
        {
            if(intent.getAction()!=null) {
                String action = intent.getAction();
                if (action.equalsIgnoreCase("action_play")) {
                    mediaController.getTransportControls().play();


                } else if (action.equalsIgnoreCase("action_pause")) {
                    mediaController.getTransportControls().pause();

                } else if (action.equalsIgnoreCase("action_fast_foward")) {
                    mediaController.getTransportControls().fastForward();

                } else if (action.equalsIgnoreCase("action_rewind")) {
                    mediaController.getTransportControls().rewind();

                } else if (action.equalsIgnoreCase("action_previous")) {
                    mediaController.getTransportControls().skipToPrevious();

                } else if (action.equalsIgnoreCase("action_next")) {
                    mediaController.getTransportControls().skipToNext();

                } else if (action.equalsIgnoreCase("action_stop")) {
                    mediaController.getTransportControls().stop();


                }
            }
        }
    }







    /**
     * An exception at any step is only logged, which can leave mediaController null for later
     * commands.
     */
    public final void initMediaSession() {
        try {
            mediaSession = new MediaSession(getApplicationContext(), "simple player session");
            mediaController = new MediaController(getApplicationContext(), mediaSession.getSessionToken());

            mediaSession.setCallback(new MediaSession.Callback() {
                @Override
                public void onPlay() {
                    super.onPlay();

                    try {
                        // Without a network, playback does not start and paused and the
                        // notification stay as they were.
                        if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
                        player.start();
                        if (activityVisible) {
                            MyPodcast.showPauseButton();
                        }
                        // Reached only after start() returns, so a throwing player leaves paused,
                        // the button and the notification unchanged.
                        paused=false;
                        showNotificationFor(PlaybackService.this, buildActionFor(PlaybackService.this, R.drawable.ic_pause, "Pause", "action_pause"),"no");}
                        else {
                            Toast.makeText(getApplicationContext(),"no internet connection",Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "Error");
                    }

                }

                @Override
                public void onPause() {
                    super.onPause();
                    try {
                        player.pause();
                        if (activityVisible) {
                            MyPodcast.showPlayButton();
                        }
                        paused=true;
                        // Reposts with a Play button and "yes", so the paused notification is no
                        // longer ongoing and can be dismissed.
                        showNotificationFor(PlaybackService.this, buildActionFor(PlaybackService.this, R.drawable.ic_play_arrow, "Play", "action_play"),"yes");

                    }catch (Exception e){
                        Log.e("Exception", "Error");
                    }
                }


                @Override
                public void onSeekTo(long pos) {
                    super.onSeekTo(pos);
                }


                @Override
                public void onFastForward() {
                    super.onFastForward();

                    try {
                        // Positions are in milliseconds: from 60000 the player seeks to 75000,
                        // fifteen seconds ahead.
                        int time = player.getCurrentPosition();
                        player.seekTo(time+15000);
                    }catch (Exception e){
                        Log.e("Exception", "Error ");

                    }
                }


                @Override
                public void onRewind() {
                    super.onRewind();


                    try {
                        int time = player.getCurrentPosition();
                        // Moves back fifteen seconds, e.g. from 40000 ms to 25000 ms.
                        player.seekTo(time-15000);
                    }catch (Exception e){
                        Log.e("Exception", "Error ");

                    }
                }

                // Resets both flags, removes the notification and asks the system to stop this
                // service, then pauses the player; it is only paused, not released.
                @Override
                public void onStop() {
                    super.onStop();

                    try {
                        paused = true;
                        serviceRunning = false;
                        if (activityVisible) {
                            MyPodcast.showPlayButton();
                        }
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(notificationId);
                        Intent intent = new Intent(getApplicationContext(), PlaybackService.class);
                        stopService(intent);

                        if (player != null) {
                            if (player.isPlaying()) {
                                player.pause();
                            }
                        }
                    }catch (Exception e){
                        Log.e("Exception", "Error ");
                    }

                }

                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();

                }

                @Override
                public void onSkipToPrevious() {
                    super.onSkipToPrevious();


                }



                @Override
                public void onSetRating(Rating rating) {
                    super.onSetRating(rating);

                }


            });

        }catch (Exception  e){
            Log.e("Exception","Error");
        }
    }

    /**
     * Static bridge letting the anonymous session callback call showNotification on a given
     * service instance.
     */
    public static void showNotificationFor(PlaybackService s, Notification.Action action, String ongoing) {
        s.showNotification(action, ongoing);
    }

    public static Notification.Action buildActionFor(PlaybackService s, int icon, String title, String intentAction) {
        return s.createNotificationAction(icon ,title ,intentAction);
    }


    /**
     * Every start, including each button tap, sets serviceRunning; the null sessionManager check
     * runs session setup only on this instance's first start, before the action is handled.
     * super's result is returned unchanged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            serviceRunning = true;
            if (sessionManager == null) {
                // sessionManager is not used beyond this check, so it serves only as the once-only
                // guard.
                sessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
                initMediaSession();
            }
            handleMediaAction(intent);
        }catch (Exception e){
            Log.e("Exception", "Error");
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * When the task is removed the notification is always cancelled, while paused and
     * serviceRunning change only if audio was playing.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);

        try {
                if (player != null) {
                    if (player.isPlaying()) {
                        paused=true;
                        serviceRunning = false;
                        player.pause();
                    }
                }

        }catch (Exception e){
            Log.e("Exception", "Error ");

        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Frees the session from initMediaSession; mediaSession is null here if creating it
        // failed.
        mediaSession.release();
        return super.onUnbind(intent);
    }


}
