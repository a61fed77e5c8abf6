/*
 * Robolectric end-to-end tests of the app. Before each test the launcher is set up and the four
 * string arrays behind the home list are read; the tests then drive list rows, the entry screen,
 * its toolbar menu, the text-size dialog and the delayed banner. The main looper only moves when
 * idle() advances its clock, so posted and delayed work, such as the three-second banner check,
 * runs at points each test picks. State carries across screens through the static drawer view, the
 * list adapter the launcher refreshes in onRestart, the "fontsizes" preference and the bookmark
 * database.
 */
package com.tallevia.sampurnamahabharat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.tallevia.sampurnamahabharat.Classes.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The controller is kept, not just the activity, so tests can pause, stop and restart the
     * launcher the way the system would.
     */
    ActivityController<NavigationActivity> home;
    /**
     * Parallel arrays indexed by row position: row i and the extras it sends must match entry i of
     * each array.
     */
    String[] titles, discs, discs2, ids;

    @Before
    public void startApp() {
        home = Robolectric.buildActivity(NavigationActivity.class).setup();
        // A fragment commit is asynchronous, so running the tasks already due lets FragmentHome
        // attach and the list lay out its rows before any test reads them.
        idle(Duration.ZERO);
        titles = home.get().getResources().getStringArray(R.array.title);
        discs = home.get().getResources().getStringArray(R.array.discription);
        discs2 = home.get().getResources().getStringArray(R.array.discription2);
        ids = home.get().getResources().getStringArray(R.array.ids);
    }

    /**
     * Advances the paused main looper's clock by the duration and runs every task due by then;
     * ZERO runs only tasks already due.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * getTextSize is in pixels, so dividing by scaledDensity gives sp, the unit the tests compare:
     * 18 px at scaledDensity 1 reads as 18.
     */
    static float textSize(DiscriptionActivity entry, int id) {
        return ((TextView) entry.findViewById(id)).getTextSize() / entry.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * getChildAt returns only rows that are laid out, which here is every row, as
     * homeListsEveryEntry checks.
     */
    View row(int position) {
        return ((RecyclerView) home.get().findViewById(R.id.list_adhyaytype)).getChildAt(position);
    }

    /**
     * Clicks the row's inner linear_type view, then pauses and stops the launcher as a covering
     * activity would, so a later restart goes through onRestart; the entry is built from the
     * intent the click started.
     */
    DiscriptionActivity openEntry(int position) {
        row(position).findViewById(R.id.linear_type).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        DiscriptionActivity entry = Robolectric.buildActivity(DiscriptionActivity.class, intent).setup().get();
        idle(Duration.ZERO);
        return entry;
    }

    /**
     * Looked up on each call so the assertion sees the icon the item has at that moment.
     */
    static MenuItem bookmarkItem(DiscriptionActivity entry) {
        return ((Toolbar) entry.findViewById(R.id.toolBar)).getMenu().findItem(R.id.favourite);
    }

    /**
     * At start the toolbar reads "Mahabharat", the drawer's first item is Home and checked, and
     * content_frame holds FragmentHome.
     */
    @Test
    public void startShowsToolbarDrawerWithHomeCheckedAndTheHomeList() {
        assertEquals("Mahabharat", home.get().getSupportActionBar().getTitle());
        MenuItem first = NavigationActivity.navigationView.getMenu().getItem(0);
        assertEquals("Home", first.getTitle());
        assertTrue(first.isChecked());
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentHome);
    }

    /**
     * Each array entry gets its own row, in array order, and each row shows that entry's four
     * texts.
     */
    @Test
    public void homeListsEveryEntry() {
        assertEquals(titles.length, ((RecyclerView) home.get().findViewById(R.id.list_adhyaytype)).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(i), R.id.txt_adhyaytype));
            assertEquals(discs[i], text(row(i), R.id.txt_disc));
            assertEquals(discs2[i], text(row(i), R.id.txt_disc2));
            assertEquals(ids[i], text(row(i), R.id.txt_id));
        }
    }

    /**
     * A click on the row view itself opens DiscriptionActivity, with the name, lyrics, lyrics2 and
     * ids extras taken from the same index.
     */
    @Test
    public void tappingARowOpensItsEntry() {
        row(1).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DiscriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(titles[1], intent.getStringExtra("name"));
        assertEquals(discs[1], intent.getStringExtra("lyrics"));
        assertEquals(discs2[1], intent.getStringExtra("lyrics2"));
        assertEquals(ids[1], intent.getStringExtra("ids"));
    }

    /**
     * With no saved size the entry text is 18 sp, and the title shows both in the action bar and
     * in txt_title.
     */
    @Test
    public void entryShowsItsTextAtTheDefaultSize() {
        DiscriptionActivity entry = openEntry(0);
        View screen = entry.getWindow().getDecorView();
        assertEquals(titles[0], entry.getSupportActionBar().getTitle());
        assertEquals(titles[0], text(screen, R.id.txt_title));
        assertEquals(discs[0], text(screen, R.id.txt_disc));
        assertEquals(discs2[0], text(screen, R.id.txt_disc2));
        assertEquals(ids[0], text(screen, R.id.txt_ids));
        assertEquals(18, textSize(entry, R.id.txt_disc), 0.01);
    }

    @Test
    public void entryUsesTheSavedSizeAndParsesHtml() {
        // Saves 22 under key "fontsizes" in the file of the same name before the entry is built;
        // commit writes it at once.
        home.get().getSharedPreferences("fontsizes", Context.MODE_PRIVATE).edit().putFloat("fontsizes", 22).commit();
        // The entry is built straight from this intent, skipping the list, so the extras can carry
        // HTML: tags are dropped, <br> becomes a newline and &amp; becomes &.
        Intent intent = new Intent(home.get(), DiscriptionActivity.class).putExtra("name", "<b>Adi</b> Parva")
                .putExtra("lyrics", "one<br>two").putExtra("lyrics2", "x &amp; y").putExtra("ids", "1");
        DiscriptionActivity entry = Robolectric.buildActivity(DiscriptionActivity.class, intent).setup().get();
        View screen = entry.getWindow().getDecorView();
        assertEquals("Adi Parva", text(screen, R.id.txt_title));
        assertEquals("one\ntwo", text(screen, R.id.txt_disc));
        assertEquals("x & y", text(screen, R.id.txt_disc2));
        assertEquals(22, textSize(entry, R.id.txt_title), 0.01);
        assertEquals(22, textSize(entry, R.id.txt_disc2), 0.01);
    }

    /**
     * The first toggle turns the icon from bookmark to fill_bookmark, shows a toast, creates the
     * database file and stores the entry's id; the second restores the icon and stores "0".
     */
    @Test
    public void bookmarkToggleIsStoredInTheDatabase() {
        DiscriptionActivity entry = openEntry(0);
        assertEquals(R.drawable.bookmark, shadowOf(bookmarkItem(entry).getIcon()).getCreatedFromResId());
        shadowOf(entry).clickMenuItem(R.id.favourite);
        assertEquals("Added To Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fill_bookmark, shadowOf(bookmarkItem(entry).getIcon()).getCreatedFromResId());
        assertTrue(entry.getDatabasePath(DataBaseHelper.DATABASE_NAME).exists());
        assertEquals(ids[0], new DataBaseHelper(entry).getbookmarkdata());

        shadowOf(entry).clickMenuItem(R.id.favourite);
        assertEquals("Remove From Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bookmark, shadowOf(bookmarkItem(entry).getIcon()).getCreatedFromResId());
        assertEquals("0", new DataBaseHelper(entry).getbookmarkdata());
    }

    @Test
    public void listMarksTheBookmarkedRowAfterGoingBack() {
        // Row 1 starts unmarked; after being bookmarked and the entry closed, only row 1 shows
        // img_book.
        assertEquals(View.GONE, row(1).findViewById(R.id.img_book).getVisibility());
        DiscriptionActivity entry = openEntry(1);
        shadowOf(entry).clickMenuItem(R.id.favourite);
        entry.onBackPressed();
        // Replays the launcher's return to the front; onRestart refreshes the list adapter, and
        // the 100 ms idle lets the rows rebind.
        home.restart().start().resume();
        idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_book).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.img_book).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.img_book).getVisibility());
        // CloseGuard records resources dropped without being closed; the loop fails if any was a
        // cursor left open while the rows were bound.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("AbstractCursor.close"));
        }
    }

    /**
     * Each pass opens the dialog, checks that the button for the current size has the fontcolor
     * background, picks the next size and checks that the dialog is gone and that the text and the
     * saved preference match: medium 20, large 22, small 18.
     */
    @Test
    public void textSizeDialogAppliesSavesAndHighlightsTheSize() {
        DiscriptionActivity entry = openEntry(0);
        int highlight = entry.getResources().getColor(R.color.fontcolor);
        int[] buttons = {R.id.btn_medium, R.id.btn_large, R.id.btn_small};
        float[] sizes = {20, 22, 18};
        // The default 18 sp is the small size, so small is the highlighted button on the first
        // opening.
        int current = R.id.btn_small;
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(entry).clickMenuItem(R.id.font_size);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(highlight, ((ColorDrawable) dialog.findViewById(current).getBackground()).getColor());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(sizes[i], textSize(entry, R.id.txt_disc), 0.01);
            assertEquals(sizes[i], entry.getSharedPreferences("fontsizes", Context.MODE_PRIVATE).getFloat("fontsizes", 0), 0);
            current = buttons[i];
        }
        // The close button dismisses the dialog without picking a size.
        shadowOf(entry).clickMenuItem(R.id.font_size);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opening the entry adds no banner; once three seconds pass, an AdView sits in adMobViewPlay
     * and the content's bottom margin has been set.
     */
    @Test
    public void bannerIsAddedThreeSecondsAfterOpening() {
        DiscriptionActivity entry = openEntry(0);
        RelativeLayout adMobViewPlay = entry.findViewById(R.id.adMobViewPlay);
        assertEquals(0, adMobViewPlay.getChildCount());
        idle(Duration.ofSeconds(3));
        assertTrue(adMobViewPlay.getChildAt(0) instanceof AdView);
        // Robolectric's screen is 470 dp high at density 1: the 50 dp band.
        assertEquals(50, ((ViewGroup.MarginLayoutParams) entry.findViewById(R.id.rel_recl).getLayoutParams()).bottomMargin);
    }

    @Test
    public void withoutANetworkNoBannerAndAnotherCheckThreeSecondsLater() {
        ConnectivityManager cm = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network info is saved first so it can be put back later in the test; clearing it
        // makes the entry see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        DiscriptionActivity entry = openEntry(0);
        View content = entry.findViewById(R.id.rel_recl);
        ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).setMargins(5, 5, 5, 5);
        RelativeLayout adMobViewPlay = entry.findViewById(R.id.adMobViewPlay);
        idle(Duration.ofSeconds(3));
        assertEquals(0, adMobViewPlay.getChildCount());
        // The margins were set to 5 just before, so reading 0 shows that a check without a network
        // clears them.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).bottomMargin);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Three seconds after the network returns, another check adds the banner, which shows the
        // check repeats rather than giving up.
        idle(Duration.ofSeconds(3));
        assertEquals(1, adMobViewPlay.getChildCount());
    }

    @Test
    public void upArrowClosesTheEntryAndStopsItsChecks() {
        DiscriptionActivity entry = openEntry(0);
        // android.R.id.home is the up arrow's item id; it finishes the entry, and the three-second
        // idle afterwards confirms no banner is added once the entry is finishing.
        shadowOf(entry).clickMenuItem(android.R.id.home);
        assertTrue(entry.isFinishing());
        idle(Duration.ofSeconds(3));
        assertEquals(0, ((RelativeLayout) entry.findViewById(R.id.adMobViewPlay)).getChildCount());
    }
}
