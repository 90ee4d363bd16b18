/*
 * Exercises the alarm send-log and error-code endpoints end to end, creating records through the
 * API and reading them back through the managers or the API to check what was stored.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.BaseWebTest;
import com.branovik.apiservice.manager.ApiAlarmSendLogManager;
import com.branovik.apiservice.manager.ApiErrorCodeManager;
import com.branovik.apiservice.model.ApiAlarmSendLog;
import com.branovik.apiservice.model.ApiErrorCode;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ApiAlarmAndErrorCodeControllerTest extends BaseWebTest {

    @Autowired
    private ApiAlarmSendLogManager alarmSendLogManager;

    @Autowired
    private ApiErrorCodeManager errorCodeManager;

    @Test
    void alarmSendLogSaveAndGetDetail() throws Exception {
        String rule = unique("rule");
        post("/apiAlarmSendLog/v1/save", "{\"alarmRulesId\":\"" + rule + "\",\"content\":\"访问量超过阀值\",\"sendTime\":\"2026-01-02T03:04:05\"}");
        // Finds the new row by its unique rule id through the manager, since the save response is
        // not used to get the id.
        String id = alarmSendLogManager.getOne(Wrappers.<ApiAlarmSendLog>query().eq("ALARM_RULES_ID_", rule)).getId();
        JsonNode log = get("/apiAlarmSendLog/v1/getDetail", "id", id).get("value");
        assertEquals("访问量超过阀值", log.get("content").asText());
        // The send time must come back in the same ISO local form as it was posted.
        assertEquals("2026-01-02T03:04:05", log.get("sendTime").asText());
    }

    @Test
    void errorCodeThatExistsIsRefusedButItsOwnEditIsNot() throws Exception {
        String code = unique("E");
        assertTrue(post("/apiErrorCode/v1/save", "{\"code\":\"" + code + "\",\"message\":\"参数错误\"}").get("state").asBoolean());
        // A second save with the same code and no id must be refused with the duplicate message.
        JsonNode refused = post("/apiErrorCode/v1/save", "{\"code\":\"" + code + "\",\"message\":\"重复\"}");
        assertFalse(refused.get("state").asBoolean());
        assertEquals("该编码已存在", refused.get("message").asText());

        String id = errorCodeManager.getOne(Wrappers.<ApiErrorCode>query().eq("CODE_", code)).getId();
        // Saving with the existing row's own id and code is an edit, which must succeed and change
        // the stored message.
        assertTrue(post("/apiErrorCode/v1/save", "{\"id\":\"" + id + "\",\"code\":\"" + code + "\",\"message\":\"改\"}").get("state").asBoolean());
        assertEquals("改", errorCodeManager.getById(id).getMessage());
    }
}
