/*
 * Custom view that paints the editing preview. It stores a photo and its blurred copy, a rendered
 * text bitmap, the chosen style, color and alpha, and several text areas, then passes them all to
 * the shared ViewProvider in onDraw. The setters only record values and never request a redraw
 * themselves. When the main text area is empty, onDraw derives one from the text bitmap's size
 * relative to the canvas it was rendered for, then places it with EditConfig.GetTextPosition.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalsazo.textonphoto.R;

public class EditImageView extends View {
    private Bitmap mImage;
    private Bitmap mImageBlur;
    private Bitmap mTextBitmap;
    /**
     * Side length the text bitmap was rendered against. It stays -1 until setText supplies it and
     * is the divisor when the bitmap is scaled onto this canvas.
     */
    private int mTextBackGroundCanvasSize;
    private boolean mIsSampleView;
    private boolean mIsBlur;
    private int mStyle;
    private int mStyleColor;
    private int mStyleAlpha;

    private Rect mTextRect;
    private int mTextDegree;//文字旋转角度

    /**
     * -1 until setMoveLine is called; passed to ViewProvider unchanged.
     */
    private int mMoveLineMode;

    private Rect mSignTextRect;
    private Rect mTImeTextRect;
    private Rect mStickerTextRect;

    public EditImageView(Context context) {
        super(context);
        init();
    }

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shared by all three constructors so each starts from the same defaults: no images,
     * STYLE_CENTER_NONE in opaque black, an empty text area and an unset canvas size.
     */
    private void init() {
        mStyle = EditConfig.STYLE_CENTER_NONE;
        mStyleColor = Color.BLACK;
        mStyleAlpha = 255;
        mImage = null;
        mImageBlur = null;
        mTextBitmap = null;
        mTextRect = new Rect();
        mIsSampleView = false;
        mIsBlur = false;

        mMoveLineMode = -1;

        mTextBackGroundCanvasSize = -1;

        mTextDegree = 0;

        mSignTextRect = new Rect();
        mTImeTextRect = new Rect();
        mStickerTextRect = new Rect();
    }

    public void setImageBitmap(Bitmap origin, Bitmap blur) {
        mImage = origin;
        mImageBlur = blur;
    }

    public void setSampleView(boolean isSampleView) {
        mIsSampleView = isSampleView;
    }

    public void setStyle(int style, int styleColor, boolean isBlur) {
        mStyle = style;
        mStyleColor = styleColor;
        mIsBlur = isBlur;
    }

    /**
     * Emptying mTextRect makes the next onDraw recompute the area from the new bitmap, unless
     * setTextArea sets a non-empty one first.
     */
    public void setText(Bitmap textBitmap, int canvasSize) {
        mTextBitmap = textBitmap;
        mTextBackGroundCanvasSize = canvasSize;
        mTextRect.setEmpty();
    }

    public void setTextArea(int left, int top, int right, int bottom) {
        mTextRect.set(left, top, right, bottom);
    }

    public void setSignTextArea(int left, int top, int right, int bottom) {
        mSignTextRect.set(left, top, right, bottom);
    }

    public void setTImeTextArea(int left, int top, int right, int bottom) {
        mTImeTextRect.set(left, top, right, bottom);
    }

    public void setStickerTextArea(int left, int top, int right, int bottom) {
        mStickerTextRect.set(left, top, right, bottom);
    }

    public void setTextDegree(int mDegree) {
        this.mTextDegree = mDegree;
    }

    public int getTextDegree() {
        return mTextDegree;
    }

    public void setMoveLine(int mode) {
        if (mMoveLineMode != mode) {
            mMoveLineMode = mode;
        }
    }

    public void setStyleAlpha(int styleAlpha){
        mStyleAlpha = styleAlpha;
    }
    public int getStyle() {
        return mStyle;
    }
    public int getSytleColor(){
        return mStyleColor;
    }

    public int getStyleAlpha(){
        return mStyleAlpha;
    }
    /**
     * Returns the blurred copy whenever the last setStyle asked for blur.
     */
    public Bitmap getImage() {
        return mIsBlur ? mImageBlur : mImage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The area is computed lazily because the canvas size is only known here; later draws
        // reuse it until setText empties it again.
        if (mTextRect == null || mTextRect.isEmpty()) {
            mTextRect = computeTextRect(canvas, mTextBitmap, mTextBackGroundCanvasSize, mStyle);
        }
        // Two arguments are passed as null. The edittext_padding dimension is read as pixels on
        // every draw.
        ViewProvider.getInstance().draw(canvas, getImage(), mStyle,mStyleColor, mStyleAlpha, mTextBitmap, mTextRect, mTextDegree, null,
                mSignTextRect, null, mTImeTextRect, mStickerTextRect, mMoveLineMode, mIsSampleView, getContext().getResources().getDimensionPixelSize(R.dimen.edittext_padding));
    }

    /**
     * Without a text bitmap the area is a third of the canvas in each direction. Otherwise each
     * side scales by bitmap size over canvasSize: on a 900 by 1200 canvas, a 300 by 150 bitmap
     * rendered for 600 becomes 450 by 300. For a centered style it is then offset to (225, 450).
     */
    private static Rect computeTextRect(Canvas canvas, Bitmap text, int canvasSize, int style) {
        Rect rect = new Rect();
        if (text == null) {
            rect.set(0, 0, canvas.getWidth() / 3, canvas.getHeight() / 3);
        } else {
            rect.set(0, 0, (int) (canvas.getWidth() * ((float) text.getWidth() / (float) canvasSize)), (int) (canvas.getHeight() * ((float) text.getHeight() / (float) canvasSize)));
        }

        Point point = EditConfig.GetTextPosition(style, rect.width(), rect.height(), canvas.getWidth(), canvas.getHeight());
        rect.offset(point.x, point.y);
        return rect;
    }
}
