/*
 * Converts a count of days, hours or minutes into seconds with one static switch on the unit
 * constants; any other unit string returns the count unchanged.
 */
package com.branovik.apiservice.util;

/**
 * 时间转换工具类
 */
public class TimeConvertUtil {

    public final static String MINUTE = "minute";
    public final static String HOUR = "hour";
    public final static String DAY = "day";

    /**
     * 时间转换为秒
     *
     * @param timeType day、hour 或 minute，其他类型原样返回
     * @param time 时间数值
     * @return 对应的秒数
     */
    public static int getSecond(String timeType, int time) {
        int result = time;
        switch(timeType) {
            case DAY:
                // Example: time 2 gives 2*86400 = 172800; counts above 24855 days exceed int
                // range.
                result = time * 24 * 60 * 60;
                break;
            case HOUR:
                result = time * 60 * 60;
                break;
            case MINUTE:
                result = time * 60;
                break;
        }
        return result;
    }
}
