/*
 * Shows one entry whose title, two description texts and id arrive as the intent extras "name",
 * "lyrics", "lyrics2" and "ids", with text sized from a size saved in the "fontsizes" preferences.
 * On API 24 and up each string is parsed as HTML; older devices show the raw strings. A delayed
 * task retries every 3 seconds until a network is available, then adds a banner ad. The options
 * menu toggles a bookmark in DataBaseHelper, keyed by the id text, and opens a dialog offering
 * sizes 18, 20 and 22. Back and destroy both cancel the pending retry, and back may also show an
 * interstitial ad.
 */
package com.tallevia.sampurnamahabharat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallevia.sampurnamahabharat.Classes.DataBaseHelper;
import com.tallevia.sampurnamahabharat.Classes.GlobleFun;
import com.tallevia.sampurnamahabharat.Classes.Interstitial_Ads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DiscriptionActivity extends AppCompatActivity {
    ImageView close_btn;
    /**
     * txt_ids holds the id string; its displayed text, not the ids field, is the bookmark key read
     * by the menu code.
     */
    TextView txt_title, txt_disc, txt_disc2,txt_ids;
    Button btn_medium, btn_large, btn_small;
    RelativeLayout adMobViewPlay,rel_rec;
    AdView adView;
    Toolbar toolbar;
    private SharedPreferences prefs_fontsize;
    SharedPreferences.Editor edt_fontsize;
    /**
     * Text size in sp used for the title and both descriptions; it is re-read from preferences
     * each time the size dialog opens.
     */
    float fontsizes;
    int color_btn;
    String description, description2, ids, titlename;
    private Menu mOptionsMenu;
    Handler handler;
    Interstitial_Ads interAds;
    /**
     * Static and replaced on every onCreate, so it refers to the helper of the most recently
     * created screen.
     */
    public static DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discription);
        txt_disc = findViewById(R.id.txt_disc);
        txt_title = findViewById(R.id.txt_title);
        txt_disc2 = findViewById(R.id.txt_disc2);
        txt_ids = findViewById(R.id.txt_ids);
        adMobViewPlay = findViewById(R.id.adMobViewPlay);
        rel_rec = findViewById(R.id.rel_recl);
        toolbar = findViewById(R.id.toolBar);
        dataBaseHelper = new DataBaseHelper(DiscriptionActivity.this);
        dataBaseHelper.insertbook();
        Intent discription_Intent = getIntent();
        titlename = discription_Intent.getStringExtra("name");
        description = discription_Intent.getStringExtra("lyrics");
        description2 = discription_Intent.getStringExtra("lyrics2");
        ids = discription_Intent.getStringExtra("ids");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns
            // it here.
            getSupportActionBar().setTitle(titlename);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        prefs_fontsize = getSharedPreferences("fontsizes", Context.MODE_PRIVATE);
        // Falls back to 18 (the small size) until a dialog button has saved a value.
        fontsizes = prefs_fontsize.getFloat("fontsizes", 18);
        color_btn = prefs_fontsize.getInt("colour1Key", R.color.fontcolor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_title.setText(Html.fromHtml(titlename,Html.FROM_HTML_MODE_LEGACY));
            // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
            txt_disc.setText(Html.fromHtml(description,Html.FROM_HTML_MODE_LEGACY));
            txt_disc2.setText(Html.fromHtml(description2,Html.FROM_HTML_MODE_LEGACY));
            txt_ids.setText(Html.fromHtml(ids,Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt_title.setText(titlename);
            txt_disc.setText(description);
            txt_disc2.setText(description2);
            txt_ids.setText(ids);
        }
        // The id view keeps its layout size; only the title and the two descriptions follow the
        // saved size.
        txt_disc.setTextSize(fontsizes);
        txt_disc2.setTextSize(fontsizes);
        txt_title.setTextSize(fontsizes);
        // Each view scrolls its own text by touch instead of relying on an enclosing scroll
        // container.
        txt_title.setMovementMethod(new ScrollingMovementMethod());
        txt_disc.setMovementMethod(new ScrollingMovementMethod());
        txt_disc2.setMovementMethod(new ScrollingMovementMethod());

        // Checks every 3 seconds for a network connection, then loads the banner ad
        handler = new Handler();
        // The runnable reposts itself while offline, so it keeps running every 3 s until a
        // connection is found or the callbacks are cleared.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (GlobleFun.isNetworkConnectionAvailable(getApplicationContext())) {
                        GlobleFun.setMarginsForDisplayHeight(DiscriptionActivity.this, rel_rec);
                        adView = new AdView(getApplicationContext());
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId(NavigationActivity.apban);
                        adMobViewPlay.addView(adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        interAds = new Interstitial_Ads();
                        // Clears any remaining posts so the banner is added only once.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        GlobleFun.setMargins(getApplicationContext(), rel_rec, 0, 0, 0, 0);
                        // Passing this reposts the same runnable, which keeps the retry loop
                        // going.
                        handler.postDelayed(this, 3000);
                    }
                } catch (Exception e) {
                    Log.e("Exception : ", e.toString());
                }
            }
        }, 3000);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // Works only after onCreate has filled txt_ids; the filled icon marks an id the database
        // already reports as bookmarked.
        if (dataBaseHelper.isbook(txt_ids.getText().toString())) {
            menu.findItem(R.id.favourite).setIcon(R.drawable.fill_bookmark);
        } else {
            menu.findItem(R.id.favourite).setIcon(R.drawable.bookmark);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.favourite:
                if (!dataBaseHelper.isbook(txt_ids.getText().toString())) {
                    // Stores the id together with the displayed title and first description text,
                    // not the raw HTML.
                    dataBaseHelper.UpdateBookmark(txt_ids.getText().toString(), txt_title.getText().toString(), txt_disc.getText().toString());
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.fill_bookmark);
                    Toast.makeText(DiscriptionActivity.this, "Added To Bookmark", Toast.LENGTH_SHORT).show();
                } else {
                    // Removing writes the values "0", "Title" and "Discription" through
                    // UpdateBookmark, so isbook on the real id no longer matches.
                    dataBaseHelper.UpdateBookmark("0", "Title", "Discription");
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.bookmark);
                    Toast.makeText(DiscriptionActivity.this, "Remove From Bookmark", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.font_size:
                final Dialog dialog = new Dialog(DiscriptionActivity.this);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.textsize_dialog);
                // Re-reading here makes the highlight reflect the last committed choice rather
                // than a value held from onCreate.
                fontsizes = prefs_fontsize.getFloat("fontsizes", 18);
                btn_medium = dialog.findViewById(R.id.btn_medium);
                btn_large = dialog.findViewById(R.id.btn_large);
                btn_small = dialog.findViewById(R.id.btn_small);
                close_btn = dialog.findViewById(R.id.close_btn);
                prefs_fontsize = getSharedPreferences("fontsizes", Context.MODE_PRIVATE);
                edt_fontsize = prefs_fontsize.edit();
                // A saved 18 highlights Small and 20 highlights Medium; any other value, such as
                // 22 or a size never offered like 19, highlights Large.
                if (fontsizes == 18) {
                    btn_small.setBackgroundResource(R.color.fontcolor);
                } else if (fontsizes == 20) {
                    btn_medium.setBackgroundResource(R.color.fontcolor);
                } else {
                    btn_large.setBackgroundResource(R.color.fontcolor);
                }
                // Each size button applies the size at once, writes it with commit (a synchronous
                // write), then dismisses the dialog.
                btn_small.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txt_title.setTextSize(18);
                        txt_disc.setTextSize(18);
                        txt_disc2.setTextSize(18);
                        edt_fontsize.putFloat("fontsizes", 18);
                        // colour1Key is overwritten with Color.GRAY on every choice, replacing the
                        // resource-id default read in onCreate.
                        edt_fontsize.putInt("colour1Key", Color.GRAY);
                        btn_small.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();
                    }
                });
                btn_medium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txt_title.setTextSize(20);
                        txt_disc.setTextSize(20);
                        txt_disc2.setTextSize(20);
                        edt_fontsize.putFloat("fontsizes", 20);
                        edt_fontsize.putInt("colour1Key", Color.GRAY);
                        btn_medium.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();
                    }
                });
                btn_large.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txt_title.setTextSize(22);
                        txt_disc.setTextSize(22);
                        txt_disc2.setTextSize(22);
                        edt_fontsize.putFloat("fontsizes", 22);
                        edt_fontsize.putInt("colour1Key", Color.GRAY);
                        btn_large.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();
                    }
                });
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
        // Returns true for every item, including unhandled ones, so the selection is always
        // treated as consumed.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the network retry so it does not run after the screen is left.
        handler.removeCallbacksAndMessages(null);
        // An empty interstitial unit id skips the ad.
        if (!NavigationActivity.apintr.equals("")) {
            Interstitial_Ads.ShowIAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed without back (rotation) stops its network retry here too.
        handler.removeCallbacksAndMessages(null);
    }
}
