// Stand-in for Google Mobile Ads, which no registry here serves: initialising it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        // No ad service to reach.
    }
}
