/*
 * Tracks daily water intake against a goal derived from body weight, keeping its state in the
 * "sss" preferences and a database helper. onCreateView binds the views, restores the running
 * total, goal, serving size and saved day, works out the goal on first setup, and either resets
 * for a new day or reloads today's rows into the list before the adapter is built over it. A tap
 * on the big card logs one serving. On the same day it adds to the total and the database. On a
 * new day it files the previous day's summary, empties today's table and starts over with this
 * tap. Many fields are static, so their values are shared by every instance and overwritten by
 * each onCreateView.
 */
package com.smart.coder.waterdrinkremainder;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;
import com.shinelw.library.ColorArcProgressBar;
import com.smart.coder.waterdrinkremainder.Adopters.DatabaseHelper;
import com.smart.coder.waterdrinkremainder.Adopters.RecordAdopter;
import com.smart.coder.waterdrinkremainder.Model.PlayerFragment;
import com.smart.coder.waterdrinkremainder.Model.RecordModelClass;
import com.smart.coder.waterdrinkremainder.Services.BackgroundService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Home extends Fragment {

    /**
     * The goal that the day summary is stored against: the user's goal (MaxValue) at the
     * rollover.
     */
    int target = 1200;
    public static boolean firstTimeRun;
    /**
     * Previous day's total, taken from the summary query at rollover before it is turned into a
     * percentage of the goal.
     */
    int TotalofIntake = 0;
    /**
     * Today's running total in ml, persisted under "minivalue". It is zeroed when the saved day is
     * not today and raised by each tap.
     */
    public static int Minvalue = 0;
    /**
     * Daily goal in ml, loaded from "intake" by checkProgressValue. It is the bar's maximum and
     * the target of each day summary.
     */
    public static int MaxValue;
    public static Integer Weight;
    public static String Gender;


    public static ColorArcProgressBar bar3;
    CardView bigCard;
    CardView tinyCard;
    SharedPreferences sharedpref;
    SharedPreferences.Editor editor;
    public static TextView minvalue;
    public static TextView maxvalue;
    public static ImageView mliImage;
    public static ImageView customimage;
    public static TextView mlitext;
    public static TextView headingMltext;
    /**
     * Day of month of the last saved day ("oldday"). Comparing it with today's day of month tells
     * a rollover.
     */
    int OldDay;
    int daily;
    Dialog dialog;
    Dialog dialogWellDone;
    public static int NotificationMode;
   static String TempCurrentHour;
    String datetime;
   public static TextView NextText;
    static  String currentHour;
    static String nextTime;

    double percentage;
    public static  String ReminderInterval;
    public static   boolean ReminderAlert;
    public static   boolean FurtherReminder;
    public static  String WakeUpTime;
    public static String SleepTime;

    public static ArrayList<Integer> imagesList = new ArrayList<>();
    public static ArrayList<String> textlist = new ArrayList<>();

    /**
     * Serving size in ml added by one tap on the big card, restored from "assingvalue" with 100 as
     * default.
     */
    public static int assingMinvalue;
    public static FragmentManager fm;
    public static PlayerFragment pf;

    /**
     * Number of day rollovers seen on tap, persisted under "countstartapp".
     */
    public static int countStartApp;
    private InterstitialAd mInterstitialAd;

    DatabaseHelper myDb;
    TextView hdratedText;
    FloatingActionButton fab;
    GridView simpleGrid;
    Button gotitBtn;
    int month;
    int day;
    int year;
    List<String> words;

    SimpleDateFormat sdf;
    Calendar cc = Calendar.getInstance();
    /**
     * Formatted once at construction from cc. strDate feeds only log lines.
     */
    String strDate = (sdf = new SimpleDateFormat("HH:mm")).format(cc.getTime());
    double timey = 9090;

    public static RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    public static RecyclerView.Adapter mAdopter;


    /**
     * Taken at construction and again on each tap of the big card, so a tap reads the day, month
     * and year of its own moment.
     */
    Calendar gc = Calendar.getInstance();
    String[] mlText = {"100 ml", "200 ml", "300 ml", "400 ml", "500 ml",};
    /**
     * Rows shown by the recycler view. The adapter is built on this same list, so insertInListview
     * and inserItems change what it shows.
     */
    ArrayList<RecordModelClass> list = new ArrayList<>();
    int[] logos = {R.drawable.s100ml, R.drawable.s200ml, R.drawable.s300ml, R.drawable.s400ml, R.drawable.s500ml};
    String[] time = {"12:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00"};
    String[] defaultValue = {"100", "200", "300", "400", "500"};
    ArrayList<String> drinkTime = new ArrayList<>();
    ArrayList<String> drinkValue = new ArrayList<>();
    /**
     * Dates of the current Monday-to-Sunday week, as MM/dd/yyyy strings and as day-of-month
     * numbers, filled in onCreateView.
     */
    String[] daysArrays = new String[7];
    int[] daysOfMonth = new int[7];

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);


        bar3 = view.findViewById(R.id.bar3);
        bigCard = view.findViewById(R.id.bigcard);
        tinyCard = view.findViewById(R.id.tinycard);
        recyclerView = view.findViewById(R.id.recordRecylcerView);
        minvalue = view.findViewById(R.id.minvalue);
        maxvalue = view.findViewById(R.id.maxvalue);
        mliImage = view.findViewById(R.id.mlImage);
        mlitext = view.findViewById(R.id.mlbigcardtext);
        headingMltext = view.findViewById(R.id.HeadingMltext);
        customimage = view.findViewById(R.id.CustomemlImage);
        fm = getFragmentManager();
        pf = new PlayerFragment();
        myDb = new DatabaseHelper(getContext());
        day = gc.get(Calendar.DAY_OF_MONTH);
        // Hour of day without zero padding, so 9 a.m. gives "9". It builds the default next
        // reminder time below.
        TempCurrentHour= String.valueOf(gc.get(Calendar.HOUR_OF_DAY));
        sharedpref = getActivity().getSharedPreferences("sss", Context.MODE_PRIVATE);
        editor = sharedpref.edit();
        hdratedText = view.findViewById(R.id.hydratedDays);
        dialogWellDone = new Dialog(getContext());
        dialogWellDone.setContentView(R.layout.weldon_dialog);
        gotitBtn = dialogWellDone.findViewById(R.id.gotitBtn);
        NextText = view.findViewById(R.id.nexttime);
        mInterstitialAd = new InterstitialAd(getContext());

        gotitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogWellDone.cancel();
            }
        });

        Calendar calendar = Calendar.getInstance();
        // hh gives a 12-hour clock without am/pm, so 14:05 formats as "02:05".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        datetime = df.format(calendar.getTime());


        // Reminder spacing handed to the service, restored from preferences, or 1800000 if none
        // was saved.
        BackgroundService.minuts = sharedpref.getLong("minutsvalue", 1800000);
        // The default next time is the current hour followed by ":30". At 14:xx it is "14:30", at
        // 9:xx "9:30".
        nextTime = sharedpref.getString("nexttime", TempCurrentHour + ":30");
        NextText.setText(nextTime);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Instrtial_add));
        // The first ad is requested here. Each close requests another, so a later tap can show
        // one.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        countStartApp = sharedpref.getInt("countstartapp", 0);

        Log.d("kkk", "oncccc: " + countStartApp);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar calender = Calendar.getInstance();
        // With Monday as first day of the week, setting the weekday to Monday moves to this week's
        // Monday, so on a Sunday it goes back six days.
        calender.setFirstDayOfWeek(Calendar.MONDAY);
        calender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // This first call sets the bar maximum and labels from the saved goal before the goal may
        // be computed below. The second call further down refreshes them.
        checkProgressValue();


        // dates of the current week, starting on Monday
        for (int j = 0; j < 7; j++) {
            daysArrays[j] = simpleDateFormat.format(calender.getTime());
            daysOfMonth[j] = calender.get(Calendar.DAY_OF_MONTH);
            calender.add(Calendar.DAY_OF_MONTH, 1);
        }



        // On the very first run "oldday" is absent, so 0 is read. No day of month is 0, so the
        // reset branch below runs.
        OldDay = sharedpref.getInt("oldday", 0);
        Log.d("qqq", "just day: " + day);
        Minvalue = sharedpref.getInt("minivalue", 0);


        // Until "FirstTimeApp" is set (SplashScreen reads the same flag), the goal is derived from
        // the saved weight and written as "intake".
        if (!sharedpref.getBoolean("FirstTimeApp",false)){
            Setting.WakeUpText.setText("08:00 am");
            Setting.sleepText.setText("09:00 pm");

            // daily intake goal by body weight
            Weight  = sharedpref.getInt("weight", 20);
            if (Weight <= 44) {
                Home.MaxValue = 1200;
            } else if (Weight >= 45 && Weight <= 47) {
                Home.MaxValue = 1210;
            } else if (Weight >= 48 && Weight <= 50) {
                Home.MaxValue = 1280;
            } else if (Weight >= 51 && Weight <= 53) {
                Home.MaxValue = 1330;
            } else if (Weight >= 54 && Weight <= 56) {
                Home.MaxValue = 1390;
            } else if (Weight >= 57 && Weight <= 59) {
                Home.MaxValue = 1460;
            } else if (Weight >= 60 && Weight <= 63) {
                Home.MaxValue = 1440;
            } else if (Weight >= 64 && Weight <= 66) {
                Home.MaxValue = 1490;
            } else if (Weight >= 67 && Weight <= 69) {
                Home.MaxValue = 1540;
            } else if (Weight >= 70 && Weight <= 73) {
                Home.MaxValue = 1590;
            } else if (Weight >= 74 && Weight <= 76) {
                Home.MaxValue = 1640;
            } else if (Weight >= 77 && Weight <= 79) {
                Home.MaxValue = 1690;
            } else if (Weight >= 80 && Weight <= 83) {
                Home.MaxValue = 1740;
            } else if (Weight >= 84 && Weight <= 86) {
                Home.MaxValue = 1790;
            } else if (Weight >= 87 && Weight <= 89) {
                Home.MaxValue = 1840;
            } else if (Weight >= 90 && Weight <= 93) {
                Home.MaxValue = 1890;
            } else if (Weight >= 94 && Weight <= 500) {
                Home.MaxValue = 1990;
            }
            editor.putInt("intake", Home.MaxValue);
            editor.apply();
        }
        Log.d("kkk", "w "+MaxValue);



        // The calendar day differs from the last saved day. The running total is cleared and the
        // bar emptied, and today's records are not loaded into the list.
        if (OldDay != day) {
            Minvalue = 0;
            editor.putInt("minivalue", 0).apply();
            bar3.setCurrentValues(0);
            setValues(Minvalue);

        } else {
            // Same day: today's rows are loaded into list before createRecyclerView binds the
            // adapter to it, and the bar resumes at the saved total.
            insertInListview();
            bar3.setMaxValues(MaxValue);
            bar3.setCurrentValues(Minvalue);
        }
        // Icons below match only exact steps of 100 to 500, or 600 and over. A value such as 250
        // keeps the layout's images, while its text is still set here.
        assingMinvalue = sharedpref.getInt("assingvalue", 100);
        mlitext.setText(String.valueOf(assingMinvalue));
        headingMltext.setText(String.valueOf(assingMinvalue));

        if (assingMinvalue == 100) {
            mliImage.setImageResource(R.drawable.c100ml);
            customimage.setImageResource(R.drawable.c100ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        } else if (assingMinvalue == 200) {
            mliImage.setImageResource(R.drawable.c200ml);
            customimage.setImageResource(R.drawable.c200ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        } else if (assingMinvalue == 300) {
            mliImage.setImageResource(R.drawable.c300ml);
            customimage.setImageResource(R.drawable.c300ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        } else if (assingMinvalue == 400) {
            mliImage.setImageResource(R.drawable.c400ml);
            customimage.setImageResource(R.drawable.c400ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        } else if (assingMinvalue == 500) {
            mliImage.setImageResource(R.drawable.c500ml);
            customimage.setImageResource(R.drawable.c500ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        } else if (assingMinvalue >= 600) {
            mliImage.setImageResource(R.drawable.c600ml);
            customimage.setImageResource(R.drawable.c600ml);
            mlitext.setText(String.valueOf(assingMinvalue));
            headingMltext.setText(String.valueOf(assingMinvalue));

        }
        // Only on the first run are the five default amounts written as custom entries. The flag
        // is then cleared so they are not added again.
        firstTimeRun = sharedpref.getBoolean("firsttimerun", true);
        if (firstTimeRun) {
            for (int i = 0; i < defaultValue.length; i++) {
                myDb.insertDataOfCustom(defaultValue[i]);
            }
            editor.putBoolean("firsttimerun", false);
            editor.apply();
        }


        // "locked" stays true only until it is written here, so "oldday" is seeded with today
        // once. Later updates happen only on a rollover tap.
        if (sharedpref.getBoolean("locked",true)){
            editor.putInt("oldday", day);
            editor.apply();
            editor.putBoolean("locked",false);
            editor.apply();
        }
        // This second call picks up the "intake" just written on first setup and the restored
        // Minvalue.
        checkProgressValue();
        createRecyclerView();
        Log.d("iii", "onCreateView: "+MaxValue);
        bigCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An ad shows only if one has finished loading. Otherwise the tap goes on without
                // it.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // getTime() is the same instant whatever zone the Calendar has. The formatter
                // takes the device's zone, so the drink is logged on the user's own clock.
                Date tmDate= Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                sdf.setTimeZone(TimeZone.getDefault());//set time zone.
                String in24f = sdf.format(tmDate);


                // The well-done dialog appears on every tap, and its button cancels it.
                dialogWellDone.show();
                gc = Calendar.getInstance();
                year = gc.get(Calendar.YEAR);
                month = gc.get(Calendar.MONTH);
                day = gc.get(Calendar.DAY_OF_MONTH);
                Log.d("ssg", "o"+strDate +"  "+ in24f);
                strDate = Home.this.sdf.format(cc.getTime());
                Log.d("ssg", "on"+strDate);

                daily = assingMinvalue;
                // The saved day is read again from preferences, since a rollover tap rewrites it.
                OldDay = sharedpref.getInt("oldday", 0);

                if (OldDay == day) {
                    // Same day: the tap is stored with its day and time, the total grows, and a
                    // row goes on top. With 600 saved and 200 per tap, the total becomes 800.
                    myDb.insertData(day, in24f, daily);
                    Minvalue = Minvalue + assingMinvalue;
                    editor.putInt("minivalue", Minvalue);
                    editor.apply();
                    bar3.setCurrentValues(Minvalue);
                   drinkValue.add(String.valueOf(assingMinvalue) + " ml");
                    setValues(Minvalue);
                    inserItems(0);

                } else {
                    // Day changed: the tap starts the new day's total and list and is shown, then
                    // the previous day is summarised and the tap stored as the new day's first row.
                    Minvalue = assingMinvalue;
                    editor.putInt("minivalue", Minvalue);
                    editor.apply();
                    bar3.setCurrentValues(Minvalue);
                    drinkValue.add(String.valueOf(assingMinvalue) + " ml");
                    setValues(Minvalue);
                    list.clear();
                    inserItems(0);

                    // If the summary query returns no rows, the handler stops here with the new
                    // day's total already shown. "oldday" stays unchanged and this tap is not
                    // stored, so the next tap that day takes this branch again.
                    Cursor cursor = myDb.getTotall();
                    if (cursor.getCount() == 0) {
                        cursor.close();
                        return;
                    }

                    if (cursor.moveToFirst()) {

                        TotalofIntake = cursor.getInt(0);
                    }
                    cursor.close();
                    editor.putInt("totalofintake", TotalofIntake);
                    editor.apply();

                    // apply updates the in-memory preferences at once, so this read returns the
                    // value just put, not the 1212 default.
                    TotalofIntake = sharedpref.getInt("totalofintake", 1212);
                    // Against the user's goal, with the fraction kept: 1250 ml of 1200 is 104.17.
                    target = MaxValue;
                    percentage = ((TotalofIntake * 100.0) / target);
                    // The summary is stored under the previous day's month and year. A saved day
                    // above today's means the month has turned since.
                    if (OldDay > day) {
                        gc.add(Calendar.MONTH, -1);
                        month = gc.get(Calendar.MONTH);
                        year = gc.get(Calendar.YEAR);
                    }
                    // The finished day is filed first, and the today table is emptied before this
                    // tap's row is added.
                    myDb.insertFinalData(OldDay, month, year, TotalofIntake, target, percentage);
                    myDb.clearTodayTable();
                    // The new day's records start with this tap.
                    myDb.insertData(day, in24f, daily);
                    // The new day becomes the saved day, so the following taps take the same-day
                    // branch.
                    editor.putInt("oldday", day);
                    editor.apply();

                    countStartApp++;
                    editor.putInt("countstartapp", countStartApp);
                    editor.apply();

                }
            }
        });
        tinyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap shows the same PlayerFragment instance created in onCreateView.
                pf.show(fm, "Players");
            }
        });

        return view;
    }


    /**
     * Loads the goal from "intake" (1200 if unset) into MaxValue and sets it as the bar's maximum.
     * It then shows the total and goal, for example "800" and "/1200ml".
     */
    public void checkProgressValue() {

        MaxValue = sharedpref.getInt("intake", 1200);
        bar3.setMaxValues(MaxValue);

        minvalue.setText(String.valueOf(Minvalue));
        maxvalue.setText("/" + String.valueOf(MaxValue) + "ml");

    }


    /**
     * Updates only the total's label. Callers set the bar and the saved total themselves.
     */
    public void setValues(int value) {

        minvalue.setText(String.valueOf(value));
    }


    /**
     * Builds the adapter over list and this fragment. Because it runs after insertInListview, rows
     * already loaded appear without a notification.
     */
    public void createRecyclerView() {


        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mAdopter = new RecordAdopter(list, getContext(), this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.invalidate();
        recyclerView.setAdapter(mAdopter);
    }

    /**
     * Adds a row at the given index, with 0 putting the newest first. The row takes the icon for
     * its amount, by the same ranges as insertInListview, and the current time on the device's
     * clock.
     */
    public void inserItems(int positiom) {

        Date tmDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());//set time zone.
        String in24f = sdf.format(tmDate);
        // Tracing the ranges: 150 maps to c100ml, 250 to c200ml, 500 to c500ml and 550 to c600ml.
        int icon = assingMinvalue < 200 ? R.drawable.c100ml : assingMinvalue < 300 ? R.drawable.c200ml
                : assingMinvalue < 400 ? R.drawable.c300ml : assingMinvalue < 500 ? R.drawable.c400ml
                : assingMinvalue == 500 ? R.drawable.c500ml : R.drawable.c600ml;
        list.add(positiom, new RecordModelClass(icon, String.valueOf(assingMinvalue), in24f));
        mAdopter.notifyDataSetChanged();
        mAdopter.notifyItemInserted(positiom);
        Log.d("bbb", "inserItems: "+strDate);
     }
    /**
     * Reloads list from the database. Column 1 is the time and column 2 the amount, parsed as an
     * int, so a non-numeric amount throws. An empty result leaves list empty, and the adapter is
     * not notified here.
     */
    public void insertInListview() {
        list.clear();
        Cursor cursor = myDb.getListData();
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        while (cursor.moveToNext()) {

            String time = String.valueOf(cursor.getString(1));
            int value = Integer.parseInt(String.valueOf(cursor.getString(2)));

            Log.d("cccv", "insertInListview: "+time+" "+value);
            // Each test acts as an upper bound: under 200 gets the 100 ml icon, under 300 the 200
            // ml icon, and so on. Exactly 500 gets c500ml, and anything above 500 gets c600ml.
            if (value == 100||value < 200) {
                list.add(new RecordModelClass(R.drawable.c100ml, String.valueOf(value), time));
            } else if (value == 200||value < 300) {
                list.add(new RecordModelClass(R.drawable.c200ml, String.valueOf(value), time));

            } else if (value == 300||value < 400) {
                list.add(new RecordModelClass(R.drawable.c300ml, String.valueOf(value), time));

            } else if (value == 400||value < 500) {
                list.add(new RecordModelClass(R.drawable.c400ml, String.valueOf(value), time));

            } else if (value == 500) {
                list.add(new RecordModelClass(R.drawable.c500ml, String.valueOf(value), time));
            } else if(value>500) {
                list.add(new RecordModelClass(R.drawable.c600ml, String.valueOf(value), time));

            }
            }
        cursor.close();
    }
}
