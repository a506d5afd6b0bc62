/*
 * Contract for views that fill their own text views from a DateData.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import com.jalsazo.textonphoto.data.DateData;

public interface DayTimeInterface {
    void setDayTime(DateData data);
}
