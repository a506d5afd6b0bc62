/*
 * Stores one date and time as six plain ints, readable field by field or as one six-element array
 * in the fixed order above. No value is checked or normalised.
 */
package com.jalsazo.textonphoto.data;

/**
 * A date and time. The array form is {year, month (0-based), day of month, day of week,
 * hour of day (0..23), minute}.
 */
public class DateValue {
    private int year;
    private int month;
    private int dayofmonth;
    private int dayofweek;
    private int hourofday;
    private int minute;

    /**
     * All six fields stay 0.
     */
    public DateValue() {
    }

    public DateValue(int[] array) {
        setArray(array);
    }

    public int[] getArray() {
        // A new array on each call, so changing it leaves this object as it was.
        return new int[]{year, month, dayofmonth, dayofweek, hourofday, minute};
    }

    public void setArray(int[] array) {
        // Fields are set one by one; an array shorter than six throws at the first missing index
        // after the earlier fields are already changed (length 3 sets year, month and day, then
        // throws). Elements past index 5 are ignored.
        year = array[0];
        month = array[1];
        dayofmonth = array[2];
        dayofweek = array[3];
        hourofday = array[4];
        minute = array[5];
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayofmonth() {
        return dayofmonth;
    }

    public void setDayofmonth(int dayofmonth) {
        this.dayofmonth = dayofmonth;
    }

    public int getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(int dayofweek) {
        this.dayofweek = dayofweek;
    }

    public int getHourofday() {
        return hourofday;
    }

    public void setHourofday(int hourofday) {
        this.hourofday = hourofday;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
