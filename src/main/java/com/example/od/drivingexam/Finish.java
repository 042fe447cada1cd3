/*
 * Shows the exam result passed in the launching Intent and loads a full-screen interstitial ad.
 * onCreate starts the ad request, then reads the mark, prints it and colours it with a pass or
 * fail label. The ad listener calls displayInterstitial as soon as the ad arrives, so the ad can
 * appear over the result at any time after launch. exit closes the screen.
 */
package com.example.od.drivingexam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Finish extends AppCompatActivity {
    TextView markvalue;int mark;TextView passFail;
    InterstitialAd mInterstitialAd;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(Finish.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
markvalue=findViewById(R.id.markTextnum);
        passFail=findViewById(R.id.Pass_fail);
       // A missing "nateja" extra gives 0, which shows as a fail.
       mark=getIntent().getIntExtra("nateja",0);
        markvalue.setText(""+mark);
        // A mark of 35 passes and 34 fails.
        if(mark>=35){
            markvalue.setTextColor(Color.GREEN);
            passFail.setText(R.string.pass);
            passFail.setTextColor(Color.GREEN);

        }
        else {
            markvalue.setTextColor(Color.RED);
            passFail.setText(R.string.fail);
            passFail.setTextColor(Color.RED);
        }

    }
    /**
     * The isLoaded check means show is only called once an ad is ready.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * The single View parameter matches the signature Android needs for an XML onClick handler.
     */
    public void exit(View view){
        finish();
    }
}
