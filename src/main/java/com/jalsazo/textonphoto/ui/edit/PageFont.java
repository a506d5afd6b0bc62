/*
 * Fills a row of three font cells from a list of font records and their thumbnails, marks the cell
 * whose font file matches the one stored in the text data, and locks or unlocks each cell from two
 * stored flags. Construction inflates the layout and binds the cells into mItems; setFonts then
 * fills them and hands each shown cell the callback.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.fontutil.FontImage;
import com.jalsazo.textonphoto.fontutil.JsonData;
import com.jalsazo.textonphoto.utils.PreferevceClass;

import java.util.List;

public class PageFont extends LinearLayout
{
    /**
     * Bound in declaration order, so index 0 is itemfont1 and setFonts maps the i-th font to the
     * i-th cell.
     */
    @BindViews({ R.id.itemfont1, R.id.itemfont2, R.id.itemfont3 })
    List<ItemFont> mItems;

    public static final int FONT_PAGE_ITEM_COUNT = 3;

    public PageFont(Context context)
    {
        super(context);
        init();
    }

    public PageFont(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PageFont(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {

        inflate(getContext(), R.layout.page_edit_detail_font, this);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * fonts and list are read in parallel by index, so list needs at least as many entries as
     * fonts and neither may exceed three; a null fonts leaves every cell unchanged.
     */
    public void setFonts(List<JsonData.Data> fonts, FontEventInterface eventable, List<FontImage> list)
    {
        if (fonts != null)
        {
            Log.e("no of fonts", "==" + fonts.size());
            // Hiding every cell first means two fonts show cells 0 and 1 and leave cell 2
            // invisible.
            for (int i = 0; i < mItems.size(); i++)
            {
                mItems.get(i).setVisibility(INVISIBLE);
            }
            String font = DataInstance.GetTextData(getContext()).getFont();

            for (int i = 0; i < fonts.size(); i++)
            {

                mItems.get(i).setFont(fonts.get(i).getFile());

                mItems.get(i).setFontImage(list.get(i).getThubmimage());

                // Only the second font is locked when neither unlock flag is set
                if (PreferevceClass.LoadBool(getContext()))
                {

                    mItems.get(i).fontLock(false);

                } else if (PreferevceClass.loadBooleanLater(getContext()))
                {

                    mItems.get(i).fontLock(false);

                } else if (i == 1)
                {

                    mItems.get(i).fontLock(true);

                } else
                {

                    mItems.get(i).fontLock(false);
                }

                mItems.get(i).setCallBack(eventable);
                mItems.get(i).setVisibility(VISIBLE);

                // The match is an exact string comparison of file values, so at most the cells
                // holding that file are checked.
                if (fonts.get(i).getFile().equals(font))
                {
                    mItems.get(i).setChecked(true);
                } else
                {
                    mItems.get(i).setChecked(false);
                }
            }
        }

    }

}
