/*
 * Shows the activity_demo_page layout and does nothing else.
 */
package com.ixdatix.HNScommunicator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DemoPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_page);
    }
}
