/*
 * Layout and connectivity helpers shared by screens: setMarginsForDisplayHeight picks a bottom
 * margin from the screen height in dp and passes it to setMargins, which converts dp to pixels,
 * and isNetworkConnectionAvailable checks for an active network.
 */
package com.tallevia.sampurnamahabharat.Classes;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GlobleFun {

    /**
     * Margins are given in dp, multiplied by display density and truncated; at density 2.0 a
     * bottom of 35 becomes 70 px. Views whose layout params carry no margins are left unchanged.
     */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            float scale = context.getResources().getDisplayMetrics().density;
            p.setMargins((int) (left * scale), (int) (top * scale), (int) (right * scale), (int) (bottom * scale));
            view.requestLayout();
        }
    }

    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true whenever an active network is reported, without checking that it is
        // connected.
        return activeNetwork != null;
    }

    public static void setMarginsForDisplayHeight(Context context, RelativeLayout relative_add) {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: 1920 px at density 3.0 gives 640 dp, which falls in the middle band and gets a
        // 50 dp margin.
        float dpHeight = dm.heightPixels / dm.density;
        if (dpHeight <= 400) {
            setMargins(activity, relative_add, 0, 0, 0, 35);
        } else if (dpHeight > 400 && dpHeight <= 720) {
            setMargins(activity, relative_add, 0, 0, 0, 50);
        } else if (dpHeight > 720) {
            setMargins(activity, relative_add, 0, 0, 0, 90);
        }
    }
}
