// Stand-in for Google Mobile Ads, which no registry here serves: a plain banner area that
// loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad service to reach; the banner area stays empty.
    }
}
