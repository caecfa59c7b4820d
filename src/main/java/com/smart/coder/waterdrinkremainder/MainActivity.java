package com.smart.coder.waterdrinkremainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.coder.waterdrinkremainder.Services.BackgroundService;

/**
 * Holds Home and Setting in one container, with a button to show each. Starts the reminder
 * service when the switch is on and the mode is Auto, as the Settings screen shows them.
 */
public class MainActivity extends AppCompatActivity {
    SharedPreferences sharedpref;
    Home home;
    Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button homeBtn = findViewById(R.id.homeBtn);
        Button settingsBtn = findViewById(R.id.settingsBtn);

        home = new Home();
        setting = new Setting();
        // Setting's view is built first: Home writes into its wake-up and sleep texts until
        // onboarding is done, and Setting's reminder dialog writes into Home's next-time text.
        getSupportFragmentManager().beginTransaction().add(R.id.container, setting).hide(setting).commitNow();
        getSupportFragmentManager().beginTransaction().add(R.id.container, home).commitNow();

        sharedpref = getSharedPreferences("sss", Context.MODE_PRIVATE);
        if (sharedpref.getBoolean("notification", true) && sharedpref.getInt("notificationmode", 1) == 1) {
            startService(new Intent(this, BackgroundService.class));
        }

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detach and attach rebuild Setting's view, so each row shows its stored value.
                getSupportFragmentManager().beginTransaction().hide(home)
                        .detach(setting).attach(setting).show(setting).commit();
            }
        });

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detach and attach rebuild Home's view, so it shows what Settings changed.
                getSupportFragmentManager().beginTransaction().hide(setting)
                        .detach(home).attach(home).show(home).commit();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Home's first view is built by now and has applied the onboarding weight, so onboarding
        // is done, whether it ended with Next or Skip.
        sharedpref.edit().putBoolean("FirstTimeApp", true).apply();
    }
}
