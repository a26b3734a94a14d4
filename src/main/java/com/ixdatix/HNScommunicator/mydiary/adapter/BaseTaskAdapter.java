package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.ixdatix.HNScommunicator.mydiary.bean.BaseTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's tasks of one kind in HomeDiaryActivity, one item_task row each: category with its
 * colours, the selection check box and the search filter. openMode 0 opens a tapped task in
 * AddDiaryTaskActivity for editing; openMode 1 toggles its selected flag. Subclasses fill in the
 * task's own texts and say which tasks a search keeps.
 */
public abstract class BaseTaskAdapter<T extends BaseTaskBean> extends RecyclerView.Adapter<BaseTaskAdapter.ViewHolder>
        implements Filterable {

    protected Activity activity;

    private List<T> taskList;

    private List<T> data;

    private int openMode;

    private String selected;

    /**
     * selected is the kind AddDiaryTaskActivity gets in its "selected" extra: "0" for diary
     * tasks, "1" for phonebook tasks.
     */
    protected BaseTaskAdapter(Activity activity, List<T> models, int openMode, String selected) {
        this.activity = activity;
        this.taskList = models;
        this.data = models;
        this.openMode = openMode;
        this.selected = selected;
    }

    /**
     * The rows shown now: the whole day, or the rows the search left.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Sets the row's title, contact, time, notes and call icon.
     */
    protected abstract void bindTask(ViewHolder holder, T model);

    protected abstract int getTaskId(T model);

    protected abstract String getTaskDate(T model);

    /**
     * Whether a search for constraint (already upper case) keeps this task.
     */
    protected abstract boolean matches(T model, String constraint);

    /**
     * Whether text is there and contains constraint (already upper case), ignoring case.
     */
    protected static boolean contains(String text, String constraint) {
        return text != null && text.toUpperCase().contains(constraint);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final T model = data.get(position);
        bindTask(holder, model);
        holder.tvCategory.setText(model.getCat_name());
        holder.vColor.setBackground(CategoryColor.gradient(model.getCat_color1(), model.getCat_color2(), model.getCat_color3()));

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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (openMode == 1) {
                    model.setSelected(!model.isSelected());
                    holder.cbSelect.setChecked(model.isSelected());
                } else {
                    Intent intent = new Intent(activity, AddDiaryTaskActivity.class);
                    intent.putExtra("action", "edit");
                    intent.putExtra("id", String.valueOf(getTaskId(model)));
                    intent.putExtra("selected", selected);
                    intent.putExtra("date", getTaskDate(model));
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
        return new FilterClassTask<T>(taskList, this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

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
     * Keeps the tasks the adapter's matches() accepts for the typed text in upper case; empty
     * text gives the whole day back.
     */
    static class FilterClassTask<T extends BaseTaskBean> extends Filter {
        BaseTaskAdapter<T> taskAdapter;
        private List<T> taskList;

        FilterClassTask(List<T> taskList, BaseTaskAdapter<T> taskAdapter) {
            this.taskAdapter = taskAdapter;
            this.taskList = taskList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                final List<T> list = new ArrayList<T>();
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskAdapter.matches(taskList.get(i), constraint.toString())) {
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
            taskAdapter.data = (List<T>) results.values;
            taskAdapter.notifyDataSetChanged();
        }
    }
}
