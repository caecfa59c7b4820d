/*
 * Robolectric tests of the Home fragment inside MainActivity. Each test seeds the "sss"
 * preferences and the app's database, launches MainActivity through start, then clicks Home's
 * cards, a row's popup menu or the cup dialog. Results come from Home's static views and fields
 * and from RecordAdopter's static list, where position 0 is the newest row, and are checked
 * against the database. The helpers idle the main looper after each click, so posted fragment and
 * dialog work has run before anything is asserted.
 */
package com.smart.coder.waterdrinkremainder;

import static com.smart.coder.waterdrinkremainder.OnboardingTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.smart.coder.waterdrinkremainder.Adopters.DatabaseHelper;
import com.smart.coder.waterdrinkremainder.Adopters.RecordAdopter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Home in MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Opens the database the app writes, so rows inserted here are what Home loads and rows Home
     * adds can be counted here.
     */
    final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    /**
     * Stored as "oldday" and as each seeded row's day, so Home treats those rows as today's.
     */
    final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * The default time zone is JVM-wide, so restoreTheZone puts this value back after a test
     * changes it, keeping later tests unaffected.
     */
    final TimeZone zone = TimeZone.getDefault();
    MainActivity main;

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Runs whatever the main looper has queued for the next second, such as fragment commits and
     * shown dialogs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * Marking onboarding done first keeps Home from replacing the stored goal with one computed
     * from the weight. setupActivity then takes MainActivity through create, start and resume.
     */
    void start() {
        prefs().edit().putBoolean("FirstTimeApp", true).apply();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    void tap(int id) {
        // Looks the view up on every tap because MainActivity rebuilds Home's view when switching
        // screens.
        main.home.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * The first tap logs 100 and the static serving set here makes the second log 300. That leaves
     * two rows and a total of 400, with the 300 row at position 0.
     */
    void logHundredThenThreeHundred() {
        start();
        tap(R.id.bigcard);
        Home.assingMinvalue = 300;
        tap(R.id.bigcard);
    }

    String total() {
        return Home.minvalue.getText().toString();
    }

    String row(int position) {
        return RecordAdopter.mItemLists.get(position).getTextMl();
    }

    int rows() {
        return db.getListData().getCount();
    }

    int sum() {
        Cursor cursor = db.getListDataTotal();
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Measuring with 0, an UNSPECIFIED spec, and laying out the view makes the RecyclerView bind
     * its rows, so findViewHolderForAdapterPosition returns a holder. Clicking the row opens its
     * PopupMenu, whose listener is then called with the chosen item.
     */
    void menu(int position, int item) {
        idle();
        View home = main.home.getView();
        home.measure(0, 0);
        home.layout(0, 0, home.getMeasuredWidth(), home.getMeasuredHeight());
        Home.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /**
     * Tapping the small card shows Home.pf, whose Dialog holds the cup grid and its OK, Cancel and
     * customise buttons.
     */
    Dialog sizes() {
        tap(R.id.tinycard);
        return Home.pf.getDialog();
    }

    void pickCup(Dialog sizes, int position) {
        GridView grid = sizes.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void homeShowsTotalGoalServingListAndNextReminder() {
        // The stored total of 250 matches the two rows dated today, 100 + 150, so no day change is
        // seen. The later-inserted 11:00 row is expected first.
        prefs().edit().putInt("oldday", today).putBoolean("locked", false).putInt("minivalue", 250)
                .putInt("intake", 2000).putInt("assingvalue", 300).putString("nexttime", "15:00").apply();
        db.insertData(today, "10:00", 100);
        db.insertData(today, "11:00", 150);
        start();
        assertEquals("250", total());
        assertEquals("/2000ml", Home.maxvalue.getText().toString());
        assertEquals(250, Home.bar3.getCurrentValues(), 0);
        assertEquals(2000, Home.bar3.getMaxValues(), 0);
        assertEquals("300", Home.mlitext.getText().toString());
        assertEquals("300", Home.headingMltext.getText().toString());
        assertEquals(R.drawable.c300ml, drawable(Home.mliImage));
        assertEquals(2, RecordAdopter.mItemLists.size());
        assertEquals("150", row(0));
        assertEquals("11:00", RecordAdopter.mItemLists.get(0).getmTime());
        assertEquals("15:00", Home.NextText.getText().toString());
    }

    @Test
    public void tappingTheBigCardLogsTheServing() {
        // 100 + 300 = 400 on screen, on the progress bar, under "minivalue" and in the database,
        // and a well-done dialog is shown.
        logHundredThenThreeHundred();
        assertEquals("400", total());
        assertEquals(400, Home.bar3.getCurrentValues(), 0);
        assertEquals(400, prefs().getInt("minivalue", 0));
        assertEquals(2, rows());
        assertEquals(400, sum());
        assertEquals("300", row(0));
        assertEquals(2, RecordAdopter.mItemLists.size());
        Dialog wellDone = ShadowDialog.getLatestDialog();
        assertTrue(wellDone.isShowing());
        wellDone.findViewById(R.id.gotitBtn).performClick();
        assertFalse(wellDone.isShowing());
    }

    @Test
    public void firstTapOnANewDaySummarisesThePreviousDayAndStartsTheNewOne() {
        // Every month has a 28th, so on the first of a month "yesterday" is the 28th of the
        // previous month, which the month checks below allow for.
        int yesterday = today > 1 ? today - 1 : 28;
        prefs().edit().putInt("oldday", yesterday).putBoolean("locked", false).putInt("minivalue", 700)
                .putInt("assingvalue", 200).apply();
        db.insertData(yesterday, "09:00", 300);
        db.insertData(yesterday, "10:00", 400);
        // Opening on a later day already shows 0 and an empty list. After the first tap only the
        // new 200 row is left and "oldday" is today.
        start();
        assertEquals("0", total());
        assertEquals(0, RecordAdopter.mItemLists.size());
        tap(R.id.bigcard);
        assertEquals("200", total());
        assertEquals(1, rows());
        assertEquals(200, sum());
        assertEquals(today, prefs().getInt("oldday", 0));
        // The previous day's summary should hold total 700 and target 1200, with no intake stored.
        // Its percentage is 700 × 100 / 1200 ≈ 58.33, and the month is Calendar's zero-based
        // month.
        Cursor summary = db.getReadableDatabase().rawQuery("select FINALDAY, FINALMONTH, FINALYEAR, TOTALDAILY, TARGET, PERCENTAGE from final_table", null);
        assertEquals(1, summary.getCount());
        summary.moveToFirst();
        Calendar then = Calendar.getInstance();
        if (yesterday > today) {
            then.add(Calendar.MONTH, -1);
        }
        assertEquals(yesterday, summary.getInt(0));
        assertEquals(then.get(Calendar.MONTH), summary.getInt(1));
        assertEquals(then.get(Calendar.YEAR), summary.getInt(2));
        assertEquals(700, summary.getInt(3));
        assertEquals(1200, summary.getInt(4));
        assertEquals(700 * 100.0 / 1200, summary.getDouble(5), 0.001);
        // getFinal is expected to count only this month's summaries, so a summary dated the
        // previous month gives 0.
        assertEquals("this month's summaries", yesterday > today ? 0 : 1, db.getFinal().getCount());
    }

    @Test
    public void aDrinkTakesTheLocalClockAndTheDayTurnsWhileHomeStaysOpen() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
        start();
        // This first 100 is logged on the GMT-12 date.
        tap(R.id.bigcard);
        // 26 hours further east: a later day and another hour on the same instant
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
        // The minute can tick over during the tap, so the stored time only has to equal one of the
        // two readings.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        tap(R.id.bigcard);
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        // Only the second 100 remains: the zone change moved the local date on, so that tap
        // summarised the first day into final_table and began a new one.
        assertEquals("100", total());
        assertEquals(1, rows());
        assertEquals(1, RecordAdopter.mItemLists.size());
        assertEquals(1, db.getReadableDatabase().rawQuery("select * from final_table", null).getCount());
        String time = RecordAdopter.mItemLists.get(0).getmTime();
        assertTrue(time, time.equals(before) || time.equals(after));
        Cursor stored = db.getListData();
        stored.moveToFirst();
        assertEquals(time, stored.getString(1));
    }

    @Test
    public void editingARowChangesItAndTheTotal() {
        logHundredThenThreeHundred();
        // Row 0 is the 300 row. onebytwobtn makes it 250, so the total falls to 100 + 250 = 350
        // and its icon becomes c200ml.
        Dialog edit = edit(0, R.id.onebytwobtn);
        assertEquals("350", total());
        assertEquals(350, sum());
        assertEquals(2, rows());
        assertEquals("250", row(0));
        assertEquals(R.drawable.c200ml, RecordAdopter.mItemLists.get(0).getmImageResourse());
        assertFalse(edit.isShowing());

        // each row's card acts on its own row after the rows were bound again
        edit(1, R.id.onebyfourbtn);
        edit(0, R.id.onebythreebtn);
        // onebyfourbtn turns the 100 row into 500 and onebythreebtn turns the 250 row into 375,
        // giving 500 + 375 = 875.
        assertEquals("875", total());
        assertEquals("375", row(0));
        assertEquals("500", row(1));
    }

    /**
     * Returns the dialog so callers can check that OK closed it.
     */
    Dialog edit(int position, int amount) {
        menu(position, R.id.edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(amount).performClick();
        edit.findViewById(R.id.update_ok_text).performClick();
        return edit;
    }

    @Test
    public void okWithNoAmountChosenSetsTheRowToZero() {
        start();
        tap(R.id.bigcard);
        menu(0, R.id.edit);
        // OK without an amount button stores 0 rather than keeping the 100.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_ok_text).performClick();
        assertEquals("0", total());
        assertEquals("0", row(0));
    }

    @Test
    public void deletingRowsReducesTheTotalDownToZero() {
        logHundredThenThreeHundred();
        // Deleting the newest row, 300, leaves 100. The next delete removes the last row.
        menu(0, R.id.delete);
        assertEquals("100", total());
        assertEquals(1, rows());
        assertEquals(1, RecordAdopter.mItemLists.size());
        menu(0, R.id.delete);
        assertEquals("0", total());
        assertEquals(0, rows());
        assertEquals(0, RecordAdopter.mItemLists.size());
    }

    @Test
    public void choosingAServingSizeIsUsedByTheNextTapAndCancelRestoresTheConfirmedOne() {
        start();
        Dialog sizes = sizes();
        assertEquals(5, ((GridView) sizes.findViewById(R.id.gridview)).getAdapter().getCount());
        pickCup(sizes, 2);
        // Picking a cup changes the shown serving at once, but only OK stores it under
        // "assingvalue".
        assertEquals("300", Home.mlitext.getText().toString());
        sizes.findViewById(R.id.SwitchCupOk).performClick();
        idle();
        assertEquals(300, prefs().getInt("assingvalue", 0));
        tap(R.id.bigcard);
        assertEquals("300", total());

        sizes = sizes();
        pickCup(sizes, 4);
        assertEquals("500", Home.mlitext.getText().toString());
        // Cancel brings back the serving last confirmed with OK, in the static field, the text and
        // the icon.
        sizes.findViewById(R.id.SwitchCupCancel).performClick();
        idle();
        assertEquals(300, Home.assingMinvalue);
        assertEquals("300", Home.mlitext.getText().toString());
        assertEquals(R.drawable.c300ml, drawable(Home.mliImage));
    }

    @Test
    public void aCustomSizeBecomesANewCupThatCanBeChosen() {
        start();
        sizes().findViewById(R.id.customizeButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        idle();
        assertEquals("an empty entry is not stored", 5, db.getJustValue().getCount());
        pickCup(Home.pf.getDialog(), 0);
        Home.pf.getDialog().findViewById(R.id.customizeButton).performClick();
        idle();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.newMLvalue)).setText("750");
        // 750 is stored after the five built-in sizes, so it is the last value and the grid cell
        // at index 5.
        custom.findViewById(R.id.okText).performClick();
        idle();
        Cursor values = db.getJustValue();
        assertEquals(6, values.getCount());
        values.moveToLast();
        assertEquals("750", values.getString(0));
        Dialog sizes = Home.pf.getDialog();
        GridView grid = sizes.findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
        View cup = grid.getAdapter().getView(5, null, grid);
        assertEquals("750", ((TextView) cup.findViewById(R.id.textMl)).getText().toString());
        pickCup(sizes, 5);
        assertEquals("750", Home.mlitext.getText().toString());
        sizes.findViewById(R.id.SwitchCupOk).performClick();
        idle();
        tap(R.id.bigcard);
        assertEquals("750", total());
    }

    @Test
    public void goalFollowsTheWeightTableOnHomesFirstViewOnly() {
        // Each pair is a weight and its expected goal. Neighbours such as 59 and 60 show that the
        // goal need not rise with weight: 1460, then 1440.
        int[][] weightAndGoal = {{44, 1200}, {45, 1210}, {59, 1460}, {60, 1440}, {73, 1590}, {74, 1640},
                {93, 1890}, {94, 1990}, {500, 1990}, {501, 1990}};
        for (int[] pair : weightAndGoal) {
            // With FirstTimeApp false, Home's first view computes the goal from the weight and
            // stores it as "intake".
            prefs().edit().putInt("weight", pair[0]).putBoolean("FirstTimeApp", false).apply();
            Robolectric.setupActivity(MainActivity.class);
            assertEquals("weight " + pair[0], "/" + pair[1] + "ml", Home.maxvalue.getText().toString());
            assertEquals(pair[1], prefs().getInt("intake", 0));
        }
        // The loop's last MainActivity already set FirstTimeApp true in onStart, so this weight of
        // 72 is ignored and the goal stays 1990.
        prefs().edit().putInt("weight", 72).apply();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("onboarding is done", "/1990ml", Home.maxvalue.getText().toString());
        // At 600 the stored intake of 1700 is shown rather than a goal from the table.
        prefs().edit().putInt("weight", 600).putInt("intake", 1700).putBoolean("FirstTimeApp", false).apply();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("/1700ml", Home.maxvalue.getText().toString());
    }

    @Test
    public void listRebuiltFromTheDatabaseTakesItsIconByAmount() {
        prefs().edit().putInt("oldday", today).putBoolean("locked", false).apply();
        // Expected icons: 99 and 100 take c100ml, 250 c200ml, 499 c400ml, 500 c500ml and 550
        // c600ml.
        int[] amounts = {99, 100, 250, 499, 500, 550};
        int[] icons = {R.drawable.c100ml, R.drawable.c100ml, R.drawable.c200ml, R.drawable.c400ml,
                R.drawable.c500ml, R.drawable.c600ml};
        for (int amount : amounts) {
            db.insertData(today, "10:00", amount);
        }
        start();
        for (int i = 0; i < amounts.length; i++) {
            // newest first
            assertEquals(icons[i], RecordAdopter.mItemLists.get(amounts.length - 1 - i).getmImageResourse());
        }
    }
}
