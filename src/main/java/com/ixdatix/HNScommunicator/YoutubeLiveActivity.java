package com.ixdatix.HNScommunicator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A live channel from a "channel" notification: shows its title (extra VTitle) and hands the live
 * video (extra video_id, a YouTube id) to YouTube by intent on "Watch".
 */
public class YoutubeLiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_live);
        final String videoId = getIntent().getStringExtra("video_id");
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Live");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("VTitle"));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvWatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // video_id is null when the notification's link held no YouTube id.
                if (videoId != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
                } else {
                    Toast.makeText(YoutubeLiveActivity.this, "No live video in this notification", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
