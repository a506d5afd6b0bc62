package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.fontutil.JsonData;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;

import java.util.List;

/**
 * Full panel with every font, three per row. The font given to setCheckedFont has a check mark;
 * a tap on a font reaches the listener through ItemFont.
 */
public class ViewAllFont extends ViewAllBase {

    private FontAdapter mAdapter;
    private FontEventInterface mListener;
    private String mCheckedFont;

    public ViewAllFont(Context context) {
        this(context, null);
    }

    public ViewAllFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGridView.setNumColumns(PageFont.FONT_PAGE_ITEM_COUNT);
        mAdapter = new FontAdapter(TypefaceProvider.GetListAllFont(getContext()));
        mGridView.setAdapter(mAdapter);
    }

    @Override
    void onClose() {
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public void setListener(FontEventInterface listener) {
        mListener = listener;
    }

    /**
     * The value is the font's file key, as stored in the text, sign, date or sticker data.
     */
    public void setCheckedFont(String fontFile) {
        mCheckedFont = fontFile;
        mAdapter.notifyDataSetChanged();
    }

    private class FontAdapter extends BaseAdapter {
        List<JsonData.Data> mFonts;

        FontAdapter(List<JsonData.Data> fonts) {
            mFonts = fonts;
        }

        @Override
        public int getCount() {
            return mFonts.size();
        }

        @Override
        public JsonData.Data getItem(int position) {
            return mFonts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemFont item = (ItemFont) view;
            if (item == null) {
                item = new ItemFont(getContext());
            }
            String file = mFonts.get(position).getFile();
            item.setFont(file);
            // The thumbnail is the drawable font_<index>, as in MenuFont; 0 when there is none.
            item.setFontImage(getResources().getIdentifier("font_" + position, "drawable", getContext().getPackageName()));
            item.fontLock(false);
            item.setCallBack(mListener);
            item.setChecked(file.equals(mCheckedFont));
            return item;
        }
    }
}
