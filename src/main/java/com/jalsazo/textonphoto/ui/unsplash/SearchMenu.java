/*
 * Shows a fixed list of search categories and reports the tapped one. Both constructors call init,
 * which inflates the layout, builds one SearchMenuItem per pair of entries from the two string
 * arrays, and attaches a click handler that forwards the item to the listener registered through
 * setMenuListener. The panel is white and clickable so it covers whatever lies beneath it.
 */
package com.jalsazo.textonphoto.ui.unsplash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalsazo.textonphoto.R;

/**
 * Panel of search categories from R.array.search_menu_names and R.array.search_menu_words (same
 * order). A tap reports the item; its getEn() is the English query.
 */
public class SearchMenu extends FrameLayout {

    /**
     * Null until setMenuListener is called; taps made before then are dropped.
     */
    private OnMenuListener mListener;

    public interface OnMenuListener {
        void onSelected(SearchMenuItem item);
    }

    /**
     * Pairs the label shown in the list with its query word; the ArrayAdapter shows each row
     * through toString.
     */
    public static class SearchMenuItem {
        private String mName;
        private String mEn;

        SearchMenuItem(String name, String en) {
            mName = name;
            mEn = en;
        }

        public String getEn() {
            return mEn;
        }

        /** The label the list shows. */
        @Override
        public String toString() {
            return mName;
        }
    }

    public SearchMenu(Context context) {
        super(context);
        init();
    }

    public SearchMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_search_menu, this);
        ListView listView = findViewById(R.id.search_menu_list);

        String[] names = getResources().getStringArray(R.array.search_menu_names);
        String[] words = getResources().getStringArray(R.array.search_menu_words);
        final ArrayAdapter<SearchMenuItem> adapter =
                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        // The loop runs over names, so words needs at least as many entries or words[i] throws
        // ArrayIndexOutOfBoundsException; extra words are ignored.
        for (int i = 0; i < names.length; i++) {
            adapter.add(new SearchMenuItem(names[i], words[i]));
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so one set after init still receives taps.
                if (mListener != null) {
                    mListener.onSelected(adapter.getItem(position));
                }
            }
        });

        // An opaque background keeps the content underneath from showing through the panel.
        setBackgroundColor(Color.WHITE);
        // Keeps touches from reaching the result list underneath.
        setClickable(true);
    }

    public void setMenuListener(OnMenuListener listener) {
        mListener = listener;
    }
}
