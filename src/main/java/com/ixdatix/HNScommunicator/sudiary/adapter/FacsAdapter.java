package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.Facs;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * Members of one academic-council department, shown in FacultyAdapter's dialog: name, phone text,
 * address and photo. The call icon dials directly when one number is parsed and offers a chooser
 * when there are several.
 */
public class FacsAdapter extends RecyclerView.Adapter<FacsAdapter.MyViewHolder> {
    public List<Facs> facsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvMobile, tvNumber, tvAddress;
        private ImageView ivImage, iv_call1;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMobile = (TextView) view.findViewById(R.id.tvMobile);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            iv_call1 = (ImageView) view.findViewById(R.id.iv_call1);
            iv_call1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallNumbersAdapter.dialOrChoose(context, facsList.get(getAdapterPosition()).getacademic_mobile());
                }
            });
        }
    }

    public FacsAdapter(Context context, List<Facs> facsList) {
        this.facsList = facsList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.syndicate_members_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Facs dataCollection = facsList.get(position);
        holder.tvName.setText(dataCollection.getacademic_name());
        // A null or empty field shows "-" so a recycled row does not keep the previous row's text.
        if (dataCollection.getacademic_mobile() != null && dataCollection.getacademic_mobile().length() > 0)
            holder.tvMobile.setText(dataCollection.getacademic_mobile());
        else
            holder.tvMobile.setText("-");
        if (dataCollection.getacademic_address() != null && dataCollection.getacademic_address().length() > 0)
            holder.tvAddress.setText(dataCollection.getacademic_address());
        else
            holder.tvAddress.setText("-");
        holder.tvNumber.setText((position + 1) + ".");

        // Picasso rejects an empty path; it goes as null and only the placeholder shows.
        String image = dataCollection.getacademic_image();
        Picasso.with(context).load(image != null && image.trim().length() > 0 ? image : null).placeholder(R.drawable.default_user).into(holder.ivImage, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                holder.ivImage.setImageResource(R.drawable.default_user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return facsList.size();
    }

}
