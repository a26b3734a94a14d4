package com.ixdatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.bean.VideoBean;
import com.ixdatix.preference.LoginPreference;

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
 * YourTube video rows (title, category, description, favourite mark). A tap hands the video to
 * YouTube, the mark toggles it among the user's favourites (insert_favourite_video), and scrolling
 * to the last row asks the OnLoadMoreListener for the next page until setLoaded is called.
 */
public class VideoAdapterNew extends RecyclerView.Adapter<VideoAdapterNew.ViewHolder> {

    protected Activity activity;
    /**
     * The rows shown: the caller's list itself, so pages the caller appends show after a notify.
     */
    protected List<VideoBean> data;
    private LoginPreference loginPreference;
    private ConnectionDetector detector;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when the listener is asked for a page, cleared by setLoaded; no page is asked for in
     * between.
     */
    private boolean isLoading;

    public VideoAdapterNew(RecyclerView recyclerView, Activity activity, ArrayList<VideoBean> models) {
        this.activity = activity;
        this.data = models;
        this.loginPreference = new LoginPreference(activity);
        this.detector = new ConnectionDetector(activity);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the adapter currently attached pages: callers replace the adapter on every
                // first page, and the old ones keep their scroll listeners.
                if (recyclerView.getAdapter() == VideoAdapterNew.this && !isLoading && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Called by the owner when the page asked for has been added, so the next scroll to the end
     * can ask again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Hands a video to YouTube by intent: the watch page of the 11-character id read from the
     * link, or the link itself when no id can be read from it.
     */
    public static void playVideo(Activity activity, String url) {
        if (url == null) {
            return;
        }
        String id = Webservice.getYoutubeVideoIdFromUrl(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(id != null ? "https://www.youtube.com/watch?v=" + id : url));
        activity.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoBean model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvCat.setText(model.getCat_name());
        holder.tvDesc.setText(model.getDesc());
        holder.ivFav.setImageResource("1".equals(model.getFav()) ? R.drawable.ic_fav : R.drawable.ic_unfav);
        holder.lnrMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(activity, model.getUrl());
            }
        });
        holder.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detector.isConnectingToInternet()) {
                    new FavouriteVideo(model).execute();
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lnrMain;
        public TextView tvTitle, tvCat, tvDesc;
        public ImageView ivFav, ivEdit, ivDel;

        public ViewHolder(View itemView) {
            super(itemView);
            lnrMain = (LinearLayout) itemView.findViewById(R.id.lnrMain);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvCat = (TextView) itemView.findViewById(R.id.tvCat);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            ivFav = (ImageView) itemView.findViewById(R.id.ivFav);
            ivEdit = (ImageView) itemView.findViewById(R.id.ivEdit);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
        }
    }

    /**
     * insert_favourite_video (token, user_id, video_id) toggles the video among the user's
     * favourites; the answer's result[0].fav ("1" or "0") is the new state shown on the row.
     */
    private class FavouriteVideo extends AsyncTask<String, String, String> {

        private final VideoBean model;

        FavouriteVideo(VideoBean model) {
            this.model = model;
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Webservice.NAMESPACE, Webservice.insertFavouriteVideo);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("token");
            propertyInfo.setValue(Webservice.Token);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("user_id");
            propertyInfo1.setValue(loginPreference.getId());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("video_id");
            propertyInfo2.setValue(model.getVideo_id());
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(Webservice.URL);
            try {
                httpTransport.call(Webservice.NAMESPACE + Webservice.insertFavouriteVideo, envelope);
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
                        model.setFav(jsonObject.getJSONArray("result").getJSONObject(0).getString("fav"));
                        notifyDataSetChanged();
                        Toast.makeText(activity, "1".equals(model.getFav()) ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Favourite not changed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }
}
