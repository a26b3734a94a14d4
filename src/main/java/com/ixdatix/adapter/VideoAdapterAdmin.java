package com.ixdatix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.HomeVideosActivity;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.preference.UserPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The admin's video rows in HomeVideosActivity: VideoAdapterNew's rows and paging without the
 * favourite mark, an edit mark that fills the screen's form (editDate) and a delete mark
 * (delete_video), shown as the user's video_master ("add~edit~delete~view") allows; plus the
 * search filter over title, category and description.
 */
public class VideoAdapterAdmin extends VideoAdapterNew implements Filterable {

    /**
     * The caller's whole list; data is either this list or a filtered copy of it.
     */
    private final List<VideoBean> allData;
    private final boolean canEdit, canDelete;
    private final ConnectionDetector connectionDetector;

    public VideoAdapterAdmin(RecyclerView recyclerView, Activity activity, ArrayList<VideoBean> models) {
        super(recyclerView, activity, models);
        this.allData = models;
        this.connectionDetector = new ConnectionDetector(activity);
        String[] videoMaster = String.valueOf(new UserPreference(activity).getVideo_master()).split("~");
        canEdit = videoMaster.length > 1 && videoMaster[1].equals("true");
        canDelete = videoMaster.length > 2 && videoMaster[2].equals("true");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final VideoBean model = data.get(position);
        holder.ivFav.setVisibility(View.GONE);
        holder.ivEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        holder.ivDel.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeVideosActivity) activity).editDate(model.getTitle(), model.getUrl(), model.getDesc(), model.getCat_id(), model.getVideo_id(), "edit");
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Confirm Message!");
                alertDialogBuilder.setMessage("Are you sure you want to delete this video?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (connectionDetector.isConnectingToInternet()) {
                            new DeleteVideo().execute(model.getVideo_id());
                        } else {
                            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<VideoBean> found = allData;
                if (text.length() > 0) {
                    found = new ArrayList<>();
                    for (VideoBean bean : allData) {
                        if ((bean.getTitle() + " " + bean.getCat_name() + " " + bean.getDesc()).toLowerCase().contains(text)) {
                            found.add(bean);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                data = (List<VideoBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * delete_video (token, video_id); on Success "1" the screen reloads its list through the
     * REFRESH_SELECT broadcast it already listens to.
     */
    private class DeleteVideo extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.deleteVideo);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("video_id");
            propertyInfo1.setValue(params[0]);
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.deleteVideo, envelope);
                httpTransport.getServiceConnection().setRequestProperty("Connection", "close");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive soapPrimitive = null;
            try {
                soapPrimitive = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                // no usable response; result stays null
            }
            String result = null;
            if (soapPrimitive != null) {
                result = soapPrimitive.toString();
            }
            httpTransport.reset();
            try {
                httpTransport.getServiceConnection().disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("[]")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Success").equals("1")) {
                        Toast.makeText(activity, "Video deleted", Toast.LENGTH_SHORT).show();
                        Webservice.updateLoader(activity, "com.ixdatix.HNScommunicator.REFRESH_SELECT", true);
                    } else {
                        Toast.makeText(activity, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }
}
