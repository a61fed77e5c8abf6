/*
 * Tests that setMarginsForDisplayHeight picks a bottom margin from bands of screen height in dp
 * and scales it to pixels by density. At density 2, 400 dp (800 px) gives 35 dp, or 70 px; 720 dp
 * gives 50 dp, or 100 px; 721 dp gives 90 dp, or 180 px, so 720 is the top of the 50 dp band.
 */
package com.tallevia.sampurnamahabharat.Classes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobleFunTest {

    @Test
    public void bannerMarginFollowsScreenHeightBandsScaledByDensity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Changes the activity's display metrics in place, so every case can set its own height
        // without a new activity.
        dm.density = 2;
        RelativeLayout content = new RelativeLayout(activity);
        // The view is given RelativeLayout params up front; the assertion reads them back as that
        // type.
        content.setLayoutParams(new RelativeLayout.LayoutParams(10, 10));
        int[] heightsDp = {400, 720, 721};
        int[] marginsDp = {35, 50, 90};
        for (int i = 0; i < heightsDp.length; i++) {
            dm.heightPixels = heightsDp[i] * 2;
            GlobleFun.setMarginsForDisplayHeight(activity, content);
            assertEquals(marginsDp[i] * 2, ((RelativeLayout.LayoutParams) content.getLayoutParams()).bottomMargin);
        }
    }
}
