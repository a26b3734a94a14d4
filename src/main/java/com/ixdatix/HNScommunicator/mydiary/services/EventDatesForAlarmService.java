package com.ixdatix.HNScommunicator.mydiary.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ixdatix.HNScommunicator.mydiary.Receiver.AlarmReceiver;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Schedules, with AlarmManager, a reminder (AlarmReceiver) at the next alarm time of every diary
 * and phonebook entry, then stops. Started after a save and by DateChangeReceiver.
 */
public class EventDatesForAlarmService extends Service {

    /**
     * The stored alarm value meaning "no reminder" (ExportFileActivity shows it as "--:--").
     */
    public static final String NO_REMINDER = "01-01-2000 06:00 AM";
    public static final String ALARM_FORMAT = "MM-dd-yyyy hh:mm aa";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleAll(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets an alarm for each entry whose reminder (or, when it repeats, next repetition) is still
     * to come. An alarm set again for the same entry replaces the earlier one.
     */
    public static void scheduleAll(Context context) {
        DataHelperDiary dataHelper = new DataHelperDiary(context);
        for (TaskBean bean : dataHelper.selectTask()) {
            schedule(context, "0", bean.getTask_id(), bean.getTask_alarm(), bean.getTask_repeat());
        }
        for (PhoneTaskBean bean : dataHelper.selectTaskPhone()) {
            schedule(context, "1", bean.getPhone_id(), bean.getPhone_alarm(), bean.getPhone_repeat());
        }
    }

    /**
     * One request code (and notification id) per entry: even for diary tasks, odd for phonebook
     * tasks, never 1 (PhoneStateReceiver's notification).
     */
    public static int requestCode(String selected, int id) {
        return "0".equals(selected) ? id * 2 : id * 2 + 1;
    }

    private static void schedule(Context context, String selected, int id, String alarm, String repeat) {
        if (alarm == null || NO_REMINDER.equals(alarm)) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(ALARM_FORMAT, Locale.US).parse(alarm));
        } catch (ParseException e) {
            return;
        }
        long now = System.currentTimeMillis();
        int field = repeatField(repeat);
        long start = cal.getTimeInMillis();
        int steps = 0;
        while (field != 0 && cal.getTimeInMillis() <= now) {
            cal.setTimeInMillis(start);
            cal.add(field, ++steps);
        }
        if (cal.getTimeInMillis() <= now) {
            return;
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("selected", selected);
        intent.putExtra("id", id);
        intent.putExtra("alarm", alarm);
        int flags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode(selected, id), intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * The Calendar field a repeat choice of AddDiaryTaskActivity steps by, 0 for "Never" or
     * anything else.
     */
    public static int repeatField(String repeat) {
        if ("Daily".equals(repeat)) {
            return Calendar.DAY_OF_YEAR;
        } else if ("Weekly".equals(repeat)) {
            return Calendar.WEEK_OF_YEAR;
        } else if ("Monthly".equals(repeat)) {
            return Calendar.MONTH;
        } else if ("Yearly".equals(repeat)) {
            return Calendar.YEAR;
        }
        return 0;
    }
}
