/*
 * Covers the permission controller's plain save and its application endpoint. saveAndGetDetail
 * stores one permission, finds it through queryPage filtered on appId, and reads it back with
 * getDetail. The second test sends one application whose interface field lists several ids
 * separated by commas, and expects one permission per interface.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ApiServicePermissionControllerTest extends BaseWebTest {

    @Test
    void saveAndGetDetail() throws Exception {
        String appId = unique("consumer");
        // The provider app (no user) and one interface on it. The consumer appId is only a unique
        // string, not a saved app.
        String interfaceId = saveInterface(saveApp(unique("app"), "0", null), "/" + unique("uri"));
        // tps is sent as a JSON number while type is a string; the detail is checked for both.
        post("/apiServicePermission/v1/save", "{\"appId\":\"" + appId + "\",\"interfaceServiceId\":\"" + interfaceId + "\",\"type\":\"2\",\"tps\":5}");
        String id = permissionsOf(appId).get(0).get("id").asText();
        JsonNode detail = get("/apiServicePermission/v1/getDetail", "id", id).get("value");
        assertEquals(interfaceId, detail.get("interfaceServiceId").asText());
        assertEquals("2", detail.get("type").asText());
        assertEquals(5, detail.get("tps").asInt());
    }

    @Test
    void approvedApplicationGrantsEachCommaSeparatedInterface() throws Exception {
        String appId = unique("consumer");
        String provider = saveApp(unique("app"), "0", null);
        String first = saveInterface(provider, "/" + unique("uri"));
        String second = saveInterface(provider, "/" + unique("uri"));
        // The doubled comma ",," leaves an empty entry between the ids. Exactly two rows must
        // result, so the empty entry must produce no permission.
        JsonNode result = post("/apiServicePermission/v1/saveApiPermission", "{\"appId\":\"" + appId + "\",\"interfaceServiceId\":\""
                + first + ",," + second + "\",\"applyUserName\":\"张三\",\"applyReason\":\"对账\"}");
        assertTrue(result.get("state").asBoolean());
        JsonNode rows = permissionsOf(appId);
        assertEquals(2, rows.size());
        // Each generated row copies the applicant name and gets type "1".
        for (JsonNode row : rows) {
            assertEquals("张三", row.get("applyUserName").asText());
            assertEquals("1", row.get("type").asText());
        }
    }

    /**
     * Admin page query filtered on appId; returns the rows array.
     */
    private JsonNode permissionsOf(String appId) throws Exception {
        return post("/apiServicePermission/v1/queryPage", filter("appId", appId)).get("rows");
    }
}
