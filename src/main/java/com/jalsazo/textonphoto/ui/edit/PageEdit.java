/*
 * A row of up to three text menu buttons. setMenu fills in the titles and stores each title as its
 * button's tag, and onClick sends that tag to the listener.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;

import java.util.List;

public class PageEdit extends LinearLayout {

  public static final int COLUMN_COUNT = 3;
  List<LinearLayout> mButtons;

  List<TextView> mTexts;

  private MenuEdit.OnMenuSelectedListener mListener;

  void onClick(View view) {
    // The tag is the title string that setMenu stored.
    String tag = (String)(view.getTag());
    if (mListener != null) {
      mListener.onSelected(tag);
    }
  }

  public PageEdit(Context context) {
    super(context);
    init();
  }

  public PageEdit(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PageEdit(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.page_edit_detail_edit_menu, this);

    // bind needs the inflated children, so it must follow inflate.
    ButterKnife.bind(this);

    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
  }

  public void setMenu(String[] menutitles, MenuEdit.OnMenuSelectedListener listener) {
    mListener = listener;
    // Two titles show buttons 1 and 2, and titles past the third are ignored. Unused buttons stay
    // INVISIBLE so the row keeps three slots.
    int count = COLUMN_COUNT;
    if (menutitles.length < COLUMN_COUNT) {
      count = menutitles.length;
    }

    for (View v : mButtons) {
      v.setVisibility(INVISIBLE);
    }
    for (int i = 0 ; i < count ; ++i) {
      mTexts.get(i).setText(menutitles[i]);
      mButtons.get(i).setTag(menutitles[i]);
      mButtons.get(i).setVisibility(VISIBLE);
    }
  }
}
