package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdatix.HNScommunicator.Studentall.PostSoapTask;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.preference.LoginPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's favourite videos of one kind (YourTube or StudyTube), in that kind's rows; the
 * subclass names the title, the SOAP method that lists them, the row bean and the rows' adapter.
 */
public abstract class FavoriteVideoActivity<T> extends AppCompatActivity {

    private final String title;
    private final String listMethod;
    private final Class<T> beanClass;
    private Activity activity = this;
    private RecyclerView rvVideos;
    private TextView tvNodata;
    private ImageView ivProcess;
    private ArrayList<T> vdList;
    private LoginPreference loginPreference;
    private ConnectionDetector connectionDetector;

    /**
     * @param title      the toolbar's title
     * @param listMethod the SOAP method (token, user_id) answering Success "1" with result[] rows
     * @param beanClass  the bean each result row is read into
     */
    protected FavoriteVideoActivity(String title, String listMethod, Class<T> beanClass) {
        this.title = title;
        this.listMethod = listMethod;
        this.beanClass = beanClass;
    }

    /**
     * The adapter showing the favourites found (a tap plays a video, the mark toggles it).
     */
    protected abstract RecyclerView.Adapter<?> newAdapter(RecyclerView recyclerView, ArrayList<T> models);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_video);
        vdList = new ArrayList<>();
        loginPreference = new LoginPreference(activity);
        connectionDetector = new ConnectionDetector(activity);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(title);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNodata = (TextView) findViewById(R.id.tvNodata);
        ivProcess = (ImageView) findViewById(R.id.ivProcess);
        rvVideos = (RecyclerView) findViewById(R.id.rvVideos);
        rvVideos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvVideos.setItemAnimator(new DefaultItemAnimator());
        if (connectionDetector.isConnectingToInternet()) {
            loadFavourites();
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks listMethod for the user's favourites and shows them, or the no-data text when none came.
     */
    private void loadFavourites() {
        new PostSoapTask(Webservice.URL, listMethod, "user_id") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ivProcess.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.raw.splash_loader).into(ivProcess);
            }

            @Override
            protected void onAnswer(JSONObject answer) {
                ivProcess.setVisibility(View.GONE);
                vdList.clear();
                if (answer != null) {
                    try {
                        if (answer.getString("Success").equals("1")) {
                            JSONArray jArray = answer.getJSONArray("result");
                            Gson gson = new Gson();
                            for (int i = 0; i < jArray.length(); i++) {
                                vdList.add(gson.fromJson(jArray.get(i).toString(), beanClass));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rvVideos.setAdapter(newAdapter(rvVideos, vdList));
                tvNodata.setVisibility(vdList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute(loginPreference.getId());
    }
}
