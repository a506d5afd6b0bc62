/*
 * Edits one text sticker's text, visibility, size, alpha, shadow, rotation, font, colors and
 * alignment on a StickerData. That StickerData is either taken from DataInstance's shared list by
 * the "sticker_index" extra or created fresh. Each control writes its value into mStickerData and
 * then calls updateContents, which redraws the preview and every label from that one object. The
 * font and color pickers share mPopupFrame as a single toggling slot. Leaving through OnAdd or
 * OnClose inserts, keeps or removes the sticker in the shared list and sets a result code, and
 * onStop saves that list.
 */
package com.jalsazo.textonphoto;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.StickerData;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.ui.edit.FontEventInterface;
import com.jalsazo.textonphoto.ui.edit.ViewAllColor;
import com.jalsazo.textonphoto.ui.edit.ViewAllFont;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.view.DialogAlign;
import com.jalsazo.textonphoto.view.DialogBase;
import com.jalsazo.textonphoto.view.DialogEditText;

import java.util.List;
import java.util.Locale;

public class StickerDetailActivity extends AppCompatActivity {

    /**
     * These view fields are filled by StickerDetailActivity_ViewBinding during ButterKnife.bind in
     * onCreate, so they are null before that call and after unbind.
     */
    ImageView mAlignImage;
    SeekBar mAlphaSeekBar;
    TextView mAlphaView;
    ImageView mBackGroundImageView;
    FrameLayout mPopupFrame;
    SeekBar mRotateSeek;
    TextView mRotateText;
    SeekBar mShadowDistSeekBar;
    TextView mShadowDistView;
    SeekBar mShadowRadiusSeekBar;
    TextView mShadowRadiusView;
    View mSignColorView;
    TextView mSignFontName;
    TextView mSignName;
    FrameLayout mSignNameFrame;
    View mSignShadowColorView;
    LinearLayout mSignContents;
    SeekBar mSizeSeekBar;
    TextView mSizeView;
    Switch mSwitch;

    /**
     * Non-null once onCreate has run. When loaded from the list it is the same object as the list
     * entry, so every edit changes the shared list directly with nothing copied back.
     */
    private StickerData mStickerData;
    /**
     * Position of the edited sticker in DataInstance's list, or -1 for a new sticker, which only
     * OnAdd adds to the list.
     */
    private int mStickerIndex;

    /**
     * Back path: while a picker is open in mPopupFrame, a press only dismisses it. With nothing
     * open, the press commits through OnAdd, so backing out keeps edits just as the done button
     * does.
     */
    void OnClose(){
        if(mPopupFrame.getChildCount() > 0) {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);

            return;
        }

        OnAdd();
    }

    /**
     * Commits and finishes with a result code: 0 means a new sticker was inserted, 1 an existing
     * sticker was edited, and 2 an existing sticker was deleted because its text was emptied.
     */
    void OnAdd(){

        if(mStickerData != null) {

            if(mStickerData.getText() == null || mStickerData.getText().isEmpty()){
                // A new sticker with no text was never in the list, so the screen just closes with
                // nothing to add.
                if(mStickerIndex < 0) {
                    finish();
                    return;
                }

                // For an existing sticker with empty text, it is removed from the list only from
                // the dialog's OK button.
                DialogBase dlg = new DialogBase(this);
                dlg.setBaseTitle(R.string.sticker_alert_textempty)
                        .setSub1(R.string.sticker_alert_textempty2)
                        .setNormalBtn(R.string.common_ok, new DialogBase.OnListener() {
                            @Override
                            public void onClick() {
                                List<StickerData> data = DataInstance.GetStickDatas(StickerDetailActivity.this);
                                // The index is checked against the shared list's current size
                                // before removing.
                                if(mStickerIndex >= 0 && mStickerIndex < data.size()){
                                    data.remove(mStickerIndex);
                                }

                                setResult(2);

                                finish();
                            }
                        })
                        .show();

                return;
            }

            if(mStickerIndex < 0) {
                // New stickers start one list-item height above zero on the Y axis. For example,
                // if the dimension resolves to 56px, Y becomes -56.
                mStickerData.setY(-getResources().getDimensionPixelSize(R.dimen.listitem_2_height));

                List<StickerData> data = DataInstance.GetStickDatas(this);
                // Index 0 puts the new sticker at the front of the shared list.
                data.add(0, mStickerData);

                setResult(0);
            }else{
                setResult(1);
            }
        }

        finish();
    }

    /**
     * Opens a text dialog filled with the current text. A null result is stored as an empty
     * string, so the isEmpty checks in OnAdd and updateContents treat it as empty.
     */
    void OnSign(){
        new DialogEditText(this){
            @Override
            protected void update(String text) {
                if (text == null || text.isEmpty()) text = "";

                mStickerData.setText(text);
                updateContents();
            }
        }
            .setInputText(mStickerData.getText())
            .show();
    }

    /**
     * Acts as a toggle. If any picker is showing, including a color picker, this press only closes
     * it, and a second press opens the font list, so mPopupFrame never holds more than one picker.
     */
    void OnFont(){
        if(mPopupFrame.getChildCount() > 0){
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);

            return;
        }

        // Read before building the list so the current font can be shown as checked.
        String font = mStickerData.getFont();

        ViewAllFont view = new ViewAllFont(this);
        view.setListener(new FontEventInterface() {
            @Override
            public void onSelected(String typeface) {
                mStickerData.setFont(typeface);
                updateContents();

                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onViewAll() {

            }
        });
        view.setCheckedFont(font);

        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Same toggle pattern as OnFont, applied to the text color. The flagForRateUs argument is not
     * used here.
     */
    void OnColor(){
        if(mPopupFrame.getChildCount() > 0){
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);

            return;
        }

        int color = mStickerData.getColor();

        ViewAllColor view = new ViewAllColor(this);
        view.setListener(new ViewAllColor.OnColorAllListener() {
            @Override
            public void onSelectedColor(int color, int flagForRateUs) {
                mStickerData.setColor(color);
                updateContents();

                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }
        });
        view.setCheckedColor(color);

        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Same as OnColor, except that it reads and writes the shadow color.
     */
    void OnShadowColor(){
        if(mPopupFrame.getChildCount() > 0){
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);

            return;
        }

        int color = mStickerData.getShadowcolor();

        ViewAllColor view = new ViewAllColor(this);
        view.setListener(new ViewAllColor.OnColorAllListener() {
            @Override
            public void onSelectedColor(int color, int flagForRateUs) {
                mStickerData.setShadowcolor(color);
                updateContents();

                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }
        });
        view.setCheckedColor(color);

        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Stores whatever alignment value the dialog reports. updateContents has icons only for 0, 1
     * and 2.
     */
    void OnAlign(){
        new DialogAlign(StickerDetailActivity.this){
            @Override
            protected void update(int align) {
                mStickerData.setAlign(align);

                updateContents();
            }
        }.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker_detail);

        // Must come after setContentView, because the binding looks up views under the window's
        // decor view.
        ButterKnife.bind(this);

        // The style color fills the background, and the blurred bitmap is laid over it when one
        // exists.
        mBackGroundImageView.setBackgroundColor(DataInstance.GetStyleData(this).getColor());
        if(DataInstance.GetBackGroundBitmapBlur() != null)
            mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());

        // Stays -1 when no extra is passed, which marks a new sticker.
        mStickerIndex = -1;
        List<StickerData> data = DataInstance.GetStickDatas(this);
        if(getIntent() != null && getIntent().hasExtra("sticker_index")){
            mStickerIndex = getIntent().getIntExtra("sticker_index", -1);

            if(mStickerIndex >= 0 && mStickerIndex < data.size()){
                mStickerData = data.get(mStickerIndex);
            }
        }

        if(mStickerData == null){
            mStickerData = new StickerData();
        }

        mSwitch.setChecked(mStickerData.getVisible() == 1);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mStickerData.setVisible(isChecked ? 1 : 0);
                updateContents();
            }
        });

        // Progress 0..50 maps to sizes 12..62. For example, size 20 sets progress 8, and progress
        // 8 writes back 20.
        mSizeSeekBar.setMax(50);
        mSizeSeekBar.setProgress(mStickerData.getSize() - 12);
        // Listeners are attached after setProgress, so positioning the thumb at start does not
        // write back into mStickerData.
        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mStickerData.setSize(progress + 12);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = mStickerData.getAlpha();
        // Alpha maps one to one onto the range 0..255.
        mAlphaSeekBar.setMax(255);
        mAlphaSeekBar.setProgress(alpha);
        mAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mStickerData.setAlpha(progress);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Only the X offset is read. Progress 5 is the center, so offsets run from -5 to 5; for
        // example, shadowx 2.7 truncates to 2 and sets progress 7.
        float fShadowDist = mStickerData.getShadowx();
        mShadowDistSeekBar.setMax(10);
        mShadowDistSeekBar.setProgress((int)fShadowDist + 5);
        mShadowDistSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One slider drives both offsets by the same amount, so the shadow moves
                // diagonally.
                mStickerData.setShadowx(progress - 5);
                mStickerData.setShadowy(progress - 5);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        float fShadowRadius = mStickerData.getShadowradius();
        // Radius runs from 0 to 20, and a fractional radius is truncated when the thumb is placed.
        mShadowRadiusSeekBar.setMax(20);
        mShadowRadiusSeekBar.setProgress((int)fShadowRadius);
        mShadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mStickerData.setShadowradius(progress);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Rotation moves in 10-degree steps: progress 0..36 covers -180..180, with 18 meaning
        // zero. Integer division truncates toward zero, so 45 gives 4+18=22, which writes back as
        // 40, and -45 gives 14, which writes back as -40.
        int degree = mStickerData.getDegree() / 10 + 18;
        mRotateSeek.setMax(36);
        mRotateSeek.setProgress(degree);
        mRotateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                mStickerData.setDegree((progress - 18) * 10);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The updateContents call at the end of onCreate replaces this with the sticker's actual
        // degree.
        mRotateText.setText(String.format(Locale.getDefault(), "%d", 10));

        mPopupFrame.removeAllViews();
        // A clickable frame consumes taps on the popup area, so they do not reach the views behind
        // it.
        mPopupFrame.setClickable(true);
        mPopupFrame.setVisibility(View.GONE);

        // First render of all labels from the loaded or fresh data.
        updateContents();
    }

    @Override
    public void onBackPressed() {
        OnClose();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the shared list whenever the screen stops being visible, which includes after
        // OnAdd calls finish.
        DataInstance.SaveStickerDatas(this);

        // The blurred background is detached from the view once the activity is no longer visible,
        // and onRestart sets it again.
        mBackGroundImageView.setImageBitmap(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(DataInstance.GetBackGroundBitmapBlur() != null)
            mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());
    }

    /**
     * Rebuilds the whole preview from mStickerData on every change, so no control updates its own
     * label.
     */
    private void updateContents(){
        // The visibility flag is stored as 1 or 0. When it is 0, the sign contents panel is
        // hidden.
        if(mStickerData.getVisible() == 1) {
            mSignContents.setVisibility(View.VISIBLE);
        }else{
            mSignContents.setVisibility(View.GONE);
        }

        // Empty text shows a prompt string in the preview, while the sticker data itself stays
        // empty.
        if(mStickerData.getText() == null || mStickerData.getText().isEmpty()){
            mSignName.setText(R.string.edit_touch_message);
        }else{
            mSignName.setText(mStickerData.getText());
        }
        // Hands the preview TextView to StickerData, after its text is set, so the sticker's own
        // styling is applied to it.
        mStickerData.applyTextView(mSignName, false);

        mSizeView.setText(String.valueOf(mStickerData.getSize()));
        mAlphaView.setText(String.valueOf(mStickerData.getAlpha()));

        // Shadow values are floats and are shown truncated to ints, matching the slider steps.
        mShadowDistView.setText(String.valueOf((int)mStickerData.getShadowx()));
        mShadowRadiusView.setText(String.valueOf((int)mStickerData.getShadowradius()));

        int degree = mStickerData.getDegree();
        mRotateText.setText(String.format(Locale.getDefault(), "%d", degree));

        mSignFontName.setText(TypefaceProvider.GetTypefaceName(this, mStickerData.getFont()));

        mSignColorView.setBackgroundColor(mStickerData.getColor());
        mSignShadowColorView.setBackgroundColor(mStickerData.getShadowcolor());

        // 0 = left, 1 = center, 2 = right
        int align = mStickerData.getAlign();
        // Any other value leaves the previous icon in place.
        if(align == 0){
            mAlignImage.setImageResource(R.drawable.ic_format_align_left_black_24dp);
        }else if(align == 1){
            mAlignImage.setImageResource(R.drawable.ic_format_align_center_black_24dp);
        }else if(align == 2){
            mAlignImage.setImageResource(R.drawable.ic_format_align_right_black_24dp);
        }
    }

    /**
     * Sizes the preview frame to fit the rotated text. It rotates the text's drawing rect about
     * its center, takes the bounding box height and rounds it up to a fixed step; at zero degrees
     * the frame wraps its content instead.
     */
    Runnable rotateRun = new Runnable() {
        @Override
        public void run() {
            int degree = mStickerData.getDegree();

            if(degree != 0){
                Rect rcOld = new Rect();
                mSignName.getDrawingRect(rcOld);
                RectF rectF = new RectF(rcOld.left, rcOld.top, rcOld.right, rcOld.bottom);
                LogUtils.d("before" + rectF.toShortString());
                Matrix matrix = new Matrix();
                matrix.setRotate(degree, rcOld.centerX(), rcOld.centerY());
                matrix.mapRect(rectF);
                LogUtils.d("after" + rectF.toShortString());

                // Heights under 800 round up to 200, 400, 600 or 800, and heights of 800 or more
                // stay unchanged. For example, a 300x100 rect rotated 90 degrees has a box 300
                // high, which becomes 400.
                int height = (int)rectF.height();
                if(height < 200)
                    height = 200;
                else if(height < 400)
                    height = 400;
                else if(height < 600)
                    height = 600;
                else if(height < 800)
                    height = 800;

                mSignNameFrame.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            }else {
                mSignNameFrame.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    };
}
