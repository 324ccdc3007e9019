/*
 * Holds a meeting repeat rule: a frequency type, an end type, an optional end date, a list of
 * selected day strings and an interval. Parceler serializes it as a bean through these getters and
 * setters.
 */
package com.belrazo.binder.ui.calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class RepeatEntity {

    public static final String KEY = "RepeatEntity";
    /**
     * Frequency codes run from 0 to 3 and end codes are 4 and 5, so the two sets never overlap.
     */
    public static int FREQUENCY_TYPE_NEVER = 0;
    public static int FREQUENCY_TYPE_DAILY = 1;
    public static int FREQUENCY_TYPE_WEEKLY = 2;
    public static int FREQUENCY_TYPE_MONTHLY = 3;
    public static int END_TYPE_NEVER = 4;
    public static int END_TYPE_ON_DATE = 5;
    private int freqType;

    private int endType;

    private Date endDate;

    private List<String> selectDays;

    private int interval;

    /**
     * Neither constructor sets the interval, which stays 0 and reads back as 1.
     */
    public RepeatEntity() {
        selectDays = new ArrayList<>();
    }

    public RepeatEntity(int freqType, int endType) {
        this.freqType = freqType;
        this.endType = endType;
        selectDays = new ArrayList<>();
    }

    /**
     * Resets only the interval and the days; frequency, end type and end date keep their values.
     */
    public void clear() {
        interval = 1;
        if (selectDays != null) {
            selectDays.clear();
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public int getFreqType() {
        return freqType;
    }

    public void setFreqType(int freqType) {
        this.freqType = freqType;
    }

    public int getInterval() {
        // Values of 0 or less read as 1; for example, a stored -2 returns 1.
        return interval <= 0 ? 1 : interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<String> getSelectDays() {
        // Creates a new list after a null was set, so callers never receive null.
        if (selectDays == null) {
            selectDays = new ArrayList<>();
        }
        return selectDays;
    }

    public void setSelectDays(List<String> selectDays) {
        this.selectDays = selectDays;
    }
}
