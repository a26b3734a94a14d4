package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdatix.preference.LoginPreference;

/**
 * The launcher: shows the app name and the loader, then opens the main screen for a signed-in
 * user and the login screen for anyone else.
 */
public class SplashActivity extends AppCompatActivity {

    private Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView ivLoader = (ImageView) findViewById(R.id.ivLoader);
        Glide.with(activity).load(R.raw.splash_loader).into(ivLoader);

        // Posted from the first pre-draw pass rather than run here, so the splash is drawn once before it is replaced.
        final View decor = getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                decor.getViewTreeObserver().removeOnPreDrawListener(this);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Class<?> next = new LoginPreference(activity).isLogin() ? AllMainActivity.class : LoginSDPActivity.class;
                        startActivity(new Intent(activity, next));
                        finish();
                    }
                });
                return true;
            }
        });
    }
}
