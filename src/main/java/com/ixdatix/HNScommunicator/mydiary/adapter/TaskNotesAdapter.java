package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * AddNotesActivity's note editor: one numbered EditText per row, each writing its text back into
 * its TaskBean's notes, so getData() holds the edited lines.
 */
public class TaskNotesAdapter extends RecyclerView.Adapter<TaskNotesAdapter.ViewHolder> {

    private Activity activity;

    private List<TaskBean> data;

    public TaskNotesAdapter(Activity activity, ArrayList<TaskBean> models) {
        this.activity = activity;
        this.data = models;
    }

    public List<TaskBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_notes, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The row's watcher is pointed at this position before the text is set, so the recycled
     * EditText never writes into the bean it showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvNo.setText("" + (position + 1));
        holder.noteWatcher.position = position;
        holder.etNote.setText(data.get(position).getTask_notes());
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNo;
        public EditText etNote;
        NoteWatcher noteWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            etNote = (EditText) itemView.findViewById(R.id.etNote);
            noteWatcher = new NoteWatcher();
            etNote.addTextChangedListener(noteWatcher);
        }
    }

    /**
     * Copies a row's text into the notes of the bean at its current position.
     */
    class NoteWatcher implements TextWatcher {
        int position = RecyclerView.NO_POSITION;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (position != RecyclerView.NO_POSITION) {
                data.get(position).setTask_notes(s.toString());
            }
        }
    }
}
