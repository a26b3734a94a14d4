/*
 * Shows each CategoryBean as a row with its name, three colour swatches and a fourth view painted
 * with a gradient of those colours. A tap reads the hosting activity's launch intent each time,
 * then either hands the category back as that activity's result or starts the editor with every
 * stored field as an extra. The list is kept by reference, so changes the owner makes to it appear
 * only after a RecyclerView notify call.
 */
package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.activity.CategoryMasterActivity;
import com.ixdatix.HNScommunicator.mydiary.bean.CategoryBean;

import java.util.List;

/**
 * CategortListActivity's categories: name and the three colours. A tap opens the category in
 * CategoryMasterActivity for editing, or, when the list was started with the extra "pick" = "1",
 * returns the category (extras cat_id, cat) as the activity's RESULT_OK and finishes it.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    /**
     * Needed at click time as well as for building intents: the pick flag is read from its current
     * intent, and setResult and finish act on it.
     */
    private Activity activity;

    /**
     * Shared with the caller, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<CategoryBean> data;

    public CategoryListAdapter(Activity activity, List<CategoryBean> models) {
        this.activity = activity;
        this.data = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Declared final so the click listener below captures this row's bean; each bind sets a
        // fresh listener, so a recycled row never reports the category it showed before.
        final CategoryBean model = data.get(position);
        holder.tvCategory.setText(model.getCat_name());
        holder.tvColor1.setBackgroundColor(CategoryColor.parse(model.getCat_color1()));
        holder.tvColor2.setBackgroundColor(CategoryColor.parse(model.getCat_color2()));
        holder.tvColor3.setBackgroundColor(CategoryColor.parse(model.getCat_color3()));
        // The fourth view gets a drawable rather than a single colour, built from all three stored
        // colour strings.
        holder.tvColor4.setBackground(CategoryColor.gradient(model.getCat_color1(), model.getCat_color2(), model.getCat_color3()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on every tap rather than cached; the literal comes first, so a missing
                // extra (null) falls through to edit mode.
                if ("1".equals(activity.getIntent().getStringExtra("pick"))) {
                    Intent in = new Intent();
                    // The id goes in as a String, so the receiving activity reads it with
                    // getStringExtra.
                    in.putExtra("cat_id", model.getCat_id());
                    in.putExtra("cat", model.getCat_name());
                    activity.setResult(Activity.RESULT_OK, in);
                    activity.finish();
                } else {
                    Intent in = new Intent(activity, CategoryMasterActivity.class);
                    // The colours travel as the raw stored strings, alongside the name, the id and
                    // the action "edit".
                    in.putExtra("action", "edit");
                    in.putExtra("cat", model.getCat_name());
                    in.putExtra("cat_id", model.getCat_id());
                    in.putExtra("color1", model.getCat_color1());
                    in.putExtra("color2", model.getCat_color2());
                    in.putExtra("color3", model.getCat_color3());
                    activity.startActivity(in);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null and an empty list both give 0 rows, so onBindViewHolder is never called with a
        // null list.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused on every rebind.
         */
        public TextView tvCategory, tvColor1, tvColor2, tvColor3, tvColor4;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
            tvColor1 = (TextView) itemView.findViewById(R.id.tvColor1);
            tvColor2 = (TextView) itemView.findViewById(R.id.tvColor2);
            tvColor3 = (TextView) itemView.findViewById(R.id.tvColor3);
            tvColor4 = (TextView) itemView.findViewById(R.id.tvColor4);
        }
    }
}
