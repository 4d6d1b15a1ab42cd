package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

import utils.NotifyUser;

/** The lobby sets the magic box alarm; when it fires with the app in the background, NotifyUser posts the notice. The table hears the battery. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void magicBoxAlarmNotifiesInTheBackground() throws Exception {
        GuestStart.openLobby();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Dashboard schedules the alarm a second after it opens
        GuestStart.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(NotifyUser.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The user has gone to the home screen, then the alarm fires: the system delivers the broadcast.
        // The app's task stays listed, as a device lists its own tasks; its process leaves the foreground
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(5);
        assertNotNull(n);
        assertEquals("Teen Patti", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Magic Box Bonus is ready, Collect it Now!!", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    // The battery's broadcast reaches the table: a level above 20 hides its battery icon, a low one shows it
    @Test
    public void lowBatteryShowsTheTablesBatteryIcon() throws Exception {
        Table_Screen table = TablePlayTest.openTable();
        View icon = table.findViewById(R.id.batteryIcon);
        table.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        GuestStart.waitFor(() -> icon.getVisibility() == View.GONE);
        table.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15));
        GuestStart.waitFor(() -> icon.getVisibility() == View.VISIBLE);
    }
}
