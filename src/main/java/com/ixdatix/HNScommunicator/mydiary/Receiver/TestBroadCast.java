package com.ixdatix.HNScommunicator.mydiary.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdatix.HNScommunicator.mydiary.activity.AddDiaryTaskActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tap on PhoneStateReceiver's "Add New Task" notification (extras name, no, id = k_id): opens a
 * new phonebook entry for today with that stored contact, and removes the notification.
 */
public class TestBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent add = new Intent(context, AddDiaryTaskActivity.class);
        add.putExtra("action", "add");
        add.putExtra("id", "");
        add.putExtra("selected", "1");
        // Same form as HomeDiaryActivity's and PhoneStateReceiver's "today".
        add.putExtra("date", new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
        add.putExtra("k_id", intent.getStringExtra("id"));
        add.putExtra("name", intent.getStringExtra("name"));
        add.putExtra("no", intent.getStringExtra("no"));
        add.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(add);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
}
