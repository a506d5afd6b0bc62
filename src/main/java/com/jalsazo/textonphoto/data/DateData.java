/*
 * Date settings: TextData plus a visibility flag, a style number and a date value that starts at
 * the current day and time.
 */
package com.jalsazo.textonphoto.data;

import com.jalsazo.textonphoto.utils.AndroidUtils;

public class DateData extends TextData {
    private int visible = 0;
    private int style = 0;
    private DateValue value = new DateValue(AndroidUtils.getCurrentDayTime());

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public DateValue getValue() {
        // getValue never returns null: a null value, for example one set through setValue(null),
        // is replaced with the current day and time.
        if(value == null)
            value = new DateValue(AndroidUtils.getCurrentDayTime());
        return value;
    }

    public void setValue(DateValue value) {
        this.value = value;
    }
}
