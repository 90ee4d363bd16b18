/*
 * Holds string constants: the header names that carry app identity, a topic name for app updates,
 * and date-time patterns.
 */
package com.branovik.apiservice.consts;

/**
 * 应用常量类
 */
public interface AppConst {
    /** header中存放appId和appToken的键名 */
    String HEADER_KEY_APP_ID = "appId";
    String HEADER_KEY_APP_TOKEN = "appToken";

    /** 应用更新发布 topic */
    String APP_UPDATE_TOPIC = "app:update:topic";

    String DATE_FORMAT_DAY = "yyyyMMdd";
    String DATE_FORMAT_HOUR = "HH";
    String DATE_FORMAT_MIN = "mm";

    /**
     * Same value as DATE_FORMAT_DAY.
     */
    String YYYYMMDD = "yyyyMMdd";
    String YYYYMMDDHH = "yyyyMMddHH";
    String YYYYMMDDHHMM = "yyyyMMddHHmm";
}
