/*
 * Shows a list of stream names, one text row per item, with no tap handling. The list passed in is
 * used by reference, so the caller must notify the adapter after changing it.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.pgstreambean;

import java.util.List;

public class PGStremAdapter extends RecyclerView.Adapter<PGStremAdapter.MyViewHolder> {
    private List<pgstreambean> PGList;
    private Context context;

    public PGStremAdapter(Context context, List<pgstreambean> PGList) {
        this.PGList = PGList;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pgstreamitem, parent, false);
        return new MyViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        pgstreambean pgStream = PGList.get(position);
        // Only the stream name is bound to the row.
        holder.tvUri.setText(pgStream.getstream_name());

    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so an empty list shows no rows.
        return PGList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvUri;
        private ImageView ivUri;
        private LinearLayout organizers;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvUri = (TextView) itemView.findViewById(R.id.tvUri);
        }


    }
}
