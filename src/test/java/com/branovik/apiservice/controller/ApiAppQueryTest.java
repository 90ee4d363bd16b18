/*
 * Checks the app listing endpoints that join apps with their interfaces, permissions and groups:
 * listing by status, the market view, the per-user subscribed view, "my apps", and deletion
 * blocked by service groups. newApp builds each app from a template with a unique code, applies
 * key/value overrides, saves it as an optional user, and reloads it by code. Tests can therefore
 * use server-filled values such as id and appId. api and the base grant helper create interfaces
 * and permissions, while in, find, id and code build filters and read results. Sorting by apiCount
 * ascending fixes the row order, so counts can be checked by position.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.jupiter.api.Test;

class ApiAppQueryTest extends BaseWebTest {

    /**
     * Starts with a comma so in() can append it after the querys array. Callers pass "" when no
     * sorting is needed.
     */
    private static final String BY_API_COUNT = ",\"sorter\":[{\"property\":\"apiCount\",\"direction\":\"ASC\"}]";

    @Test
    void getAppListByStatusHidesCredentialsAndGetAppListFilters() throws Exception {
        JsonNode published = newApp(null, "status", "1");
        JsonNode draft = newApp(null, "status", "0");
        JsonNode list = get("/apiApp/v1/getAppListByStatus", "status", "1").get("value");
        JsonNode mine = find(list, "appCode", code(published));
        assertEquals(published.get("appId").asText(), mine.get("appId").asText());
        // path gives a MissingNode for an absent field, and its isNull is false. So this passes
        // only if both credentials are present as JSON null.
        assertTrue(mine.path("appSecret").isNull() && mine.path("appToken").isNull());
        // The draft must not appear in the status "1" list.
        assertTrue(find(list, "appCode", code(draft)).isMissingNode());

        // Here the IN value is one comma-separated string rather than an array, and the test
        // expects it to match both codes.
        JsonNode byFilter = post("/apiApp/v1/getAppList", in("appCode", code(published) + "," + code(draft), "")).get("value");
        assertEquals(2, byFilter.size());
    }

    @Test
    void getAppByCurrentUserIdCountsSubscribedApisPerProviderForLinkedConsumerApps() throws Exception {
        JsonNode p1 = newApp(null, "status", "1");
        JsonNode p2 = newApp(null, "status", "1");
        String a11 = api(id(p1), "publish"), a12 = api(id(p1), "publish");
        String a21 = api(id(p2), "publish"), a22 = api(id(p2), "publish");
        // Three consumer apps used by user "3". The last one has bpmStatus "0", so its grants are
        // expected not to count.
        String consumer = consumerOf3("1"), secondConsumer = consumerOf3("1"), unapproved = consumerOf3("0");
        grant(consumer, a11, "1");
        // Grant types "1" and "2" both count, as the totals below show.
        grant(consumer, a12, "2");
        grant(consumer, a21, "1");
        // Type "0" does not count, so p2 ends with only a21.
        grant(consumer, a22, "0");
        // This repeats a11 for another consumer, but p1 still counts 2, so each API is counted
        // once however many consumer apps hold it.
        grant(secondConsumer, a11, "1");
        grant(unapproved, a22, "1");

        String body = in("api_app_provider.APP_CODE_", code(p1) + "," + code(p2), BY_API_COUNT);
        // Sent as user "3", who uses the consumer apps. The property is a table-qualified column
        // name.
        JsonNode page = post("/apiApp/v1/getAppByCurrentUserId", body, "3");
        assertEquals(2, page.get("total").asInt());
        // Ascending apiCount puts p2 (1 API) before p1 (2 APIs).
        assertEquals(code(p2), page.get("rows").get(0).get("appCode").asText());
        assertEquals(1, page.get("rows").get(0).get("apiCount").asInt());
        assertEquals(code(p1), page.get("rows").get(1).get("appCode").asText());
        assertEquals(2, page.get("rows").get(1).get("apiCount").asInt());
        // NON_ADMIN uses none of the consumer apps, so the total is 0.
        assertEquals(0, post("/apiApp/v1/getAppByCurrentUserId", body, NON_ADMIN).get("total").asInt());
    }

    @Test
    void getAppOfMarketCountsPublishedApisOfPublishedApps() throws Exception {
        JsonNode full = newApp(null, "status", "1");
        api(id(full), "publish");
        api(id(full), "publish");
        // The logged-out API is not counted, so full counts 2.
        api(id(full), "logout");
        JsonNode empty = newApp(null, "status", "1");
        JsonNode draft = newApp(null, "status", "0");
        // The draft app is left out even though it has a published API, so the total is 2 and
        // empty (0) sorts first.
        api(id(draft), "publish");

        JsonNode page = post("/apiApp/v1/getAppOfMarket", in("appCode", code(full) + "," + code(empty) + "," + code(draft), BY_API_COUNT));
        assertEquals(2, page.get("total").asInt());
        assertEquals(code(empty), page.get("rows").get(0).get("appCode").asText());
        assertEquals(0, page.get("rows").get(0).get("apiCount").asInt());
        assertEquals(2, page.get("rows").get(1).get("apiCount").asInt());
    }

    @Test
    void getMyAppReturnsAppsCreatedUsedOrManagedByTheCallersDept() throws Exception {
        // Created by user "3".
        JsonNode created = newApp("3", "appUserId", "1");
        // Used by user "3" through appUserId.
        JsonNode used = newApp(null, "appUserId", "3");
        // Managed by department org-biz. The test expects user "3" to see it, while other keeps
        // the default org-it and stays hidden.
        JsonNode deptManaged = newApp(null, "appUserId", "1", "manageDeptId", "org-biz");
        JsonNode other = newApp(null, "appUserId", "1");
        JsonNode mine = post("/apiApp/v1/getMyApp", "", "3");
        for (JsonNode app : List.of(created, used, deptManaged)) {
            // The code is passed as the failure message to name the app that is absent.
            assertFalse(find(mine, "appCode", code(app)).isMissingNode(), code(app));
        }
        assertTrue(find(mine, "appCode", code(other)).isMissingNode());
    }

    @Test
    void deleteByIdsKeepsAppsWithGroupsAndNamesThem() throws Exception {
        JsonNode grouped = newApp(null);
        JsonNode plain = newApp(null);
        // Gives only the grouped app a service group.
        post("/apiServiceGroup/v1/save", objectMapper.createObjectNode().put("appId", id(grouped)).put("groupName", "g"));

        // A mixed request succeeds. The message ends with a full-width colon and the name of the
        // kept app, the grouped app stays (total 1), and the plain one is gone (total 0).
        JsonNode result = deleteByIds("/apiApp/v1/deleteByIds", id(grouped), id(plain));
        assertTrue(result.get("state").asBoolean());
        assertTrue(result.get("message").asText().endsWith("：" + grouped.get("appName").asText()));
        assertEquals(1, post("/apiApp/v1/queryPage", filter("appCode", code(grouped))).get("total").asInt());
        assertEquals(0, post("/apiApp/v1/queryPage", filter("appCode", code(plain))).get("total").asInt());

        // When every requested app has a group, the whole call fails.
        JsonNode refused = deleteByIds("/apiApp/v1/deleteByIds", id(grouped));
        assertFalse(refused.get("state").asBoolean());
        assertEquals("要删除的应用都存在服务分组，无法删除", refused.get("message").asText());
    }

    /**
     * fields holds alternating keys and values, and ObjectNode.put replaces the defaults. An odd
     * count throws ArrayIndexOutOfBoundsException. userId is passed to post unchanged.
     */
    private JsonNode newApp(String userId, String... fields) throws Exception {
        String code = unique("app");
        ObjectNode app = objectMapper.createObjectNode().put("appName", "应用" + code).put("appCode", code)
                .put("baseUrl", "http://localhost:9000/" + code).put("status", "0").put("manageDeptId", "org-it");
        for (int i = 0; i < fields.length; i += 2) {
            app.put(fields[i], fields[i + 1]);
        }
        post("/apiApp/v1/save", app, userId);
        return appByCode(code);
    }

    /** 用户 3 使用的已发布应用，返回其 appId */
    private String consumerOf3(String bpmStatus) throws Exception {
        return newApp(null, "status", "1", "bpmStatus", bpmStatus, "appUserId", "3").get("appId").asText();
    }

    /**
     * The id is chosen here, so the caller gets it without a lookup.
     */
    private String api(String appId, String publishStatus) throws Exception {
        String id = unique("api");
        post("/apiInterfaceService/v1/save", objectMapper.createObjectNode().put("id", id).put("appId", appId)
                .put("name", "接口" + id).put("uri", "/" + id).put("publishStatus", publishStatus));
        return id;
    }



    /**
     * The values are inserted without escaping, so they must not contain quotes. For example,
     * in("appCode", "a,b", "") gives
     * {"querys":[{"property":"appCode","value":"a,b","operation":"IN"}]}.
     */
    private static String in(String property, String values, String more) {
        return "{\"querys\":[{\"property\":\"" + property + "\",\"value\":\"" + values + "\",\"operation\":\"IN\"}]" + more + "}";
    }

    /**
     * Returns the first node whose field text equals value, or a MissingNode so callers can test
     * isMissingNode instead of null. path turns an absent field into "" rather than failing.
     */
    private static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode node : list) {
            if (value.equals(node.path(field).asText())) {
                return node;
            }
        }
        return MissingNode.getInstance();
    }

    private static String id(JsonNode app) {
        return app.get("id").asText();
    }

    private static String code(JsonNode app) {
        return app.get("appCode").asText();
    }
}
