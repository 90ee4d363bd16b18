/*
 * Tests the secret reminder endpoints. Saving a reminder derives its duration in seconds and its
 * first trigger time, and updateSecret renews the secret of each app whose reminder is due and
 * then moves the trigger forward. Times are set relative to now, so reminders are due when the
 * call runs.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class ApiAppSecretReminderControllerTest extends BaseWebTest {

    @Test
    void saveComputesDurationInSecondsAndStartsAtStartTime() throws Exception {
        String appId = unique("appId");
        post("/apiAppSecretReminder/v1/save", "{\"appId\":\"" + appId + "\",\"startTime\":\"2030-01-01T08:00:00\","
                + "\"endTime\":\"2031-01-01T08:00:00\",\"durationType\":\"hour\",\"durationUnit\":2,\"status\":\"1\"}");
        JsonNode reminder = get("/apiAppSecretReminder/v1/getDetailByAppId", "appId", appId).get("value");
        // Type hour with durationUnit 2 gives 2 × 3600 = 7200 seconds.
        assertEquals(7200, reminder.get("duration").asInt());
        // The first trigger is the start time itself.
        assertEquals("2030-01-01T08:00:00", reminder.get("triggerTime").asText());
    }

    @Test
    void dueReminderRenewsTheSecretAndMovesItsTriggerTime() throws Exception {
        String code = unique("app");
        String id = saveApp(code, "1", null);
        JsonNode app = get("/apiApp/v1/getDetail", "id", id).get("value");
        String appId = app.get("appId").asText();
        // A start one day in the past makes the reminder due at once, with a cycle of one day.
        post("/apiAppSecretReminder/v1/save", "{\"appId\":\"" + appId + "\",\"startTime\":\"" + LocalDateTime.now().minusDays(1)
                + "\",\"endTime\":\"" + LocalDateTime.now().plusDays(30) + "\",\"durationType\":\"day\",\"durationUnit\":1,\"status\":\"1\"}");

        assertTrue(post("/apiAppSecretReminder/v1/updateSecret", "").get("state").asBoolean());
        assertNotEquals(app.get("appSecret").asText(), get("/apiApp/v1/getDetail", "id", id).get("value").get("appSecret").asText());
        LocalDateTime trigger = LocalDateTime.parse(get("/apiAppSecretReminder/v1/getDetailByAppId", "appId", appId)
                .get("value").get("triggerTime").asText());
        // The trigger advances by about one day. Comparing with now plus 23 hours leaves slack for
        // the time the test itself takes.
        assertTrue(trigger.isAfter(LocalDateTime.now().plusHours(23)));
    }

    @Test
    void lastTriggerBeforeTheEndRenewsTheSecretOnlyOnce() throws Exception {
        String id = saveApp(unique("app"), "1", null);
        String appId = get("/apiApp/v1/getDetail", "id", id).get("value").get("appId").asText();
        // The window runs from one minute ago to one minute ahead with a one-hour cycle. The
        // trigger after the first renewal therefore lies past the end time.
        post("/apiAppSecretReminder/v1/save", "{\"appId\":\"" + appId + "\",\"startTime\":\"" + LocalDateTime.now().minusMinutes(1)
                + "\",\"endTime\":\"" + LocalDateTime.now().plusMinutes(1) + "\",\"durationType\":\"hour\",\"durationUnit\":1,\"status\":\"1\"}");

        post("/apiAppSecretReminder/v1/updateSecret", "");
        String renewed = get("/apiApp/v1/getDetail", "id", id).get("value").get("appSecret").asText();
        // The second run must leave the secret unchanged, because the next trigger is beyond
        // endTime.
        post("/apiAppSecretReminder/v1/updateSecret", "");
        assertEquals(renewed, get("/apiApp/v1/getDetail", "id", id).get("value").get("appSecret").asText());
    }
}
