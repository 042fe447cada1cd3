/*
 * Shows a splash layout for four seconds on a background thread, then opens MainActivity and
 * closes itself. onDestroy interrupts that thread, so an early exit cancels the switch.
 */
package com.example.od.drivingexam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class splashScreen extends AppCompatActivity {

    Thread wait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

            wait = new Thread(){
                public void run(){
                    try{
                        // An interrupt during this sleep lands in the catch block, which skips
                        // starting MainActivity.
                        sleep(4000);
                        Intent goMain = new Intent(getApplicationContext(),MainActivity.class);
                        startActivity(goMain);
                        finish();

                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            };
            wait.start();
    }

    // Leaving the splash interrupts the wait, so the menu does not open after the user has gone.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wait.interrupt();
    }
}
