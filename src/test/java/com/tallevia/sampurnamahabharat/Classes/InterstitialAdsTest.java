/*
 * Tests the interstitial kept in Interstitial_Ads.inter, which starting the launcher loads. Going
 * back from an entry shows the ad when it is loaded; show() clears the loaded flag and calls the
 * one listener once. With the app's own listener the ad is loaded again after going back; a
 * counting listener replaces that one, so after one close the ad stays unloaded and a second
 * return shows nothing. An empty unit id means going back shows nothing.
 */
package com.tallevia.sampurnamahabharat.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.tallevia.sampurnamahabharat.DiscriptionActivity;
import com.tallevia.sampurnamahabharat.NavigationActivity;
import com.tallevia.sampurnamahabharat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    /**
     * The unit id is static and shared by every test, so it is saved here and restored after each
     * test.
     */
    final String apintr = NavigationActivity.apintr;
    int closed;
    NavigationActivity home;

    @After
    public void restoreUnitId() {
        NavigationActivity.apintr = apintr;
    }

    InterstitialAd startApp() {
        home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        return Interstitial_Ads.inter;
    }

    InterstitialAd startAppAndCountCloses() {
        InterstitialAd ad = startApp();
        // setAdListener keeps just one listener, so this counter replaces the listener the app
        // set.
        ad.setAdListener(new AdListener() {
            public void onAdClosed() {
                closed++;
            }
        });
        return ad;
    }

    /**
     * Opens the first entry from the list and presses back on it, the step the tests expect to
     * show the interstitial when it is loaded.
     */
    void openEntryAndGoBack() {
        ((RecyclerView) home.findViewById(R.id.list_adhyaytype)).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(DiscriptionActivity.class, intent).setup().get().onBackPressed();
    }

    @Test
    public void loadedAtStartShownOnBackWhenLoadedAndReloadedAfterClose() {
        InterstitialAd ad = startApp();
        assertTrue(ad.isLoaded());
        openEntryAndGoBack();
        assertTrue(ad.isLoaded());

        ad = startAppAndCountCloses();
        openEntryAndGoBack();
        assertEquals(1, closed);
        assertFalse(ad.isLoaded());
        openEntryAndGoBack();
        // The count stays 1 because the ad is no longer loaded and nothing loads it again once the
        // app's listener is gone.
        assertEquals(1, closed);
    }

    @Test
    public void emptyUnitIdShowsNoInterstitial() {
        NavigationActivity.apintr = "";
        InterstitialAd ad = startAppAndCountCloses();
        openEntryAndGoBack();
        assertEquals(0, closed);
        // With an empty unit id, going back shows nothing: the close count stays 0 and the ad
        // keeps its loaded flag.
        assertTrue(ad.isLoaded());
    }
}
