/*
 * Shows a system overlay dialog about one second after an outgoing call starts, using the title
 * and notes held in the shared Webservice.overlayList. onReceive ignores every action except the
 * outgoing-call broadcast, checks that the list has entries, and posts openDialog through a
 * Handler. Cancelling the dialog empties that list and resets Webservice.overlayTitle. Later
 * outgoing calls therefore show nothing until something refills the list.
 */
package com.ixdatix.HNScommunicator.mydiary.Receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.bean.CallBean;
import com.ixdatix.action.Webservice;

public class CallReceiver extends BroadcastReceiver {
    private View view;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action or missing extras throws inside this try; the catch prints the error
            // and returns, so no dialog is scheduled.
            if (!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                }
                // only outgoing calls show the overlay dialog
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

            try {
                // The size is checked only when the broadcast arrives; openDialog reads the list
                // again when the delayed task runs a second later.
                if(Webservice.overlayList!=null && Webservice.overlayList.size()>0) {
                    // new Handler() binds to the looper of the thread running onReceive, which for
                    // a receiver is the main thread, so openDialog builds its views there after
                    // 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openDialog(context);
                        }
                    }, 1000);
                }
            } catch (Exception ee) {

            }
    }

    /**
     * Inflates the notification layout, fills the title and first description from the overlay
     * list, and shows the dialog as an overlay window; any exception is swallowed, so a failure
     * simply shows nothing.
     */
    void openDialog(final Context context){
        try {

            //create alert dialog
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );
            View dialogView = inflater.inflate(R.layout.custom_notification, null);

            dialogBuilder.setView(dialogView);
            String title = null,des1 = null;
            CallBean list = new CallBean();

            TextView tvtitle = dialogView.findViewById(R.id.tvTitle);
            LinearLayout Lmain = dialogView.findViewById(R.id.dialogMain);
            LinearLayout Lback = dialogView.findViewById(R.id.backMain);
            LinearLayout Licon = dialogView.findViewById(R.id.Lnricon);
            ImageView ivicon = dialogView.findViewById(R.id.ivNoti);
            Licon.setVisibility(View.GONE);
            TextView tvdes1 = dialogView.findViewById(R.id.tvDes1);
            TextView tvdes2 = dialogView.findViewById(R.id.tvDes2);
            TextView tvdetail = dialogView.findViewById(R.id.tvclose);

            final AlertDialog dialog = dialogBuilder.create();
            dialogBuilder.setCancelable(false);

            // Each pass overwrites title and des1, so only the last entry is shown: with three
            // entries, the third entry's phone title and notes appear. If the list is emptied
            // before this runs, both stay null.
            for(int i=0;i<Webservice.overlayList.size();i++)
            {
                list=(CallBean) Webservice.overlayList.get(i);

                title= list.getPhone_title();

                des1= list.getPhone_notes();
            }


            tvtitle.setText(title);
            tvdes1.setText(des1);


            // API levels up to N use TYPE_SYSTEM_ALERT and later levels use
            // TYPE_APPLICATION_OVERLAY, because a receiver has no activity window to attach the
            // dialog to.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            dialog.show();
            tvdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            // Cancelling, including through the close text, clears the shared list and title, so
            // the same notes are not shown again on the next call.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Webservice.overlayList.clear();
                    Webservice.overlayTitle = "";
                }
            });
        }catch (Exception e){

        }
    }

    private void destroyView(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.removeView(view);
        } catch (Exception ee) {
            Log.e("Helloo","---"+ee.getMessage());
        }
    }

}
