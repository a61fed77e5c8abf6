/*
 * Feeds a RecyclerView from four string lists: each bound row shows a title, two descriptions and
 * an id, opens DiscriptionActivity with those values when tapped, and shows a bookmark icon when
 * its id matches the flid stored through DataBaseHelper. Binding also replaces the static
 * DiscriptionActivity.dataBaseHelper before reading the bookmark through it.
 */
package com.tallevia.sampurnamahabharat.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.sampurnamahabharat.DiscriptionActivity;
import com.tallevia.sampurnamahabharat.R;

import java.util.List;

/**
 * The four lists are parallel: item n of each describes the same row, so they must have equal
 * length. The count comes from titles.
 */
public class MahabharatListAdapter extends RecyclerView.Adapter<MahabharatListAdapter.ViewHolder> {

    /**
     * Caches the row's views once per inflation so each bind avoids repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_adhyaytype;
        public TextView txt_disc;
        public TextView txt_disc2;
        LinearLayout linear_type;
        ImageView img_book;
        public TextView txt_id;

        public ViewHolder(View view) {
            super(view);
            txt_adhyaytype = view.findViewById(R.id.txt_adhyaytype);
            txt_disc = view.findViewById(R.id.txt_disc);
            txt_disc2 = view.findViewById(R.id.txt_disc2);
            linear_type = view.findViewById(R.id.linear_type);
            img_book = view.findViewById(R.id.img_book);
            txt_id = view.findViewById(R.id.txt_id);

        }
    }

    List<String> titles, descriptions, descriptions2, ids;
    Context context1;

    public MahabharatListAdapter(Context context, List<String> titles, List<String> descriptions, List<String> descriptions2, List<String> ids) {
        context1 = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.descriptions2 = descriptions2;
        this.ids = ids;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false, since the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context1).inflate(R.layout.item_mahabharat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txt_adhyaytype.setText(titles.get(position));
        holder.txt_disc.setText(descriptions.get(position));
        holder.txt_disc2.setText(descriptions2.get(position));
        holder.txt_id.setText(ids.get(position));

        // A fresh helper replaces the shared static one on every bind, and the bookmark lookup
        // below reads through it.
        DiscriptionActivity.dataBaseHelper = new DataBaseHelper(context1);

        holder.linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener uses the position captured at bind time; the extras keys name,
                // lyrics, lyrics2 and ids are what DiscriptionActivity receives.
                Intent intent = new Intent(context1, DiscriptionActivity.class);
                intent.putExtra("name", titles.get(position));
                intent.putExtra("lyrics", descriptions.get(position));
                intent.putExtra("lyrics2", descriptions2.get(position));
                intent.putExtra("ids", ids.get(position));
                // Starting an activity from a context that is not an Activity requires this flag,
                // so context1 need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);

            }
        });
        

        // The bookmark is queried once per bound row; getbookmarkdata yields a single flid, so
        // only rows whose id text equals it show the icon.
        String bookmarkedId = DiscriptionActivity.dataBaseHelper.getbookmarkdata();
       if (holder.txt_id.getText().toString().equals(bookmarkedId))
            {
                holder.img_book.setVisibility(View.VISIBLE);
            }
            else
            {
                // Holders are recycled, so the icon must be hidden explicitly or a row would keep
                // it from a bookmarked row bound earlier.
                holder.img_book.setVisibility(View.GONE);
            }
        
      
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone, so the other three lists need at least as many
        // entries.
        return titles.size();
    }
}
