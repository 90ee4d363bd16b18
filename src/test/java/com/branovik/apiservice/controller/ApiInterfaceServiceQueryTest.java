/*
 * Covers the interface query endpoints: per-app lists with joined app and group names, lists of
 * other apps' published APIs, the APIs a consumer can still subscribe to, per-user paging, and the
 * logoff job for expired APIs. The local api helper saves interfaces with chosen ids, groups,
 * publish status and offline time. ids and byId turn result rows into sets or single rows, so the
 * checks do not depend on row order.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ApiInterfaceServiceQueryTest extends BaseWebTest {

    /**
     * Page 1 with pageSize -1. The exclude query relies on this to return every row rather than a
     * single page.
     */
    private static final String ALL = "{\"pageBean\":{\"page\":1,\"pageSize\":-1}}";

    @Test
    void queryByAppIdListsAllWithJoinedNamesAndPublicOnlyPublished() throws Exception {
        String code = unique("app");
        String app = saveApp(code, "0", "1");
        String group = saveGroup(app, "1");
        String published = api(app, group, "publish", null);
        String draft = api(app, null, "draft", null);

        // queryByAppId returns both the published and draft APIs, joined with app and group names.
        JsonNode all = post("/apiInterfaceService/v1/queryByAppId", filter("appId", app));
        assertEquals(Set.of(published, draft), ids(all.get("rows")));
        JsonNode row = byId(all.get("rows"), published);
        assertEquals("应用" + code, row.get("appName").asText());
        assertEquals("分组" + group, row.get("groupName").asText());

        // The public variant returns only the published API.
        JsonNode pub = post("/apiInterfaceService/v1/queryPubilcApiByAppId", filter("appId", app));
        assertEquals(Set.of(published), ids(pub.get("rows")));
    }

    @Test
    void queryExcludeAndIncludeAppIdShowOnlyOtherAppsPublishedApis() throws Exception {
        String own = saveApp(unique("app"), "0", "1");
        String other = saveApp(unique("app"), "0", "1");
        String ownPublished = api(own, null, "publish", null);
        String otherPublished = api(other, null, "publish", null);
        String otherLogout = api(other, null, "logout", null);

        // Of the three APIs, only the other app's published one may appear; the own app's API and
        // the logged-out one are left out.
        Set<String> excluded = ids(post("/apiInterfaceService/v1/queryExcludeAppId?appId=" + own, ALL).get("rows"));
        assertTrue(excluded.contains(otherPublished));
        assertFalse(excluded.contains(ownPublished) || excluded.contains(otherLogout));

        String include = "/apiInterfaceService/v1/queryIncludeAppId?appId=%s&selectAppId=" + other;
        // This lists the published APIs of selectAppId as seen from appId.
        assertEquals(Set.of(otherPublished), ids(post(String.format(include, own), "{}").get("rows")));
        // Asking for an app's own APIs gives total 0.
        assertEquals(0, post(String.format(include, other), "{}").get("total").asInt());
    }

    @Test
    void getApiSubscribeExcludesApisTheConsumerHolds() throws Exception {
        String provider = saveApp(unique("app"), "0", "1");
        String consumerCode = unique("app");
        saveApp(consumerCode, "1", "1");
        // Grants refer to the consumer's appId, which exists because the consumer was saved with
        // status "1".
        String consumer = appByCode(consumerCode).get("appId").asText();
        String held = api(provider, null, "publish", null);
        String revoked = api(provider, null, "publish", null);
        String free = api(provider, null, "publish", null);
        api(provider, null, "draft", null);
        grant(consumer, held, "1");
        grant(consumer, revoked, "0");

        JsonNode list = get("/apiInterfaceService/v1/getApiSubscribe", "providerAppId", provider, "customerAppId", consumer);
        // Type "1" hides held. The revoked grant (type "0") keeps the API on offer, and the draft
        // API never appears.
        assertEquals(Set.of(revoked, free), ids(list));
    }

    @Test
    void queryPagesJoinNamesAndShowNonAdminsOnlyTheirApps() throws Exception {
        String code = unique("app");
        String app = saveApp(code, "0", NON_ADMIN);
        String group = saveGroup(app, "1");
        String api = api(app, group, "publish", null);
        // Filters on the joined appName and sorts by joined columns without a direction.
        String byName = "{\"querys\":[{\"property\":\"appName\",\"value\":\"应用" + code
                + "\"}],\"sorter\":[{\"property\":\"groupName\"},{\"property\":\"appName\"}]}";

        JsonNode page = post("/apiInterfaceService/v1/queryPage", byName, NON_ADMIN);
        assertEquals(Set.of(api), ids(page.get("rows")));
        assertEquals("分组" + group, page.get("rows").get(0).get("groupName").asText());
        assertEquals("http://localhost:9000/" + code, page.get("rows").get(0).get("baseUrl").asText());
        // User "3" sees none of the NON_ADMIN user's APIs.
        assertEquals(0, post("/apiInterfaceService/v1/queryPage", byName, "3").get("total").asInt());

        JsonNode monitoring = post("/apiInterfaceService/v1/queryApiServerMonitoringPage", filter("appId", app), NON_ADMIN);
        assertEquals("应用" + code, monitoring.get("rows").get(0).get("appName").asText());
        // The monitoring page is limited per user in the same way.
        assertEquals(0, post("/apiInterfaceService/v1/queryApiServerMonitoringPage", filter("appId", app), "3").get("total").asInt());
    }

    @Test
    void apiServiceLogoffLogsOutExpiredApisAndRevokesTheirPermissions() throws Exception {
        String app = saveApp(unique("app"), "0", "1");
        String expired = api(app, null, "publish", "2000-01-01T00:00:00");
        String live = api(app, null, "publish", "2999-01-01T00:00:00");
        // Each API gets its own consumer id, so each permission can be checked on its own.
        String expiredPermission = grant("c" + expired, expired, "1");
        String livePermission = grant("c" + live, live, "1");

        get("/apiInterfaceService/v1/apiServiceLogoff");
        // The logoff job runs through a GET. The API with a past offline time is set to logout and
        // its permission to type "0", while the future-dated API and its permission are left as
        // they were.
        assertEquals("logout", detail("/apiInterfaceService/v1/getDetail", expired).get("publishStatus").asText());
        assertEquals("publish", detail("/apiInterfaceService/v1/getDetail", live).get("publishStatus").asText());
        assertEquals("0", detail("/apiServicePermission/v1/getDetail", expiredPermission).get("type").asText());
        assertEquals("1", detail("/apiServicePermission/v1/getDetail", livePermission).get("type").asText());
    }


    /**
     * Null groupId or offlineTime become JSON null in the request.
     */
    private String api(String appId, String groupId, String publishStatus, String offlineTime) throws Exception {
        String id = unique("api");
        ObjectNode api = objectMapper.createObjectNode().put("id", id).put("appId", appId).put("groupId", groupId)
                .put("name", "接口" + id).put("uri", "/" + id).put("publishStatus", publishStatus).put("offlineTime", offlineTime);
        post("/apiInterfaceService/v1/save", api);
        return id;
    }


    private JsonNode detail(String url, String id) throws Exception {
        return get(url, "id", id).get("value");
    }

    private static JsonNode byId(JsonNode rows, String id) {
        for (JsonNode row : rows) {
            if (id.equals(row.get("id").asText())) {
                return row;
            }
        }
        // An absent row fails the test with the id in the message.
        throw new AssertionError("no row " + id);
    }

    /**
     * A set makes the comparisons ignore row order.
     */
    private static Set<String> ids(JsonNode rows) {
        Set<String> ids = new HashSet<>();
        rows.forEach(row -> ids.add(row.get("id").asText()));
        return ids;
    }
}
