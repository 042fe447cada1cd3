// Stand-in for the ad SDK's listener. The stand-in never calls it, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
