/*
 * Records the gender picked with one of two buttons and moves on to the Weight step. Both click
 * listeners pass a fixed string to saveGender, which sets the static Home.Gender, writes it under
 * "gender" in the "sss" preferences and replaces this screen with Weight.
 */
package com.smart.coder.waterdrinkremainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First onboarding step: saves the gender that Weight and Setting read, then opens Weight.
 */
public class First extends AppCompatActivity {
    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // "sss" is the preferences file that MainActivity, WakeUp and the tests also open, so key
        // names must match theirs.
        sharedpref = getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor = sharedpref.edit();

        Button maleBtn = findViewById(R.id.maleBtn);
        Button femaleBtn = findViewById(R.id.femaleBtn);

        maleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGender("Male");
            }
        });

        femaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGender("Female");
            }
        });
    }

    void saveGender(String gender) {
        Home.Gender = gender;
        editor.putString("gender", Home.Gender);
        // apply changes the in-memory preferences at once and writes to disk later, so Weight,
        // started next, already sees the gender.
        editor.apply();
        startActivity(new Intent(First.this, Weight.class));
        // Finishing drops this step from the back stack, so Back from Weight does not return here.
        finish();
    }
}
