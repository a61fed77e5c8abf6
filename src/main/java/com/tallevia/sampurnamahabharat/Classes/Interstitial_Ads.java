/*
 * Loads one interstitial ad into a static field shared by all instances, reloads it whenever it
 * closes, and shows it on demand; LoadIAd must run before ShowIAd because inter is only assigned
 * there.
 */
package com.tallevia.sampurnamahabharat.Classes;

import android.content.Context;

import com.tallevia.sampurnamahabharat.NavigationActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial_Ads {
    Context ad_contxt;
    static InterstitialAd inter;

    public void LoadIAd(Context contxt) {
        ad_contxt = contxt;
        /*Interstitial Ad*/
        inter = new InterstitialAd(ad_contxt);
        inter.setAdUnitId(NavigationActivity.apintr);
        AdRequest adRequest = new AdRequest.Builder().build();
        inter.loadAd(adRequest);

        // Loading a new ad on close keeps one ready for the next ShowIAd.
        inter.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
    }

    public static void ShowIAd() {
        // If the ad has not finished loading, the call does nothing.
        if (inter.isLoaded()) {
            inter.show();
        }
    }
}
