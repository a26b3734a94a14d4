/*
 * Shows a list of events in a RecyclerView and lets the user mark or unmark interest in each one.
 * Binding reads one EventBean per row: ins_status "0" shows the mark control, and any other value
 * shows the unmark control. A tap on either control, or a double tap on the event image while the
 * row is unmarked, starts a displayEventInterested task with the user id from LoginPreference and
 * the event id. The handler then changes that row's count and status in the shared list and
 * rebinds every row. Taps on the count pass the event id to filterData on the hosting fragment or
 * activity.
 */
package com.ixdatix.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.EventActivity;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.fragment.EventFragment;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.app.DoubleTapView;
import com.ixdatix.bean.EventBean;
import com.ixdatix.preference.LoginPreference;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the count and status changes made by the click handlers also show up
     * in the caller's list.
     */
    private List<EventBean> data;
    public LoginPreference loginPreference;
    public ConnectionDetector detector;
    /**
     * Either null or an EventFragment, because the constructor only accepts that type. When it is
     * null, tvInter and tvInterT cast context to EventActivity instead.
     */
    private Fragment fragment;
    private String EventName;

    /**
     * Created in the constructor on the caller's thread, so the 400 ms fade-out of ivLike is
     * posted to that thread's looper.
     */
    Handler handler;
    /**
     * Hidden each time an interest request finishes; this class never makes it visible.
     */
    public ImageView ivLoding;


    public EventAdapter(Context context, List<EventBean> models, ImageView ivLoding,
                        EventFragment eventFragment) {
        this.context = context;
        this.data = models;
        this.fragment = eventFragment;
        this.loginPreference = new LoginPreference(this.context);
        this.detector = new ConnectionDetector(this.context);
        this.ivLoding = ivLoding;
        handler = new Handler();
    }


    public List<EventBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        EventBean model = data.get(position);
        holder.tvTitle.setText(model.getEvent_name());
        holder.tvDesc.setText(model.getDesc());
        // getCount is a decimal string, the same one the click handlers parse and rewrite, so a
        // changed count appears on the next bind.
        holder.tvInter.setText(model.getCount());
        Picasso.with(context).load(model.getImage())
                .fade(100)
                .placeholder(R.drawable.ic_common)
                .error(R.drawable.ic_common)
                .into(holder.ivEventLogo);


        // Status "0" means not yet marked, so tvIntersted is shown to add interest. Any other
        // value, including the "1" the handlers set, shows tvNotIntersted. getIns_status must not
        // be null.
        if (model.getIns_status().equals("0")) {
            holder.tvIntersted.setVisibility(View.VISIBLE);
            holder.tvNotIntersted.setVisibility(View.GONE);
        } else {
            holder.tvIntersted.setVisibility(View.GONE);
            holder.tvNotIntersted.setVisibility(View.VISIBLE);
        }
        holder.tvCName.setText("College Event");
        holder.tvCreate.setText("Uploaded By : " + model.getCreate_by());


    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView tvIntersted, tvNotIntersted, ivLike, ivEventLogo;
        public TextView tvTitle, tvDesc, tvCName, tvCreate, tvInterT, tvInter;

        /**
         * Each holder loads its own fade-in and fade-out from the adapter's context; they drive
         * the ivLike overlay on a double tap.
         */
        public Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        public Animation animationout = AnimationUtils.loadAnimation(context, R.anim.fade_out);


        public ViewHolder(View itemView) {
            super(itemView);
            tvCName = (TextView) itemView.findViewById(R.id.tvCName);
            tvCreate = (TextView) itemView.findViewById(R.id.tvCreate);
            tvInterT = (TextView) itemView.findViewById(R.id.tvInterT);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvInter = (TextView) itemView.findViewById(R.id.tvInter);
            tvIntersted = (ImageView) itemView.findViewById(R.id.tvIntersted);
            tvNotIntersted = (ImageView) itemView.findViewById(R.id.tvNotIntersted);
            ivEventLogo = (ImageView) itemView.findViewById(R.id.ivEventLogo);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);

            // Only onDoubleClick is overridden. It acts only while the row's status is "0", so a
            // double tap on a row that is already marked does nothing.
            ivEventLogo.setOnClickListener(new DoubleTapView() {
                @Override
                public void onDoubleClick() {
                    if (data.get(getAdapterPosition()).getIns_status().equals("0")) {

                        String Emp_id = loginPreference.getId();
                        if (detector.isConnectingToInternet()) {
                            // The request is sent only when online, but the local count and status
                            // below change either way.
                            new displayEventInterested().execute(new String[]{Emp_id,
                                    data.get(getAdapterPosition()).getEvent_id()});

                        } else {
                            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }

                        // Example: count "5" becomes "6" and status becomes "1", and
                        // notifyDataSetChanged rebinds all rows so this row switches to
                        // tvNotIntersted. parseInt throws if the count is not a whole number.
                        int con = Integer.parseInt(data.get(getAdapterPosition()).getCount()) + 1;
                        data.get(getAdapterPosition()).setCount(String.valueOf(con));
                        data.get(getAdapterPosition()).setIns_status(String.valueOf(1));
                        notifyDataSetChanged();


                        // Fades ivLike in; the handler fades it out and hides it 400 ms later.
                        ivLike.startAnimation(animation);
                        ivLike.setVisibility(View.VISIBLE);

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ivLike.startAnimation(animationout);
                                ivLike.setVisibility(View.GONE);
                            }

                        }, 400);


                    }
                }
            });


            // Same steps as the double tap, minus the status check and the animation. This control
            // is only visible while the status is "0".
            tvIntersted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Emp_id = loginPreference.getId();
                    if (detector.isConnectingToInternet()) {
                        new displayEventInterested().execute(new String[]{Emp_id,
                                data.get(getAdapterPosition()).getEvent_id()});

                    } else {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                    int con = Integer.parseInt(data.get(getAdapterPosition()).getCount()) + 1;
                    data.get(getAdapterPosition()).setCount(String.valueOf(con));
                    data.get(getAdapterPosition()).setIns_status(String.valueOf(1));
                    notifyDataSetChanged();

                }
            });


            tvNotIntersted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Emp_id = loginPreference.getId();
                    if (detector.isConnectingToInternet()) {
                        // Sends the same eventIntrested request as the mark path, with the same
                        // two arguments; only the direction of the local count change differs.
                        new displayEventInterested().execute(new String[]{Emp_id,
                                data.get(getAdapterPosition()).getEvent_id()});

                    } else {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                    // Example: count "6" becomes "5" and status becomes "0", so after the refresh
                    // the row shows tvIntersted again.
                    int con = Integer.parseInt(data.get(getAdapterPosition()).getCount()) - 1;
                    data.get(getAdapterPosition()).setCount(String.valueOf(con));
                    data.get(getAdapterPosition()).setIns_status(String.valueOf(0));
                    notifyDataSetChanged();
                }
            });


            tvInter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A count of exactly "0" stops here with a toast, and any other string passes.
                    // When online, the event id goes to filterData on the fragment, or on the
                    // activity when no EventFragment was given.
                    if (!data.get(getAdapterPosition()).getCount().equals("0")) {
                        if (detector.isConnectingToInternet()) {
                            EventName = data.get(getAdapterPosition()).getEvent_name();
                            if (fragment instanceof EventFragment) {
                                ((EventFragment) fragment).filterData(data.get(getAdapterPosition()).getEvent_id());
                            } else {
                                ((EventActivity) context).filterData(data.get(getAdapterPosition()).getEvent_id());
                            }
                        } else {
                            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "No data available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Handles the tap the same way as tvInter, so either the label or the number opens the
            // list.
            tvInterT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!data.get(getAdapterPosition()).getCount().equals("0")) {
                        if (detector.isConnectingToInternet()) {
                            EventName = data.get(getAdapterPosition()).getEvent_name();
                            if (fragment instanceof EventFragment) {
                                ((EventFragment) fragment).filterData(data.get(getAdapterPosition()).getEvent_id());
                            } else {
                                ((EventActivity) context).filterData(data.get(getAdapterPosition()).getEvent_id());
                            }
                        } else {
                            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "No data available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Runs off the main thread: sends token, user_id and event_id to the eventIntrested SOAP
     * method and returns the raw primitive reply, or null.
     */
    private class displayEventInterested extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // args[0] is the user id and args[1] the event id, matching the order in the execute
            // calls; the property names below are what the service receives.
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.eventIntrested);

            PropertyInfo CompIdProp1 = new PropertyInfo();
            CompIdProp1.setName("token");//setparameter
            CompIdProp1.setValue(Webservice.Token);// pass the value
            CompIdProp1.setType(String.class);//setdata type of parameter
            request.addProperty(CompIdProp1);

            PropertyInfo CompIdProp2 = new PropertyInfo();
            CompIdProp2.setName("user_id");//setparameter
            CompIdProp2.setValue(args[0]);// pass the value
            CompIdProp2.setType(String.class);//setdata type of parameter
            request.addProperty(CompIdProp2);

            PropertyInfo CompIdProp3 = new PropertyInfo();
            CompIdProp3.setName("event_id");//setparameter
            CompIdProp3.setValue(args[1]);// pass the value
            CompIdProp3.setType(String.class);//setdata type of parameter
            request.addProperty(CompIdProp3);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Uses a SOAP 1.1 envelope with ksoap2's dotNet flag set.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                // The SOAP action is the namespace followed directly by the method name. The
                // Connection: close header is sent with this call.
                String SOAP_ACTION = Webservice.NAMESPACE + Webservice.eventIntrested;
                List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
                headers.add(new HeaderProperty("Connection", "close"));
                // IOException and XmlPullParserException are only printed, so a failed call still
                // goes on to getResponse below.
                httpTransport.call(SOAP_ACTION, soapEnvelope, headers);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }


            SoapPrimitive result = null;
            try {
                // A SoapFault is printed. Any other failure, including a reply that is not a
                // SoapPrimitive, leaves result null, so the task returns null.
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

            ivLoding.setVisibility(View.GONE);
            // Null and "[]" replies are ignored. Any other reply must be a JSON object; a missing
            // Success key throws JSONException, which is printed. Success "0" sends the refresh
            // action through Webservice.updateLoader, and other values do nothing.
            if (s != null && !s.equals("[]")) {

                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("Success").equals("0")) {
                        Webservice.updateLoader(context, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);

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
