/*
 * Tests the service-group endpoints: lookup by app with an enabled flag, a paged list joined with
 * app data and limited to the app's manager, and bulk deletion that keeps groups still holding
 * interfaces. Apps and groups come from saveApp and saveGroup. detail reads a group back, and a
 * null value there means the group no longer exists.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ApiServiceGroupQueryTest extends BaseWebTest {

    @Test
    void groupsByAppAndEnabledFlagAndPagedWithAppForItsManagerOnly() throws Exception {
        String app = saveApp(unique("app"), "0", NON_ADMIN);
        // One enabled ("1") and one disabled ("0") group on the same app. saveGroup returns the
        // group id, and the group's name is "分组"+id, as the next assertion shows.
        String enabled = saveGroup(app, "1"), disabled = saveGroup(app, "0");
        assertEquals("分组" + enabled, detail(enabled).get("groupName").asText());

        String url = "/apiServiceGroup/v1/getGroupByAppId";
        // Without isEnabled only the enabled group comes back (size 1). With isEnabled=false only
        // the disabled one does.
        assertEquals(enabled, get(url, "appId", app).get("value").get(0).get("id").asText());
        assertEquals(1, get(url, "appId", app).get("value").size());
        assertEquals(disabled, get(url, "appId", app, "isEnabled", "false").get("value").get(0).get("id").asText());

        // The app name is read back from the server so the filter matches exactly what was stored.
        String appName = get("/apiApp/v1/getDetail", "id", app).get("value").get("appName").asText();
        // Filters on appName, a column of the joined app rather than of the group, and sorts by
        // appName then groupName. Both groups match, hence a total of 2.
        String byAppName = "{\"querys\":[{\"property\":\"appName\",\"value\":\"" + appName
                + "\"}],\"sorter\":[{\"property\":\"appName\"},{\"property\":\"groupName\"}]}";
        JsonNode page = post("/apiServiceGroup/v1/queryPageList", byAppName, NON_ADMIN).get("value");
        assertEquals(2, page.get("total").asInt());
        assertEquals(appName, page.get("rows").get(0).get("appName").asText());
        assertEquals(NON_ADMIN, page.get("rows").get(0).get("appUserId").asText());
        // User "3" does not manage the app, so the same query gives a total of 0.
        assertEquals(0, post("/apiServiceGroup/v1/queryPageList", byAppName, "3").get("value").get("total").asInt());
    }

    @Test
    void deleteByIdsKeepsGroupsWithInterfacesAndNamesThem() throws Exception {
        String app = saveApp(unique("app"), "0", "1");
        String used = saveGroup(app, "1"), unused = saveGroup(app, "1");
        // Attaching one interface to used is what makes that group undeletable.
        post("/apiInterfaceService/v1/save", objectMapper.createObjectNode().put("appId", app).put("groupId", used)
                .put("name", unique("接口")).put("uri", "/" + used).put("publishStatus", "publish"));

        // Mixed request: the call still reports success, deletes unused, keeps used, and ends its
        // message with the kept group's name.
        JsonNode result = deleteByIds("/apiServiceGroup/v1/deleteByIds", used, unused);
        assertTrue(result.get("state").asBoolean());
        assertTrue(result.get("message").asText().endsWith("：分组" + used), result.get("message").asText());
        assertFalse(detail(used).isNull());
        assertTrue(detail(unused).isNull());

        // When every requested group has interfaces, state is false and nothing is deleted.
        JsonNode refused = deleteByIds("/apiServiceGroup/v1/deleteByIds", used);
        assertFalse(refused.get("state").asBoolean());
        assertEquals("要删除的分组都存在接口服务，无法删除", refused.get("message").asText());
    }


    /**
     * Returns the getDetail value, which is a JSON null once the group is gone.
     */
    private JsonNode detail(String id) throws Exception {
        return get("/apiServiceGroup/v1/getDetail", "id", id).get("value");
    }

}
