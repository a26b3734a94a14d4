/*
 * Shows a numbered list of departments and, when a row is tapped while online, fetches that
 * department's entries from the backend and shows them in a dialog. The tap handler in the view
 * holder runs the network request, and the response handler fills facsList and then calls
 * openDialog, which binds a new FacsAdapter to that list. facsList is the state shared between the
 * response and the dialog, so it must be filled before the dialog is built. Filtering is handed to
 * FilterClassFaculty, which is built once over facultyList.
 */
package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixdatix.HNScommunicator.sudiary.bean.Facs;
import com.ixdatix.HNScommunicator.sudiary.bean.Faculty;
import com.ixdatix.HNScommunicator.sudiary.filter.FilterClassFaculty;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyAdapter extends RecyclerView.Adapter<FacultyAdapter.MyViewHolder> implements Filterable {
    FilterClassFaculty filterClass;
    /**
     * Rows shown in the list; binding, item count and click handling all read from it by position,
     * and the filter is given this same list.
     */
    public List<Faculty> facultyList;
    public FacsAdapter facsAdapter;
    public Context context;
    /**
     * Rows for the next dialog. Each successful response replaces it, and openDialog reads it.
     */
    public List<Facs> facsList;
    private RecyclerView rvDetails;
    private String univercity_id;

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
                    // Connectivity is checked at tap time. Offline, only a toast is shown and no
                    // request is sent.
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        // The position is read when the tap happens rather than when the holder is
                        // built, because holders are reused for different rows.
                        loadResultView(facultyList.get(getAdapterPosition()).getAcademic_department_id(), facultyList.get(getAdapterPosition()).getAcademic_department_name());
                    } else {
                        Toast.makeText(context, "Please check your internet connecx=tion", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Posts department_id. If success equals "1", facsList is replaced by the parsed "result"
         * array and the dialog opens. Any other success value leaves the list untouched and shows
         * nothing, and network errors show a toast.
         */
        private void loadResultView(final String deptId, final String title) {
            StringRequest strReq = new StringRequest(Request.Method.POST, "http://backend.example/su/api/academiccouncling.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);

                                // If "success" is missing, getString throws JSONException, which
                                // lands in the toast branch below.
                                if (object.getString("success").equals("1")) {
                                    // A new list keeps entries from a previously tapped department
                                    // out of this dialog, and an open dialog keeps its own rows.
                                    facsList = new ArrayList<Facs>();
                                    JSONArray jsonArray = object.getJSONArray("result");

                                    Gson gson = new Gson();
                                    Facs facs = new Facs();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element is turned back into a JSON string and
                                        // mapped by Gson onto a new Facs.
                                        facs = gson.fromJson(jsonArray.get(i).toString(), Facs.class);
                                        facsList.add(facs);
                                    }
                                    // Runs after the loop, so the dialog is built from the
                                    // complete list.
                                    openDialog(title);

                                }

                            } catch (JSONException e) {
                                // Covers a body that is not JSON or lacks "success" or "result".
                                Toast.makeText(context, "Unable to load details, please try again", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Any other failure, for example in Gson mapping or while building
                                // the dialog, is only printed, and the user sees nothing.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "Unable to load details, please try again", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // These pairs are sent as the form-encoded POST body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("department_id", deptId);
                    return params;
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "http://backend.example/su/api/academiccouncling.php");
        }
    }


    public FacultyAdapter(Context context, List<Faculty> facultyList, List<Facs> facsList) {
        this.facultyList = facultyList;
        this.facsList = new ArrayList<Facs>();
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.university_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        Faculty dataCollection = facultyList.get(position);
        holder.tvName.setText(dataCollection.getAcademic_department_name());
        // Numbers are 1-based and follow the current position, so after filtering they count the
        // visible rows.
        holder.tvNumber.setText((position + 1) + "");
    }

    public int getItemCount() {
        return facultyList.size();
    }

    public List<Faculty> getData() {
        return facultyList;
    }

    public Filter getFilter() {
        // Built on the first call and reused afterwards. It keeps the facultyList reference it was
        // given at that time.
        if (filterClass == null) {
            filterClass = new FilterClassFaculty(facultyList, this);
        }
        return filterClass;
    }

    private void openDialog(String title) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_college_details_layout, null);
        builder.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        RecyclerView rvDetails = (RecyclerView) dialogView.findViewById(R.id.rvDetails);
        // A one-column grid behaves as a plain vertical list.
        rvDetails.setLayoutManager(new GridLayoutManager(context, 1));
        rvDetails.setItemAnimator(new DefaultItemAnimator());
        tvDialogTitle.setText(title);

        final AlertDialog dialog = builder.create();
        // Each dialog gets its own adapter over the facsList held at that moment.
        facsAdapter = new FacsAdapter(context, facsList);
        rvDetails.setAdapter(facsAdapter);
        dialog.show();
        // Tapping the close icon cancels this dialog only.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });

    }
}
