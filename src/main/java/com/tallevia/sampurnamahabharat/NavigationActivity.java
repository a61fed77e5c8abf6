package com.tallevia.sampurnamahabharat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.tallevia.sampurnamahabharat.Classes.Interstitial_Ads;

/**
 * The launcher: a toolbar and a navigation drawer over a frame that shows FragmentHome. It loads
 * the interstitial when the app starts.
 */
public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static NavigationView navigationView;
    // Google's published test ad unit ids. An empty apintr means no interstitial.
    public static String apban = "ca-app-pub-3940256099942544/6300978111";
    public static String apintr = "ca-app-pub-3940256099942544/1033173712";
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Set before FragmentHome's view is made, which reads it.
        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentHome()).commit();
        }
        new Interstitial_Ads().LoadIAd(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an entry: shows the bookmark mark as it is stored now.
        FragmentHome.mahabharatListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home is the only item, and FragmentHome is already shown.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
