// Stand-in for the ad SDK's banner view: an empty view that layouts can inflate. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: the stand-in serves no ad. */
    public void loadAd(AdRequest request) {
    }
}
