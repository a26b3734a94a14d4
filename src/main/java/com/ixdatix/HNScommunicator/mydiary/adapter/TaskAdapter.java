package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.view.View;

import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;

import java.util.List;

/**
 * The day's diary tasks in HomeDiaryActivity: title, from-to time, category with its colours and
 * notes. openMode 0 opens a tapped task for editing; openMode 1 toggles its selected flag. A
 * search keeps the tasks whose title contains the typed text, ignoring case.
 */
public class TaskAdapter extends BaseTaskAdapter<TaskBean> {

    public TaskAdapter(Activity activity, List<TaskBean> models, int openMode) {
        super(activity, models, openMode, "0");
    }

    @Override
    protected void bindTask(ViewHolder holder, TaskBean model) {
        holder.tvTitle.setText(model.getTask_title());
        holder.tvContact.setVisibility(View.GONE);
        holder.tvTime.setText(model.getTask_from() + " - " + model.getTask_to());
        holder.tvNotes.setText(model.getTask_notes());
    }

    @Override
    protected int getTaskId(TaskBean model) {
        return model.getTask_id();
    }

    @Override
    protected String getTaskDate(TaskBean model) {
        return model.getTask_date();
    }

    @Override
    protected boolean matches(TaskBean model, String constraint) {
        return contains(model.getTask_title(), constraint);
    }
}
