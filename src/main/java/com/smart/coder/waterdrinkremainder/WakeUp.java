/*
 * When Next is pressed, turns the hour and minute picked in a TimePicker into zero-padded 12-hour
 * text with an am or pm suffix. Keeps that text in the static Home.WakeUpTime and under
 * "wakeuptime" in the "sss" preferences, then replaces itself with MainActivity.
 */
package com.smart.coder.waterdrinkremainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Last onboarding step: saves the wake-up time as 12-hour text such as "07:30 am" and opens
 * MainActivity, which then marks onboarding done.
 */
public class WakeUp extends AppCompatActivity {
    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wake_up);
        sharedpref = getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor = sharedpref.edit();

        final TimePicker timePicker = findViewById(R.id.wakeupPicker);
        Button nextBtn = findViewById(R.id.wakeupNextBtn);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getHour runs 0 to 23. For 19:05, 19 % 12 = 7 with "pm" gives "07:05 pm", and
                // hour 0 gives 12 am. Locale.US keeps ASCII digits whatever the device language.
                int hour = timePicker.getHour();
                // Noon and midnight read 12, as on a 12-hour clock.
                Home.WakeUpTime = String.format(Locale.US, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12,
                        timePicker.getMinute(), hour < 12 ? "am" : "pm");
                editor.putString("wakeuptime", Home.WakeUpTime);
                editor.apply();
                startActivity(new Intent(WakeUp.this, MainActivity.class));
                // Finishing keeps Back on MainActivity from reopening this step.
                finish();
            }
        });
    }
}
