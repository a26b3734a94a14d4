/*
 * Handles a reminder broadcast whose extras name a table ("selected": "0" for diary tasks,
 * otherwise phonebook tasks), a row id and the alarm text. It looks up the row whose id and alarm
 * both still match, and stops silently when none does. Otherwise it posts a notification on a
 * channel chosen by the SettingsPreference tone, and for a repeating entry asks
 * EventDatesForAlarmService to schedule again.
 */
package com.ixdatix.HNScommunicator.mydiary.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.activity.HomeDiaryActivity;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.HNScommunicator.mydiary.services.EventDatesForAlarmService;
import com.ixdatix.preference.SettingsPreference;

/**
 * Shows a diary reminder set by EventDatesForAlarmService: a notification with the entry's title
 * and notes, if the entry still exists with the same alarm. Tapping it opens the diary.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Two channels, because on Android 8+ a channel's importance and sound are fixed once created,
     * so silent and audible reminders need channels of their own.
     */
    private static final String CHANNEL_ID = "diary_reminder";
    private static final String CHANNEL_SILENT_ID = "diary_reminder_silent";

    @Override
    public void onReceive(Context context, Intent intent) {
        String selected = intent.getStringExtra("selected");
        int id = intent.getIntExtra("id", -1);
        String alarm = intent.getStringExtra("alarm");
        String title = null, notes = null, repeat = null;

        // The entry may have been deleted, moved or given another reminder since it was scheduled.
        DataHelperDiary dataHelper = new DataHelperDiary(context);
        if ("0".equals(selected)) {
            for (TaskBean bean : dataHelper.selectTask()) {
                // The alarm text must match too, so a reminder whose time was changed finds no row
                // and shows nothing. If several rows match, the last one wins.
                if (bean.getTask_id() == id && alarm.equals(bean.getTask_alarm())) {
                    title = bean.getTask_title();
                    notes = bean.getTask_notes();
                    repeat = bean.getTask_repeat();
                }
            }
        } else {
            for (PhoneTaskBean bean : dataHelper.selectTaskPhone()) {
                if (bean.getPhone_id() == id && alarm.equals(bean.getPhone_alarm())) {
                    // Phonebook reminders add the contact's name to the title, for example "Follow
                    // up - Contact".
                    title = bean.getPhone_title() + " - " + bean.getContactName();
                    notes = bean.getPhone_notes();
                    repeat = bean.getPhone_repeat();
                }
            }
        }
        if (title == null) {
            return;
        }

        boolean silent = "Silent".equals(new SettingsPreference(context).getTone());
        String channelId = silent ? CHANNEL_SILENT_ID : CHANNEL_ID;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not change it, so this runs on every
            // alarm.
            notificationManager.createNotificationChannel(silent
                    ? new NotificationChannel(CHANNEL_SILENT_ID, "Diary reminders (silent)", NotificationManager.IMPORTANCE_LOW)
                    : new NotificationChannel(CHANNEL_ID, "Diary reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The same code serves as the PendingIntent request code and as the notification id, so a
        // later reminder for the same entry replaces its earlier notification.
        int code = EventDatesForAlarmService.requestCode(selected, id);
        int flags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent open = new Intent(context, HomeDiaryActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_sdp)
                .setContentTitle(title)
                .setContentText(notes)
                .setContentIntent(PendingIntent.getActivity(context, code, open, flags))
                .setAutoCancel(true);
        // Silent reminders also go on the low-importance channel; only the other channel gets the
        // default sound.
        if (!silent) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        notificationManager.notify(code, builder.build());

        // A repeating entry gets its next reminder.
        if (EventDatesForAlarmService.repeatField(repeat) != 0) {
            EventDatesForAlarmService.scheduleAll(context);
        }
    }
}
