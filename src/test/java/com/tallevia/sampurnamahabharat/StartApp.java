package com.tallevia.sampurnamahabharat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric hosts the launcher as a device would, and this prints what
 * the home screen shows. Run on request only: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle());
        MenuItem checked = NavigationActivity.navigationView.getCheckedItem();
        System.out.println("Drawer checked: " + (checked == null ? "none" : checked.getTitle()));
        RecyclerView list = activity.findViewById(R.id.list_adhyaytype);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_adhyaytype);
            TextView id = list.getChildAt(i).findViewById(R.id.txt_id);
            System.out.println("Row " + id.getText() + ": " + title.getText());
        }
    }
}
