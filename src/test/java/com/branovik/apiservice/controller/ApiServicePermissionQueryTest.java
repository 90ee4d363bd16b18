/*
 * Tests the permission read and bulk-update endpoints against fixtures built inside each test: a
 * provider app with interfaces, consumer apps owned by different users, and permissions granted
 * between them. getMyApiPermission and getSelectionApiPermission are called as user "3" and must
 * return only permissions of that user's apps, joined with interface, group and app names.
 * updateApiPermissionType must change only the listed ids, and queryPage must drop permissions
 * whose interface does not exist. column extracts one field from a row array, and assertDescending
 * checks that field's order.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ApiServicePermissionQueryTest extends BaseWebTest {

    @Test
    void getMyApiPermissionListsSubscriptionsOfTheCallersAppsToOneProvider() throws Exception {
        String code = unique("app");
        String provider = saveApp(code, "0", "1");
        String group = saveGroup(provider, "1");
        // Names start "接口a" and "接口b", so a DESC sort on interfaceServiceName puts b first
        // whatever the generated id suffix is.
        String first = api(provider, group, "a"), second = api(provider, group, "b");
        // Two consumer apps owned by user "3" and one owned by user "1".
        JsonNode mine = consumer("3"), alsoMine = consumer("3"), notMine = consumer("1");
        // foreign is granted to user "1"'s app and must never appear in user "3"'s results.
        String p1 = grant(mine, first), p2 = grant(mine, second), p3 = grant(alsoMine, first), foreign = grant(notMine, first);
        String url = "/apiServicePermission/v1/getMyApiPermission?providerAppId=" + provider;

        JsonNode page = post(url, "{\"sorter\":[{\"property\":\"interfaceServiceName\",\"direction\":\"DESC\"}]}", "3");
        // Compared as a set, because p1 and p3 share an interface name and their relative order is
        // not fixed.
        assertEquals(Set.of(p1, p2, p3), new HashSet<>(column(page.get("rows"), "id")));
        assertDescending(column(page.get("rows"), "interfaceServiceName"));
        // p2's row is found by id rather than by position, since only the name order is asserted.
        JsonNode row = page.get("rows").get(column(page.get("rows"), "id").indexOf(p2));
        assertEquals("接口b" + second, row.get("interfaceServiceName").asText());
        assertEquals("分组" + group, row.get("providerGroupName").asText());
        assertEquals("应用" + code, row.get("providerAppName").asText());
        assertEquals(mine.get("appName").asText(), row.get("customerAppName").asText());

        // customerAppId narrows the result to one consumer. It works both in the body's params and
        // as a query parameter, and both forms give only p3.
        JsonNode one = post(url, "{\"params\":{\"customerAppId\":\"" + alsoMine.get("appId").asText() + "\"}}", "3");
        assertEquals(List.of(p3), column(one.get("rows"), "id"));
        assertEquals(alsoMine.get("appName").asText(), one.get("rows").get(0).get("customerAppName").asText());
        assertEquals(List.of(p3), column(post(url + "&customerAppId=" + alsoMine.get("appId").asText(), "{}", "3").get("rows"), "id"));

        // Selection by an id list: of p1 and foreign, only p1 comes back, because foreign's
        // consumer is not owned by user "3".
        JsonNode selection = post("/apiServicePermission/v1/getSelectionApiPermission?providerAppId=" + provider,
                List.of(p1, foreign), "3");
        assertEquals(List.of(p1), column(selection, "id"));
    }

    @Test
    void updateApiPermissionTypeSetsTypeAndSettingsOfTheNamedPermissionsOnly() throws Exception {
        // The interface has no group and an empty name tag.
        String api = api(saveApp(unique("app"), "0", "1"), null, "");
        JsonNode consumer = consumer("1");
        // Three permissions on the same interface; only a and b are named in the update.
        String a = grant(consumer, api), b = grant(consumer, api), untouched = grant(consumer, api);

        // type comes from the query string, ids is one comma-separated string, and the settings
        // use the keys TPS_ and ENABLED_LIMIT_. The detail exposes those settings as tps and
        // enabledLimit.
        JsonNode result = post("/apiServicePermission/v1/updateApiPermissionType?type=2",
                "{\"ids\":\"" + a + "," + b + "\",\"TPS_\":\"5\",\"ENABLED_LIMIT_\":\"1\"}");
        assertTrue(result.get("state").asBoolean());
        for (String id : List.of(a, b)) {
            JsonNode permission = permission(id);
            assertEquals("2", permission.get("type").asText());
            assertEquals(5, permission.get("tps").asInt());
            assertEquals("1", permission.get("enabledLimit").asText());
        }
        // untouched keeps the type "1" it got at grant time and still has no tps.
        assertEquals("1", permission(untouched).get("type").asText());
        assertTrue(permission(untouched).get("tps").isNull());
    }

    @Test
    void queryPageJoinsNamesAndSkipsPermissionsWithoutInterface() throws Exception {
        String code = unique("app");
        String provider = saveApp(code, "0", "1");
        String group = saveGroup(provider, "1");
        // second is saved with no group, yet it still counts in the total below.
        String first = api(provider, group, "a"), second = api(provider, null, "b");
        JsonNode consumer = consumer("1");
        grant(consumer, first);
        grant(consumer, second);
        // A permission pointing at an interface id that was never saved. A total of 2 shows it is
        // left out of the page.
        grant(consumer, unique("gone"));

        String body = "{\"querys\":[{\"property\":\"appId\",\"value\":\"" + consumer.get("appId").asText()
                + "\"}],\"sorter\":[{\"property\":\"interfaceServiceName\",\"direction\":\"DESC\"}]}";
        JsonNode page = post("/apiServicePermission/v1/queryPage", body);
        assertEquals(2, page.get("total").asInt());
        List<String> names = column(page.get("rows"), "interfaceServiceName");
        assertDescending(names);
        // The row is located by its interface name, then checked for the joined group, provider
        // and consumer names and the uri "/"+id.
        JsonNode row = page.get("rows").get(names.indexOf("接口a" + first));
        assertEquals("分组" + group, row.get("providerGroupName").asText());
        assertEquals("应用" + code, row.get("providerAppName").asText());
        assertEquals(consumer.get("appName").asText(), row.get("customerAppName").asText());
        assertEquals("/" + first, row.get("interfaceServiceUri").asText());
    }


    /** 已发布、已审批的消费方应用，由 appUserId 使用 */
    private JsonNode consumer(String appUserId) throws Exception {
        // status "1" and bpmStatus "1" with a management department. Returns the app as read back
        // by code, so callers get its generated appId and appName.
        String code = unique("app");
        ObjectNode app = objectMapper.createObjectNode().put("appName", "应用" + code).put("appCode", code)
                .put("baseUrl", "http://localhost:9000/" + code).put("status", "1").put("bpmStatus", "1")
                .put("manageDeptId", "org-it").put("appUserId", appUserId);
        post("/apiApp/v1/save", app);
        return appByCode(code);
    }


    /**
     * The interface id is chosen here and sent with the save, so no lookup is needed afterwards.
     * The name is "接口"+nameTag+id and the uri is "/"+id.
     */
    private String api(String appId, String groupId, String nameTag) throws Exception {
        String id = unique("api");
        post("/apiInterfaceService/v1/save", objectMapper.createObjectNode().put("id", id).put("appId", appId)
                .put("groupId", groupId).put("name", "接口" + nameTag + id).put("uri", "/" + id).put("publishStatus", "publish"));
        return id;
    }

    /** 权限主键按保存次序递增，使未排序的结果与倒序不同 */
    private String grant(JsonNode consumer, String apiId) throws Exception {
        // Passes null as the third argument of the inherited grant.
        return grant(consumer.get("appId").asText(), apiId, null);
    }

    private JsonNode permission(String id) throws Exception {
        return get("/apiServicePermission/v1/getDetail", "id", id).get("value");
    }

    /**
     * Sorts a copy in reverse natural String order and compares it with the input, so only an
     * already descending list passes. Empty and single-element lists pass trivially.
     */
    private static void assertDescending(List<String> values) {
        List<String> sorted = new ArrayList<>(values);
        sorted.sort(Comparator.reverseOrder());
        assertEquals(sorted, values);
    }

    /**
     * Collects one field as text from each row, in array order. A row without the field makes get
     * return null, and asText then throws.
     */
    private static List<String> column(JsonNode rows, String field) {
        List<String> values = new ArrayList<>();
        rows.forEach(row -> values.add(row.get(field).asText()));
        return values;
    }
}
