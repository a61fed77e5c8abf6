/*
 * Fills the home list from four string-array resources (titles, two description sets and ids)
 * through a MahabharatListAdapter kept in a static field. It reads NavigationActivity's static
 * navigationView, so that activity must set it before this view is built. Each resume re-checks
 * the drawer's first item.
 */
package com.tallevia.sampurnamahabharat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.sampurnamahabharat.Classes.MahabharatListAdapter;

import java.util.Arrays;

public class FragmentHome extends Fragment {
    RelativeLayout relative_lay,rel_rec;
    RecyclerView list_adhyaytype;
    String[] stringTitles, stringDisc, stringDisc2, stringids;
    Menu menu;
    public static MahabharatListAdapter mahabharatListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);
        list_adhyaytype = view.findViewById(R.id.list_adhyaytype);
        stringTitles = getResources().getStringArray(R.array.title);
        stringDisc = getResources().getStringArray(R.array.discription);
        stringDisc2 = getResources().getStringArray(R.array.discription2);
        stringids = getResources().getStringArray(R.array.ids);

        relative_lay = view.findViewById(R.id.relative_lay);
        rel_rec = view.findViewById(R.id.rel_rec);


        list_adhyaytype.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Arrays.asList wraps each resource array as a fixed-size list backed by that array.
        mahabharatListAdapter=new MahabharatListAdapter(getActivity(), Arrays.asList(stringTitles), Arrays.asList(stringDisc), Arrays.asList(stringDisc2), Arrays.asList(stringids));
        list_adhyaytype.setAdapter(mahabharatListAdapter);

        // Throws if NavigationActivity has not yet assigned navigationView.
        menu = NavigationActivity.navigationView.getMenu();
        // Lets this fragment take part in building and handling the host's options menu.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming here, for example after coming back from a detail screen, marks drawer item 0
        // as the checked item.
        NavigationActivity.navigationView.getMenu().getItem(0).setChecked(true);
    }
}
