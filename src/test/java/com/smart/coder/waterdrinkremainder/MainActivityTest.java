/*
 * Checks that MainActivity opens with Home shown and Setting hidden, and that the two buttons swap
 * them. Also checks that it starts BackgroundService only when the switch is on and the mode is 1.
 */
package com.smart.coder.waterdrinkremainder;

import static com.smart.coder.waterdrinkremainder.OnboardingTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.smart.coder.waterdrinkremainder.Services.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsHomeSwitchesToSettingsAndBackAndStartsTheReminderService() {
        // Robolectric gives each test empty preferences, so the switch defaults to on, the mode to
        // 1, and the service starts.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.home.isVisible());
        assertTrue(main.setting.isHidden());
        assertEquals(BackgroundService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        main.findViewById(R.id.settingsBtn).performClick();
        // commit, unlike the commitNow used at creation, is queued on the main looper, so the
        // looper must idle before the fragments change.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.home.isHidden());
        assertTrue(main.setting.isVisible());

        View homeView = main.home.getView();
        main.findViewById(R.id.homeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.home.isVisible());
        assertTrue(main.setting.isHidden());
        // Returning to Home detaches and attaches it, which gives it a new view.
        assertNotSame(homeView, main.home.getView());
    }

    @Test
    public void noServiceWhenTheSwitchIsOffOrTheModeIsNotAuto() {
        // Either condition alone stops the service: first the switch off, then the switch on with
        // mode 2.
        prefs().edit().putBoolean("notification", false).apply();
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedService());
        prefs().edit().putBoolean("notification", true).putInt("notificationmode", 2).apply();
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedService());
    }
}
