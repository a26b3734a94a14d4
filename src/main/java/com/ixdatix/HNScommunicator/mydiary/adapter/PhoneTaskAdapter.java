package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.activity.AddDiaryTaskActivity;
import com.ixdatix.HNScommunicator.mydiary.bean.CallBean;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.action.Webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's phonebook tasks in HomeDiaryActivity: title, contact name, from-to time, category with
 * its colours and notes. openMode 0 opens a tapped task for editing; openMode 1 toggles its
 * selected flag. The call icon dials the contact with the task as CallReceiver's outgoing-call
 * reminder.
 */
public class PhoneTaskAdapter extends RecyclerView.Adapter<PhoneTaskAdapter.ViewHolder> implements Filterable {

    private Activity activity;

    private List<PhoneTaskBean> taskList;

    List<PhoneTaskBean> data;

    private int openMode;

    public PhoneTaskAdapter(Activity activity, List<PhoneTaskBean> models, int openMode) {
        this.activity = activity;
        this.taskList = models;
        this.data = models;
        this.openMode = openMode;
    }

    /**
     * The rows shown now: the whole day, or the rows the search left.
     */
    public List<PhoneTaskBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final PhoneTaskBean model = data.get(position);
        holder.tvTitle.setText(model.getPhone_title());
        holder.tvContact.setVisibility(View.VISIBLE);
        holder.tvContact.setText(model.getContactName());
        holder.tvTime.setText(model.getPhone_from() + " - " + model.getPhone_to());
        holder.tvCategory.setText(model.getCat_name());
        holder.vColor.setBackground(CategoryColor.gradient(model.getCat_color1(), model.getCat_color2(), model.getCat_color3()));
        holder.tvNotes.setText(model.getPhone_notes());

        if (openMode == 1) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(model.isSelected());
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }

        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setSelected(holder.cbSelect.isChecked());
            }
        });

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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (openMode == 1) {
                    model.setSelected(!model.isSelected());
                    holder.cbSelect.setChecked(model.isSelected());
                } else {
                    Intent intent = new Intent(activity, AddDiaryTaskActivity.class);
                    intent.putExtra("action", "edit");
                    intent.putExtra("id", String.valueOf(model.getPhone_id()));
                    intent.putExtra("selected", "1");
                    intent.putExtra("date", model.getPhone_date());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new FilterClassPhoneTask(taskList, this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvContact, tvTime, tvCategory, tvNotes;
        public View vColor;
        public CheckBox cbSelect;
        public ImageView ivCall;

        public ViewHolder(View itemView) {
            super(itemView);
            vColor = itemView.findViewById(R.id.vColor);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContact = (TextView) itemView.findViewById(R.id.tvContact);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
            tvNotes = (TextView) itemView.findViewById(R.id.tvNotes);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
            ivCall = (ImageView) itemView.findViewById(R.id.ivCall);
        }
    }

    /**
     * Keeps the tasks whose title or contact name contains the typed text, ignoring case; empty
     * text gives the whole day back.
     */
    static class FilterClassPhoneTask extends Filter {
        PhoneTaskAdapter taskAdapter;
        private List<PhoneTaskBean> taskList;

        FilterClassPhoneTask(List<PhoneTaskBean> taskList, PhoneTaskAdapter taskAdapter) {
            this.taskAdapter = taskAdapter;
            this.taskList = taskList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<PhoneTaskBean> list = new ArrayList<PhoneTaskBean>();
                for (int i = 0; i < taskList.size(); i++) {
                    String title = taskList.get(i).getPhone_title();
                    String name = taskList.get(i).getContactName();
                    if ((title != null && title.toUpperCase().contains(constraint.toString()))
                            || (name != null && name.toUpperCase().contains(constraint.toString()))) {
                        list.add(taskList.get(i));
                    }
                }
                filteredResults.count = list.size();
                filteredResults.values = list;
            } else {
                filteredResults.count = taskList.size();
                filteredResults.values = taskList;
            }
            return filteredResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            taskAdapter.data = (List<PhoneTaskBean>) results.values;
            taskAdapter.notifyDataSetChanged();
        }
    }
}
