/*
 * Checks a gateway URI and signals rejection by throwing Hutool's ValidateException, not by
 * returning a result.
 */
package com.branovik.apiservice.util;

import cn.hutool.core.exceptions.ValidateException;

/**
 * @Description 验证工具类
 */
public class ValidatorUtil {


    /**
     * 网关地址必须以 http://、https:// 或 lb:// 开头
     */
    public static void validGatewayUri(String uri) {
        // Null, empty or whitespace-only input fails here first, so the prefix check never sees
        // null.
        if (uri == null || uri.trim().length() == 0) {
            throw new ValidateException("uri\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
        }
        if (!(uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("lb://"))) {
            throw new ValidateException("\u53ea\u80fd\u662f\u3010http://\u3011\u6216\u8005\u3010https://\u3011\u6216\u8005\u3010lb://\u3011\u5f00\u5934");
        }
    }
}
