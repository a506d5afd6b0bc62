/*
 * Composes one edited photo frame onto a Canvas in a fixed order: the background bitmap stretched
 * to the whole canvas, then a mask decoration chosen by a style constant and placed around the
 * text rectangle, then the text bitmap (rotated about its own center when asked), then two more
 * overlay bitmaps, and last an optional debug grid with centering guides. A single lazily created
 * instance owns every Paint and scratch Rect, so each call overwrites the rectangles and paint
 * colors left by the previous one. The helper that builds the padded square around the text reads
 * mCanvasRect, so it is only valid after draw has set that rectangle for the current canvas.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.jalsazo.textonphoto.R;

public class ViewProvider {
    /**
     * Keeps only the RGB bits of a color and clears its alpha byte, e.g. 0x80336699 & MASK_COLOR
     * gives 0x00336699, so a fresh alpha can be ORed in.
     */
    private static final int MASK_COLOR = 0x00ffffff;
    /**
     * Scratch rectangles reused on every call instead of being allocated per frame; mDestRect is
     * rewritten by each style branch and by setTextDestRect, so its value never carries over
     * between branches.
     */
    private Rect mBitmapSrcRect = new Rect();
    private Matrix mMatrix = new Matrix();
    private Rect mCanvasRect = new Rect();
    private Rect mDestRect = new Rect();

    /**
     * Debug paint gets its style, color and stroke width reset step by step inside the debug
     * block, because each guide uses a different look.
     */
    private Paint mDebugPaint;
    /**
     * Stroke paint shared by every outline style; its stroke width is set again at the start of
     * each stroke branch, since some branches leave the thick width on it.
     */
    private Paint mStrokePaint;
    private Paint mAlphaPaint = new Paint();
    /**
     * Carries a new gradient shader for each gradient style; the shader is replaced, not reused,
     * on every such draw.
     */
    private Paint mShaderPaint;

    private Paint mBitmapPaint;
    /**
     * Created on the first getInstance call and returned unchanged afterwards, so all callers
     * share the same paints and scratch rectangles.
     */
    private static ViewProvider INSTANCE;

    public static ViewProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ViewProvider();
        }
        return INSTANCE;
    }

    /**
     * Sets only the fixed paint traits here; colors that depend on the mask are applied inside
     * draw.
     */
    private ViewProvider() {
        mAlphaPaint.setStyle(Paint.Style.FILL);
        mAlphaPaint.setAntiAlias(true);

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);

        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);

        mDebugPaint = new Paint();
        mDebugPaint.setColor(Color.RED);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    /**
     * Inputs: style picks the decoration, maskColor gives its RGB (and its full color for the
     * no-background fills), alpha its opacity, backRect is where the text bitmap goes, textRotate
     * is in degrees, and debugMode of zero or more turns on the debug overlay, with 1, 2, 3 or 5
     * choosing which rectangle gets centering guides. A null canvas returns at once, and nothing
     * in the mask section runs unless backRect is non-empty.
     */
    public void draw(Canvas canvas,
                     Bitmap backBitmap,
                     int style,
                     int maskColor,
                     int alpha,
                     Bitmap foreBitmap,
                     Rect backRect,
                     int textRotate,
                     Bitmap foreBitmapTwo,
                     Rect foreRectTwo,
                     Bitmap foreBitmapThree,
                     Rect foreRectThree,
                     Rect dragRect,
                     int debugMode,
                     boolean isFront,
                     int italicOffset) {
        if (canvas == null) return;
        // Front rendering drops the italic offset, so the line styles below neither shrink nor
        // grow the text bounds by it.
        if (isFront) {
            italicOffset = 0;
        }
        int canvasBgColor = Color.WHITE;
        // A white mask would disappear against a white canvas, so in that case the base becomes
        // transparent instead.
        if (maskColor == Color.WHITE) {
            canvasBgColor = Color.TRANSPARENT;
        }

        // Painted first so every later layer lands on top of this base color.
        canvas.drawColor(canvasBgColor);
        mCanvasRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // Shorter canvas side; it drives the text padding here and the spacing of the debug grid
        // below.
        int paddingDefSize = canvas.getWidth() < canvas.getHeight() ? canvas.getWidth() : canvas.getHeight();
        int paddingDefSizeV = EditConfig.GetTextPaddingSize(paddingDefSize);
        // A vertical band is never narrower than a third of the canvas width, e.g. 300 px on a 900
        // px wide canvas.
        int minBandWidth = canvas.getWidth() / 3;

        // Stretched to the full canvas with no aspect-ratio correction; a recycled bitmap is
        // skipped so the mask still draws on the base color.
        if (backBitmap != null && !backBitmap.isRecycled()) {
            mBitmapSrcRect.set(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
            canvas.drawBitmap(backBitmap, mBitmapSrcRect, mCanvasRect, null);
        }

        if (backRect != null && !backRect.isEmpty()) {
            // Example with maskColor 0xFF336699 and alpha 128: pure is 0x00336699, maskColorInt
            // 0x80336699, central 0xF0336699, edge 0xE0336699. Only the low eight bits of alpha
            // survive the shift by 24, so alpha should stay within 0..255.
            int pureMaskColor = maskColor & MASK_COLOR;
            int maskColorInt = (alpha << 24) | pureMaskColor;
            int centralMaskColorInt = (0xf0 << 24) | pureMaskColor;
            int edgeMaskColorInt = (0xe0 << 24) | pureMaskColor;

            float thinStrokeWidth = EditConfig.GetThinWidth(canvas);
            float thickStrokeWidth = EditConfig.GetThickWidth(canvas);
            float rectStrokePadding = EditConfig.GetPaddingWidth(canvas);

            mMatrix.reset();

            // Both paints start with the translucent mask color; the no-background branches below
            // overwrite them with maskColor or the base color.
            mAlphaPaint.setColor(maskColorInt);
            mStrokePaint.setColor(maskColorInt);

            Log.e("style", "==" + style);
            // A style value that matches no case draws no decoration, but the text bitmap below is
            // still drawn.
            switch (style) {
                case EditConfig.STYLE_CENTER_NONE:
                    // With no background bitmap this style just fills the canvas with maskColor as
                    // given, its own alpha included, and skips the gradient.
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        break;
                    }
                    // with a background bitmap this style falls through to the radial gradient
                case EditConfig.STYLE_CENTER_CIRCLE_GRADIENT_IN: {
                    // Radius is 0.7071 times the longer side, e.g. about 1358 px on 1080x1920,
                    // which passes the half-diagonal of about 1101 px, so the gradient reaches
                    // every corner. It runs from the mask alpha at the center to alpha 0xF0 at the
                    // rim, and CLAMP holds the rim color beyond it.
                    mShaderPaint.setShader(new RadialGradient(canvas.getWidth() / 2, canvas.getHeight() / 2,
                            0.7071f * (canvas.getWidth() > canvas.getHeight() ? canvas.getWidth() : canvas.getHeight()),
                            maskColorInt, centralMaskColorInt, Shader.TileMode.CLAMP));
                    canvas.drawRect(mCanvasRect, mShaderPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_CIRCLE_GRADIENT_OUT: {
                    // Same circle as above with the colors reversed: alpha 0xE0 at the center
                    // fading to the chosen mask alpha at the rim.
                    mShaderPaint.setShader(new RadialGradient(canvas.getWidth() / 2, canvas.getHeight() / 2,
                            0.7071f * (canvas.getWidth() > canvas.getHeight() ? canvas.getWidth() : canvas.getHeight()),
                            edgeMaskColorInt, maskColorInt, Shader.TileMode.CLAMP));
                    canvas.drawRect(mCanvasRect, mShaderPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_ALPHA_FULL: {
                    mAlphaPaint.setColor(maskColorInt);
                    canvas.drawRect(mCanvasRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_ALPHA_HORIZONTAL: {
                    mAlphaPaint.setColor(maskColorInt);
                    // A full-width band covering the text rows, padded by paddingDefSizeV above
                    // and below. Example: height 1200, text rows 500..600, padding 20 gives
                    // 480..620 (140 px); that is under 400, so it grows by 130 each way to
                    // 350..750.
                    mDestRect.set(0, backRect.top, mCanvasRect.right, backRect.bottom);
                    mDestRect.inset(0, -paddingDefSizeV);
                    int minBandHeight = canvas.getHeight() / 3;
                    if (mDestRect.height() < minBandHeight) {
                        mDestRect.inset(0, -((minBandHeight - mDestRect.height()) / 2));
                    }
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_ALPHA_VERTICAL: {
                    mAlphaPaint.setColor(maskColorInt);
                    // Column version of the band: text columns padded by paddingDefSizeV on each
                    // side, then widened evenly to at least minBandWidth.
                    mDestRect.set(backRect.left, 0, backRect.right, mCanvasRect.bottom);
                    mDestRect.inset(-paddingDefSizeV, 0);
                    if (mDestRect.width() < minBandWidth) {
                        mDestRect.inset(-((minBandWidth - mDestRect.width()) / 2), 0);
                    }
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_RECTANGLE_SOLIDE1:
                case EditConfig.STYLE_CENTER_RECTANGLE_SOLIDE2: {
                    // Without a background the canvas is filled with maskColor and the shape then
                    // takes the base color, so it stands out against that fill; with a background
                    // the shape uses the translucent mask color.
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        mAlphaPaint.setColor(canvasBgColor);
                    }
                    // rectangle that wrap backRect
                    setTextDestRect(canvas, backRect, 1);
                    // setTextDestRect has just left a padded square in mDestRect (scale 1);
                    // SOLIDE1 rounds its corners with a radius of paddingDefSizeV, SOLIDE2 keeps
                    // them square.
                    if (style == EditConfig.STYLE_CENTER_RECTANGLE_SOLIDE1) {
                        RectF rectF = new RectF(mDestRect);
                        canvas.drawRoundRect(rectF, paddingDefSizeV, paddingDefSizeV, mAlphaPaint);
                    } else {
                        canvas.drawRect(mDestRect, mAlphaPaint);
                    }
                }
                break;
                case EditConfig.STYLE_CENTER_CIRCLE_SOLIDE: {
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        mAlphaPaint.setColor(canvasBgColor);
                    }
                    // circle that wrap backRect
                    setTextDestRect(canvas, backRect, 2);
                    // Radius is half the width of the square built with double padding (scale 2),
                    // so the circle wraps the text with more room than the rectangles.
                    canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE1:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE2:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE3:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE4:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE5:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE6:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE7:
                case EditConfig.STYLE_CENTER_RECTANGLE_STROKE8: {
                    // Same no-background rule as the solid shapes, but applied to the stroke
                    // paint, so only the outlines take the base color.
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        mStrokePaint.setColor(canvasBgColor);
                    }
                    // Reset to thin on every call because STROKE5 and STROKE6 leave the thick
                    // width on this shared paint.
                    mStrokePaint.setStrokeWidth(thinStrokeWidth);

                    setTextDestRect(canvas, backRect, 1);

                    switch (style) {
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE1: {
                            RectF rectF = new RectF(mDestRect);
                            canvas.drawRoundRect(rectF, paddingDefSizeV, paddingDefSizeV, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE2: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE3: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                            // A second frame outside the first, one step of thin width plus
                            // padding larger on every side, e.g. 4 + 6 gives 10 px.
                            int frameStep = (int) (thinStrokeWidth + rectStrokePadding);
                            mDestRect.inset(-frameStep, -frameStep);
                            canvas.drawRect(mDestRect, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE4: {
                            int frameStep = (int) (thinStrokeWidth + rectStrokePadding);
                            // Two offset copies: the rect first moves up-left by half a step, then
                            // down-right by a whole step, so with a step of 10 the frames sit at
                            // -5 and +5 from the original.
                            mDestRect.offset(-frameStep / 2, -frameStep / 2);
                            canvas.drawRect(mDestRect, mStrokePaint);
                            mDestRect.offset(frameStep, frameStep);
                            canvas.drawRect(mDestRect, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE5: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                            mStrokePaint.setStrokeWidth(thickStrokeWidth);
                            // Strokes are centered on their path, so insetting by half of each
                            // width plus the padding leaves exactly rectStrokePadding between the
                            // two strokes; e.g. thin 4, thick 12, padding 6 gives 2 + 6 + 6 = 14.
                            int insetIn = (int) (thinStrokeWidth / 2 + thickStrokeWidth / 2 + rectStrokePadding);
                            mDestRect.inset(insetIn, insetIn);
                            canvas.drawRect(mDestRect, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE6: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                            mStrokePaint.setStrokeWidth(thickStrokeWidth);
                            // Mirror of STROKE5: the thick frame goes outside the thin one with
                            // the same gap.
                            int insetOut = -(int) (thinStrokeWidth / 2 + thickStrokeWidth / 2 + rectStrokePadding);
                            mDestRect.inset(insetOut, insetOut);
                            canvas.drawRect(mDestRect, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE7: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                            int frameStep = (int) (thinStrokeWidth + rectStrokePadding);
                            // A line one step above the frame, extended by half the thin width at
                            // each end so it lines up with the frame's outer corners.
                            float startX = mDestRect.left - thinStrokeWidth / 2;
                            float startY = mDestRect.top - frameStep;
                            float endX = mDestRect.right + thinStrokeWidth / 2;
                            float endY = mDestRect.top - frameStep;
                            canvas.drawLine(startX, startY, endX, endY, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_RECTANGLE_STROKE8: {
                            canvas.drawRect(mDestRect, mStrokePaint);
                            int frameStep = (int) (thinStrokeWidth + rectStrokePadding);
                            float startX = mDestRect.left - thinStrokeWidth / 2;
                            // Same extra line as STROKE7, placed one step below the frame instead.
                            float startY = mDestRect.bottom + frameStep;
                            float endX = mDestRect.right + thinStrokeWidth / 2;
                            float endY = mDestRect.bottom + frameStep;
                            canvas.drawLine(startX, startY, endX, endY, mStrokePaint);
                        }
                        break;
                    }
                }
                break;
                case EditConfig.STYLE_CENTER_LINE_STROKE1:
                case EditConfig.STYLE_CENTER_LINE_STROKE2:
                case EditConfig.STYLE_CENTER_LINE_STROKE3:
                case EditConfig.STYLE_CENTER_LINE_STROKE4:
                case EditConfig.STYLE_CENTER_LINE_STROKE5:
                case EditConfig.STYLE_CENTER_LINE_STROKE6: {
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        mStrokePaint.setColor(canvasBgColor);
                    }
                    // Thin width is set here as well, since a previous draw may have left the
                    // thick one on the shared paint.
                    mStrokePaint.setStrokeWidth(thinStrokeWidth);
                    // lines along the (possibly rotated) text bounds
                    if (textRotate == 0) {
                        mDestRect.set(backRect);
                    } else {
                        RectF rotateRectF = getRotateTextRect(backRect, textRotate);
                        mDestRect.set((int) rotateRectF.left, (int) rotateRectF.top,
                                (int) rotateRectF.right, (int) rotateRectF.bottom);
                    }
                    switch (style) {
                        case EditConfig.STYLE_CENTER_LINE_STROKE1: {
                            // A positive italicOffset pulls the ends in horizontally; the rect
                            // also grows by half the padding vertically, and the line is drawn
                            // along its bottom, stretched by half the stroke width at each end.
                            mDestRect.inset(italicOffset, -paddingDefSizeV / 2);
                            canvas.drawLine(mDestRect.left - thinStrokeWidth / 2, mDestRect.bottom,
                                    mDestRect.right + thinStrokeWidth / 2, mDestRect.bottom, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_LINE_STROKE2: {
                            // Same inset as STROKE1, with the line drawn along the top edge.
                            mDestRect.inset(italicOffset, -paddingDefSizeV / 2);
                            canvas.drawLine(mDestRect.left - thinStrokeWidth / 2, mDestRect.top,
                                    mDestRect.right + thinStrokeWidth / 2, mDestRect.top, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_LINE_STROKE3: {
                            // Vertical line styles swap the axes: half the padding outward
                            // horizontally, italicOffset applied vertically, and the line on the
                            // left edge.
                            mDestRect.inset(-paddingDefSizeV / 2, italicOffset);
                            canvas.drawLine(mDestRect.left, mDestRect.top, mDestRect.left, mDestRect.bottom, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_LINE_STROKE4: {
                            mDestRect.inset(-paddingDefSizeV / 2, italicOffset);
                            // Same inset as STROKE3, line on the right edge.
                            canvas.drawLine(mDestRect.right, mDestRect.top, mDestRect.right, mDestRect.bottom, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_LINE_STROKE5: {
                            // Lines on both the left and the right edge.
                            mDestRect.inset(-paddingDefSizeV / 2, italicOffset);
                            canvas.drawLine(mDestRect.right, mDestRect.top, mDestRect.right, mDestRect.bottom, mStrokePaint);
                            canvas.drawLine(mDestRect.left, mDestRect.top, mDestRect.left, mDestRect.bottom, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_LINE_STROKE6: {
                            // Lines along both the bottom and the top edge.
                            mDestRect.inset(italicOffset, -paddingDefSizeV / 2);
                            canvas.drawLine(mDestRect.left - thinStrokeWidth / 2, mDestRect.bottom,
                                    mDestRect.right + thinStrokeWidth / 2, mDestRect.bottom, mStrokePaint);
                            canvas.drawLine(mDestRect.left - thinStrokeWidth / 2, mDestRect.top,
                                    mDestRect.right + thinStrokeWidth / 2, mDestRect.top, mStrokePaint);
                        }
                        break;
                    }
                }
                break;
                case EditConfig.STYLE_CENTER_CIRCLE_STROKE1:
                case EditConfig.STYLE_CENTER_CIRCLE_STROKE2:
                case EditConfig.STYLE_CENTER_CIRCLE_STROKE3:
                case EditConfig.STYLE_CENTER_CIRCLE_STROKE4: {
                    if (backBitmap == null) {
                        mAlphaPaint.setColor(maskColor);
                        canvas.drawRect(mCanvasRect, mAlphaPaint);
                        mStrokePaint.setColor(canvasBgColor);
                    }
                    // Thin width is reset for the same reason as in the other stroke groups; the
                    // circle below comes from the doubly padded square.
                    mStrokePaint.setStrokeWidth(thinStrokeWidth);
                    // circle that wrap backRect
                    setTextDestRect(canvas, backRect, 2);
                    switch (style) {
                        case EditConfig.STYLE_CENTER_CIRCLE_STROKE1: {
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_CIRCLE_STROKE2: {
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                            // Second ring outside the first; its radius grows by thin width plus
                            // padding.
                            mDestRect.inset(-(int) (thinStrokeWidth + rectStrokePadding), -(int) (thinStrokeWidth + rectStrokePadding));
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_CIRCLE_STROKE3: {
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                            mStrokePaint.setStrokeWidth(thickStrokeWidth);
                            // Inner thick ring, spaced exactly like the inner frame of STROKE5.
                            int insetIn = (int) (thinStrokeWidth / 2 + thickStrokeWidth / 2 + rectStrokePadding);
                            mDestRect.inset(insetIn, insetIn);
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                        }
                        break;
                        case EditConfig.STYLE_CENTER_CIRCLE_STROKE4: {
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                            mStrokePaint.setStrokeWidth(thickStrokeWidth);
                            int insetOut = -(int) (thinStrokeWidth / 2 + thickStrokeWidth / 2 + rectStrokePadding);
                            mDestRect.inset(insetOut, insetOut);
                            canvas.drawCircle(mDestRect.centerX(), mDestRect.centerY(), mDestRect.width() / 2, mStrokePaint);
                        }
                        break;
                    }
                }
                break;
                case EditConfig.STYLE_LEFT_ALPHA: {
                    // The band runs from 0 to left + right, that is twice the text's center x, so
                    // the text sits at its middle; e.g. text 100..300 gives 0..400, centered on
                    // 200.
                    mDestRect.set(0, 0, backRect.right + backRect.left, mCanvasRect.bottom);
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_LEFT_GRADIENT: {
                    // Fades from the mask color at x = 0 to the same RGB with zero alpha at 70% of
                    // the width; CLAMP keeps it fully transparent past that point.
                    mShaderPaint.setShader(
                            new LinearGradient(
                                    0, 0, canvas.getWidth() * 0.7f, 0,
                                    maskColorInt, pureMaskColor,
                                    Shader.TileMode.CLAMP));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mShaderPaint);
                }
                break;
                case EditConfig.STYLE_RIGHT_ALPHA: {
                    // Starts at left + right - width so the band is centered on the text and ends
                    // at the right edge; e.g. width 1000, text 600..800 gives 400..1000, centered
                    // on 700.
                    mDestRect.set(backRect.left + backRect.right - mCanvasRect.width(), 0, mCanvasRect.width(), mCanvasRect.bottom);
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_RIGHT_GRADIENT: {
                    // Mirror of the left gradient: opaque mask at the right edge fading to
                    // transparent at 30% of the width.
                    mShaderPaint.setShader(
                            new LinearGradient(
                                    canvas.getWidth(), 0, canvas.getWidth() * 0.3f, 0,
                                    maskColorInt, pureMaskColor,
                                    Shader.TileMode.CLAMP));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mShaderPaint);
                }
                break;
                case EditConfig.STYLE_TOP_ALPHA: {
                    // Band from the top down to top + bottom, so the text sits at its vertical
                    // middle.
                    mDestRect.set(0, 0, mCanvasRect.width(), backRect.top + backRect.bottom);
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_TOP_GRADIENT: {
                    // Fades downward from the top edge to transparent at 70% of the height.
                    mShaderPaint.setShader(
                            new LinearGradient(
                                    0, 0, 0, canvas.getHeight() * 0.7f,
                                    maskColorInt, pureMaskColor,
                                    Shader.TileMode.CLAMP));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mShaderPaint);
                }
                break;
                case EditConfig.STYLE_BOTTOM_ALPHA: {
                    // Band that ends at the canvas bottom and is centered vertically on the text,
                    // the same way as the right band.
                    mDestRect.set(0, backRect.top + backRect.bottom - mCanvasRect.height(), mCanvasRect.width(), mCanvasRect.bottom);
                    canvas.drawRect(mDestRect, mAlphaPaint);
                }
                break;
                case EditConfig.STYLE_BOTTOM_GRADIENT: {
                    // Fades upward from the bottom edge to transparent at 30% of the height.
                    mShaderPaint.setShader(
                            new LinearGradient(
                                    0, canvas.getHeight(), 0, canvas.getHeight() * 0.3f,
                                    maskColorInt, pureMaskColor,
                                    Shader.TileMode.CLAMP));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mShaderPaint);
                }
                break;
            }

            // The text bitmap is scaled into backRect. When rotated, the canvas turns about the
            // rect's center, draws with the anti-aliased paint, then turns back by the same angle
            // so the later layers are not rotated.
            if (foreBitmap != null && !foreBitmap.isRecycled()) {
                mBitmapSrcRect.set(0, 0, foreBitmap.getWidth(), foreBitmap.getHeight());
                if (textRotate == 0) {
                    canvas.drawBitmap(foreBitmap, mBitmapSrcRect, backRect, null);
                } else {
                    canvas.rotate(textRotate, backRect.centerX(), backRect.centerY());
                    canvas.drawBitmap(foreBitmap, mBitmapSrcRect, backRect, mBitmapPaint);
                    canvas.rotate(-textRotate, backRect.centerX(), backRect.centerY());
                }
            }
        }

        // The two overlays draw even when backRect is empty, each stretched into its own
        // rectangle, and above the text.
        if (foreBitmapTwo != null && foreRectTwo != null && !foreRectTwo.isEmpty()) {
            mBitmapSrcRect.set(0, 0, foreBitmapTwo.getWidth(), foreBitmapTwo.getHeight());
            canvas.drawBitmap(foreBitmapTwo, mBitmapSrcRect, foreRectTwo, null);
        }

        if (foreBitmapThree != null && foreRectThree != null && !foreRectThree.isEmpty()) {
            mBitmapSrcRect.set(0, 0, foreBitmapThree.getWidth(), foreBitmapThree.getHeight());
            canvas.drawBitmap(foreBitmapThree, mBitmapSrcRect, foreRectThree, null);
        }

        // Any debugMode of zero or more draws the dim layer, border and grid; only 1, 2, 3 and 5
        // also add centering guides.
        if (debugMode >= 0) {
            mDebugPaint.setStyle(Paint.Style.FILL);
            mDebugPaint.setColor(0x40000000);
            canvas.drawRect(mCanvasRect.left, mCanvasRect.top, mCanvasRect.right - 1,
                    mCanvasRect.bottom, mDebugPaint);

            mDebugPaint.setStyle(Paint.Style.STROKE);
            mDebugPaint.setColor(Color.WHITE);
            // The 8 px border is centered on the canvas edge, so only its inner half falls inside
            // the canvas.
            mDebugPaint.setStrokeWidth(8);
            canvas.drawRect(mCanvasRect.left, mCanvasRect.top, mCanvasRect.right,
                    mCanvasRect.bottom, mDebugPaint);

            // grid lines
            mDebugPaint.setStyle(Paint.Style.STROKE);
            mDebugPaint.setColor(0x40FFFFFF);
            mDebugPaint.setStrokeWidth(2);
            // Grid spacing is one sixteenth of the shorter side, e.g. 67 px for a 1080 px side.
            int unitLine = paddingDefSize / 16;
            int xLeft = mCanvasRect.centerX();
            int xRight = mCanvasRect.centerX();
            // Lines step outward from the center in pairs until both have passed the edges, so the
            // grid is symmetric about the center, and the last pair may fall outside the canvas.
            while (xLeft > 0 || xRight < mCanvasRect.width()) {
                xLeft -= unitLine;
                canvas.drawLine(xLeft, 0, xLeft, mCanvasRect.height(), mDebugPaint);
                xRight += unitLine;
                canvas.drawLine(xRight, 0, xRight, mCanvasRect.height(), mDebugPaint);
            }
            int yTop = mCanvasRect.centerY();
            int yBottom = mCanvasRect.centerY();
            // Same stepping for the horizontal grid lines, from the vertical center outward.
            while (yTop > 0 || yBottom < mCanvasRect.height()) {
                yTop -= unitLine;
                canvas.drawLine(0, yTop, mCanvasRect.width(), yTop, mDebugPaint);
                yBottom += unitLine;
                canvas.drawLine(0, yBottom, mCanvasRect.width(), yBottom, mDebugPaint);
            }
            // The central axes are drawn last and thicker so they stand out over the grid.
            mDebugPaint.setStrokeWidth(4);
            canvas.drawLine(mCanvasRect.centerX(), 0, mCanvasRect.centerX(), mCanvasRect.height(), mDebugPaint);
            canvas.drawLine(0, mCanvasRect.centerY(), mCanvasRect.width(), mCanvasRect.centerY(), mDebugPaint);

            // auto center adsorption
            mDebugPaint.setColor(0x80FF0000);
            if (debugMode == 1) {
                drawCenterLine(canvas, backRect, mCanvasRect, mDebugPaint);
            } else if (debugMode == 2) {
                drawCenterLine(canvas, foreRectTwo, mCanvasRect, mDebugPaint);
            } else if (debugMode == 3) {
                drawCenterLine(canvas, foreRectThree, mCanvasRect, mDebugPaint);
            } else if (debugMode == 5) {
                drawCenterLine(canvas, dragRect, mCanvasRect, mDebugPaint);
            }

            // mask area
            if (backRect != null && debugMode == 1) {
                if (textRotate != 0) {
                    RectF backRectF = getRotateTextRect(backRect, textRotate);
                    // area
                    mDebugPaint.setStyle(Paint.Style.FILL);
                    mDebugPaint.setColor(0x60000000);
                    canvas.drawRect(backRectF, mDebugPaint);
                    // frame
                    mDebugPaint.setStyle(Paint.Style.STROKE);
                    mDebugPaint.setStrokeWidth(2);
                    mDebugPaint.setColor(0x80000000);
                    canvas.drawRect(backRectF, mDebugPaint);
                } else {
                    mDebugPaint.setStyle(Paint.Style.FILL);
                    mDebugPaint.setColor(0x60000000);
                    canvas.drawRect(backRect, mDebugPaint);
                    // frame
                    mDebugPaint.setStyle(Paint.Style.STROKE);
                    mDebugPaint.setStrokeWidth(2);
                    mDebugPaint.setColor(0x80000000);
                    canvas.drawRect(backRect, mDebugPaint);
                }
            }
        }
    }


    /**
     * Turns backRect into a square around its center by growing the shorter side to match the
     * longer one (within a pixel when the difference is odd), pads it by paddingDefSizeV times
     * scale, then enlarges it to at least a third of the canvas's longer side. If it ends up wider
     * than the canvas width minus padding, it is replaced by the canvas inset by padding, which
     * need not be square. Example on 1080x1920 with padding 20: text (100,500)-(500,600) becomes
     * (100,350)-(500,750), then (80,330)-(520,770), then grows to (-20,230)-(620,870), 640 px
     * wide.
     */
    private void setTextDestRect(Canvas canvas, Rect backRect, int scale) {
        int paddingDefSize = canvas.getWidth() < canvas.getHeight() ? canvas.getWidth() : canvas.getHeight();
        int maxDefSize = canvas.getWidth() > canvas.getHeight() ? canvas.getWidth() : canvas.getHeight();
        int paddingDefSizeV = EditConfig.GetTextPaddingSize(paddingDefSize);
        int minTextHeight = maxDefSize / 3;

        mDestRect.set(backRect);
        if (mDestRect.width() > mDestRect.height()) {
            mDestRect.inset(0, (mDestRect.height() - mDestRect.width()) / 2);
        } else {
            mDestRect.inset((mDestRect.width() - mDestRect.height()) / 2, 0);
        }
        mDestRect.inset(-paddingDefSizeV * scale, -paddingDefSizeV * scale);
        if (mDestRect.width() < minTextHeight) {
            mDestRect.inset(-((minTextHeight - mDestRect.width()) / 2), -((minTextHeight - mDestRect.width()) / 2));
        } else if (mDestRect.width() > mCanvasRect.width() - paddingDefSizeV) {
            mDestRect.set(paddingDefSizeV, paddingDefSizeV,
                    mCanvasRect.width() - paddingDefSizeV, mCanvasRect.height() - paddingDefSizeV);
        }
    }

    /**
     * Returns the axis-aligned bounds of backRect rotated by degree about its own center, in a new
     * RectF on each call; e.g. a 200x100 rect rotated 90 gives 100x200 with the same center.
     */
    private RectF getRotateTextRect(Rect backRect, int degree) {
        RectF rotateRectF = new RectF();

        RectF textBackRectF = new RectF(backRect);
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, backRect.centerX(), backRect.centerY());
        matrix.mapRect(rotateRectF, textBackRectF);

        return rotateRectF;
    }

    /**
     * Draws the canvas's vertical center line when the target's center x is within 10 px of it,
     * and the horizontal one for the center y; a null target draws nothing. Lines are placed using
     * mCanvasRect, which draw passes in here as canvasRect.
     */
    private void drawCenterLine(Canvas canvas, Rect target, Rect canvasRect, Paint debugPaint) {
        if (target != null && canvasRect != null) {
            if (Math.abs(target.centerX() - canvasRect.centerX()) < 10) {
                canvas.drawLine(mCanvasRect.centerX(), 0, mCanvasRect.centerX(), mCanvasRect.height(), debugPaint);
            }
            if (Math.abs(target.centerY() - canvasRect.centerY()) < 10) {
                canvas.drawLine(0, mCanvasRect.centerY(), mCanvasRect.width(), mCanvasRect.centerY(), debugPaint);
            }
        }
    }

}
