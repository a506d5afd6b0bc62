/*
 * Defines integer style codes for the effect drawn behind text on a photo, two ordered lists of
 * those codes, and helpers that place a text block and size strokes for a style. GetTextPosition
 * picks a top-left point according to which edge group the style belongs to. For the inset it uses
 * GetLeftStylePadding or GetTopStylePadding, both of which start from GetTextPaddingSize. The
 * three width helpers scale fixed pixel values against a 720-pixel reference side. GetStyleAlpha
 * maps each code to one of the DEFAULT_ALPHT opacities. Every member is static and nothing here
 * keeps per-instance state.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

public class EditConfig {
    /**
     * The codes run 0 to 34 with no repeats, and the switch statements below rely on them staying
     * distinct.
     */
    public static final int STYLE_CENTER_NONE = 0;//中间添加文字，无样式

    //预留
    public static final int STYLE_CENTER_CIRCLE_GRADIENT_IN = 1;//中间添加文字，中间跟边缘渐变
    public static final int STYLE_CENTER_CIRCLE_GRADIENT_OUT = 2;//中间添加文字，边缘跟中间渐变
    public static final int STYLE_CENTER_ALPHA_FULL = 3;//中间添加文字，周边UI不渐变
    public static final int STYLE_CENTER_ALPHA_HORIZONTAL = 4;//中间添加文字，周边有个左右渐变
    public static final int STYLE_CENTER_ALPHA_VERTICAL = 5;//中间添加文字，周边有个上下渐变
    public static final int STYLE_CENTER_RECTANGLE_SOLIDE1 = 6;
    public static final int STYLE_CENTER_RECTANGLE_SOLIDE2 = 7;
    public static final int STYLE_CENTER_CIRCLE_SOLIDE = 8;

    public static final int STYLE_CENTER_RECTANGLE_STROKE1 = 9;
    public static final int STYLE_CENTER_RECTANGLE_STROKE2 = 10;
    public static final int STYLE_CENTER_RECTANGLE_STROKE3 = 11;
    public static final int STYLE_CENTER_RECTANGLE_STROKE4 = 12;
    public static final int STYLE_CENTER_RECTANGLE_STROKE5 = 13;
    public static final int STYLE_CENTER_RECTANGLE_STROKE6 = 14;
    public static final int STYLE_CENTER_RECTANGLE_STROKE7 = 15;
    public static final int STYLE_CENTER_RECTANGLE_STROKE8 = 16;
    //线
    public static final int STYLE_CENTER_LINE_STROKE1 = 17;
    public static final int STYLE_CENTER_LINE_STROKE2 = 18;
    public static final int STYLE_CENTER_LINE_STROKE3 = 19;
    public static final int STYLE_CENTER_LINE_STROKE4 = 20;
    public static final int STYLE_CENTER_LINE_STROKE5 = 21;
    public static final int STYLE_CENTER_LINE_STROKE6 = 22;
    //圆
    public static final int STYLE_CENTER_CIRCLE_STROKE1 = 23;
    public static final int STYLE_CENTER_CIRCLE_STROKE2 = 24;
    public static final int STYLE_CENTER_CIRCLE_STROKE3 = 25;
    public static final int STYLE_CENTER_CIRCLE_STROKE4 = 26;

    //有渐变
    public static final int STYLE_LEFT_ALPHA = 27;
    public static final int STYLE_LEFT_GRADIENT = 28;
    public static final int STYLE_RIGHT_ALPHA = 29;
    public static final int STYLE_RIGHT_GRADIENT = 30;
    public static final int STYLE_TOP_ALPHA = 31;
    public static final int STYLE_TOP_GRADIENT = 32;
    public static final int STYLE_BOTTOM_ALPHA = 33;
    public static final int STYLE_BOTTOM_GRADIENT = 34;

    /**
     * 24 center-only codes, leaving out ALPHA_FULL, ALPHA_HORIZONTAL, ALPHA_VERTICAL and all eight
     * edge styles. Entries follow this listing order, not numeric order; for example CIRCLE_SOLIDE
     * (8) comes after the line styles (17 to 22).
     */
    public static int[] COLOR_STYLE = new int[]{
            STYLE_CENTER_NONE,
            STYLE_CENTER_CIRCLE_GRADIENT_IN,
            STYLE_CENTER_CIRCLE_GRADIENT_OUT,
            STYLE_CENTER_RECTANGLE_SOLIDE1,
            STYLE_CENTER_RECTANGLE_SOLIDE2,
            STYLE_CENTER_RECTANGLE_STROKE1,
            STYLE_CENTER_RECTANGLE_STROKE2,
            STYLE_CENTER_RECTANGLE_STROKE3,
            STYLE_CENTER_RECTANGLE_STROKE4,
            STYLE_CENTER_RECTANGLE_STROKE5,
            STYLE_CENTER_RECTANGLE_STROKE6,
            STYLE_CENTER_RECTANGLE_STROKE7,
            STYLE_CENTER_RECTANGLE_STROKE8,

            STYLE_CENTER_LINE_STROKE1,
            STYLE_CENTER_LINE_STROKE2,
            STYLE_CENTER_LINE_STROKE3,
            STYLE_CENTER_LINE_STROKE4,
            STYLE_CENTER_LINE_STROKE5,
            STYLE_CENTER_LINE_STROKE6,

            STYLE_CENTER_CIRCLE_SOLIDE,
            STYLE_CENTER_CIRCLE_STROKE1,
            STYLE_CENTER_CIRCLE_STROKE2,
            STYLE_CENTER_CIRCLE_STROKE3,
            STYLE_CENTER_CIRCLE_STROKE4
    };

    /**
     * Lists every one of the 35 codes exactly once. The four GRADIENT edge styles come before the
     * four ALPHA ones, and the side order differs between the two groups (bottom, top, left, right
     * versus left, top, right, bottom).
     */
    public static int[] PHOTO_STYLE = new int[]{
            STYLE_CENTER_NONE,
            STYLE_CENTER_CIRCLE_GRADIENT_IN,
            STYLE_CENTER_CIRCLE_GRADIENT_OUT,
            STYLE_CENTER_ALPHA_FULL,
            STYLE_CENTER_ALPHA_HORIZONTAL,
            STYLE_CENTER_ALPHA_VERTICAL,

            STYLE_BOTTOM_GRADIENT,
            STYLE_TOP_GRADIENT,
            STYLE_LEFT_GRADIENT,
            STYLE_RIGHT_GRADIENT,

            STYLE_LEFT_ALPHA,
            STYLE_TOP_ALPHA,
            STYLE_RIGHT_ALPHA,
            STYLE_BOTTOM_ALPHA,

            STYLE_CENTER_RECTANGLE_SOLIDE1,
            STYLE_CENTER_RECTANGLE_SOLIDE2,
            STYLE_CENTER_RECTANGLE_STROKE1,
            STYLE_CENTER_RECTANGLE_STROKE2,
            STYLE_CENTER_RECTANGLE_STROKE3,
            STYLE_CENTER_RECTANGLE_STROKE4,
            STYLE_CENTER_RECTANGLE_STROKE5,
            STYLE_CENTER_RECTANGLE_STROKE6,
            STYLE_CENTER_RECTANGLE_STROKE7,
            STYLE_CENTER_RECTANGLE_STROKE8,

            STYLE_CENTER_LINE_STROKE1,
            STYLE_CENTER_LINE_STROKE2,
            STYLE_CENTER_LINE_STROKE3,
            STYLE_CENTER_LINE_STROKE4,
            STYLE_CENTER_LINE_STROKE5,
            STYLE_CENTER_LINE_STROKE6,

            STYLE_CENTER_CIRCLE_SOLIDE,
            STYLE_CENTER_CIRCLE_STROKE1,
            STYLE_CENTER_CIRCLE_STROKE2,
            STYLE_CENTER_CIRCLE_STROKE3,
            STYLE_CENTER_CIRCLE_STROKE4
    };

    /**
     * Pixel sizes for a canvas whose longer side is 720; the Get*Width methods scale them linearly
     * for other sizes.
     */
    private static final float THIN_WIDTH = 4.f;
    private static final float THICK_WIDTH = 8.f;
    private static final float PADDING_WIDTH = 6.f;
    public static final int DEFAULT_STYLE_COLOR = Color.BLACK;
    /**
     * (int)(255 * 0.19f) truncates about 48.45 to 48, the alpha given to the two radial center
     * gradients.
     */
    public static final int DEFAULT_ALPHT_RADIAL = (int) (255 * 0.19f);//带渐变的颜色
    public static final int DEFAULT_ALPHT_GRADIENT = 192;//带渐变的颜色
    public static final int DEFAULT_ALPHT_SOLIDE = 128;//纯色

    public static final int DEFAULT_ALPHT_STROKE = 255;//圆圈跟线
    public static final int DEFAULT_ALPHT = 255;//全屏不渐变的颜色

    /**
     * Integer division, so any length below 24 gives 0; a 1080-pixel side gives 45.
     */
    public static int GetTextPaddingSize(int length) {
        return length / 24;
    }

    /**
     * Returns the horizontal inset for a side-anchored block, also reused for the right side. It
     * starts at photoWidth / 24 and widens the inset to center the text in half the photo when
     * there is room. Example: photoWidth 1200 gives padding 50 and middle 600. With textWidth 300
     * the test 100 + 300 < 600 holds, so padding becomes (600 - 300) / 2 = 150 and the text spans
     * 150 to 450. With textWidth 550 the test fails and padding stays 50.
     */
    public static int GetLeftStylePadding(int textWidth, int photoWidth) {
        int padding = GetTextPaddingSize(photoWidth);

        int middle = photoWidth / 2;
        if (padding * 2 + textWidth < middle) {
            //计算剩余空间，然后平分
            padding = (middle - textWidth) / 2;
        }
        return padding;
    }

    /**
     * Vertical counterpart of GetLeftStylePadding, computed the same way from photoHeight and
     * textHeight. A block that does not fit with room in half the height keeps the plain
     * photoHeight / 24 inset.
     */
    public static int GetTopStylePadding(int textHeight, int photoHeight) {
        int padding = GetTextPaddingSize(photoHeight);

        int middle = photoHeight / 2;
        if (padding * 2 + textHeight < middle) {
            //计算剩余空间，然后平分
            padding = (middle - textHeight) / 2;
        }
        return padding;
    }

    /**
     * Returns the top-left corner for an itemWidth by itemHeight block inside the photo. Left and
     * right styles center the block vertically and inset it horizontally, the right one measured
     * from the right edge; top and bottom do the same on the other axis. Every other code, unknown
     * ones included, centers both ways. Example: photo 1200 by 800, item 300 by 100,
     * STYLE_RIGHT_GRADIENT gives padding 150, x = 1200 - 150 - 300 = 750 and y = 400 - 50 = 350.
     * Centering gives negative coordinates when the item is larger than the photo.
     */
    public static Point GetTextPosition(int style, int itemWidth, int itemHeight, int photoWidth, int photoHeight) {
        Point rePoint = new Point();
        int x;
        int y;
        int padSize;
        switch (style) {
            case STYLE_LEFT_ALPHA:
            case STYLE_LEFT_GRADIENT:
                padSize = GetLeftStylePadding(itemWidth, photoWidth);

                x = padSize;
                y = photoHeight / 2 - itemHeight / 2;
                break;
            case STYLE_RIGHT_ALPHA:
            case STYLE_RIGHT_GRADIENT:
                padSize = GetLeftStylePadding(itemWidth, photoWidth);
                x = photoWidth - padSize - itemWidth;
                y = photoHeight / 2 - itemHeight / 2;
                break;

            case STYLE_TOP_ALPHA:
            case STYLE_TOP_GRADIENT:
                x = photoWidth / 2 - itemWidth / 2;
                y = GetTopStylePadding(itemHeight, photoHeight);
                break;
            case STYLE_BOTTOM_ALPHA:
            case STYLE_BOTTOM_GRADIENT:
                x = photoWidth / 2 - itemWidth / 2;
                padSize = GetTopStylePadding(itemHeight, photoHeight);
                y = photoHeight - padSize - itemHeight;
                break;

            default:
                x = photoWidth / 2 - itemWidth / 2;
                y = photoHeight / 2 - itemHeight / 2;
                break;
        }
        rePoint.set(x, y);
        return rePoint;
    }

    /**
     * Scales the thin width by the canvas's longer side against 720; a 1080 by 1920 canvas gives
     * 1920 * 4 / 720, about 10.67. The 720 branch returns the same 4 the formula would.
     */
    public static float GetThinWidth(Canvas canvas) {
        int standard;
        if (canvas.getWidth() > canvas.getHeight()) {
            standard = canvas.getWidth();
        } else {
            standard = canvas.getHeight();
        }
        if (standard == 720) {
            return THIN_WIDTH;
        }

        return (standard * THIN_WIDTH / 720);
    }

    /**
     * Same scaling as GetThinWidth with base 8, so a 1440-pixel longer side gives 16.
     */
    public static float GetThickWidth(Canvas canvas) {
        int standard;
        if (canvas.getWidth() > canvas.getHeight()) {
            standard = canvas.getWidth();
        } else {
            standard = canvas.getHeight();
        }
        if (standard == 720) {
            return THICK_WIDTH;
        }

        return (standard * THICK_WIDTH / 720);
    }

    /**
     * Same scaling with base 6, so a 1080-pixel longer side gives 9.
     */
    public static float GetPaddingWidth(Canvas canvas) {
        int standard;
        if (canvas.getWidth() > canvas.getHeight()) {
            standard = canvas.getWidth();
        } else {
            standard = canvas.getHeight();
        }
        if (standard == 720) {
            return PADDING_WIDTH;
        }

        return (standard * PADDING_WIDTH / 720);
    }

    /**
     * ALPHA edge styles and the filled center styles get 128, GRADIENT edge styles get 192, and
     * the two radial center gradients get 48. Everything else gets 255: STYLE_CENTER_NONE, the
     * rectangle and circle outlines, the lines and any unknown code.
     */
    public static int GetStyleAlpha(int mStyle) {

        switch (mStyle) {
            case EditConfig.STYLE_BOTTOM_ALPHA:
            case EditConfig.STYLE_LEFT_ALPHA:
            case EditConfig.STYLE_RIGHT_ALPHA:
            case EditConfig.STYLE_TOP_ALPHA:
                return DEFAULT_ALPHT_SOLIDE;
            case EditConfig.STYLE_BOTTOM_GRADIENT:
            case EditConfig.STYLE_LEFT_GRADIENT:
            case EditConfig.STYLE_RIGHT_GRADIENT:
            case EditConfig.STYLE_TOP_GRADIENT:
                return DEFAULT_ALPHT_GRADIENT;

            case EditConfig.STYLE_CENTER_ALPHA_FULL:
            case EditConfig.STYLE_CENTER_ALPHA_HORIZONTAL:
            case EditConfig.STYLE_CENTER_ALPHA_VERTICAL:
            case EditConfig.STYLE_CENTER_RECTANGLE_SOLIDE1:
            case EditConfig.STYLE_CENTER_RECTANGLE_SOLIDE2:
            case EditConfig.STYLE_CENTER_CIRCLE_SOLIDE:
                return DEFAULT_ALPHT_SOLIDE;
            case EditConfig.STYLE_CENTER_CIRCLE_GRADIENT_IN:
            case EditConfig.STYLE_CENTER_CIRCLE_GRADIENT_OUT:
                return DEFAULT_ALPHT_RADIAL;
            default:
                return DEFAULT_ALPHT;

        }
    }

}
