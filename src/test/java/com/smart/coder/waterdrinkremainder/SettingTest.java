/*
 * Drives the Settings screen of MainActivity under Robolectric and checks what each row shows,
 * saves and starts. Each test calls start, which sets the FirstTimeApp flag, builds the activity
 * and taps the settings button; it then opens a row's dialog by clicking the row and takes the
 * newest dialog from ShadowDialog. Results are read from the preferences given by
 * OnboardingTest.prefs, from static text views on Setting and Home, and from
 * BackgroundService.minuts. A test can call start again partway through to rebuild the activity
 * and check that values come back from preferences.
 */
package com.smart.coder.waterdrinkremainder;

import static com.smart.coder.waterdrinkremainder.OnboardingTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.florent37.androidslidr.Slidr;
import com.smart.coder.waterdrinkremainder.Services.BackgroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

/** The Settings screen in MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * JUnit makes a new instance for every test, so this holds the default zone as it was before
     * that test changed it.
     */
    final TimeZone zone = TimeZone.getDefault();
    MainActivity main;

    /**
     * TimeZone.setDefault is global to the JVM, so without this the zones set by the reminder test
     * would carry into later tests.
     */
    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    void start() {
        // The flag is written before setupActivity so the activity sees it while it is being
        // created.
        prefs().edit().putBoolean("FirstTimeApp", true).apply();
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.settingsBtn).performClick();
        HomeTest.idle();
    }

    /**
     * getLatestDialog returns the dialog shown most recently. If the click shows no new dialog, it
     * returns the previous one, and the reminder test depends on this.
     */
    Dialog open(int row) {
        main.setting.getView().findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The order is goal, weight, wake-up, sleep, gender, interval, mode, switch. WakeUpText,
     * sleepText and ReminderText are static on Setting, while the others belong to the instance.
     */
    String[] rows() {
        Setting s = main.setting;
        return new String[]{text(s.IntakeText), text(s.WeightText), text(Setting.WakeUpText), text(Setting.sleepText),
                text(s.GenderText), text(Setting.ReminderText), text(s.ReminderOnOFtext), String.valueOf(s.Reminderalert.isChecked())};
    }

    @Test
    public void rowsShowStoredValuesOrDefaults() {
        start();
        // On a first run with nothing stored, every row shows its default.
        assertEquals(String.join("|", "1200 ml", "30 kg", "08:00 am", "09:00 pm", "Male", "30 minutes", "Auto", "true"),
                String.join("|", rows()));
        // A wake-up time stored as null:null is shown as the 08:00 am default, the same as a
        // missing value. Mode 2 shows as Mute, which matches the mode table used later.
        prefs().edit().putInt("intake", 2000).putInt("weight", 72).putString("wakeuptime", "null:null")
                .putString("sleeptime", "10:30 pm").putString("gender", "Female").putString("reminder", "60 minutes")
                .putInt("notificationmode", 2).putBoolean("notification", false).apply();
        start();
        assertEquals(String.join("|", "2000 ml", "72 kg", "08:00 am", "10:30 pm", "Female", "60 minutes", "Mute", "false"),
                String.join("|", rows()));
    }

    void slide(Dialog dialog, int value) {
        SeekBar bar = (SeekBar) ((Slidr) dialog.findViewById(R.id.seekbar)).getChildAt(0);
        // The test passes value minus 800, so with the slider minimum of 800 a value of 2000
        // arrives as progress 1200. fromUser is true because the stub Slidr only reports changes
        // that come from the user.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value - 800, true);
    }

    @Test
    public void dailyGoalIsSavedOnOkAndHomeFollows() {
        start();
        Dialog dialog = open(R.id.intakeLine);
        slide(dialog, 2000);
        assertEquals("2000", text(dialog.findViewById(R.id.intake_text)));
        dialog.findViewById(R.id.intak_ok_text).performClick();
        assertEquals(2000, prefs().getInt("intake", 0));
        assertFalse(dialog.isShowing());

        dialog = open(R.id.intakeLine);
        slide(dialog, 3000);
        // Cancel after moving the slider leaves the saved goal unchanged.
        dialog.findViewById(R.id.intake_canel_text).performClick();
        assertEquals(2000, prefs().getInt("intake", 0));
        open(R.id.intakeLine).findViewById(R.id.intak_ok_text).performClick();
        assertEquals("OK without a move keeps the goal", 2000, prefs().getInt("intake", 0));

        main.findViewById(R.id.homeBtn).performClick();
        HomeTest.idle();
        // After going back to Home, the goal shows there as /2000ml.
        assertEquals("/2000ml", text(Home.maxvalue));
    }

    /**
     * The dialog is returned so the caller can check whether it stayed open. Rejected input leaves
     * it showing.
     */
    Dialog weight(String typed) {
        Dialog dialog = open(R.id.weightLine);
        ((EditText) dialog.findViewById(R.id.Edit_weight)).setText(typed);
        dialog.findViewById(R.id.weight_ok_text).performClick();
        return dialog;
    }

    @Test
    public void weightSavesTheWeightAndItsGoalAndIgnoresEmptyInput() {
        start();
        Dialog dialog = weight("72");
        assertEquals(72, prefs().getInt("weight", 0));
        // A weight of 72 kg falls in the band that runs up to 73, which gives a goal of 1590 ml.
        assertEquals(1590, prefs().getInt("intake", 0));
        assertEquals("72kg", text(main.setting.WeightText));
        assertFalse(dialog.isShowing());

        // Empty input keeps the dialog open and leaves the stored weight unchanged.
        dialog = weight("");
        assertTrue(dialog.isShowing());
        assertEquals(72, prefs().getInt("weight", 0));
    }

    @Test
    public void weightTableEdges() {
        start();
        // Each pair is a weight at the edge of a band and the goal it should give. The goal is not
        // monotonic: 59 gives 1460 but 60 gives 1440. Weights from 1 to 44 give 1200, and 94 to
        // 499 give 1990.
        int[][] weightAndGoal = {{1, 1200}, {44, 1200}, {45, 1210}, {47, 1210}, {48, 1280}, {59, 1460}, {60, 1440},
                {73, 1590}, {74, 1640}, {93, 1890}, {94, 1990}, {499, 1990}};
        for (int[] pair : weightAndGoal) {
            Dialog dialog = weight(String.valueOf(pair[0]));
            assertEquals("weight " + pair[0], pair[1], prefs().getInt("intake", 0));
            assertFalse(dialog.isShowing());
        }
        // Setting 44 kg and 1200 ml first gives a known baseline, so the check can prove that 0,
        // 500 and 900 are refused without changing either value.
        weight("44");
        for (String rejected : new String[]{"0", "500", "900"}) {
            assertTrue(weight(rejected).isShowing());
            assertEquals(44, prefs().getInt("weight", 0));
            assertEquals(1200, prefs().getInt("intake", 0));
        }
    }

    @Test
    public void genderIsSaved() {
        start();
        Dialog dialog = open(R.id.genderLine);
        // Male is preselected before anything is stored.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_male)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio_female)).setChecked(true);
        dialog.findViewById(R.id.gender_ok_text).performClick();
        assertEquals("Female", prefs().getString("gender", null));
        assertEquals("Female", text(main.setting.GenderText));
        assertFalse(dialog.isShowing());
    }

    String pickTime(int row, int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) open(row);
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row id decides which static text view is read back.
        return text(row == R.id.wakeupTimeLine ? Setting.WakeUpText : Setting.sleepText);
    }

    @Test
    public void wakeUpAndSleepTimesAreShownAndSavedInTwelveHourForm() {
        start();
        assertEquals("7:05 am", pickTime(R.id.wakeupTimeLine, 7, 5));
        assertEquals("7:05 am", prefs().getString("wakeuptime", null));
        assertEquals("10:30 pm", pickTime(R.id.sleepTimeLine, 22, 30));
        assertEquals("10:30 pm", prefs().getString("sleeptime", null));
        // After the rebuild, both rows show the times read back from preferences.
        start();
        assertEquals("7:05 am", text(Setting.WakeUpText));
        assertEquals("10:30 pm", text(Setting.sleepText));
    }

    @Test
    public void twelveHourTextForMorningAfternoonAndShortMinutes() {
        start();
        assertEquals("09:30 am", pickTime(R.id.wakeupTimeLine, 9, 30));
        assertEquals("11:45 am", pickTime(R.id.wakeupTimeLine, 11, 45));
        assertEquals("01:45 pm", pickTime(R.id.wakeupTimeLine, 13, 45));
        // When the minutes are under ten, the wake-up row keeps a one-digit hour, so 13:05 shows
        // as 1:05 pm while 13:45 shows as 01:45 pm.
        assertEquals("1:05 pm", pickTime(R.id.wakeupTimeLine, 13, 5));
        assertEquals("1:05 pm", prefs().getString("wakeuptime", null));
        // For 7:05, the sleep row shows 07:05 am but saves 7:05 am, so the shown and stored text
        // differ here.
        assertEquals("07:05 am", pickTime(R.id.sleepTimeLine, 7, 5));
        assertEquals("7:05 am", prefs().getString("sleeptime", null));
        assertEquals("09:45 pm", pickTime(R.id.sleepTimeLine, 21, 45));
    }

    @Test
    public void reminderIntervalSetsTheServiceIntervalAndTheNextTime() {
        // The Settings screen is built while the zone is GMT-12.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
        start();
        Dialog unchecked = open(R.id.reminderLine);
        ((RadioGroup) unchecked.findViewById(R.id.reminder_group_radio)).clearCheck();
        unchecked.findViewById(R.id.reminder_ok_text).performClick();
        assertFalse(unchecked.isShowing());
        assertSame("no confirmation", unchecked, ShadowDialog.getLatestDialog());
        assertNull(prefs().getString("reminder", null));

        // the hour moves on after Settings was built
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
        // The expected times come from a Calendar taken after the jump to GMT+14, so they only
        // match if the next time is worked out when OK is pressed.
        int[] radios = {R.id.radio_thirty, R.id.radio_fortyfive, R.id.radio_sixty, R.id.radio_ninty};
        String[] labels = {"30 minutes", "45 minutes", "60 minutes", "90 minutes"};
        // These are 30, 45, 60 and 90 minutes in milliseconds.
        long[] minuts = {1800000, 2700000, 3600000, 5400000};
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // For 30 and 90 minutes, the next time is the coming half or whole hour. For example,
        // 14:40 gives 15:00, 23:50 gives 0:00 and 14:10 gives 14:30. A choice of 45 always gives
        // the current hour with :30, and 60 always gives the next whole hour. The hour is not
        // zero-padded, so 9 gives 9:30.
        String halfOrWhole = now.get(Calendar.MINUTE) > 30 ? (hour + 1) % 24 + ":00" : hour + ":30";
        String[] next = {halfOrWhole, hour + ":30", (hour + 1) % 24 + ":00", halfOrWhole};
        for (int i = 0; i < radios.length; i++) {
            Dialog dialog = open(R.id.reminderLine);
            ((RadioButton) dialog.findViewById(radios[i])).setChecked(true);
            dialog.findViewById(R.id.reminder_ok_text).performClick();
            assertEquals(minuts[i], BackgroundService.minuts);
            assertEquals(labels[i], prefs().getString("reminder", null));
            assertEquals(labels[i], text(Setting.ReminderText));
            assertEquals(next[i], prefs().getString("nexttime", null));
            assertEquals(next[i], text(Home.NextText));
            // The confirmation shows the same next time. It is closed before the next pass so that
            // open picks up the new row dialog.
            Dialog confirmation = ShadowDialog.getLatestDialog();
            assertTrue(confirmation.isShowing());
            assertEquals(next[i], text(confirmation.findViewById(R.id.nextReminder)));
            confirmation.findViewById(R.id.Okbtnsetreminder).performClick();
            assertFalse(confirmation.isShowing());
        }
        main.findViewById(R.id.homeBtn).performClick();
        HomeTest.idle();
        assertEquals(next[3], text(Home.NextText));
        // The 90-minute interval has to survive both Home being rebuilt and a full restart.
        assertEquals("the interval survives Home's rebuild", minuts[3], BackgroundService.minuts);
        start();
        assertEquals("and a restart", minuts[3], BackgroundService.minuts);
    }

    String service(boolean started) {
        // Each call takes the next intent from the shadow's queue of started or stopped services,
        // and gives null when that queue is empty.
        android.content.Intent intent = started ? shadowOf(main).getNextStartedService() : shadowOf(main).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void switchAndModeStartOrStopTheService() {
        start();
        String name = BackgroundService.class.getName();
        // The first start launches BackgroundService.
        assertEquals(name, service(true));
        // Turning the switch off stops the service and saves notification as false. Turning it
        // back on starts the service again.
        main.setting.Reminderalert.setChecked(false);
        assertEquals(name, service(false));
        assertFalse(prefs().getBoolean("notification", true));
        main.setting.Reminderalert.setChecked(true);
        assertEquals(name, service(true));
        assertTrue(prefs().getBoolean("notification", false));

        int[] buttons = {R.id.Mutebtn, R.id.Autobtn, R.id.TurnOffbutton};
        // The modes are Mute=2, Auto=1 and Turn off=3, each with the drawable it uses when
        // selected.
        int[] modes = {2, 1, 3};
        int[] selected = {R.drawable.mute_color, R.drawable.auot_color, R.drawable.turnof_color};
        String[] shown = {"Mute", "Auto", "Turn off"};
        // The extra pass, where i equals the length, only checks that the last chosen mode is
        // highlighted when the dialog reopens, and then breaks with that dialog left open.
        for (int i = 0; i <= buttons.length; i++) {
            Dialog dialog = open(R.id.reminderOnOfLine);
            if (i > 0) {
                // the dialog opens with the saved mode selected
                assertEquals(selected[i - 1], shadowOf(dialog.findViewById(buttons[i - 1]).getBackground()).getCreatedFromResId());
            }
            if (i == buttons.length) {
                break;
            }
            dialog.findViewById(buttons[i]).performClick();
            assertEquals(modes[i], prefs().getInt("notificationmode", 0));
            assertEquals("the row shows the mode at once", shown[i], text(main.setting.ReminderOnOFtext));
            // Only Auto starts the service, and Mute and Turn off stop it. The assertNull on the
            // other queue shows that nothing else was sent.
            assertEquals(name, service(modes[i] == 1));
            assertNull(service(modes[i] != 1));
            dialog.findViewById(R.id.reminder_on_ok_text).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void unitRowOpensTheUnitDialogAndShowsTheChosenUnit() {
        start();
        Dialog dialog = open(R.id.unit_Relative);
        assertTrue(dialog.isShowing());
        // The unit dialog opens with kg and ml selected. Choosing lbs makes the row show lbs, fl
        // oz.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_kgml)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio_lbs)).setChecked(true);
        dialog.findViewById(R.id.unit_ok_text).performClick();
        assertEquals("lbs, fl oz", text(main.setting.UnitText));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyAndTermsShowAWordAndOpenThePrivacyDialog() {
        start();
        View rows = main.setting.getView();
        // Each of these rows has a text view as its first child.
        assertEquals("Privacy policy", text((TextView) ((ViewGroup) rows.findViewById(R.id.privacy)).getChildAt(0)));
        assertEquals("Terms of use", text((TextView) ((ViewGroup) rows.findViewById(R.id.terms)).getChildAt(0)));
        Dialog privacy = open(R.id.privacy);
        assertTrue(privacy.isShowing());
        privacy.dismiss();
        Dialog terms = open(R.id.terms);
        // Every click builds a new dialog, so the terms dialog is a different object from the
        // dismissed privacy one.
        assertNotSame(privacy, terms);
        assertTrue(terms.isShowing());
    }
}
