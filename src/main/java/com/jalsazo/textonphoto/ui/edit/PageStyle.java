/*
 * Shows up to three style previews with a check mark on the one matching the stored style, and
 * reports a tapped style with a flag to a listener. setStyles fills the previews from an array and
 * the stored style data, while setBitmap and setTextBitmap push the photo and text images to all
 * three previews. The first preview always reports a flag of 0; the other two report
 * flagForRateAd.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.StyleData;

import java.util.List;

public class PageStyle extends LinearLayout {
	/**
	 * Set to 2 by init and back to 0 by setStyles; it is the value the second and third previews
	 * report.
	 */
	int flagForRateAd = 0;

	@BindView(R.id.iv_rate_ad_1)
	ImageView ivRateAd1;
	@BindView(R.id.iv_rate_ad_2)
	ImageView ivRateAd2;

	@BindViews({ R.id.styleview1, R.id.styleview2, R.id.styleview3 })
	List<EditImageView> mButtons;
	@BindViews({ R.id.checkview1, R.id.checkview2, R.id.checkview3 })
	List<ImageView> mCheckedViews;

	@OnClick({ R.id.styleview2, R.id.styleview3 })
	public void pickStyle(View v) {
		// The tag is the style number stored by setStyles for this preview.
		int style = (Integer) v.getTag();
		if (mListener != null) {
			mListener.onSelected(style, flagForRateAd);
		}
	}

	@OnClick({ R.id.styleview1 })
	public void pickStyleNoAd(View v) {
		int style = (Integer) v.getTag();
		if (mListener != null) {
			mListener.onSelected(style, 0);
		}
	}

	private OnStyleSelectedListener mListener;

	public static final int COLUMN_COUNT = 3;

	public interface OnStyleSelectedListener {
		public void onSelected(int style, int flagForRateAd);

		void onChangeAlpha(int progerss);

		void onViewAll();
	}

	public PageStyle(Context context) {
		super(context);
		init();
	}

	public PageStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageStyle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		inflate(getContext(), R.layout.item_edit_detail_style, this);
		ButterKnife.bind(this);
		flagForRateAd = 2;

		ivRateAd1.setImageResource(R.drawable.ic_check_blacksmall_24dp);
		ivRateAd2.setImageResource(R.drawable.ic_check_blacksmall_24dp);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setStyles(int[] styles, OnStyleSelectedListener l) {

		mListener = l;

		flagForRateAd = 0;
		ivRateAd1.setVisibility(View.GONE);
		ivRateAd2.setVisibility(View.GONE);

		// Caps the shown previews at three: five styles show three, two styles leave the third
		// preview hidden.
		int count = styles.length < COLUMN_COUNT ? styles.length : COLUMN_COUNT;

		for (View v : mButtons) {
			v.setVisibility(View.INVISIBLE);
		}
		for (View v : mCheckedViews) {
			v.setVisibility(View.INVISIBLE);
		}

		StyleData styleData = DataInstance.GetStyleData(getContext());
		int color = styleData.getColor();
		// Any blur value other than 1 counts as off.
		boolean blur = styleData.getBlur() == 1;

		for (int i = 0; i < count; i++) {
			mButtons.get(i).setSampleView(true);
			mButtons.get(i).setStyle(styles[i], color, blur);
			mButtons.get(i).setStyleAlpha(
					EditConfig.GetStyleAlpha(styles[i]));
			mButtons.get(i).setTag(styles[i]);
			mButtons.get(i).setVisibility(View.VISIBLE);
		}

		// Only shown previews are compared, so a stored style past the third entry or absent from
		// the array leaves no mark.
		int checked = styleData.getStyle();
		for (int i = 0; i < count; i++) {
			if (checked == (Integer) mButtons.get(i).getTag()) {
				mCheckedViews.get(i).setVisibility(View.VISIBLE);
			} else {
				mCheckedViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Applies to all three previews, hidden ones included, so they are ready when setStyles next
	 * shows them.
	 */
	public void setBitmap(Bitmap origin, Bitmap blur) {
		for (EditImageView v : mButtons) {
			v.setImageBitmap(origin, blur);
		}
	}

	public void setTextBitmap(Bitmap textBitmap, int canvasSize) {
		for (EditImageView v : mButtons) {
			v.setText(textBitmap, canvasSize);
		}
	}
}
