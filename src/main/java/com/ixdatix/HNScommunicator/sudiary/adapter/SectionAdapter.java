/*
 * Lists section heads and, when one is tapped, shows that section's member details in a dialog. A
 * tap first reads the cached details for the section from the local database. When the device is
 * online it then posts the section id to the server, replaces the cached rows for that section
 * with the parsed result and opens the dialog. When offline it opens the dialog from the cache, or
 * shows a toast if nothing is cached. The shared sectionDetailList field carries the rows from the
 * tap or the response into openDialog, which wraps them in a new SectionDetailAdapter each time.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.sudiary.bean.Section;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassSection;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be an Activity, because openDialog casts it to one to get a layout inflater.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.MyViewHolder> implements Filterable {
    public List<Section> sectionList;
    FilterClassSection filterClass;
    public Context context;
    /**
     * Holds the detail rows for the most recently tapped section and is replaced on each tap and
     * on each successful response.
     */
    public List<SectionDetail> sectionDetailList;
    public SectionDetailAdapter sectionDetailAdapter;
    private RecyclerView rvDetails;
    private String section_head_id;
    /**
     * The database connector and connection detector are made once in the constructor and shared
     * by every row's click handler.
     */
    DBConnector database;
    ConnectionDetector cn;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvNumber;
        private LinearLayout lvUni;

        public MyViewHolder(View view) {
            super(view);
            rvDetails = (RecyclerView) view.findViewById(R.id.rvDetails);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);

            lvUni = (LinearLayout) view.findViewById(R.id.lvUni);
            // The listener is attached once per holder and reads the holder's adapter position at
            // click time, so it follows the row the holder currently shows after recycling.
            lvUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cache is read before the connectivity check so that the offline branch
                    // can decide from its size.
                    sectionDetailList = database.getAllSectionDeatilData(sectionList.get(getAdapterPosition()).getSection_head_id());

                    // Online taps always go to the server even when cached rows exist, so the
                    // cache is used only when offline.
                    if (cn.isConnectingToInternet()) {
                        loadResultView(sectionList.get(getAdapterPosition()).getSection_head_id(),sectionList.get(getAdapterPosition()).getSection_head_name());
                    } else {
                        if (sectionDetailList.size() > 0) {
                            openDialog(sectionList.get(getAdapterPosition()).getSection_head_name());
                        } else {
                            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }

        /**
         * data is the section head id, sent as section_id and used as the key for the cached rows;
         * title becomes the dialog heading.
         */
        private void loadResultView(final String data, final String title) {

            StringRequest sendMarks = new StringRequest(Request.Method.POST,
                    "http://app.example/su/api/sectionheaddetails.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Adp", "R---" + response);
                            JSONObject jsonResponse = null;
                            try {
                                jsonResponse = new JSONObject(response);
                                // Only a "success" value of exactly the string "1" counts, and any
                                // other value shows "No Data Available". A missing key throws
                                // JSONException, which is caught below with the same toast.
                                if (jsonResponse.getString("success").equals("1")) {
                                    // Starts a new list so the server rows are not appended after
                                    // the cached rows loaded on tap, and an open dialog keeps its own rows.
                                    sectionDetailList = new ArrayList<>();
                                    JSONArray jsonArray = jsonResponse.getJSONArray("result");
                                    Gson gson = new Gson();
                                    SectionDetail response1 = new SectionDetail();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element is turned back into JSON text, and
                                        // Gson maps it onto a SectionDetail by field name.
                                        SectionDetail pojo1 = gson.fromJson(jsonArray.get(i).toString(), SectionDetail.class);
                                        sectionDetailList.add(pojo1);
                                    }

                                    // Deleting before adding keeps a single copy of this section's
                                    // rows in the cache instead of stacking each download on the
                                    // last.
                                    database.deleteSectionDeatildata(data);
                                    database.addAllSectionDeatilData(sectionDetailList, data);
                                    Log.e("Adp", "---" + sectionDetailList.size());
                                    // An empty result array still opens the dialog, with no rows
                                    // in it.
                                    openDialog(title);
                                } else {
                                    Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Any other failure is only logged, so neither a dialog nor a
                                // toast appears.
                                e.printStackTrace();
                            }
                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Adp", "e---" + error.getMessage());
                            Toast.makeText(context, "Unable to load details, please try again", Toast.LENGTH_SHORT).show();


                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<>();
                    Log.e("Adp", "---" + data);
                    param.put("section_id", data);
                    return param;
                }
            };
            AppController.getInstance().addToRequestQueue(
                    sendMarks, "http://app.example/su/api/sectionheaddetails.php");
        }
    }

    public SectionAdapter(Context context, List<Section> sectionList, List<SectionDetail> sectionDetailList) {
        this.sectionList = sectionList;
        // Detail rows start empty and are filled on each tap.
        this.sectionDetailList = new ArrayList<>();
        this.context = context;
        cn = new ConnectionDetector(context);
        database = new DBConnector(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.university_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        Section section = sectionList.get(position);
        holder.tvName.setText(section.getSection_head_name());
        // The number starts at 1 and follows the position in the current list, with no trailing
        // dot.
        holder.tvNumber.setText((position + 1) + "");

    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public List<Section> getData() {
        return sectionList;
    }

    @Override
    public Filter getFilter() {
        // As with the other adapters, the filter is built once, from the list held at the first
        // call.
        if (filterClass == null) {
            filterClass = new FilterClassSection(sectionList, this);
        }
        return filterClass;
    }

    /**
     * Builds a fresh dialog on each call and shows whatever sectionDetailList holds at that moment
     * in a one-column grid.
     */
    private void openDialog(String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View convertView = inflater.inflate(R.layout.custom_college_details_layout, null);
        alertDialog.setView(convertView);
        ImageView ivClose = (ImageView) convertView.findViewById(R.id.ivClose);
        TextView tvDialogTitle = (TextView) convertView.findViewById(R.id.tvDialogTitle);
        RecyclerView rvDetails = (RecyclerView) convertView.findViewById(R.id.rvDetails);
        rvDetails.setLayoutManager(new GridLayoutManager(context, 1));
        rvDetails.setItemAnimator(new DefaultItemAnimator());
        tvDialogTitle.setText(title);
        final AlertDialog b = alertDialog.create();
        // The adapter is stored in a field but rebuilt for every dialog, so the field always
        // refers to the adapter of the latest dialog.
        sectionDetailAdapter = new SectionDetailAdapter(context, sectionDetailList);
        rvDetails.setAdapter(sectionDetailAdapter);
        b.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon cancels the dialog, and the back key closes it as well, because
                // the builder leaves it cancelable.
                b.cancel();
            }
        });

    }
}
