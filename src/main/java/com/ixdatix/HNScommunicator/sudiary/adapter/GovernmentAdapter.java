/*
 * Shows a numbered list of cities, and on tap shows that city's detail rows in a dialog, using a
 * local database as an offline cache. A tap first loads the city's stored rows into
 * governmentDetailList. When online, it always fetches fresh rows instead: on success they replace
 * the list and the stored rows, then the dialog opens. When offline, the stored rows are shown if
 * any exist, and otherwise a toast asks for a connection. governmentDetailList is shared between
 * the tap handler, the response handler and openDialog, which reads whatever it holds when called.
 * The database helper and connection checker are created once in the constructor.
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
import com.ixdatix.HNScommunicator.sudiary.bean.Government;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.database.DBConnector;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassGovernment;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GovernmentAdapter extends RecyclerView.Adapter<GovernmentAdapter.MyViewHolder> implements Filterable {
    public List<Government> governmentList;
    public GovernmentDetailAdapter governmentDetailAdapter;
    public Context context;
    /**
     * Rows for the dialog. A tap fills it from the cache, a successful response replaces it, and
     * openDialog reads it.
     */
    public List<GovernmentDetail> governmentDetailList;
    /**
     * Local store for city detail rows, keyed by city id.
     */
    DBConnector database;
    FilterClassGovernment filterClass;
    /**
     * Connectivity checker reused for every tap.
     */
    ConnectionDetector cn;
    private RecyclerView rvDetails;
    private String city_id;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNumber;
        private LinearLayout lvUni;

        public MyViewHolder(View view) {
            super(view);
            rvDetails = (RecyclerView) view.findViewById(R.id.rvDetails);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            lvUni = (LinearLayout) view.findViewById(R.id.lvUni);

            lvUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // cached details are shown when there is no connection
                    governmentDetailList = database.getAllGovermentDeatilData(governmentList.get(getAdapterPosition()).getCity_id());
                    // When online, the network result is always used, even if cached rows exist.
                    // The cached rows matter only on the offline branch.
                    if (cn.isConnectingToInternet()) {
                        loadResultView(governmentList.get(getAdapterPosition()).getCity_id(), governmentList.get(getAdapterPosition()).getCity_name());
                    } else if (governmentDetailList.size() > 0) {
                        // Opens the dialog with the cached rows loaded just above.
                        openDialog(governmentList.get(getAdapterPosition()).getCity_name());
                    } else {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        /**
         * Posts city_id. If success equals "1", the list is rebuilt from "result", the city's
         * stored rows are rewritten, and the dialog opens. Any other success value shows "No Data
         * Available", and network errors show a toast.
         */
        private void loadResultView(final String id, final String title) {
            StringRequest strReq = new StringRequest(Request.Method.POST, "http://backend.example/su/api/goverementcollegecitydetails.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Logs each raw response body under the "Adp" tag.
                            Log.e("Adp", "R---" + response);
                            try {
                                JSONObject object = new JSONObject(response);

                                // Any other value of "success" shows "No Data Available", and the
                                // stored rows are left as they were.
                                if (object.getString("success").equals("1")) {
                                    // Starts a new list so the cached rows loaded on click are not
                                    // shown alongside the fresh ones, and an open dialog keeps
                                    // its own rows.
                                    governmentDetailList = new ArrayList<GovernmentDetail>();
                                    JSONArray jsonArray = object.getJSONArray("result");

                                    Gson gson = new Gson();
                                    GovernmentDetail governmentDetail = new GovernmentDetail();
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each array element is serialized back to a string and
                                        // mapped by Gson onto a GovernmentDetail.
                                        governmentDetail = gson.fromJson(jsonArray.get(i).toString(), GovernmentDetail.class);
                                        governmentDetailList.add(governmentDetail);
                                    }
                                    // The city's stored rows are deleted before the fresh list is
                                    // added, in that order. The offline branch then shows what
                                    // this response returned.
                                    database.deleteGovermentDeatildata(id);
                                    // An empty "result" array still runs the delete and stores an
                                    // empty list. The dialog then opens with no rows, and later
                                    // offline taps show the toast.
                                    database.addAllGovermentDeatilData(governmentDetailList, id);
                                    Log.e("Adp", "---" + governmentDetailList.size());
                                    openDialog(title);
                                } else {
                                    Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks "success" or "result", gets
                                // the same message as a non-success reply.
                                Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Other failures, such as database or dialog errors, are only
                                // printed.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are logged and shown as a retry toast. The cached
                    // rows are not used on this path.
                    Log.e("Adp", "e---" + error.getMessage());
                    Toast.makeText(context, "Unable to load details, please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    Log.e("Adp", "---" + id);
                    // The city id goes in the form-encoded POST body.
                    params.put("city_id", id);
                    return params;
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "http://backend.example/su/api/goverementcollegecitydetails.php");
        }
    }


    public GovernmentAdapter(Context context, List<Government> governmentList, List<GovernmentDetail> groupedItems) {
        this.governmentList = governmentList;
        this.governmentDetailList = new ArrayList<GovernmentDetail>();
        this.context = context;
        // Both helpers are built from the adapter's context and used later from the tap handler.
        database = new DBConnector(context);
        cn = new ConnectionDetector(context);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        Government dataCollection = governmentList.get(position);
        holder.tvName.setText(dataCollection.getCity_name());
        // Shows a 1-based position, so after filtering the numbers count the visible rows.
        holder.tvNumber.setText((position + 1) + "");


    }


    public int getItemCount() {
        return governmentList.size();
    }

    public List<Government> getData() {
        return governmentList;
    }

    public Filter getFilter() {
        // Created on first call and reused. It keeps the governmentList reference it was given
        // then.
        if (filterClass == null) {
            filterClass = new FilterClassGovernment(governmentList, this);
        }
        return filterClass;
    }

    private void openDialog(String title) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_college_details_layout, null);
        builder.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        RecyclerView rvDetails = (RecyclerView) dialogView.findViewById(R.id.rvDetails);
        rvDetails.setLayoutManager(new GridLayoutManager(context, 1));
        rvDetails.setItemAnimator(new DefaultItemAnimator());

        tvDialogTitle.setText(title);

        final AlertDialog dialog = builder.create();
        // A fresh adapter is built for each dialog from whichever list, cached or fetched, the
        // field holds right now.
        governmentDetailAdapter = new GovernmentDetailAdapter(context, governmentDetailList);
        rvDetails.setAdapter(governmentDetailAdapter);

        dialog.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon cancels this dialog.
                dialog.cancel();

            }
        });
    }

}
