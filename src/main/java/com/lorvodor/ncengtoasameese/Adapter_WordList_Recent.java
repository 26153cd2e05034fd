package com.lorvodor.ncengtoasameese;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Rows of the Recent tab, one English word each. Tapping a row asks Home to show that word and
 * brings the Home tab forward.
 */
public class Adapter_WordList_Recent extends ArrayAdapter<Word> {

    public Adapter_WordList_Recent(Context context, List<Word> words) {
        super(context, R.layout.recent_list_item, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the inflated layout's root must be a TextView or this cast fails.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.recent_list_item, parent, false));
        String english = getItem(position).getEnglish();
        row.setText(english);
        // The listener is set again on every bind so a reused row opens its current word, not the
        // one it held before.
        row.setOnClickListener(view -> {
            Util.eword = english;
            Util.ebool = true;
            // This needs the Activity that holds the pager as the context, and position 0 must
            // stay Home.
            ViewPager pager = ((Activity) getContext()).findViewById(R.id.pager);
            pager.setCurrentItem(0);
        });
        return row;
    }
}
