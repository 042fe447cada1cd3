/*
 * Shows the main menu layout and opens one of three screens from its buttons, each through an
 * explicit intent built on the application context; the menu is not finished, so it stays beneath
 * the screen it opened.
 */
package com.example.od.drivingexam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The main menu that the splash screen hands on to. Each button opens its screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The View parameter fits the signature a layout click attribute needs; the method does not
     * use it.
     */
    public void newTest(View view) {
        startActivity(new Intent(getApplicationContext(), NewTest.class));
    }

    public void lastTest(View view) {
        startActivity(new Intent(getApplicationContext(), LastTest.class));
    }

    public void options(View view) {
        startActivity(new Intent(getApplicationContext(), Options.class));
    }
}
