/*
 * Runs BackgroundService on Robolectric's clock and reads what it posts under notification id 1
 * through the shadow NotificationManager. The first test sets the static interval, advances the
 * main looper to see when reminders repeat, and checks that destroy stops them. The second sends
 * the broadcast the notification's button uses and checks what it clears and opens.
 */
package com.smart.coder.waterdrinkremainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.smart.coder.waterdrinkremainder.Services.BackgroundService;
import com.smart.coder.waterdrinkremainder.Services.Button_listener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.TimeUnit;

/** The reminder notifications and their button. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Advances the main looper's clock, running each posted reminder that falls due.
     */
    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void remindsAtOnceAndEveryIntervalUntilDestroyed() {
        // A one-hour interval in milliseconds, set before the service starts.
        BackgroundService.minuts = 3600000;
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        Notification first = shadowOf(notifications).getNotification(1);
        assertEquals("my_channel_01", first.getChannelId());
        assertEquals("It's time to DRINK!", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.custom_notification, first.bigContentView.getLayoutId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
        // One second short of the hour the notification under id 1 is still the same object. At
        // the full hour a new one replaces it.
        pass(3599000);
        assertTrue("no second reminder before the interval", first == shadowOf(notifications).getNotification(1));
        pass(1000);
        assertNotSame(first, shadowOf(notifications).getNotification(1));

        // started again while running: one chain goes on, which destroy ends
        pass(1800000);
        service.startCommand(0, 2);
        service.destroy();
        notifications.cancelAll();
        // After cancelAll, three more intervals pass with nothing posted, so no reminder chain
        // outlives destroy, including one from the second start.
        pass(3 * 3600000);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationButtonClearsTheRemindersAndOpensMainActivity() {
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        assertEquals(1, shadowOf(notifications).size());
        // the broadcast that the notification's button sends
        app.sendBroadcast(new Intent(app, Button_listener.class).putExtra("id", 1));
        // Runs the receiver. The button removes every notification and opens MainActivity once,
        // with FLAG_ACTIVITY_NEW_TASK, which starting an activity from outside an activity
        // requires.
        pass(0);
        assertEquals(0, shadowOf(notifications).size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
