/*
 * Weight step of setup. A number picker from 1 to 400 saves each change at once to "weight" and to
 * Home.Weight, and Home later reads that value to pick the daily goal. The image follows the saved
 * gender, which defaults to "Male". Next goes on to WakeUp and skip goes to MainActivity, and both
 * finish this screen.
 */
package com.smart.coder.waterdrinkremainder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Weight extends AppCompatActivity {
    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        NumberPicker numberPicker = findViewById(R.id.number_picker);
        ImageView weightImage = findViewById(R.id.weightimage);

        sharedpref = getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor = sharedpref.edit();

         Button nextBtn = findViewById(R.id.weightNextBtn);
         TextView skipbtn = findViewById(R.id.skipWeight);

        Home.Gender = sharedpref.getString("gender", "Male");

        // Any gender string other than "Male" or "Female" leaves the layout's image in place.
        if ("Male".equals(Home.Gender)) {
            weightImage.setImageResource(R.drawable.weightmaleimage);
        }else if("Female".equals(Home.Gender)){
            weightImage.setImageResource(R.drawable.wightimage);
        }
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(400);
        // Wrapping lets scrolling past 400 continue at 1.
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // The weight is saved only on change, so leaving without moving the picker writes
                // none and Home falls back to 20.
                Home.Weight=newVal;
                editor.putInt("weight", Home.Weight);
                editor.apply();
                Log.d("fff", "onValueChange: "+newVal);

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Weight.this,WakeUp.class));
                finish();
            }
        });

        skipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip goes straight to MainActivity, bypassing the wake-up screen. Setting's
                // wake-up and sleep texts do not exist yet; Home fills them in once they do.
                startActivity(new Intent(Weight.this,MainActivity.class));
                finish();
            }
        });
    }
}
