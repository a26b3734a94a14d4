/*
 * Reacts to phone-state broadcasts by resolving the caller's number to a system contact ID. It
 * then loads that contact's diary record and today's phone tasks, and shows a task overlay dialog,
 * a notification, or both. onReceive drives the flow: contactIdByPhoneNumber resolves the number,
 * the instance lists phoneTaskList and contactList are filled, and only then do customAlertDialog
 * and showNotification read those lists. The static lastState carries the previous call state
 * between broadcasts, so an off-hook that follows ringing is not handled a second time.
 */
package com.ixdatix.HNScommunicator.mydiary.Receiver;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.SplashActivity;
import com.ixdatix.HNScommunicator.mydiary.adapter.PhoneTaskListAdapter;
import com.ixdatix.HNScommunicator.mydiary.bean.ContactBean;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.preference.NotificationPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * System contact ID for the current number; it is left unchanged when the broadcast's number
     * is empty and is null until a lookup runs.
     */
    String cId;
    PhoneTaskListAdapter phoneTaskListAdapter;
    /**
     * Replaced on each broadcast in onReceive, then read by the dialog title loop, the list
     * adapter and the notification helpers.
     */
    List<PhoneTaskBean> phoneTaskList = new ArrayList<PhoneTaskBean>();
    List<ContactBean> contactList = new ArrayList<ContactBean>();
    DataHelperDiary databaseAdapter;
    NotificationPreference Npreference;
    /**
     * Formats today as two-digit month, two-digit day and four-digit year joined by dashes, the
     * form passed to the task query.
     */
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * State from the previous phone-state broadcast, kept across receiver instances.
     */
    private static String lastState;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The database helper and preferences are created fresh for each broadcast from the
        // receiving context.
        databaseAdapter = new DataHelperDiary(context);
        Npreference = new NotificationPreference(context);
        Date today = new Date();
        final String nowDate = shortDateFormat.format(today);
        try {
            System.out.println("Receiver start");

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // The old value is read before it is overwritten so this broadcast can compare against
            // it: an incoming call arrives as RINGING and then OFFHOOK, so the second broadcast
            // sees RINGING as previousState and is skipped; an outgoing call goes from IDLE to
            // OFFHOOK and is handled.
            String previousState = lastState;
            lastState = state;
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A broadcast without the number extra makes this throw; the catch below prints it and
            // nothing is shown.
            if (incomingNumber.length() > 0) {
                cId = contactIdByPhoneNumber(context, incomingNumber);
            }
            // Both lists are reloaded on every broadcast, including IDLE, before the state is
            // examined.
            contactList = databaseAdapter.getMyContactsId(cId);
            phoneTaskList = databaseAdapter.selectTaskPhoneNotiCall(cId, nowDate);
            // Ringing and off-hook are handled the same way, except that off-hook right after
            // ringing is skipped. Each output needs matching rows and its preference stored as
            // the string "true".
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                //Incoming call
                if (phoneTaskList.size() > 0 && Npreference.getTaksNotification().equals("true")) {
                    customAlertDialog(context);
                }
                if (contactList.size() > 0 && Npreference.getNotification().equals("true")) {
                    showNotification(context);
                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)
                    && !TelephonyManager.EXTRA_STATE_RINGING.equals(previousState)) {

                //Outgoing call
                if (phoneTaskList.size() > 0 && Npreference.getTaksNotification().equals("true")) {
                    customAlertDialog(context);
                }
                if (contactList.size() > 0 && Npreference.getNotification().equals("true")) {
                    showNotification(context);
                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                //Call Hangup
            }

            Log.e("Sizee.... Phone", "" + phoneTaskList.size());
            Log.e("Sizee.... Phone Number", "" + incomingNumber);
            Log.e("Sizee.... Phone ID", "" + cId);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    private void addNotification(Context context) {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "M_CH_ID");

        String name = null, no = null;
        for (int i = 0; i < phoneTaskList.size(); i++) {
            PhoneTaskBean list = phoneTaskList.get(i);
            if (i == 0) {
                name = list.getContactName();
                no = list.getContactNumber();
            }
        }

        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_sdp)
                .setTicker("Hearty365")
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(no + " " + name)
                .setContentText("Add New Task.")
                .setContentInfo("Info");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, builder.build());

    }


    /**
     * Builds a title-less system overlay dialog that lists every entry of phoneTaskList and is
     * titled with the first task's contact name. Any exception while building or showing it is
     * swallowed.
     */
    protected void customAlertDialog(final Context context) {
        try {
            final Dialog dialogBuilder = new Dialog(context);
            dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );
            View dialogView = inflater.inflate(R.layout.custom_notification_call, null);

            String title = null;
            LinearLayout Lmain = dialogView.findViewById(R.id.dialogMain);
            LinearLayout Lback = dialogView.findViewById(R.id.backMain);
            final TextView tvclose = dialogView.findViewById(R.id.tvclose);
            TextView tvnew = dialogView.findViewById(R.id.tvOpen);
            TextView tvtitle = dialogView.findViewById(R.id.tvTitle);
            RecyclerView taskData = dialogView.findViewById(R.id.taskData);

            dialogBuilder.setContentView(dialogView);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // The width is the screen width minus 70 pixels, so a 1080-pixel-wide screen gives
            // 1010; the height wraps the content.
            dialogBuilder.getWindow().setLayout(width - 70, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Same window-type choice as the outgoing-call dialog: TYPE_SYSTEM_ALERT up to API N
            // and TYPE_APPLICATION_OVERLAY after that.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                dialogBuilder.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                dialogBuilder.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            // Not cancelable, so the back key and taps outside leave the dialog open; only the
            // close and open texts dismiss it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
            tvclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.cancel();
                }
            });
            // An empty listener makes the main panel clickable, so taps on it are consumed without
            // any effect.
            Lmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tvnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start comes from a non-activity context, so NEW_TASK is required;
                    // CLEAR_TASK and CLEAR_TOP restart the app at SplashActivity in a fresh task
                    // before the dialog is cancelled.
                    Intent i = new Intent(context.getApplicationContext(), SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bundle mBundle = new Bundle();
                    String name = i.getStringExtra("Id");
                    mBundle.putString("TaskId", name);
                    context.startActivity(i);
                    dialogBuilder.cancel();
                }
            });

            // Only index 0 sets the title, so the first task's contact name is used; an empty list
            // leaves the title null.
            for (int i = 0; i < phoneTaskList.size(); i++) {
                PhoneTaskBean list = phoneTaskList.get(i);
                if (i == 0) {
                    title = list.getContactName();
                }
            }
            tvtitle.setText(title);
            taskData.setLayoutManager(new GridLayoutManager(context, 1));
            taskData.setItemAnimator(new DefaultItemAnimator());
            // The adapter receives the same list object that onReceive loaded for this broadcast.
            phoneTaskListAdapter = new PhoneTaskListAdapter(context, phoneTaskList);
            taskData.setAdapter(phoneTaskListAdapter);

        }catch (Exception e){
            
        }
    }

    /**
     * Returns the system contact ID whose number matches phoneNumber, or null for a null or empty
     * number, a null cursor or no matching row.
     */
    public static final String contactIdByPhoneNumber(Context context, String phoneNumber) {
        String contactId = null;
        if (phoneNumber == null || phoneNumber.length() <= 0) {
            return contactId;
        }

        ContentResolver contentResolver = context.getContentResolver();
        // Uri.encode keeps characters such as + or # from breaking the filter path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);

        if (cursor != null) {
            // Every row overwrites contactId, so when two contacts match, for example IDs 5 then 9
            // in cursor order, 9 is returned.
            while (cursor.moveToNext()) {
                contactId = cursor.getString(cursor
                        .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }

            cursor.close();
        }
        return contactId;
    }


    /**
     * Takes the name, number and k_id of the first ContactBean only and posts an "Add New Task"
     * notification whose tap sends those values as extras in a broadcast to TestBroadCast.
     */
    private void showNotification(Context context) {
        String contactNo = null, id = null, contactName = null;
        for (int i = 0; i < contactList.size(); i++) {
            ContactBean list = contactList.get(i);
            if (i == 0) {
                contactName = list.getContactName();
                contactNo = list.getContactNumber();
                id = String.valueOf(list.getK_id());
            }
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(context, TestBroadCast.class);
        notifyIntent.putExtra("name", contactName);
        notifyIntent.putExtra("no", contactNo);
        notifyIntent.putExtra("id", id);
        // This action is replaced two lines later by the current time in milliseconds. A distinct
        // action stops each PendingIntent from matching an earlier one, because intent matching
        // compares actions but not extras.
        notifyIntent.setAction("Approve");
        // If you need multiple Notification with same PendingIntent

        notifyIntent.setAction(Long.toString(System.currentTimeMillis()));

        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT discards any matching pending intent, so the extras always carry
        // this call's contact.
        PendingIntent piDismiss = PendingIntent.getBroadcast(context, 0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notify = new Notification.Builder(context)
                .setContentTitle("Add New Task")
                .setSmallIcon(R.drawable.ic_sdp)
                .setContentText(contactName)
                .setContentIntent(piDismiss)
                .setAutoCancel(true).build();
        // Posting under id 1 replaces any earlier notification from this receiver, so only the
        // latest caller is shown; auto-cancel removes it once tapped.
        notificationManager.notify(1, notify);
    }

}
