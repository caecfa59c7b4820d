/*
 * Drives SplashScreen and the three onboarding steps one activity at a time. Each test builds an
 * activity, clicks or fires the picker listener as a user would, and checks what reached the "sss"
 * preferences and static fields and which activity was requested next. Robolectric only records a
 * started activity, so opened checks the request and then builds MainActivity itself. prefs, next
 * and goal are also used by the other test classes.
 */
package com.smart.coder.waterdrinkremainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Launch and the three onboarding steps. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Uses the app's file name and mode, so reads and writes here meet the app's own.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sss", Context.MODE_PRIVATE);
    }

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // request, and null means none was made.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String afterSplash() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Nothing is started at 2.9 seconds. By 3 seconds the splash is finishing and has asked
        // for one activity.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void launchOpensFirstOnFreshInstallAndMainActivityAfterOnboarding() {
        assertEquals(First.class.getName(), afterSplash());
        // Once onboarding is marked done, the splash goes to MainActivity instead of First.
        prefs().edit().putBoolean("FirstTimeApp", true).apply();
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void genderStepSavesTheChoiceAndOpensWeight() {
        First first = Robolectric.setupActivity(First.class);
        first.findViewById(R.id.femaleBtn).performClick();
        assertEquals("Female", prefs().getString("gender", null));
        assertEquals("Female", Home.Gender);
        assertEquals(Weight.class.getName(), next(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void weightStepShowsPictureByGenderSavesThePickedWeightAndOpensWakeUp() {
        prefs().edit().putString("gender", "Female").apply();
        Weight weight = Robolectric.setupActivity(Weight.class);
        ImageView image = weight.findViewById(R.id.weightimage);
        assertEquals(R.drawable.wightimage, shadowOf(image.getDrawable()).getCreatedFromResId());
        NumberPicker picker = weight.findViewById(R.id.number_picker);
        assertEquals(1, picker.getMinValue());
        assertEquals(400, picker.getMaxValue());
        // Calls the listener as the picker would on a scroll. The weight is stored at once, before
        // Next.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 72);
        assertEquals(72, prefs().getInt("weight", 0));
        weight.findViewById(R.id.weightNextBtn).performClick();
        assertEquals(WakeUp.class.getName(), next(weight));
    }

    static MainActivity opened(Activity activity) {
        assertEquals(MainActivity.class.getName(), next(activity));
        return Robolectric.setupActivity(MainActivity.class);
    }

    static String goal() {
        return Home.maxvalue.getText().toString();
    }

    @Test
    public void skipOnAFreshStartOpensMainActivityWithTheGoalFromTheWeightAndEndsOnboarding() {
        Setting.WakeUpText = null;
        Setting.sleepText = null;
        Weight weight = Robolectric.setupActivity(Weight.class);
        ImageView image = weight.findViewById(R.id.weightimage);
        // Without a stored gender the male picture is shown.
        assertEquals(R.drawable.weightmaleimage, shadowOf(image.getDrawable()).getCreatedFromResId());
        NumberPicker picker = weight.findViewById(R.id.number_picker);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 95);
        weight.findViewById(R.id.skipWeight).performClick();
        MainActivity main = opened(weight);
        assertTrue(main.home.isVisible());
        // 95 kg gives 1990 ml. The splash now going to MainActivity shows that Skip also ended
        // onboarding.
        assertEquals("/1990ml", goal());
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void onboardingWithNextGivesTheGoalFromTheWeightShowsItInSettingsAndEndsOnboarding() {
        First first = Robolectric.setupActivity(First.class);
        first.findViewById(R.id.femaleBtn).performClick();
        assertEquals(Weight.class.getName(), next(first));
        Weight weight = Robolectric.setupActivity(Weight.class);
        NumberPicker weightPicker = weight.findViewById(R.id.number_picker);
        shadowOf(weightPicker).getOnValueChangeListener().onValueChange(weightPicker, 1, 72);
        weight.findViewById(R.id.weightNextBtn).performClick();
        assertEquals(WakeUp.class.getName(), next(weight));
        WakeUp wakeUp = Robolectric.setupActivity(WakeUp.class);
        TimePicker timePicker = wakeUp.findViewById(R.id.wakeupPicker);
        timePicker.setHour(7);
        timePicker.setMinute(30);
        wakeUp.findViewById(R.id.wakeupNextBtn).performClick();
        MainActivity main = opened(wakeUp);
        // 72 kg gives 1590 ml, and Settings then shows the goal, weight, gender and wake-up time
        // saved along the way.
        assertEquals("/1590ml", goal());
        main.findViewById(R.id.settingsBtn).performClick();
        HomeTest.idle();
        Setting setting = main.setting;
        assertEquals(String.join("|", "1590 ml", "72 kg", "Female", "07:30 am"), String.join("|",
                setting.IntakeText.getText(), setting.WeightText.getText(), setting.GenderText.getText(), Setting.WakeUpText.getText()));
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void wakeUpStepSavesTheTimeInTwelveHourFormAndOpensMainActivity() {
        WakeUp wakeUp = Robolectric.setupActivity(WakeUp.class);
        TimePicker picker = wakeUp.findViewById(R.id.wakeupPicker);
        picker.setHour(19);
        picker.setMinute(5);
        wakeUp.findViewById(R.id.wakeupNextBtn).performClick();
        // 19:05 on the picker is stored as "07:05 pm".
        assertEquals("07:05 pm", prefs().getString("wakeuptime", null));
        assertEquals(MainActivity.class.getName(), next(wakeUp));
    }
}
