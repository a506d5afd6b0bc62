package com.jalsazo.textonphoto.data;

import com.jalsazo.textonphoto.ui.edit.EditConfig;

/**
 * Background style of the picture: the EditConfig style id, its colour and alpha, the blur flag
 * (1 = blurred) and the width/height aspect of the picture.
 */
public class StyleData {
    private int style = EditConfig.STYLE_CENTER_NONE;
    private int color = EditConfig.DEFAULT_STYLE_COLOR;
    private int alpha = EditConfig.GetStyleAlpha(EditConfig.STYLE_CENTER_NONE);
    private int blur = 0;
    // Must stay above 0: the editor layout divides by it.
    private float aspect = 1.0f;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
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

    public int getBlur() {
        return blur;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public float getAspect() {
        return aspect;
    }

    public void setAspect(float aspect) {
        this.aspect = aspect;
    }
}
