/*
 * Tests server monitoring and alarm rules. A rule holds CPU, RAM and disk thresholds for one app
 * code and server IP, and that pair must stay unique on both create and update. sendMonitorInfo
 * stores the reported figures and writes an alarm log for each figure that reaches its threshold.
 * The managers are queried directly to find rule ids and read logs, so the tests see the stored
 * rows without going through the endpoints.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.BaseWebTest;
import com.branovik.apiservice.manager.ApiServerAlarmRulesLogManager;
import com.branovik.apiservice.manager.ApiServerAlarmRulesManager;
import com.branovik.apiservice.model.ApiServerAlarmRules;
import com.branovik.apiservice.model.ApiServerAlarmRulesLog;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ApiServerMonitoringControllerTest extends BaseWebTest {

    @Autowired
    private ApiServerAlarmRulesLogManager logManager;

    @Autowired
    private ApiServerAlarmRulesManager rulesManager;

    @Test
    void figuresOverARuleThresholdWriteAlarmLogs() throws Exception {
        String code = unique("app");
        saveApp(code, "0", null);
        String rule = "{\"appCode\":\"" + code + "\",\"serverIpAddress\":\"127.0.0.1\",\"cpuAlarmThreshold\":\"80\","
                + "\"ramAlarmThreshold\":\"80\",\"diskAlarmThreshold\":\"80\",\"status\":\"1\"}";
        assertTrue(post("/apiServerAlarmRules/v1/save", rule).get("state").asBoolean());
        // A second rule with the same app code and IP is refused, and the message names the IP.
        JsonNode duplicate = post("/apiServerAlarmRules/v1/save", rule);
        assertFalse(duplicate.get("state").asBoolean());
        assertTrue(duplicate.get("message").asText().contains("127.0.0.1"));
        // 修改规则：保存自身可以，改到已有规则的应用和ip不行
        post("/apiServerAlarmRules/v1/save", rule.replace("127.0.0.1", "127.0.0.2"));
        String otherId = rulesOf(code).stream().filter(r -> "127.0.0.2".equals(r.getServerIpAddress())).findFirst().get().getId();
        // Inserting the id as the first field turns the payload into an update of that rule.
        String other = rule.replace("{", "{\"id\":\"" + otherId + "\",");
        assertTrue(post("/apiServerAlarmRules/v1/save", other.replace("127.0.0.1", "127.0.0.2")).get("state").asBoolean());
        assertFalse(post("/apiServerAlarmRules/v1/save", other).get("state").asBoolean());
        assertEquals(1, rulesOf(code).stream().filter(r -> "127.0.0.1".equals(r.getServerIpAddress())).count());

        assertTrue(post("/apiServerMonitoring/v1/sendMonitorInfo", "{\"appCode\":\"" + code + "\",\"serverIpAddress\":\"127.0.0.1\","
                + "\"cpuUtilization\":\"95\",\"ramUtilization\":\"80\",\"diskUtilization\":\"10\"}").get("state").asBoolean());
        JsonNode monitoring = post("/apiServerMonitoring/v1/queryPage", filter("appCode", code)).get("rows");
        assertEquals(1, monitoring.size());
        assertEquals("95", monitoring.get(0).get("cpuUtilization").asText());
        JsonNode logs = logsOf(code);
        // CPU 95 and RAM 80 reach the threshold of 80, but disk 10 does not, so there are 2 logs.
        // A figure equal to the threshold counts.
        assertEquals(2, logs.size());
        // Each log carries the joined app name.
        assertEquals("应用" + code, logs.get(0).get("appName").asText());

        // Without appCode the report is refused, with nothing stored.
        JsonNode refused = post("/apiServerMonitoring/v1/sendMonitorInfo", "{\"serverIpAddress\":\"127.0.0.1\",\"cpuUtilization\":\"99\"}");
        assertFalse(refused.get("state").asBoolean());
        assertEquals("应用编码和服务器ip地址不能为空！", refused.get("message").asText());

        // 规则所属的应用已不存在：监控信息照样保存，告警日志不带应用名称
        String gone = unique("gone");
        post("/apiServerAlarmRules/v1/save", rule.replace(code, gone));
        assertTrue(post("/apiServerMonitoring/v1/sendMonitorInfo", "{\"appCode\":\"" + gone + "\",\"serverIpAddress\":\"127.0.0.1\","
                + "\"cpuUtilization\":\"95\"}").get("state").asBoolean());
        assertEquals(1, post("/apiServerMonitoring/v1/queryPage", filter("appCode", gone)).get("total").asInt());
        // With no app to join, the log's appName is the empty string.
        assertEquals("", logsOf(gone).get(0).get("appName").asText());
    }

    @Test
    void saveAndGetDetailOfMonitoringAndAlarmLog() throws Exception {
        String code = unique("app");
        // A monitoring row can be saved directly, without any rule.
        post("/apiServerMonitoring/v1/save", "{\"appCode\":\"" + code + "\",\"serverIpAddress\":\"10.0.0.1\",\"ramUtilization\":\"42\"}");
        String id = post("/apiServerMonitoring/v1/queryPage", filter("appCode", code)).get("rows").get(0).get("id").asText();
        assertEquals("42", get("/apiServerMonitoring/v1/getDetail", "id", id).get("value").get("ramUtilization").asText());

        post("/apiServerAlarmRulesLog/v1/save", "{\"appCode\":\"" + code + "\",\"serverIpAddress\":\"10.0.0.1\",\"content\":\"磁盘告警\"}");
        String logId = logsOf(code).get(0).get("id").asText();
        JsonNode log = get("/apiServerAlarmRulesLog/v1/getDetail", "id", logId).get("value");
        assertEquals("磁盘告警", log.get("content").asText());
        // createTime is filled in on save.
        assertFalse(log.get("createTime").isNull());
    }

    private List<ApiServerAlarmRules> rulesOf(String appCode) {
        // Filters on the table column name directly.
        return rulesManager.list(Wrappers.<ApiServerAlarmRules>query().eq("APP_CODE_", appCode));
    }

    private JsonNode logsOf(String appCode) {
        // Converts the entities with the shared objectMapper, so the assertions read them like
        // endpoint JSON.
        return objectMapper.valueToTree(logManager.list(Wrappers.<ApiServerAlarmRulesLog>query().eq("APP_CODE_", appCode)));
    }
}
