/*
 * Binds EmployeeBean rows to item_employee views and turns a tap into a mail draft. The activity
 * given to the constructor is used both to start the chooser and to find the cvEmp panel. msg is
 * stored once, so every row sends the same text. Row numbers come from the adapter position, not
 * from the bean.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.bean.EmployeeBean;

import java.util.List;

/**
 * Staff list for sharing one feedback text: tapping a professor opens a mail to them with the
 * text and closes the host screen's cvEmp panel.
 */
public class EmpAdapter extends RecyclerView.Adapter<EmpAdapter.ViewHolder> {

    private Activity activity;

    private List<EmployeeBean> data;

    private String msg;

    public EmpAdapter(Activity activity, List<EmployeeBean> models, String msg) {
        this.activity = activity;
        this.data = models;
        this.msg = msg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EmployeeBean model = data.get(position);
        // Numbers start at 1, so position 0 reads "1". The "" + prefix turns the int into text,
        // because setText(int) would treat the number as a resource id.
        holder.tvNo.setText("" + (position + 1));
        holder.tvName.setText(model.getName());
        holder.tvEmail.setText(model.getEmail());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNo, tvName, tvEmail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvEmail = (TextView) itemView.findViewById(R.id.tvEmail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at the moment of the tap rather
                    // than when it was bound. While the list is being changed, it returns
                    // NO_POSITION (-1).
                    EmployeeBean model = data.get(getAdapterPosition());
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // mailto links, addressed to this employee.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + model.getEmail()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    // createChooser asks the user which app to use on every tap instead of going
                    // to a default mail app. Its title names the employee.
                    activity.startActivity(Intent.createChooser(intent, "Share feedback with " + model.getName()));
                    // The panel belongs to the fragment that built this adapter (TalkFragment or
                    // FeedFragment); both name it cvEmp.
                    View panel = activity.findViewById(R.id.cvEmp);
                    // findViewById on the activity returns null when the current layout has no
                    // cvEmp, so the tap still works without the panel.
                    if (panel != null) {
                        panel.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
