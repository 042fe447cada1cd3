/*
 * Shows the options screen from its layout and has no behaviour beyond setContentView.
 */
package com.example.od.drivingexam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Options extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
    }
}
