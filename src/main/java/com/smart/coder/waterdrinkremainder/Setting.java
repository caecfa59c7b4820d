/*
 * Settings screen fragment that loads each drinking and reminder setting from the shared
 * preferences file "sss" into its row and into static fields on Home, then lets the user change
 * the settings through dialogs. onCreateView must run before any row handler, because every dialog
 * writes through the sharedpref, editor and Serviceintent set up there and updates the row
 * TextViews found there. Each row click builds a fresh Dialog or TimePickerDialog. Most choices
 * are written to both a Home field and a preference key. The notification switch and the mode
 * buttons also start or stop BackgroundService. The reminder-interval dialog also sets
 * BackgroundService.minuts, works out the next reminder clock time for Home.NextText, and confirms
 * it in a second dialog.
 */
package com.smart.coder.waterdrinkremainder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.github.florent37.androidslidr.Slidr;
import com.smart.coder.waterdrinkremainder.Services.BackgroundService;

import java.util.Calendar;

/**
 * Fields are either row views found once in onCreateView or views of the most recently opened
 * dialog. Each dialog method reassigns its dialog and button fields every time it runs, so the
 * listeners act on the latest instance.
 */
public class Setting extends Fragment {
    /**
     * Clickable rows of the settings layout, each wired in onCreateView to one dialog or picker.
     */
    RelativeLayout IntakeRelative,UnitRelative,GenderRelative,WeightRelative,WakeUpTimeRelative,
            SleepTimeRelative,ReminderRelative,ReminderONOFRelative,PrivacyRelative,TermsRelative;
    //alertdialog
    Dialog dialogIntake,dialogUnit,dialogweight,dialoggender,dialogreminder,dialogOnOfreminder,dialogreminderset, dialogprivacy;
    /**
     * IntakeMltext belongs to the intake dialog and is rebound each time that dialog opens; the
     * others are rows of the fragment layout.
     */
    TextView IntakeMltext,WeightText,GenderText,ReminderOnOFtext,UnitText,IntakeText;
    /**
     * These radio buttons belong to the unit, gender and reminder-interval dialogs and are looked
     * up again on every opening of their dialog.
     */
    RadioButton UnitRadioMl,UnitRadioLbs,RadioMale,RadioFemale,Radiothirty,
            Radiofourtyfive,Radiosixty,Radioninty;
    /**
     * Weight field of the weight dialog, rebound on every opening.
     */
    EditText wieghtEditText;

    RadioGroup UnitRadioGroup,GenderRadioGroup,ReminderRadioGroup;
    Button unitOk,unitCancel,intakeOk,intakeCancel,weightOk,genderOk,genderCancel,wieghtCancel;
    /**
     * turnOf, mute and auto are the three mode buttons of the reminder on/off dialog;
     * okreminderset closes the next-reminder confirmation.
     */
    Button reminderOk,reminderCancel,reminderOnOK,reminderOnCancel, turnOf, mute, auto,okreminderset;

    /**
     * Hold the checked radio button in the unit OK handler (radioButton) and in the gender or
     * interval OK handlers (radioButton1). They are null when the group has nothing checked,
     * because getCheckedRadioButtonId then returns -1 and findViewById finds no view for it.
     */
    RadioButton radioButton,radioButton1;
    /**
     * Static, so it points at the row of the Setting view created last; reminderIntervalMethod
     * reads its text to decide which interval radio to preselect.
     */
    static TextView ReminderText;

    /**
     * Also static and reassigned in every onCreateView; the time pickers write their formatted
     * text straight into them.
     */
    public static TextView WakeUpText,sleepText;
    SharedPreferences sharedpref;
    /**
     * Template intent for BackgroundService; each start and stop call passes a new Intent copied
     * from it.
     */
    Intent Serviceintent;

    /**
     * Starting hour and minute for both time pickers, read from c in onCreateView and not updated
     * after a time is chosen.
     */
    int mHour,mMinute;
    /**
     * Captured when the fragment object is constructed, so mHour and mMinute reflect that moment
     * rather than each rebuild of the view.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Taken again each time the reminder interval's OK is pressed; the next-reminder times below
     * are derived from it.
     */
    Calendar gc=Calendar.getInstance();
    /**
     * Reminderalert turns the service on or off; Furtherreminder is only restored from the
     * "furtherreminder" key in this class.
     */
    SwitchCompat Reminderalert,Furtherreminder;
    SharedPreferences.Editor editor;
    /**
     * Stored notification switch state, read in onCreateView.
     */
    boolean notificiationCheck;
  /**
   * Slider of the intake dialog, rebound each time that dialog opens.
   */
  Slidr slidr;
  /**
   * Reset to Home.MaxValue each time intakeMethod opens, so pressing OK without moving the slider
   * keeps the current goal.
   */
  int sliderValue;

    /**
     * Finds the rows and fills them from preferences, then wires the click handlers. The switch
     * listener is attached only after the switch's stored state has been set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myview=inflater.inflate(R.layout.frag_setting,container,false);

        PrivacyRelative=myview.findViewById(R.id.privacy);
        TermsRelative=myview.findViewById(R.id.terms);

        ReminderONOFRelative=myview.findViewById(R.id.reminderOnOfLine);
        ReminderRelative=myview.findViewById(R.id.reminderLine);

        UnitRelative=myview.findViewById(R.id.unit_Relative);
        UnitText=myview.findViewById(R.id.unit_edittext);

        IntakeRelative=myview.findViewById(R.id.intakeLine);
        IntakeText=myview.findViewById(R.id.total_intake_text);

        GenderRelative=myview.findViewById(R.id.genderLine);
        GenderText=myview.findViewById(R.id.gender_text);

        WeightRelative=myview.findViewById(R.id.weightLine);

        WakeUpTimeRelative=myview.findViewById(R.id.wakeupTimeLine);
        SleepTimeRelative=myview.findViewById(R.id.sleepTimeLine);

        WakeUpText=myview.findViewById(R.id.wakuptimetext);
        sleepText=myview.findViewById(R.id.sleeptimetext);

        WeightText=myview.findViewById(R.id.weight_text);

        ReminderText=myview.findViewById(R.id.reminderText);

        ReminderOnOFtext=myview.findViewById(R.id.reminderOnOftext);

        Reminderalert=myview.findViewById(R.id.switchReminderAlert);

        Furtherreminder=myview.findViewById(R.id.switchFurtherReminder);

        // Hour of day 0 to 23 and minute, in the form the TimePickerDialog constructors below
        // expect.
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // All settings share this one file and editor; keys used here are notification, intake,
        // weight, wakeuptime, sleeptime, gender, reminder, notificationmode, furtherreminder,
        // nexttime and minutsvalue.
        sharedpref = getActivity().getSharedPreferences("sss", Context.MODE_PRIVATE);
        // One editor is reused for every write in this class, and each write is followed by apply,
        // which saves in the background.
        editor = sharedpref.edit();
        Serviceintent=new Intent(getContext(), BackgroundService.class);

        //*******load notification switch value*****************************************//
        notificiationCheck=sharedpref.getBoolean("notification",true);
        // Set before the listener is attached further down, so restoring the state does not start
        // or stop the service.
        Reminderalert.setChecked(notificiationCheck);

        //*****set intake********************************//
        Home.MaxValue = sharedpref.getInt("intake",1200);
        IntakeText.setText(String.valueOf(Home.MaxValue) + " ml");
        //*************set weight**************************//
        Home.Weight = sharedpref.getInt("weight",30);
        WeightText.setText(Home.Weight + " " + "kg");
        //******************set wakupTime*******************************************//
        Home.WakeUpTime = sharedpref.getString("wakeuptime","08:00 am");
        // A stored "null:null" makes the row show the default time, while Home.WakeUpTime keeps
        // the stored string.
        if(Home.WakeUpTime.equals("null:null"))
        {
            Log.d("llln","time is null");
            WakeUpText.setText("08:00 am");
        }
        else
        {
            WakeUpText.setText(Home.WakeUpTime);
        }
        //*****************set sleep Time*****************************************//
        Home.SleepTime = sharedpref.getString("sleeptime","09:00 pm");
        // Same rule as for the wake-up time, with 09:00 pm as the shown default.
        if(Home.SleepTime.equals("null:null"))
        {
            Log.d("llln","time is null");
            sleepText.setText("09:00 pm");
        }
        else
        {
            sleepText.setText(Home.SleepTime);
        }
        //***************set Gender***************************************************//
        Log.d("llln","time is null");
        Home.Gender = sharedpref.getString("gender","Male");
        GenderText.setText(Home.Gender);
        //**************set Reminder Interval*****************************************//
        Home.ReminderInterval = sharedpref.getString("reminder","30 minutes");
        ReminderText.setText(Home.ReminderInterval);
        //*******************set Reminder On of values****************************//
        Home.NotificationMode = sharedpref.getInt("notificationmode",1);
        if(Home.NotificationMode == 1)
        {
            ReminderOnOFtext.setText("Auto");
        }
        else if(Home.NotificationMode == 2)
        {
            ReminderOnOFtext.setText("Mute");
        }
        else if(Home.NotificationMode == 3)
        {
            ReminderOnOFtext.setText("Turn off");
        }

        //**************************on and off notification switch***********//
        Reminderalert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On starts BackgroundService and stores true; off stops it and stores false. The
                // stored value is what onCreateView shows next time.
                if(isChecked==true){
                    // A fresh copy of the template intent is passed on each call.
                    getActivity().startService(new Intent(Serviceintent));
                    Log.d("rrr", "onCreateView: service if ");
                    editor.putBoolean("notification",true);
                    editor.apply();
                }
                else {
                    Log.d("rrr", "onCreateView: service else");
                    getActivity().stopService(new Intent(Serviceintent));
                    editor.putBoolean("notification",false);
                    editor.apply();
                }
            }
        });

        Home.FurtherReminder = sharedpref.getBoolean("furtherreminder",true);
        // Restored from preferences, true by default.
        Furtherreminder.setChecked(Home.FurtherReminder);

        // Each row opens its own dialog, and the methods build a new dialog on every click, so
        // views from an earlier opening are not reused.
        IntakeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intakeMethod();
            }
        });
        UnitRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitMethod();
            }
        });
        GenderRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderMethod();
            }
        });
        WeightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wieghtMethod();
            }
        });
        WakeUpTimeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WakeUpMethod();
            }
        });
        SleepTimeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sleepMethod();
            }
        });
        ReminderRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reminderIntervalMethod();
            }
        });
        ReminderONOFRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reminderOnOFMethod();
            }
        });
        // Privacy and terms both inflate the privacydialog layout into a new dialog with the
        // ActionBar overlay theme and save nothing.
        PrivacyRelative.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            View userview = getLayoutInflater().inflate(R.layout.privacydialog, null);
            dialogprivacy=new Dialog(getContext(),R.style.ThemeOverlay_AppCompat_ActionBar);
            dialogprivacy.setContentView(userview);
            dialogprivacy.show();

        }
        });

        TermsRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View userview = getLayoutInflater().inflate(R.layout.privacydialog, null);
                dialogprivacy=new Dialog(getContext(),R.style.ThemeOverlay_AppCompat_ActionBar);
                dialogprivacy.setContentView(userview);
                dialogprivacy.show();
            }
        });



        return myview;
    }
    //**********************Reminder on off alert functionality****************************//
    @SuppressLint("SetTextI18n")
    private void reminderOnOFMethod() {

        // Builds the mode dialog. Each mode button saves its choice as soon as it is tapped, so OK
        // and Cancel only close the dialog and neither undoes a tap.
        dialogOnOfreminder = new Dialog(getContext());
        dialogOnOfreminder.setContentView(R.layout.riminder_onof_dialog);
        reminderOnOK = dialogOnOfreminder.findViewById(R.id.reminder_on_ok_text);
        reminderOnCancel = dialogOnOfreminder.findViewById(R.id.reminder_on_cancel_text);
        turnOf=dialogOnOfreminder.findViewById(R.id.TurnOffbutton);
        mute=dialogOnOfreminder.findViewById(R.id.Mutebtn);
        auto=dialogOnOfreminder.findViewById(R.id.Autobtn);

        //****set buttons States************************//
        Home.NotificationMode=sharedpref.getInt("notificationmode",1);
        if(Home.NotificationMode==1)
        {
            auto.setBackgroundResource(R.drawable.auot_color);
            mute.setBackgroundResource(R.drawable.mute_simple);
            turnOf.setBackgroundResource(R.drawable.turnoff_simple);
            ReminderOnOFtext.setText("Auto");
        }
        else if(Home.NotificationMode==2)
        {
            auto.setBackgroundResource(R.drawable.auto_simple);
            mute.setBackgroundResource(R.drawable.mute_color);
            turnOf.setBackgroundResource(R.drawable.turnoff_simple);
            ReminderOnOFtext.setText("Mute");
        }
        else if(Home.NotificationMode==3)
        {
            auto.setBackgroundResource(R.drawable.auto_simple);
            mute.setBackgroundResource(R.drawable.mute_simple);
            turnOf.setBackgroundResource(R.drawable.turnof_color);
            ReminderOnOFtext.setText("Turn off");
        }


        auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Auto stores mode 1 and starts the service.
              Home.NotificationMode =1;
              editor.putInt("notificationmode",Home.NotificationMode);
              editor.apply();
              auto.setBackgroundResource(R.drawable.auot_color);
              mute.setBackgroundResource(R.drawable.mute_simple);
              turnOf.setBackgroundResource(R.drawable.turnoff_simple);
              ReminderOnOFtext.setText("Auto");
              getActivity().startService(new Intent(Serviceintent));
            }
        });

        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Mute stores mode 2 and stops the service.
               Home.NotificationMode=2;
              editor.putInt("notificationmode",Home.NotificationMode);
              editor.apply();
              mute.setBackgroundResource(R.drawable.mute_color);
              auto.setBackgroundResource(R.drawable.auto_simple);
              turnOf.setBackgroundResource(R.drawable.turnoff_simple);
              ReminderOnOFtext.setText("Mute");
              getActivity().stopService(new Intent(Serviceintent));
            }
        });

        turnOf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turn off stores mode 3 and stops the service, so in this class it differs from
                // Mute only in the stored code and the row text.
                Home.NotificationMode=3;
                editor.putInt("notificationmode",Home.NotificationMode);
                editor.apply();
                auto.setBackgroundResource(R.drawable.auto_simple);
                mute.setBackgroundResource(R.drawable.mute_simple);
                turnOf.setBackgroundResource(R.drawable.turnof_color);
                ReminderOnOFtext.setText("Turn off");
                getActivity().stopService(new Intent(Serviceintent));
            }
        });

        // Taps outside the dialog do not close it; the OK and Cancel buttons do.
        dialogOnOfreminder.setCanceledOnTouchOutside(false);
        dialogOnOfreminder.show();
//********reminder on off OK Button functionality**********////
        reminderOnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The mode is already saved, so OK has nothing left to write.
                dialogOnOfreminder.cancel();
            }
        });

        //******reminder on cancel button functionality*********///
        reminderOnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnOfreminder.cancel();
            }
        });

    }
    //**************************resminder interval functionality*****************************//
    @SuppressLint("SetTextI18n")
    private void reminderIntervalMethod() {

        // Builds the interval dialog and the confirmation dialog together; OK in the first fills
        // in and shows the second.
        dialogreminder = new Dialog(getContext());
        dialogreminder.setContentView(R.layout.riminder_dialog);
        reminderOk = dialogreminder.findViewById(R.id.reminder_ok_text);
        reminderCancel = dialogreminder.findViewById(R.id.reminder_canel_text);
        ReminderRadioGroup=dialogreminder.findViewById(R.id.reminder_group_radio);
       Radiothirty=dialogreminder.findViewById(R.id.radio_thirty);
       Radiofourtyfive=dialogreminder.findViewById(R.id.radio_fortyfive);
       Radiosixty = dialogreminder.findViewById(R.id.radio_sixty);
       Radioninty = dialogreminder.findViewById(R.id.radio_ninty);

       dialogreminderset=new Dialog(getContext());
       dialogreminderset.setContentView(R.layout.next_remainder);
       okreminderset=dialogreminderset.findViewById(R.id.Okbtnsetreminder);
       // Final so the OK listener below can set the confirmation text.
       final TextView nextReminderText=dialogreminderset.findViewById(R.id.nextReminder);

        //**configuration alertdialog...........///

        Home.ReminderInterval = sharedpref.getString("reminder","30 minutes");
        // The preselected radio follows the row text, not the preference read just above. Opening
        // the dialog already sets BackgroundService.minuts to the matching length in ms, even if
        // the dialog is then cancelled, e.g. 30 × 60 × 1000 = 1800000 for "30 minutes".
        if(ReminderText.getText().toString().equals("30 minutes"))
        {
            BackgroundService.minuts = 1800000;
            Radiofourtyfive.setChecked(false);
            Radiosixty.setChecked(false);
            Radioninty.setChecked(false);
            Radiothirty.setChecked(true);
        }
        else if(ReminderText.getText().toString().equals("45 minutes"))
        {
            // 45 × 60000 = 2700000 ms.
            BackgroundService.minuts = 2700000;
            Radiofourtyfive.setChecked(true);
            Radiosixty.setChecked(false);
            Radioninty.setChecked(false);
            Radiothirty.setChecked(false);

        }
        else if(ReminderText.getText().toString().equals("60 minutes"))
        {
            // 60 × 60000 = 3600000 ms.
            BackgroundService.minuts = 3600000;
            Radiofourtyfive.setChecked(false);
            Radiosixty.setChecked(true);
            Radioninty.setChecked(false);
            Radiothirty.setChecked(false);

        }
        else if(ReminderText.getText().toString().equals("90 minutes"))
        {
            // 90 × 60000 = 5400000 ms.
            BackgroundService.minuts = 5400000;
            Radiofourtyfive.setChecked(false);
            Radiosixty.setChecked(false);
            Radioninty.setChecked(true);
            Radiothirty.setChecked(false);
        }

        dialogreminder.setCanceledOnTouchOutside(false);
        dialogreminder.show();
        //********reminder OK Button functionality**********////
        reminderOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //******** Get Current Time********************/////
                gc=Calendar.getInstance();

                ////********reminder interval RadioGroup functionality*********************************//
                int checkedId=ReminderRadioGroup.getCheckedRadioButtonId();
                radioButton1=dialogreminder.findViewById(checkedId);
                Log.d("vvv", " id "+checkedId+"  "+radioButton1);

                int minute;
                // With nothing checked, OK only closes the dialog: nothing is saved or confirmed.
                if(radioButton1==null)
                {
                    dialogreminder.cancel();
                    return;
                }
                else
                {
                    // The chosen label becomes both the stored interval and the row text, and the
                    // checks below compare against the same labels.
                    Home.ReminderInterval = (String) radioButton1.getText();
                    editor.putString("reminder",Home.ReminderInterval);
                    editor.apply();

                    ReminderText.setText(radioButton1.getText());

                    // For 30 minutes, a minute above 30 moves to the next hour on the hour;
                    // otherwise the result is the current hour at half past. So 14:20 gives
                    // "14:30", 14:30 gives "14:30", 14:45 gives "15:00" and 23:45 gives "0:00".
                    // Hours are not zero-padded, so 9:10 gives "9:30".
                    if (ReminderText.getText().toString().equals("30 minutes"))
                    {
                        Home.currentHour=String.valueOf(gc.get(Calendar.HOUR_OF_DAY));
                        BackgroundService.minuts = 1800000;
                        minute=gc.get(Calendar.MINUTE);
                        if(minute>30)
                        {
                            int h = Integer.parseInt(Home.currentHour);
                            int h1 = (h+1)%24;
                            Home.currentHour=String.valueOf(h1)+":"+"00";
                        }
                        else
                        {
                            Home.currentHour=Home.currentHour+":"+"30";
                        }
                        Log.d("vvv", "1: "+Home.currentHour+" "+minute);
                            Home.NextText.setText(Home.currentHour);
                    }
                    else if(ReminderText.getText().toString().equals("45 minutes"))
                    {
                        // For 45 minutes the text is the current hour with ":30" appended.
                        BackgroundService.minuts = 2700000;
                                Home.currentHour=String.valueOf(gc.get(Calendar.HOUR_OF_DAY));
                                Home.currentHour=Home.currentHour+":"+"30";
                        Log.d("vvv", "2: "+Home.currentHour);
                        Home.NextText.setText(Home.currentHour);
                    }
                   else if(ReminderText.getText().toString().equals("60 minutes"))
                    {
                        BackgroundService.minuts = 3600000;
                        // For 60 minutes the result is the next whole hour, e.g. 14:10 gives
                        // "15:00", and 23:10 gives "0:00".
                        Home.currentHour=String.valueOf(gc.get(Calendar.HOUR_OF_DAY));
                        int h = Integer.parseInt(Home.currentHour);
                        int h1 = (h+1)%24;
                        Home.currentHour=String.valueOf(h1)+":"+"00";
                        Log.d("vvv", "3: "+h1);
                        Home.NextText.setText(Home.currentHour);

                    }
                    else if(ReminderText.getText().toString().equals("90 minutes"))
                    {
                        // For 90 minutes, a minute above 30 gives a whole hour; otherwise the
                        // result is the current hour at half past.
                        BackgroundService.minuts = 5400000;

                        Home.currentHour=String.valueOf(gc.get(Calendar.HOUR_OF_DAY));
                        minute=gc.get(Calendar.MINUTE);

                        if(minute>30)
                        {
                            int h = Integer.parseInt(Home.currentHour);
                            double h1 = h+1.5;
                            // The cast binds before %, so h + 1.5 is truncated to h + 1 first.
                            // 14:45 gives 15.5, then 15 and "15:00"; 23:45 gives 24.5, then 24,
                            // then 0 and "0:00".
                            int intValue = (int) h1 % 24;
                            Home.currentHour=String.valueOf(intValue)+":"+"00";
                        }
                        else
                        {
                            Home.currentHour=Home.currentHour+":30";
                        }
                        Log.d("vvv", "4: "+Home.currentHour);
                        Home.NextText.setText(Home.currentHour);
                    }

                    // The interval dialog closes before the confirmation dialog opens.
                    dialogreminder.cancel();

                }
                // Reached only after a button was checked, since the null case returned above; the
                // computed text goes to Home.nextTime and to the "nexttime" key.
                Home.nextTime=Home.currentHour;
                editor.putString("nexttime",Home.nextTime);
                // Home reads the interval back from this key when its view is built.
                editor.putLong("minutsvalue",BackgroundService.minuts);
                editor.apply();
                Log.d("oop", "onClick: "+Home.nextTime);

                // The confirmation repeats the computed time, and the toast shows the interval in
                // ms, e.g. "1800000".
                dialogreminderset.show();
                nextReminderText.setText(Home.currentHour);
                Toast.makeText(getContext(), BackgroundService.minuts+"", Toast.LENGTH_SHORT).show();

            }
        });
        // Cancel closes without writing anything, though BackgroundService.minuts was already set
        // when the dialog opened.
        reminderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             dialogreminder.cancel();
            }
        });

        // Closes the confirmation dialog.
        okreminderset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogreminderset.cancel();
            }
        });
    }

    //********************** gender fpnction********************************//
    @SuppressLint("SetTextI18n")
    private void genderMethod() {

        // Builds the gender dialog and preselects the radio whose label matches the row text; any
        // other row text leaves the radios as the layout sets them.
        dialoggender = new Dialog(getContext());
        dialoggender.setContentView(R.layout.gender_dialog);
        genderOk = dialoggender.findViewById(R.id.gender_ok_text);
        genderCancel = dialoggender.findViewById(R.id.gender_canel_text);
        GenderRadioGroup=dialoggender.findViewById(R.id.gender_group_radio);
        RadioFemale=dialoggender.findViewById(R.id.radio_female);
        RadioMale=dialoggender.findViewById(R.id.radio_male);

        //****get gender from TextView

        if(GenderText.getText().toString().equals("Male"))
        {
            RadioFemale.setChecked(false);
            RadioMale.setChecked(true);
        }
        else if(GenderText.getText().toString().equals("Female"))
        {
            RadioFemale.setChecked(true);
            RadioMale.setChecked(false);
        }

        dialoggender.setCanceledOnTouchOutside(false);
        dialoggender.show();
        //********Gender OK button functionality***********////
        genderOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////********Gender RadioGroup functionality*********************************//
                int checkedId=GenderRadioGroup.getCheckedRadioButtonId();
                // With nothing checked, OK only closes the dialog. Otherwise the label goes to
                // Home.Gender, the "gender" key and the row.
                radioButton1=dialoggender.findViewById(checkedId);
                if(radioButton1==null)
                {
                    dialoggender.cancel();
                }
                else
                {
                    Home.Gender = (String) radioButton1.getText();
                    editor.putString("gender",Home.Gender);
                    editor.apply();
                    GenderText.setText(radioButton1.getText());
                    dialoggender.cancel();
                }



            }
        });
        //********Gender CancelButton functionality***********////
        genderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoggender.cancel();
            }
        });
    }
    ///*****************unit function********************************/////
    @SuppressLint("SetTextI18n")
    public void unitMethod() {

        // Builds the unit dialog. The choice is held only in UnitText's text: this class writes no
        // preference or Home field for it, and onCreateView does not set it.
        dialogUnit = new Dialog(getContext());
        dialogUnit.setContentView(R.layout.unit_dialog);
        unitOk = dialogUnit.findViewById(R.id.unit_ok_text);
        unitCancel = dialogUnit.findViewById(R.id.unit_canel_text);
        UnitRadioGroup=dialogUnit.findViewById(R.id.unit_group_radio);
        UnitRadioMl=dialogUnit.findViewById(R.id.radio_kgml);
        UnitRadioLbs=dialogUnit.findViewById(R.id.radio_lbs);

        //**configuration alertdialog...........///

        String unit = UnitText.getText().toString();
        // String.matches reads the radio label as a regular expression that must match the whole
        // unit text, which for plain labels is an exact comparison. Both checks run, so if both
        // matched, the later one would win.
        if(unit.matches(UnitRadioMl.getText().toString())) {
            Log.d("ooo", "unitMethod:  " + UnitText.getText());
            UnitRadioMl.setChecked(true);
            UnitRadioLbs.setChecked(false);
        }
        if (unit.matches(UnitRadioLbs.getText().toString())) {
            Log.d("ooo", "unitMethod:  " + UnitRadioLbs.getText());
            UnitRadioMl.setChecked(false);
            UnitRadioLbs.setChecked(true);
        }

        dialogUnit.setCanceledOnTouchOutside(false);
        dialogUnit.show();

        //********Unit OK button functionality***********////
        unitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, OK only closes the dialog; otherwise the checked label
                // becomes the row text.
                int checkedId=UnitRadioGroup.getCheckedRadioButtonId();
                radioButton=dialogUnit.findViewById(checkedId);
                if(radioButton==null)
                {
                    dialogUnit.cancel();
                }
                else
                {
                    UnitText.setText(radioButton.getText());
                    dialogUnit.cancel();
                }

            }
        });
        //********Unit CancelButton functionality***********////
        unitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUnit.cancel();
            }
        });
    }

 //****************************IntakeMethod functinality**************************//
    @SuppressLint("SetTextI18n")
    public void intakeMethod() {
        // Opens the goal slider dialog seeded from Home.MaxValue. The slider listener previews the
        // value in the dialog and the row, OK saves it, and Cancel restores the row.
        dialogIntake = new Dialog(getContext());
        dialogIntake.setContentView(R.layout.intake_layout);
        intakeOk = dialogIntake.findViewById(R.id.intak_ok_text);
        intakeCancel = dialogIntake.findViewById(R.id.intake_canel_text);
        IntakeMltext=dialogIntake.findViewById(R.id.intake_text);

        slidr=dialogIntake.findViewById(R.id.seekbar);

        //**configuration alertdialog...........///
        IntakeMltext.setText(String.valueOf(Home.MaxValue));
        slidr.setCurrentValue(Home.MaxValue);
        sliderValue = Home.MaxValue;
        dialogIntake.setCanceledOnTouchOutside(false);
        dialogIntake.show();

        // Goal range is 800 to 4500 ml.
        slidr.setMax(4500);
        slidr.setMin(800);
        slidr.setListener(new Slidr.Listener() {
            @Override
            public void valueChanged(Slidr slidr, float value) {
                // Holds the last value the listener reported, or the current goal until the
                // slider moves; OK stores this.
                sliderValue=(int)value;
                IntakeMltext.setText(String.valueOf(sliderValue));
                IntakeText.setText(String.valueOf(sliderValue) + " ml");
            }
            @Override
            public void bubbleClicked(Slidr slidr) {

            }
        });

        //********Intak OK button functinality*******////
        intakeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //********getInta value and save to share prefence*********************************************************//
                Home.MaxValue = sliderValue;
                editor.putInt("intake",Home.MaxValue);
                editor.apply();
                editor.commit();
                dialogIntake.cancel();
            }
        });
        intakeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row goes back to the saved goal.
                IntakeText.setText(String.valueOf(Home.MaxValue) + " ml");
                dialogIntake.cancel();
            }
        });

    }
    //***************************************wieghtMethod*********************************************//
    @SuppressLint("SetTextI18n")
    public void wieghtMethod() {
        // Opens an empty weight field; OK checks the input, saves the weight and recomputes the
        // daily goal from it.
        dialogweight = new Dialog(getContext());
        dialogweight.setContentView(R.layout.weight_dialog);
        weightOk = dialogweight.findViewById(R.id.weight_ok_text);
        wieghtCancel = dialogweight.findViewById(R.id.weight_canel_text);
        wieghtEditText=dialogweight.findViewById(R.id.Edit_weight);

        dialogweight.setCanceledOnTouchOutside(false);
        dialogweight.show();
        //****************Weght OK button Weight***********************************//
        weightOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, and the dialog stays open.
                if(!wieghtEditText.getText().toString().matches("")) {

                    String input = wieghtEditText.getText().toString();
                    int weight = Integer.valueOf(input);
                    // Only 1 to 499 is saved and closes the dialog; other values leave the dialog
                    // open and change nothing.
                    if (weight > 0 && weight < 500) {
                        dialogweight.cancel();
                    } else {
                        return;
                    }
                    // Reached only for 1 to 499, after the dialog has been closed.
                    Home.Weight = weight;
                    editor.putInt("weight",Home.Weight);
                    editor.apply();

                    // Bracket table from weight in kg to goal in ml, e.g. 72 kg falls in 70 to 73
                    // and gives 1590. Anything at or below 44 gives 1200.
                    if(Home.Weight <= 44)
                    {
                        // The brackets are inclusive at both ends and leave no gaps from 45 to
                        // 500, so each accepted weight maps to exactly one goal.
                        Home.MaxValue = 1200;
                    }
                    else if((Home.Weight >= 45) && (Home.Weight <= 47))
                    {
                        Home.MaxValue = 1210;
                    }
                    else if((Home.Weight >= 48) && (Home.Weight <= 50))
                    {
                        Home.MaxValue = 1280;
                    }
                    else if((Home.Weight >= 51) && (Home.Weight <= 53))
                    {
                        Home.MaxValue = 1330;
                    }
                    else if((Home.Weight >= 54) && (Home.Weight <= 56))
                    {
                        Home.MaxValue = 1390;
                    }
                   else if((Home.Weight >= 57) && (Home.Weight <= 59))
                    {
                        Home.MaxValue = 1460;
                    }
                   else if((Home.Weight >= 60) && (Home.Weight <= 63))
                    {
                        Home.MaxValue = 1440;
                    }
                   else if((Home.Weight >= 64) && (Home.Weight <= 66))
                    {
                        Home.MaxValue = 1490;
                    }
                   else if((Home.Weight >= 67) && (Home.Weight <= 69))
                    {
                        Home.MaxValue = 1540;
                    }
                    else if((Home.Weight >= 70) && (Home.Weight <= 73))
                    {
                        Home.MaxValue = 1590;
                    }
                    else if((Home.Weight >= 74) && (Home.Weight <= 76))
                    {
                        Home.MaxValue = 1640;
                    }
                    else if((Home.Weight >= 77) && (Home.Weight <= 79))
                    {
                        Home.MaxValue = 1690;
                    }
                    else if((Home.Weight >= 80) && (Home.Weight <= 83))
                    {
                        Home.MaxValue = 1740;
                    }
                    else if((Home.Weight >= 84) && (Home.Weight <= 86))
                    {
                        Home.MaxValue = 1790;
                    }
                    else if((Home.Weight >= 87) && (Home.Weight <= 89))
                    {
                        Home.MaxValue = 1840;
                    }
                    else if((Home.Weight >= 90) && (Home.Weight <= 93))
                    {
                        Home.MaxValue = 1890;
                    }
                    else if((Home.Weight >= 94) && (Home.Weight <= 500))
                    {
                        // Input is capped at 499, so every accepted weight from 94 up gives 1990.
                        Home.MaxValue = 1990;
                    }

                    // The derived goal replaces any goal set with the slider. Only WeightText is
                    // refreshed here, so IntakeText shows the new goal the next time onCreateView
                    // runs.
                    editor.putInt("intake",Home.MaxValue);
                    editor.apply();
                    // The row shows the text as typed, followed by "kg".
                    WeightText.setText(input + "kg");


                }


            }
        });
        //****************Weght Cancel button functinality***********************************//
        wieghtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogweight.cancel();
            }
        });

    }
    //*************************************WakeUpMethod functionality*********************//
    public void WakeUpMethod()
    {
        // Shows a 12-hour picker that starts at mHour:mMinute. On set, the time is formatted as
        // text ending in " am" or " pm", shown in WakeUpText and saved under "wakeuptime".
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


                String amPm = " am";
                // hourOfDay runs 0 to 23, so 12 to 23 give pm.
                if (hourOfDay > 11 && hourOfDay < 24) {
                    amPm = " pm";
                }
                int hour = 0;
                // Afternoon hours drop by 12, so both noon and midnight give hour = 0.
                if (hourOfDay > 11) {
                    hour = hourOfDay - 12;

                } else {
                    hour = hourOfDay;
                }
                String wakeUp="";
                // The minute is zero-padded, e.g. 13:05 shows and stores "1:05 pm".
                if (minute <= 9) {

                    WakeUpText.setText(hour + ":" + "0"+String.valueOf(minute) + amPm);
                    wakeUp = hour + ":" + "0"+String.valueOf(minute) + amPm;

                } else {
                    // For minutes 10 to 59, the noon hour gives "00:mm pm", e.g. 12:30 gives
                    // "00:30 pm". Hours 10 and 11 (morning or evening) are not padded, e.g. 22:45
                    // gives "10:45 pm". All others get a leading zero, e.g. 7:45 gives "07:45 am".
                    if (hourOfDay == 12) {
                        if (hourOfDay == 12) {
                            WakeUpText.setText("0"+hour + ":" + String.valueOf(minute) + amPm);
                            wakeUp = "0"+hour + ":" + String.valueOf(minute) + amPm;

                        }
                    }
                    else if (hour == 10) {
                        WakeUpText.setText(hour + ":" + String.valueOf(minute) + amPm);
                        wakeUp=hour + ":" + String.valueOf(minute) + amPm;
                    }
                    else if(hour==11) {
                        WakeUpText.setText(hour + ":" + String.valueOf(minute) + amPm);
                        wakeUp = hour + ":" + String.valueOf(minute) + amPm;
                    }
                    else {
                            WakeUpText.setText("0"+ hour + ":" + String.valueOf(minute) + amPm);
                            wakeUp = "0"+hour + ":" + String.valueOf(minute) + amPm;
                        }

                }
                // wakeUp is persisted, so after a restart the row shows the same text.
                Home.WakeUpTime = wakeUp;
                editor.putString("wakeuptime",Home.WakeUpTime);
                editor.apply();

            }
        }, mHour, mMinute, false).show();

    }

    //************************************* SleepTimeMethod functinality*********************//
    public void sleepMethod() {
        // Same 12-hour picker as WakeUpMethod, writing to sleepText and the "sleeptime" key.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {



                // Same am/pm and 12-hour mapping as WakeUpMethod.
                String sleppAmPM = " am";
                if (hourOfDay > 11 && hourOfDay < 24) {
                    sleppAmPM = " pm";
                }
                int hour = 0;
                if (hourOfDay > 11) {
                    hour = hourOfDay - 12;
                } else {
                    hour = hourOfDay;
                }
                String sleep="";
                if (minute <= 9) {
                    Log.d("ttt", "onTimeSet: "+minute);
                    if(minute==10)
                    {
                        sleepText.setText("0"+hour + ":" + String.valueOf(minute) + sleppAmPM);
                        sleep = hour + ":" + "0"+minute + sleppAmPM;
                    }
                    else
                    {
                        sleepText.setText("0"+hour + ":" + "0"+String.valueOf(minute) + sleppAmPM);
                        sleep = hour + ":" + "0"+minute + sleppAmPM;
                    }
                } else {
                    // For minutes 10 to 59 the text follows the same rules as WakeUpMethod, e.g.
                    // 21:40 gives "09:40 pm".
                    if (hourOfDay == 12) {
                        Log.d("ttt", "onTime: "+hourOfDay);
                        if (hourOfDay == 12) {
                            sleepText.setText("0"+hour + ":" + String.valueOf(minute) + sleppAmPM);
                            sleep = "0"+hour + ":" + String.valueOf(minute) + sleppAmPM;
                        }
                    }
                    else {
                        Log.d("ttt", "on "+hour);
                        if (hour == 10) {
                            sleepText.setText(hour + ":" + String.valueOf(minute) + sleppAmPM);
                            sleep = hour + ":" + String.valueOf(minute) + sleppAmPM;
                        }
                   else if (hour == 11)
                        {sleepText.setText(hour + ":" + String.valueOf(minute) + sleppAmPM);
                            sleep = hour + ":" + String.valueOf(minute) + sleppAmPM;
                        }
                else{
                            sleepText.setText("0"+ hour + ":" + String.valueOf(minute) + sleppAmPM);
                            sleep = "0"+hour + ":" + String.valueOf(minute) + sleppAmPM;
                        }
                    }
                }
                // Saved so that onCreateView can restore the row.
                Home.SleepTime = sleep;
                editor.putString("sleeptime",Home.SleepTime);
                editor.apply();

            }
        }, mHour, mMinute, false).show();
    }
}
