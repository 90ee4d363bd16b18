/*
 * Holds the Redis key names and prefixes for the gateway, each built by appending colon-separated
 * segments to the root "gateway".
 */
package com.branovik.apiservice.consts;

/**
 * api工程Redis缓存Key 前缀
 */
public interface ApiCacheKeyConst {




    /** 每个应用每个接口权限验证 */
    String GATEWAY = "gateway";
    String GATEWAY_API_PERM = GATEWAY + ":api:perm";

    String GATEWAY_ALARM_RULES = GATEWAY+ ":alarmRules";

    String GATEWAY_APPS = GATEWAY+ ":apps";

    String GATEWAY_LIMITER_PREFIX = GATEWAY + ":api:limit:";

    /** api 接口区分不同统计粒度存储前缀 开头gateway:visit:api*/
    String VISIT_API_MINUTE = GATEWAY + ":visit:api:minute:";
    /**
     * Appended with no separator, giving "gateway:visit:api:minute:fresh".
     */
    String VISIT_API_MINUTE_FRESH = VISIT_API_MINUTE+"fresh";
    String VISIT_APP_HOUR = GATEWAY + ":visit:app:hour:";
    String VISIT_APP_HOUR_FRESH = VISIT_APP_HOUR+"fresh";
}
