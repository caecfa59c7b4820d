/*
 * Posts a "drink water" reminder notification at once and then again every minuts milliseconds, on
 * a Handler that keeps rescheduling one Runnable. onStartCommand builds a shared RemoteViews
 * layout whose button sends a broadcast to Button_listener carrying the notification id, and then
 * runs the Runnable directly. On Android O and later the reminder is built with a registered
 * channel; on older versions it is built with NotificationCompat. Both paths notify with the same
 * id, so each reminder replaces the last one, and onDestroy removes the pending repost.
 */
package com.smart.coder.waterdrinkremainder.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.coder.waterdrinkremainder.MainActivity;
import com.smart.coder.waterdrinkremainder.R;

public class BackgroundService extends Service {
    private Handler mHandler;
    private Context context;
    /**
     * 1000*60*30 = 1,800,000 ms, which is 30 minutes; being public, static and not final it can be
     * changed from elsewhere, and run reads it each time it reschedules, so a new value applies
     * from the next repost.
     */
    public static long minuts=1000*60*30;
    private RemoteViews remoteView;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Fixed at 1 and used by both notify calls, so a new reminder replaces the one still showing;
     * the same value travels to Button_listener as the "id" extra.
     */
    private int notification_id = 1;
    /**
     * Registered on O and later by each run just before notify; on those versions a notification
     * is not shown unless its channel id has been created.
     */
    String CHANNEL_ID="my_channel_01";
    CharSequence name = "Water";
    int importance = NotificationManager.IMPORTANCE_HIGH;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

         // Handler() binds to the looper of the calling thread. onStartCommand runs on the main
         // thread, so every reminder runs there too. A start while running first ends the running
         // chain, so only one repeats.
         if (mHandler != null) {
             stopRepeatingTask();
         }
         mHandler = new Handler();
         context =this;


         notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        remoteView = new RemoteViews(getPackageName(),R.layout.custom_notification);

        remoteView.setTextViewText(R.id.itstime,"It's time to DRINK!");
        remoteView.setTextColor(R.id.itstime,Color.BLACK);
        remoteView.setTextViewTextSize(R.id.itstime, TypedValue.COMPLEX_UNIT_SP,20);

          remoteView.setTextViewText(R.id.middle,"Start off with a glass\nof water to fire up your\nmetabolism.");
          remoteView.setTextColor( R.id.middle,Color.BLACK);
          remoteView.setTextViewTextSize(R.id.middle, TypedValue.COMPLEX_UNIT_SP,12);


        Intent buttonIntent = new Intent(this,Button_listener.class);
        buttonIntent.putExtra("id",notification_id);
        // Request code 123 with the same target intent on every start, so the system can match the
        // existing broadcast PendingIntent.
        PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(context,123,buttonIntent,0);
        remoteView.setOnClickPendingIntent(R.id.button,pendingSwitchIntent);
        // The first reminder is shown right away rather than after one interval; later ones come
        // from the postDelayed inside run.
        startRepeatingTask();


        // START_STICKY asks the system to recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent; the intent parameter is not read
        // here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // No binding is offered, so the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the queued repost so no reminder fires after the service is destroyed.
        stopRepeatingTask();
    }

    // Shows the reminder notification and reschedules itself every "minuts" milliseconds
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {

            // A tap on either kind of reminder opens MainActivity.
            Intent intent1 = new Intent(context,MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent1,0);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                Log.d("rrr", "run: oreo");
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                // The same reminder as below: remoteView with its button, and the tap action.
                Notification note = new Notification.Builder(BackgroundService.this)
                     .setContentTitle("It's time to DRINK!")
                       .setContentText("Please Drink Water")
                     .setSmallIcon(R.drawable.ic_arrow)
                     .setCustomBigContentView(remoteView)
                     .setContentIntent(pendingIntent)
                     .setAutoCancel(true)
                     .setChannelId(CHANNEL_ID)
                      .build();

                notificationManager.createNotificationChannel(mChannel);
                       notificationManager.notify(notification_id, note);

                // Rescheduling happens after notify, so the interval is counted from the end of
                // this run.
                mHandler.postDelayed(mStatusChecker, minuts);
                Log.d("rrr", "run: less"+minuts);

            }else {

                // The chained build() below only returns a value that is not kept; the
                // notification that is posted is built again from the same builder in the notify
                // call.
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.inericon)
                        .setAutoCancel(true)
                        .setCustomBigContentView(remoteView)
                        .setVibrate(new long[2])
                        .setPriority(Notification.PRIORITY_MAX)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent)
                        .setContentTitle("It's time to DRINK!")
                        .setColor(Color.BLUE)
                        .setContentText("Please Drink Water")
                        .setSubText("this is the time bro to get..!!")
                        .setChannelId(CHANNEL_ID)
                        .build();

                notificationManager.notify(notification_id,builder.build());

                mHandler.postDelayed(mStatusChecker, minuts);
                Log.d("rrr", "run: less"+minuts);
            }


        }
    };
    void secondNotification(){

    }


    void startRepeatingTask() {
        // Runs synchronously on the caller's thread; run then queues the next call itself.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes only queued posts of mStatusChecker; a run already in progress still reposts
        // itself.
        mHandler.removeCallbacks(mStatusChecker);
    }



}
