/*
 * Tests the monitoring endpoints against visit counts kept in Redis hashes, laid out the way the
 * gateway writes them. Each hour has a hash of per-app counts, and each minute has a hash of
 * per-API counts. visit stores a VisitData under a key and field and records the pair in written.
 * After each test, removeCounts deletes just those fields, so other entries in the shared hashes
 * stay.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branovik.apiservice.BaseWebTest;
import com.branovik.apiservice.model.VisitData;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.RedisTemplate;

class ApiMonitorControllerTest extends BaseWebTest {

    /**
     * Followed by the hour as yyyyMMddHH, with one field per app code.
     */
    private static final String APP_HOUR = "gateway:visit:app:hour:";
    /**
     * Followed by the minute as yyyyMMddHHmm.
     */
    private static final String API_MINUTE = "gateway:visit:api:minute:";

    @Autowired
    @Qualifier("redisTemplateCache")
    private RedisTemplate<String, Object> redis;

    private final List<String[]> written = new ArrayList<>();

    @AfterEach
    void removeCounts() {
        // Deletes the fields one by one, because the hashes can hold fields written by the gateway
        // or other tests.
        written.forEach(entry -> redis.opsForHash().delete(entry[0], entry[1]));
    }

    @Test
    void serviceCountGivesHourlySeriesOfAnAppAndCurrentCallsPerApp() throws Exception {
        String code = unique("mon");
        saveApp(code, "1", null);
        Date now = new Date();
        visit(APP_HOUR + DateFormatUtils.format(now, "yyyyMMddHH"), code, 7, null);
        // Another app in the same hour hash shows that the series is filtered by appCode.
        visit(APP_HOUR + DateFormatUtils.format(now, "yyyyMMddHH"), unique("other"), 100, null);
        visit(APP_HOUR + DateFormatUtils.format(DateUtils.addHours(now, -1), "yyyyMMddHH"), code, 3, null);

        JsonNode one = get("/apiMonitor/v1/service/count", "appCode", code);
        // Expects 24 hourly buckets ending with the current hour: index 23 holds 7 and index 22
        // holds the previous hour's 3.
        assertEquals(24, one.get("counts").size());
        assertEquals(DateFormatUtils.format(now, "HH"), one.get("dates").get(23).asText());
        assertEquals(7, one.get("counts").get(23).asInt());
        assertEquals(3, one.get("counts").get(22).asInt());

        // Without appCode, datas lists this hour's calls per app together with the app entity.
        JsonNode current = find(get("/apiMonitor/v1/service/count").get("datas"), code);
        assertEquals(7, current.get("countAll").asInt());
        assertEquals(code, current.get("entity").get("appCode").asText());
    }

    @Test
    void apiCountGivesMinuteSeriesAndRecentCallsOfThePagedInterfaces() throws Exception {
        String code = unique("mon");
        String uri = "/" + unique("u");
        String interfaceId = saveInterface(saveApp(code, "1", null), uri);
        Date now = new Date();
        String minute = API_MINUTE + DateFormatUtils.format(now, "yyyyMMddHHmm");
        // The field is the gateway path "/" + appCode + uri, and entityId links the count to the
        // interface.
        visit(minute, "/" + code + uri, 5, interfaceId);
        visit(API_MINUTE + DateFormatUtils.format(DateUtils.addMinutes(now, -1), "yyyyMMddHHmm"), "/" + code + uri, 2, interfaceId);

        JsonNode result = post("/apiMonitor/v1/api/count", filter("uri", uri));
        // Expects 60 minute buckets with the current minute at index 59.
        assertEquals(60, result.get("counts").size());
        assertEquals(DateFormatUtils.format(now, "mm"), result.get("dates").get(59).asText());
        // the series counts every interface of the minute
        int total = redis.opsForHash().values(minute).stream().mapToInt(v -> ((VisitData) v).getCountAll()).sum();
        assertEquals(total, result.get("counts").get(59).asInt());
        JsonNode rows = result.get("dataPageList").get("rows");
        assertEquals(1, rows.size());
        // Recent calls of the paged interface are summed across minutes: 5 + 2 = 7.
        assertEquals(7, rows.get(0).get("countAll").asInt());
        assertEquals(uri, rows.get(0).get("entity").get("uri").asText());
    }

    /** a count as the gateway writes it */
    private void visit(String key, String field, int count, String entityId) {
        VisitData data = new VisitData();
        data.setEntityId(entityId);
        // The field value is stored as appCode, as find expects when reading the current-hour
        // list.
        data.setAppCode(field);
        data.setCountAll(count);
        data.setCountFailed(0);
        redis.opsForHash().put(key, field, data);
        written.add(new String[] {key, field});
    }

    private static JsonNode find(JsonNode datas, String appCode) {
        for (JsonNode data : datas) {
            if (appCode.equals(data.get("appCode").asText())) {
                return data;
            }
        }
        // An absent app code fails the test with the code in the message.
        throw new AssertionError("no data for " + appCode);
    }
}
