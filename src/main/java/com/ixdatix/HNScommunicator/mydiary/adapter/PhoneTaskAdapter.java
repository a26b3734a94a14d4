package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdatix.HNScommunicator.mydiary.bean.CallBean;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.action.Webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's phonebook tasks in HomeDiaryActivity: title, contact name, from-to time, category with
 * its colours and notes. openMode 0 opens a tapped task for editing; openMode 1 toggles its
 * selected flag. The call icon dials the contact with the task as CallReceiver's outgoing-call
 * reminder. A search keeps the tasks whose title or contact name contains the typed text,
 * ignoring case.
 */
public class PhoneTaskAdapter extends BaseTaskAdapter<PhoneTaskBean> {

    public PhoneTaskAdapter(Activity activity, List<PhoneTaskBean> models, int openMode) {
        super(activity, models, openMode, "1");
    }

    @Override
    protected void bindTask(ViewHolder holder, final PhoneTaskBean model) {
        holder.tvTitle.setText(model.getPhone_title());
        holder.tvContact.setVisibility(View.VISIBLE);
        holder.tvContact.setText(model.getContactName());
        holder.tvTime.setText(model.getPhone_from() + " - " + model.getPhone_to());
        holder.tvNotes.setText(model.getPhone_notes());

        holder.ivCall.setVisibility(View.VISIBLE);
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Webservice.overlayList = new ArrayList<>();
                Webservice.overlayList.add(new CallBean(model.getPhone_title(), model.getPhone_notes()));
                Webservice.overlayTitle = model.getContactName();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + model.getContactNumber()));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected int getTaskId(PhoneTaskBean model) {
        return model.getPhone_id();
    }

    @Override
    protected String getTaskDate(PhoneTaskBean model) {
        return model.getPhone_date();
    }

    @Override
    protected boolean matches(PhoneTaskBean model, String constraint) {
        return contains(model.getPhone_title(), constraint) || contains(model.getContactName(), constraint);
    }
}
