/*
 * Exercises the server-monitoring and server-alarm-rule endpoints through the HTTP helpers
 * inherited from BaseWebTest. Each test first creates an app managed by NON_ADMIN through
 * managedApp and saves rows for it. It then reads them back with an admin query and checks the
 * paged join queries twice: as NON_ADMIN, who gets the rows with the app's name and developer, and
 * as user "3", who gets none. Every query filters on the app code created in the same test, so
 * totals can be asserted exactly.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ApiServerQueryTest extends BaseWebTest {

    @Test
    void monitoringIsSavedPagedAndJoinedWithItsAppForItsManagerOnly() throws Exception {
        String code = managedApp();
        // One monitoring sample: sendTime is an ISO local date-time string, and cpuUtilization is
        // sent as text and read back as text.
        monitoring(code, "10.0.0.1", "35", "2024-01-01T10:00:00");

        // Two-step read: the admin page query yields the row id, then getDetail by that id must
        // return the saved CPU figure "35".
        JsonNode row = post("/apiServerMonitoring/v1/queryPage", filter("appCode", code)).get("rows").get(0);
        JsonNode detail = get("/apiServerMonitoring/v1/getDetail", "id", row.get("id").asText()).get("value");
        assertEquals("35", detail.get("cpuUtilization").asText());

        String url = "/apiServerMonitoring/v1/queryApiServerMonitoringPage";
        // The third argument makes the request as NON_ADMIN, the app's manager. The row must carry
        // "应用"+code and "开发商"+code, values that only the app saved by managedApp holds, so they
        // prove the join.
        JsonNode page = post(url, filter("appCode", code), NON_ADMIN);
        assertEquals(1, page.get("total").asInt());
        assertEquals("应用" + code, page.get("rows").get(0).get("appName").asText());
        assertEquals("开发商" + code, page.get("rows").get(0).get("developerName").asText());
        // The same filter sent as user "3", who does not manage the app, must give a total of
        // zero.
        assertEquals(0, post(url, filter("appCode", code), "3").get("total").asInt());
    }

    @Test
    void serviceCountReturnsTheServersSeriesOldestFirst() throws Exception {
        String code = managedApp();
        // Samples are saved out of time order (10:05 before 10:00), and a third uses another IP,
        // so the assertions check both the IP filter and the ascending sort.
        monitoring(code, "10.0.0.2", "20", "2024-01-01T10:05:00");
        monitoring(code, "10.0.0.2", "10", "2024-01-01T10:00:00");
        monitoring(code, "10.0.0.3", "90", "2024-01-01T10:10:00");

        JsonNode count = get("/apiServerMonitoring/v1/service/count", "appCode", code, "serverIpAddress", "10.0.0.2").get("value");
        assertEquals("[\"10:00\",\"10:05\"]", count.get("dates").toString());
        assertEquals("[\"10\",\"20\"]", count.get("cpuUseCounts").toString());
    }

    @Test
    void serverAlarmRulesPageShowsNonAdminsOnlyTheirAppsRules() throws Exception {
        String code = managedApp();
        // Saved without a user argument; cpuAlarmThreshold "80" is read back through getDetail
        // below.
        post("/apiServerAlarmRules/v1/save", objectMapper.createObjectNode().put("appCode", code)
                .put("serverIpAddress", "10.0.0.1").put("cpuAlarmThreshold", "80").put("status", "1"));

        String url = "/apiServerAlarmRules/v1/queryPage";
        JsonNode page = post(url, filter("appCode", code), NON_ADMIN);
        assertEquals(1, page.get("total").asInt());
        assertEquals("应用" + code, page.get("rows").get(0).get("appName").asText());
        JsonNode rule = get("/apiServerAlarmRules/v1/getDetail", "id", page.get("rows").get(0).get("id").asText()).get("value");
        assertEquals("80", rule.get("cpuAlarmThreshold").asText());
        // User "3" sees none of this app's rules.
        assertEquals(0, post(url, filter("appCode", code), "3").get("total").asInt());
        // 查询字段名不得拼入 SQL 而绕过非管理员条件
        assertEquals(0, post(url, "{\"querys\":[{\"property\":\"1)) OR ((1\",\"value\":\"1\"}]}", "3").path("total").asInt());
    }


    /** 由非管理员管理的应用，返回其应用代码 */
    private String managedApp() throws Exception {
        // The code doubles as the suffix of the app name, base URL and developer name, and the
        // query tests expect those joined values back.
        String code = unique("app");
        post("/apiApp/v1/save", objectMapper.createObjectNode().put("appName", "应用" + code).put("appCode", code)
                .put("baseUrl", "http://localhost:9000/" + code).put("status", "0").put("appUserId", NON_ADMIN)
                .put("developerName", "开发商" + code));
        return code;
    }

    /**
     * Saves one monitoring sample for the given app code, IP, CPU text and send time.
     */
    private void monitoring(String appCode, String ip, String cpu, String sendTime) throws Exception {
        post("/apiServerMonitoring/v1/save", objectMapper.createObjectNode().put("appCode", appCode)
                .put("serverIpAddress", ip).put("cpuUtilization", cpu).put("sendTime", sendTime));
    }
}
