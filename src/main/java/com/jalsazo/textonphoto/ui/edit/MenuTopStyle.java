/*
 * A horizontal style bar with a blur checkbox and a scrolling row of color swatches, both seeded
 * from the stored style data. init inflates the layout, lets ButterKnife fill the view fields and
 * mColors, then reads the saved blur flag and color and scrolls the row to that color. Tapping a
 * swatch writes the color back to the style data, moves the check mark and notifies the listener.
 * Toggling the checkbox reaches OnBlur, which forwards the state. The listener can only be set
 * after construction, so changes made inside init reach no listener.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;

public class MenuTopStyle extends LinearLayout {

  CheckBox mBlurBox;
  LinearLayout mBlurFrame;
  RecyclerView mColorView;

  /**
   * Swatch colors in list order; adapter positions index straight into this array, so its length
   * is the item count.
   */
  int[] mColors;

  /**
   * Runs on each checked change of the blur box; it forwards the state to the listener but does
   * not itself write it to the style data.
   */
  void OnBlur(boolean isChecked) {
    if (mListener != null) {
      mListener.onCheckBlur(isChecked);
    }
  }

  /**
   * Color that currently carries the check mark; it is compared by exact int value, so every
   * swatch with that value is marked.
   */
  private int mCheckedColor;
  private OnStyleColorSelectedListener mListener;

  public MenuTopStyle(Context context) {
    super(context);
    init();
  }

  public MenuTopStyle(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MenuTopStyle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public void setOnStyleColorSelectedListener(OnStyleColorSelectedListener listener) {
    mListener = listener;
  }

  private void init() {
    // Inflation has to come before bind, because bind looks the views up by id among this view's
    // children.
    inflate(getContext(), R.layout.view_edit_detail_top_style, this);

    ButterKnife.bind(this);

    setLayoutParams(new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);

    // The stored blur value is an int; only 1 counts as checked.
    boolean isBlur = (DataInstance.GetStyleData(getContext()).getBlur() == 1);
    mBlurBox.setChecked(isBlur);

    mCheckedColor = DataInstance.GetStyleData(getContext()).getColor();

    LinearLayoutManager layoutManager = new LinearLayoutManager(
        getContext(), LinearLayoutManager.HORIZONTAL, false);
    mColorView.setLayoutManager(layoutManager);
    RecyclerView.Adapter adapter = new ColorAdapter();
    mColorView.setAdapter(adapter);

    // Scroll to the last position holding the checked color
    int scrollPos = 0;
    // If no swatch matches, scrollPos stays 0; with colors A, B, A and A checked, it ends at 2.
    for(int i = 0 ; i < mColors.length ; ++i) {
      if (mCheckedColor == mColors[i]) {
        scrollPos = i;
      }
    }
    layoutManager.scrollToPosition(scrollPos);
  }

  public void setVisibleBlurBox(boolean isVisible) {
    if (isVisible) {
      mBlurFrame.setVisibility(View.VISIBLE);
    } else {
      mBlurFrame.setVisibility(View.GONE);
    }
  }

  public interface OnStyleColorSelectedListener {
    void onCheckBlur(boolean isChecked);
    void onSelectedColor(int color);
  }

  class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_edit_style_color, parent, false);
      ViewHolder vh = new ViewHolder(view);
      return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
      holder.mColor = mColors[position];
      holder.mColorBtn.setBackgroundColor(mColors[position]);

      // Rows are recycled, so the marker has to be set both ways here, or a reused row would keep
      // a stale check.
      if (mColors[position] == mCheckedColor) {
        holder.mCheckedView.setVisibility(View.VISIBLE);
      } else {
        holder.mCheckedView.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemCount() {
      return mColors.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      ImageView mCheckedView;
      ImageView mColorBtn;

      int mColor;

      ViewHolder(View itemView) {
        super(itemView);
        mCheckedView = itemView.findViewById(R.id.checkview);
        mColorBtn = itemView.findViewById(R.id.colorview);
        mColorBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickColor();
          }
        });
      }

      void onClickColor() {
        // The shared field changes before the refresh so that the rebinding pass marks only the
        // new color, and the listener hears about it last.
        DataInstance.GetStyleData(getContext()).setColor(mColor);
        mCheckedColor = mColor;
        ColorAdapter.this.notifyDataSetChanged();
        if (mListener != null) {
          mListener.onSelectedColor(mColor);
        }
      }
    }

    // View binding for the color item holder
    public class ViewHolder_ViewBinding implements Unbinder {
      private ViewHolder target;

      private View colorBtnView;

      /**
       * Binds a holder from its item view: checkview becomes the marker and colorview the button,
       * and clicks on colorview call onClickColor through a debouncing listener that replaces any
       * listener the view had.
       */
      public ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        this.target.mCheckedView = Utils.findRequiredViewAsType(source, R.id.checkview, "field 'mCheckedView'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.colorview, "field 'mColorBtn' and method 'onClickColor'");
        this.target.mColorBtn = Utils.castView(view, R.id.colorview, "field 'mColorBtn'", ImageView.class);
        colorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            ViewHolder_ViewBinding.this.target.onClickColor();
          }
        });
      }

      /**
       * Clears both holder fields and the click listener; a second call throws
       * IllegalStateException.
       */
      @Override
      public void unbind() {
        ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckedView = null;
        target.mColorBtn = null;

        colorBtnView.setOnClickListener(null);
        colorBtnView = null;
      }
    }
  }
}
