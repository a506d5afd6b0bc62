/*
 * Edits the signature text overlay held in the shared SignData from DataInstance and shows a live
 * preview of it. onCreate loads the stored values into a switch and four seek bars, and their
 * listeners write each change back to SignData. Text, font, colors and alignment change through
 * dialogs or through a picker placed in mPopupFrame. Every edit path ends in updateContents, which
 * rereads SignData and redraws the preview and labels. The data is saved in onStop, and back
 * navigation closes an open picker before it finishes the activity.
 */
package com.jalsazo.textonphoto;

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
import com.jalsazo.textonphoto.data.SignData;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.ui.edit.FontEventInterface;
import com.jalsazo.textonphoto.ui.edit.ViewAllColor;
import com.jalsazo.textonphoto.ui.edit.ViewAllFont;
import com.jalsazo.textonphoto.view.DialogAlign;
import com.jalsazo.textonphoto.view.DialogEditText;

public class SignatureActivity extends AppCompatActivity
{
    ImageView mBackGroundImageView;

    TextView mSignName;

    SeekBar mSizeSeekBar;

    TextView mSizeView;

    /**
     * Preview container that updateContents hides when the signature is switched off.
     */
    LinearLayout mSignContents;

    SeekBar mAlphaSeekBar;

    TextView mAlphaView;

    SeekBar mShadowDistSeekBar;

    TextView mShadowDistView;

    SeekBar mShadowRadiusSeekBar;

    TextView mShadowRadiusView;

    TextView mSignFontName;

    /**
     * Hosts at most one picker view at a time; each handler reads a nonzero child count as "a
     * picker is open".
     */
    FrameLayout mPopupFrame;

    Switch mSwitch;

    View mSignColorView;

    View mSignShadowColorView;

    ImageView mAlignImage;

    /**
     * Shared by the back button and onBackPressed: an open picker is dismissed first, so one press
     * closes the picker and a second press finishes the activity.
     */
    void OnClose()
    {
        if (mPopupFrame.getChildCount() > 0)
        {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    void OnSign(){
        // The dialog is seeded with the current text through setInputText before it is shown.
        new DialogEditText(this){

            @Override
            protected void update(String newText) {
                // A cleared field is stored as an empty string rather than null; updateContents
                // then shows the hint in place of the text.
                if(newText==null || newText.isEmpty())
                {
                    newText = "";
                }
                DataInstance.GetSignData(getContext()).setText(newText);
                updateContents();
            }
        }.setInputText(DataInstance.GetSignData(this).getText()).show();
    }

    void OnFont(){
        // Works as a toggle: if any picker is open, including a color picker, this tap only closes
        // it, so switching pickers takes two taps.
        if (mPopupFrame.getChildCount() > 0)
        {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
            return;
        }
        String defaultFont = DataInstance.GetSignData(this).getFont();
        ViewAllFont view = new ViewAllFont(this);
        view.setListener(new FontEventInterface()
        {
            @Override
            public void onSelected(String _font)
            {
                DataInstance.GetSignData(SignatureActivity.this).setFont(_font);
                updateContents();
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onViewAll()
            {
            }

            @Override
            public void onClose()
            {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }
        });
        // Marks the stored font as the checked entry in the list.
        view.setCheckedFont(defaultFont);
        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Same toggle-and-pick flow as OnFont, for the text color; the picker closes as soon as a
     * color is chosen.
     */
    void OnColor(){
        if (mPopupFrame.getChildCount() > 0)
        {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
            return;
        }
        int defaultColor = DataInstance.GetSignData(this).getColor();
        ViewAllColor view = new ViewAllColor(this);
        view.setListener(new ViewAllColor.OnColorAllListener()
        {
            @Override
            public void onSelectedColor(int _color, int flagForRateUs)
            {
                DataInstance.GetSignData(SignatureActivity.this).setColor(_color);
                updateContents();
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onClose()
            {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }
        });
        view.setCheckedColor(defaultColor);
        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as OnColor, but it reads and writes the shadow color instead of the text color.
     */
    void OnShadowColor(){
        if (mPopupFrame.getChildCount() > 0)
        {
            mPopupFrame.removeAllViews();
            mPopupFrame.setVisibility(View.GONE);
            return;
        }
        int defaultColor = DataInstance.GetSignData(this).getShadowcolor();
        ViewAllColor view = new ViewAllColor(this);
        view.setListener(new ViewAllColor.OnColorAllListener()
        {
            @Override
            public void onSelectedColor(int _color, int flagForRateUs)
            {
                DataInstance.GetSignData(SignatureActivity.this).setShadowcolor(_color);
                updateContents();
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }

            @Override
            public void onClose()
            {
                mPopupFrame.removeAllViews();
                mPopupFrame.setVisibility(View.GONE);
            }
        });
        view.setCheckedColor(defaultColor);
        mPopupFrame.addView(view);
        mPopupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the pickers, the alignment dialog is not given the current value; update stores the
     * chosen index and redraws.
     */
    void OnAlign(){
        new DialogAlign(this){

            @Override
            protected void update(int newValue) {
                DataInstance.GetSignData(getContext()).setAlign(newValue);
                updateContents();
            }
        }.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Fills the view fields and click handlers through SignatureActivity_ViewBinding; it has
        // to run after setContentView, and every field use below depends on it.
        ButterKnife.bind(this);

        // The style color stays as the background, and the shared blurred bitmap is drawn over it
        // when one exists.
        mBackGroundImageView.setBackgroundColor(DataInstance.GetStyleData(this).getColor());
        if (DataInstance.GetBackGroundBitmapBlur() != null)
        {
            mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());
        }
        // Read once here to seed the controls; the listeners look SignData up again on each
        // change.
        final SignData signData = DataInstance.GetSignData(this);

        // Visibility is stored as an int flag, 1 for on and 0 for off.
        mSwitch.setChecked(signData.getVisible() == 1);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                DataInstance.GetSignData(SignatureActivity.this).setVisible(isChecked ? 1 : 0);
                updateContents();
            }
        });


        // Size range is 12..62, stored as seek progress offset by 12
        mSizeSeekBar.setMax(50);
        // Progress is set before the listener is attached, so seeding neither writes back nor
        // redraws; for example, a stored size of 30 gives progress 18.
        mSizeSeekBar.setProgress(signData.getSize() - 12);

        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Progress 0 stores size 12, and progress 50 stores 62.
                DataInstance.GetSignData(SignatureActivity.this).setSize(progress + 12);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });


        // Alpha maps one to one onto progress 0..255, the full range of a color channel.
        int alpha = signData.getAlpha();
        mAlphaSeekBar.setMax(255);
        mAlphaSeekBar.setProgress(alpha);

        mAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                DataInstance.GetSignData(SignatureActivity.this).setAlpha(progress);
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });


        // Shadow distance range is -5..5, stored as seek progress offset by 5
        float shadowx = signData.getShadowx();
        mShadowDistSeekBar.setMax(10);
        // The stored x offset is truncated to int before the shift, so 2.7 becomes progress 7;
        // only x is read back.
        mShadowDistSeekBar.setProgress((int)shadowx + 5);
        mShadowDistSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // One slider sets both offsets to the same value, so the shadow always falls along
                // the diagonal; progress 8 gives x = y = 3.
                DataInstance.GetSignData(SignatureActivity.this).setShadowx((progress - 5));
                DataInstance.GetSignData(SignatureActivity.this).setShadowy((progress - 5));
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        float shadowradius = signData.getShadowradius();
        mShadowRadiusSeekBar.setMax(20);
        // Radius runs 0..20 with no offset; a fractional stored radius is truncated on the bar.
        mShadowRadiusSeekBar.setProgress((int)shadowradius);
        mShadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                DataInstance.GetSignData(SignatureActivity.this).setShadowradius((progress));
                updateContents();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        mPopupFrame.removeAllViews();
        // Clickable so that taps on the popup area are consumed instead of reaching the controls
        // beneath it.
        mPopupFrame.setClickable(true);
        mPopupFrame.setVisibility(View.GONE);

        // Draws the preview once, since seeding the bars fired no listener.
        updateContents();
    }

    @Override
    public void onBackPressed() {
        OnClose();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persists whatever the listeners wrote into SignData while the screen was visible.
        DataInstance.SaveSignData(this);
        // Drops the ImageView's reference to the shared blurred bitmap while the screen is not
        // visible. onRestart sets it again.
        mBackGroundImageView.setImageBitmap(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the bitmap cleared in onStop; the style color set in onCreate is still in place
        // behind it.
        if (DataInstance.GetBackGroundBitmapBlur() != null)
        {
            mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());
        }
    }

    /**
     * Rebuilds the preview and every value label from the current SignData, so callers only update
     * the data and then call this.
     */
    private void updateContents()
    {
        SignData signData = DataInstance.GetSignData(this);
        if (signData.getVisible() == 1)
        {
            mSignContents.setVisibility(View.VISIBLE);
        }
        else
        {
            mSignContents.setVisibility(View.GONE);
        }

        if(signData.getText()==null || signData.getText().isEmpty())
        {
            // An empty signature shows the hint string, so the preview area is not blank.
            mSignName.setText(R.string.edit_touch_message);
        }
        else
        {
            mSignName.setText(signData.getText());
        }
        signData.applyTextView(mSignName, false);

        mSizeView.setText(String.valueOf(signData.getSize()));
        mAlphaView.setText(String.valueOf(signData.getAlpha()));
        // Only x is shown, and it matches y because the distance slider writes both.
        mShadowDistView.setText(String.valueOf((int) signData.getShadowx()));
        mShadowRadiusView.setText(String.valueOf((int) signData.getShadowradius()));
        mSignFontName.setText(TypefaceProvider.GetTypefaceName(this, signData.getFont()));

        mSignColorView.setBackgroundColor(signData.getColor());
        mSignShadowColorView.setBackgroundColor(signData.getShadowcolor());
        // 0 = left, 1 = center, 2 = right
        int align = signData.getAlign();
        // Any other value leaves the previous icon in place.
        if(align == 0)
        {
            mAlignImage.setImageResource(R.drawable.ic_format_align_left_black_24dp);
        }
        else if(align == 1)
        {
            mAlignImage.setImageResource(R.drawable.ic_format_align_center_black_24dp);
        }
        else if(align == 2)
        {
            mAlignImage.setImageResource(R.drawable.ic_format_align_right_black_24dp);
        }

    }
}
