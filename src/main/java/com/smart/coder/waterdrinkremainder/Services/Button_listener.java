/*
 * Handles the broadcast from the reminder's button: it cancels the notification whose id came in
 * the extras, opens MainActivity in a new task, and then cancels every notification the app still
 * shows.
 */
package com.smart.coder.waterdrinkremainder.Services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.smart.coder.waterdrinkremainder.Adopters.DatabaseHelper;
import com.smart.coder.waterdrinkremainder.MainActivity;

import java.util.Calendar;

public class Button_listener extends BroadcastReceiver {
    DatabaseHelper myDb;

    Calendar gc= Calendar.getInstance();
    int month,year,day,OldDay;

    int daily,target=1200,TotalofIntake=0;

    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

         NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
           // The id is the one BackgroundService put in the button intent; if it were absent,
           // getInt would return 0.
           notificationManager.cancel(extras.getInt("id"));
           Log.d("sgs", "onReceive:uptost ");

        Log.d("sgs", "onReceive: below");
        Intent intent1 = new Intent(context,MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);

        Log.d("sgs", "onReceive: ");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

    }
}
