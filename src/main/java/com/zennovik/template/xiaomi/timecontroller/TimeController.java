/*
 * Decides from the device date whether ads may be shown. The date is read once when the class
 * loads, and judgeCanShow compares it with one, two or three configured dates chosen by dayTime,
 * returning false if today equals any of them.
 */
package com.zennovik.template.xiaomi.timecontroller;

import android.icu.util.Calendar;
import android.util.Log;

import com.zennovik.template.xiaomi.Constants;

public class TimeController {
    public enum DayTime {
        day1,
        day2,
        day3
    }

    private static final String TAG = "Time";

    /**
     * These are read only during class initialisation, so a process that keeps running past
     * midnight keeps the old date.
     */
    private static Calendar currentTime = Calendar.getInstance();
    private static int mYear = currentTime.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so one is added to give 1 for January through 12 for December.
     */
    private static int mMonth = currentTime.get(Calendar.MONTH) + 1;
    private static int mDay = currentTime.get(Calendar.DATE);

    /**
     * Public and static, so other code can change which set of dates is checked at runtime.
     */
    public static DayTime dayTime = Constants.DAY_TIME;

    public static boolean judgeCanShow() {
        Log.i(TAG, "今天是" + mYear + "年" + mMonth + "月" + mDay + "日");
        switch (dayTime) {
            case day1:
                if(mYear != Constants.YEAR_1 || mMonth != Constants.MONTH_1 || mDay != Constants.DAY_1) return true;
                break;
            case day2:
                // With day2, a device date equal to the second date makes the second clause false,
                // so the whole test fails and the method returns false.
                if((mYear != Constants.YEAR_1 || mMonth != Constants.MONTH_1 || mDay != Constants.DAY_1) && ((mYear != Constants.YEAR_2 || mMonth != Constants.MONTH_2 || mDay != Constants.DAY_2))) return true;
                break;
            case day3:
                if((mYear != Constants.YEAR_1 || mMonth != Constants.MONTH_1 || mDay != Constants.DAY_1) && ((mYear != Constants.YEAR_2 || mMonth != Constants.MONTH_2 || mDay != Constants.DAY_2)) && ((mYear != Constants.YEAR_3 || mMonth != Constants.MONTH_3 || mDay != Constants.DAY_3))) return true;
                break;
        }
        return false;
    }
}
