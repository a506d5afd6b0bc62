/*
 * Shows up to three share buttons, each labelled and tagged with one share item, and reports the
 * tapped item to a listener. setMenu hides all buttons, then shows one per item and greys out
 * those whose target app has no launch intent; a click reads the item back from the button tag.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.utils.LogUtils;

import java.util.List;


public class PageShare extends LinearLayout {

	@BindViews({ R.id.dialog_share1, R.id.dialog_share2, R.id.dialog_share3 })
	List<Button> mButtons;

	@OnClick({ R.id.dialog_share1, R.id.dialog_share2, R.id.dialog_share3 })
	void onClick(View v) {
		ItemShare item = (ItemShare) v.getTag();
		if (mListener != null) {
			mListener.onSelected(item);
		}
	}

	private OnShareSelectedListener mListener;
	public static final int COLUMN_COUNT = 3;

	public interface OnShareSelectedListener {
		public void onSelected(ItemShare share);
	}

	public PageShare(Context context) {
		super(context);
		init();
	}

	public PageShare(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageShare(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		inflate(getContext(), R.layout.page_edit_detail_share, this);
		ButterKnife.bind(this);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

	}

	/**
	 * items must hold at most three entries, one per button, with button i showing item i. Nothing
	 * here resets clickability or colours, so a button greyed by an earlier call keeps that look
	 * when reused.
	 */
	public void setMenu(List<ItemShare> items, OnShareSelectedListener l) {

		LogUtils.d("items.size" + items.size());

		mListener = l;

		for (View v : mButtons) {
			v.setVisibility(INVISIBLE);
		}

		for (int i = 0; i < items.size(); i++) {
			mButtons.get(i).setText(items.get(i).getName());
			mButtons.get(i).setTag(items.get(i));
			mButtons.get(i).setVisibility(View.VISIBLE);
			checkVisible(mButtons.get(i), items.get(i).getPackage());
			
			LogUtils.d(items.get(i).getName());
		}
	}

	// Greys out the button when the target app is not installed
	private void checkVisible(Button b, String pkg) {
		String strEmpty = getContext().getString(R.string.share_empty);
		// A package equal to the empty marker string is never greyed, so entries without a target
		// app stay clickable.
		if (!pkg.equals(strEmpty)
				&& getContext().getPackageManager()
						.getLaunchIntentForPackage(pkg) == null) {
			b.setClickable(false);
			b.setTextColor(ContextCompat.getColor(getContext(),
					R.color.disabled_white_text));
			b.setBackgroundResource(R.drawable.shape_circle_disable);
		}
	}
}
