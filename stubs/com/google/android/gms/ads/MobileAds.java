// Stand-in for the ad SDK's entry point: initialising it does nothing, since the stand-in serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
