/*
 * Shows a numbered list of cities and, when a row is tapped, a dialog of the PG college details
 * for that city. The tap handler first reads the city's cached rows from DBConnector. With a
 * connection it POSTs the city_id with Volley, parses the "result" array with Gson into PGDetail
 * objects, replaces the city's cached rows and opens the dialog. Without one it opens the dialog
 * on the cached rows if there are any, and otherwise shows a toast. The field pgDetailList is the
 * state shared by the tap handler, the reply callback and openDialog, which builds its
 * PGDetailAdapter over whatever that field holds when it runs. Text filtering is delegated to a
 * FilterClassPG made on the first request.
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
import com.ixdatix.HNScommunicator.sudiary.bean.PG;
import com.ixdatix.HNScommunicator.sudiary.bean.PGDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassPG;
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
 * Citys Adapter
 */
public class PGAdapter extends RecyclerView.Adapter<PGAdapter.MyViewHolder> implements Filterable {
    /**
     * City rows shown by the list; each bind, count and getData call reads this field, and it is
     * public so other code can replace the list the adapter shows.
     */
    public List<PG> pgList;
    /**
     * Detail rows of the most recently tapped city, replaced on each tap, on each successful reply
     * and on the parse-error fallback; openDialog reads it.
     */
    public List<PGDetail> pgDetailList;
    DBConnector database;
    ConnectionDetector cn;
    FilterClassPG filterClass;
    private RecyclerView rvDetails;
    public PGDetailAdapter pgDetailAdapter;
    /**
     * Must be an Activity, since openDialog casts it to get the layout inflater.
     */
    public Context context;
    private String city_id;

    /**
     * The third argument is not stored: the detail list starts empty and is only filled when a row
     * is tapped.
     */
    public PGAdapter(Context context, List<PG> pgUniversityList, List<PGDetail> pgDetailList) {
        this.pgList = pgUniversityList;
        this.pgDetailList = new ArrayList<>();
        this.context = context;
        cn = new ConnectionDetector(context);
        database = new DBConnector(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PG pgUniversity = pgList.get(position);
        holder.tvName.setText(pgUniversity.getCity_name());
        // The serial number is one-based, so position 0 shows "1".
        holder.tvNumber.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return pgList.size();
    }

    public List<PG> getData() {
        return pgList;
    }

    @Override
    public Filter getFilter() {
        // Built once and then reused, so the filter keeps the list that pgList referred to on the
        // first call.
        if (filterClass == null) {
            filterClass = new FilterClassPG(pgList, this);
        }
        return filterClass;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName, tvNumber;
        private LinearLayout lvUni;

        public MyViewHolder(View itemView) {
            super(itemView);
            // rvDetails belongs to the adapter, not the holder, so each new holder overwrites it
            // with its own row's view.
            rvDetails = (RecyclerView) itemView.findViewById(R.id.rvDetails);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            lvUni = (LinearLayout) itemView.findViewById(R.id.lvUni);
            lvUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cache is read before the connection check so the offline branch can test
                    // it; when online this list is replaced again by the reply.
                    pgDetailList = database.getAllPGDeatilData(pgList.get(getAdapterPosition()).getCity_id());
                    // With a connection the details are always fetched again, even when cached
                    // rows exist.
                    if (cn.isConnectingToInternet()) {
                        loadResultView(pgList.get(getAdapterPosition()).getCity_id(), pgList.get(getAdapterPosition()).getCity_name());

                    } else if (pgDetailList.size() > 0) {
                        // Offline with cached rows, the dialog shows the stored details without
                        // any request.
                        openDialog(pgList.get(getAdapterPosition()).getCity_name());
                    } else {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Fetches the PG college details of a city, caches them and shows them in a dialog.
         */
        private void loadResultView(final String city_id, final String pdTitle) {

            // POST request whose form body is the single city_id field built in getParams; Volley
            // delivers the reply to the listener on the main thread.
            StringRequest jsonReq = new StringRequest(Request.Method.POST,
                    "http://pgdirectory.example/su/api/pgcitydetails.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("Adp", "R---" + response);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // The success flag is compared as the string "1"; any other value shows a
                        // toast and leaves both the cache and the current list untouched.
                        if (jsonObj.getString("success").equals("1")) {
                            // Starts a new list, so the fresh rows are not appended to the cached
                            // ones and an open dialog keeps its own rows. An empty "result" array
                            // leaves the city with no rows.
                            pgDetailList = new ArrayList<>();
                            JSONArray deliveryArray = jsonObj.getJSONArray("result");
                            Gson gson = new Gson();
                            PGDetail pgCollegeInfodesc = new PGDetail();
                            for (int i = 0; i < deliveryArray.length(); i++) {
                                PGDetail pgCollegeInfodesc1 = gson
                                        .fromJson(deliveryArray.get(i).toString(),
                                                PGDetail.class);
                                pgDetailList.add(pgCollegeInfodesc1);
                            }
                            // The city's old rows are deleted before the new ones are added, so
                            // repeated fetches do not pile up duplicate rows for the same city_id.
                            database.deletePGDeatildata(city_id);
                            database.addAllPGDeatilData(pgDetailList,city_id);
                            Log.e("Adp","---"+pgDetailList.size());
                            openDialog(pdTitle);
                        } else {
                            Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pgDetailList = database.getAllPGDeatilData(city_id);
                        if (pgDetailList.size() > 0) {
                            openDialog(pdTitle);
                        } else {
                            Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure opens no dialog and leaves the cache unchanged.
                    Log.e("Adp", "e---" + error.getMessage());
                    Toast.makeText(context, "Unable to load details, please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    Log.e("Adp", "---" + city_id);
                    params.put("city_id", city_id);
                    return params;
                }
            };
            // Added to the app-wide request queue with the endpoint text as its tag.
            AppController.getInstance().addToRequestQueue(jsonReq, "http://pgdirectory.example/su/api/pgcitydetails.php");

        }
    }

    /**
     * Opens a dialog titled with the city name that lists pgDetailList through a fresh
     * PGDetailAdapter in a single-column grid; the close icon cancels it.
     */
    private void openDialog(String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_college_details_layout, null);
        dialogBuilder.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        RecyclerView rvDialogDetails = (RecyclerView) dialogView.findViewById(R.id.rvDetails);
        rvDialogDetails.setLayoutManager(new GridLayoutManager(context, 1));
        rvDialogDetails.setItemAnimator(new DefaultItemAnimator());

        tvDialogTitle.setText(title);
        final AlertDialog b = dialogBuilder.create();
        // A new detail adapter is built on each open, over the list of that tap or reply.
        pgDetailAdapter = new PGDetailAdapter(context, pgDetailList);
        rvDialogDetails.setAdapter(pgDetailAdapter);
        b.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.cancel();
            }
        });
    }
}
