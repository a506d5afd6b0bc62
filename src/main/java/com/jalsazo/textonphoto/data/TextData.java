package com.jalsazo.textonphoto.data;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalsazo.textonphoto.fontutil.TypefaceProvider;

/**
 * Text properties shared by the main text, the date, the signature and the stickers. Field names
 * equal the bean property names, because projects are written by fastjson (getters) and read back
 * by Gson (fields). DateData declares visible, style and value, so no such field may be here.
 */
public class TextData {
    private String text = "";
    private String font = "Default";
    private int size = 30;
    private int color = Color.WHITE;
    private int alpha = 255;
    // 0 = left, 1 = center, 2 = right
    private int align = 1;
    private int shadowcolor = Color.BLACK;
    private float shadowradius = 0;
    private float shadowx = 0;
    private float shadowy = 0;
    private float linespacing = 1;
    private float letterspacing = 0;
    private int degree = 0;
    private int x = 0;
    private int y = 0;

    public TextData() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getShadowcolor() {
        return shadowcolor;
    }

    public void setShadowcolor(int shadowcolor) {
        this.shadowcolor = shadowcolor;
    }

    public float getShadowradius() {
        return shadowradius;
    }

    public void setShadowradius(float shadowradius) {
        this.shadowradius = shadowradius;
    }

    public float getShadowx() {
        return shadowx;
    }

    public void setShadowx(float shadowx) {
        this.shadowx = shadowx;
    }

    public float getShadowy() {
        return shadowy;
    }

    public void setShadowy(float shadowy) {
        this.shadowy = shadowy;
    }

    public float getLinespacing() {
        return linespacing;
    }

    public void setLinespacing(float linespacing) {
        this.linespacing = linespacing;
    }

    public float getLetterspacing() {
        return letterspacing;
    }

    public void setLetterspacing(float letterspacing) {
        this.letterspacing = letterspacing;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void applyTextView(TextView tv) {
        applyTextView(tv, true);
    }

    public void applyTextView(TextView tv, boolean transform) {
        applyTextView(tv, size, transform);
    }

    /**
     * Styles the view without touching its text. With transform, the stored x/y translation and
     * the rotation are applied as well; previews and list rows pass false.
     */
    public void applyTextView(TextView tv, int size, boolean transform) {
        // An unknown font gives a null Typeface, which is the default one.
        tv.setTypeface(TypefaceProvider.GetTypeFace(tv.getContext(), font));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tv.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        if (align == 0) {
            tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (align == 2) {
            tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            tv.setGravity(Gravity.CENTER);
        }
        tv.setLineSpacing(0, linespacing);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv.setLetterSpacing(letterspacing);
        }
        tv.setShadowLayer(shadowradius, shadowx, shadowy, shadowcolor);

        if (transform) {
            tv.setTranslationX(x);
            tv.setTranslationY(y);
            tv.setRotation(degree);
        }
    }
}
