/*
 * Shows the splash layout for three seconds, then opens MainActivity if "FirstTimeApp" is set in
 * the "sss" preferences, or the First setup screen if not. The flag is read once in onCreate,
 * before the delay, and finish() after either start keeps Back from returning here.
 */
package com.smart.coder.waterdrinkremainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;
    boolean checkApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        sharedpref = getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor= sharedpref.edit();
        checkApp= sharedpref.getBoolean("FirstTimeApp",false);
        // The no-argument Handler posts to the looper of the thread that made it, here the main
        // thread, after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

               if (checkApp) {
                   startActivity(new Intent(SplashScreen.this, MainActivity.class));
                   finish();
               }else if (!checkApp){

                   startActivity(new Intent(SplashScreen.this, First.class));
                   finish();
               }
            }
        }, 3000);
    }

}
