/*
 * Shows feedback entries in a RecyclerView, each with a row number, date and text, and lets the
 * user delete, edit, refeed or share an entry through the hosting FeedFragment or TalkFragment.
 * Delete asks for confirmation, stores the row index in pos and runs displayFeed, which calls the
 * deleteFeedback SOAP method. On a success reply the row is removed from data and from the view.
 * Edit and refeed pass the entry to the host's filter method, share passes its text to filterData,
 * and getFilter hands data and this adapter to a CustomFeedFilter.
 */
package com.ixdatix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.Filter.CustomFeedFilter;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.fragment.FeedFragment;
import com.ixdatix.HNScommunicator.fragment.TalkFragment;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.FeedbackBean;
import com.ixdatix.preference.LoginPreference;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> implements Filterable {
    /**
     * Public and held by reference. getFilter gives this same list to CustomFeedFilter, and a
     * successful delete removes entries from it.
     */
    public List<FeedbackBean> data;
    private Context context;
    public LoginPreference loginPreference;
    public ConnectionDetector detector;
    /**
     * Must be a FeedFragment or a TalkFragment. Each handler tests for one of the two types and
     * casts to the other, so any other Fragment causes a ClassCastException.
     */
    private Fragment fragment;
    private CustomFeedFilter filter;
    /**
     * A single index for the whole adapter: written in the delete confirmation handler and read
     * when displayFeed finishes.
     */
    int pos;

    public FeedbackAdapter(Context context, List<FeedbackBean> models, Fragment fragment) {
        this.context = context;
        this.data = models;
        this.fragment = fragment;
        this.detector = new ConnectionDetector(this.context);
    }


    public List<FeedbackBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FeedbackBean model = data.get(position);
        // Despite its name, ivImage is a TextView that shows the row number, starting at 1.
        holder.ivImage.setText("" + (position + 1));
        holder.tvdate.setText(model.getCreate_Date());
        // Carriage returns become line breaks, so "a\r\nb" shows as "a", a blank line, then "b".
        holder.tvFeedback.setText(model.getFeedback().replaceAll("\r", "\n"));

        // "true" gives a white row and also allows edit and refeed; any other value gives the
        // lighter primary colour.
        if (model.getAdmin_status().equals("true")) {
            holder.lnrMain.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.lnrMain.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLightWight));
        }


        // Set on every bind, replacing the previous listener, and captures this row's holder and
        // model.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.ivDel);
                popup.inflate(R.menu.options_menu_three);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                alertDialogBuilder.setTitle("Confirm Message!");
                                alertDialogBuilder.setMessage("Are you sure you want to delete feedback?");
                                // Not cancelable, so the dialog closes only through Yes or No.
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (detector.isConnectingToInternet()) {
                                            // Reads the holder's position at the moment of
                                            // confirming, not the position captured at bind time.
                                            pos = holder.getAdapterPosition();
                                            // Only the feedback id is sent; nothing changes
                                            // locally until the reply reports success.
                                            new displayFeed().execute(new String[]{model.getF_id()});
                                        } else {
                                            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Click Listener to trigger the no button
                                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Toast.makeText(context, "You've changed your mind", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                alertDialogBuilder.show();
                                return true;

                            case R.id.edit:
                                // edit and refeed pass different mode strings and flags to
                                // TalkFragment.filter (FeedFragment.filter), and each pair must stay together.
                                if (model.getAdmin_status().equals("true")) {
                                    if (fragment instanceof FeedFragment) ((FeedFragment) fragment).filter(model.getFeedback(), model.getF_id(), "edit", "1");
                                    else ((TalkFragment) fragment).filter(model.getFeedback(), model.getF_id(), "edit", "1", model.getEmp_id());
                                } else {
                                    // Rows whose admin_status is not "true" cannot be edited or
                                    // refed, and both menu items show this same toast.
                                    Toast.makeText(context, "Your talk is attempted", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            case R.id.refeed:
                                if (model.getAdmin_status().equals("true")) {
                                    if (fragment instanceof FeedFragment) ((FeedFragment) fragment).filter(model.getFeedback(), model.getF_id(), "refeed", "0");
                                    else ((TalkFragment) fragment).filter(model.getFeedback(), model.getF_id(), "refeed", "0", model.getEmp_id());
                                } else {
                                    Toast.makeText(context, "Your talk is attempted", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                        }
                        // Any other menu item is reported as not handled.
                        return false;
                    }
                });

                popup.show();//showing popup menu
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
    public CustomFeedFilter getFilter() {
        // Built on the first call from the list held at that moment and this adapter, then
        // returned on every later call.
        if (filter == null) {
            filter = new CustomFeedFilter(data, this);
        }
        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ivImage;
        public TextView tvFeedback, tvdate;
        private ImageView ivShare, ivDel;
        private LinearLayout lnrMain;


        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (TextView) itemView.findViewById(R.id.ivImage);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
            tvFeedback = (TextView) itemView.findViewById(R.id.tvFeedback);
            lnrMain = (LinearLayout) itemView.findViewById(R.id.lnrMain);
            tvdate = (TextView) itemView.findViewById(R.id.tvdate);

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text only shows a toast. Otherwise the text goes to the host's
                    // filterData, with TalkFragment checked first and FeedFragment as the
                    // fallback. getFeedback must not be null.
                    if (!data.get(getAdapterPosition()).getFeedback().isEmpty()) {
                        if (fragment instanceof TalkFragment) ((TalkFragment) fragment).filterData(data.get(getAdapterPosition()).getFeedback());
                        else ((FeedFragment) fragment).filterData(data.get(getAdapterPosition()).getFeedback());
                    } else {
                        Toast.makeText(context, "Feedback is empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    /*Feedback delete*/
    private class displayFeed extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // Sends token and f_id to the deleteFeedback SOAP method; args[0] is the feedback id
            // passed from the confirmation handler.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.deleteFeedback);

            PropertyInfo CompIdProp1 = new PropertyInfo();
            CompIdProp1.setName("token");//setparameter
            CompIdProp1.setValue(Webservice.Token);// pass the value
            CompIdProp1.setType(String.class);//setdata type of parameter
            request.addProperty(CompIdProp1);

            PropertyInfo CompIdProp2 = new PropertyInfo();
            CompIdProp2.setName("f_id");//setparameter
            CompIdProp2.setValue(args[0]);// pass the value
            CompIdProp2.setType(String.class);//setdata type of parameter
            request.addProperty(CompIdProp2);


            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Same SOAP 1.1 setup with the dotNet flag as the interest request in EventAdapter,
            // but no extra headers are passed to the call here.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                String SOAP_ACTION = Webservice.NAMESPACE + Webservice.deleteFeedback;
                // Transport errors are only printed, and the task then returns whatever
                // getResponse yields, or null.
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }


            SoapPrimitive result = null;
            try {
                // A SoapFault is printed. Any other failure, such as a reply that is not a
                // primitive, leaves result null.
                result = (SoapPrimitive) soapEnvelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                // missing or non-primitive response: treated as no result
            }
            String response = null;
            if (result != null) {
                response = result.toString();
            }

            // Resets the transport and disconnects whether or not the call succeeded.
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {


            // Null and "[]" replies leave the list unchanged and show no message.
            if (s != null && !s.equals("[]")) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only Success "1" removes the row; any other value shows the failure toast. A
                    // missing key or a reply that is not JSON is printed and nothing else happens.
                    if (object.getString("Success").equals("1")) {
                        // Removes by index from the backing list and from the shown rows. pos is
                        // then reset to 0, so it points at the first row until the next delete sets it.
                        data.remove(pos);
                        notifyItemRemoved(pos);
                        pos = 0;
                        // Sends the same refresh action string that EventAdapter sends.
                        Webservice.updateLoader(context, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                        Toast.makeText(context, "Feedback deleted", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "Feedback not deleted", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            super.onPostExecute(s);
        }
    }


}
