/*
 * Starts EventDatesForAlarmService whenever the system reports a date change or a clock change,
 * and ignores other actions. Putting the constant first avoids a throw on a null action, and any
 * exception from starting the service is printed and dropped.
 */
package com.ixdatix.HNScommunicator.mydiary.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdatix.HNScommunicator.mydiary.services.EventDatesForAlarmService;

public class DateChangeReceiver extends BroadcastReceiver {
    private View view;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("android.intent.action.DATE_CHANGED".equals(intent.getAction()) || "android.intent.action.TIME_SET".equals(intent.getAction())) {
                context.startService(new Intent(context, EventDatesForAlarmService.class));
            }
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }
}
