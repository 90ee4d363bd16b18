/*
 * Tests the four spreadsheet exports by posting a JSON filter through mockMvc and turning the .xls
 * body into rows of cell text with xls. Each test builds its own data and compares whole header
 * and data rows, so column order and text formatting are part of what is checked. subscriptions
 * builds a provider whose interfaces are subscribed by apps differing in owner, department,
 * approval and permission type. Both the provider export and the permission export are checked
 * against that fixture.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ExportTest extends BaseWebTest {

    /**
     * Header expected from both exportMarketApp and export.
     */
    private static final List<String> MARKET_HEADER = List.of("应用名称", "应用代码", "开发商名称", "应用简介", "状态", "接口数量");

    @Test
    void exportApiAppGivesNonAdminOnlyTheAppsTheyManage() throws Exception {
        String mine = unique("xa");
        String other = unique("xa");
        saveApp(mine, "1", NON_ADMIN);
        saveApp(other, "0", "3");
        String filter = "{\"querys\":[{\"property\":\"appCode\",\"value\":\"" + mine + "," + other
                + "\",\"operation\":\"IN\"}],\"params\":{\"gatewayUrl\":\"http://gw/\"}}";

        // As NON_ADMIN only mine appears (header plus one row, size 2). Without a user header both
        // apps appear (size 3).
        List<List<String>> sheet = xls(MockMvcRequestBuilders.post("/apiApp/v1/exportApiApp"), filter, NON_ADMIN);
        assertEquals(List.of("应用名称", "应用代码", "appId", "appToken", "应用凭证信息", "统一api应用根地址", "开发商名称", "状态", "接口数量"),
                sheet.get(0));
        JsonNode app = appByCode(mine);
        // The credentials are read back from the saved app. The developer column is expected
        // empty, the status "1" is shown as "已发布", and the interface count is "0".
        assertEquals(List.of("应用" + mine, mine, app.get("appId").asText(), app.get("appToken").asText(),
                app.get("appSecret").asText(), "http://gw/" + mine, "", "已发布", "0"), sheet.get(1));
        assertEquals(2, sheet.size());
        assertEquals(3, xls(MockMvcRequestBuilders.post("/apiApp/v1/exportApiApp"), filter, null).size());
    }

    @Test
    void exportMarketAppGivesPublishedAppsWithTheirPublishedInterfaceCount() throws Exception {
        String published = unique("xm");
        String draft = unique("xm");
        String id = saveApp(published, "1", null);
        saveApp(draft, "0", null);
        // One published and one "logout" interface; only the published one counts, giving "1". The
        // draft app with status "0" is absent from the sheet.
        iface(id, null, "/p", "publish");
        iface(id, null, "/l", "logout");

        List<List<String>> sheet = xls(MockMvcRequestBuilders.post("/apiApp/v1/exportMarketApp"),
                "{\"querys\":[{\"property\":\"appCode\",\"value\":\"" + published + "," + draft + "\",\"operation\":\"IN\"}]}", null);
        assertEquals(List.of(MARKET_HEADER, List.of("应用" + published, published, "", "", "已发布", "1")), sheet);
    }

    @Test
    void exportGivesProvidersOfTheCallersApprovedSubscriptions() throws Exception {
        String[] fixture = subscriptions();
        // The filter property is a table-qualified column name rather than a model field.
        List<List<String>> sheet = xls(MockMvcRequestBuilders.post("/apiApp/v1/export"),
                "{\"querys\":[{\"property\":\"api_app_provider.APP_CODE_\",\"value\":\"" + fixture[0] + "\"}]}", NON_ADMIN);
        // of four subscribed interfaces only the approved consumer's type "1" one counts
        assertEquals(List.of(MARKET_HEADER, List.of("应用" + fixture[0], fixture[0], "", "", "已发布", "1")), sheet);
    }

    @Test
    void permissionExportGivesTheCallersSubscriptionsToTheProvider() throws Exception {
        String[] fixture = subscriptions();
        // providerAppName is copied verbatim into the first column, and the sorter orders the rows
        // by interface uri.
        List<List<String>> sheet = xls(MockMvcRequestBuilders.post("/apiServicePermission/v1/export")
                        .param("providerAppId", fixture[1]).param("providerAppName", "提供方"),
                "{\"sorter\":[{\"property\":\"interfaceServiceUri\",\"direction\":\"ASC\"}]}", NON_ADMIN);
        assertEquals(List.of("提供方应用", "订阅应用", "应用代码", "接口分组", "接口名", "应用根地址", "接口uri", "申请人",
                "IP白名单", "IP黑名单", "是否鉴权", "是否限流", "限流TPS", "有效开始时间", "有效结束时间"), sheet.get(0));
        // The first data row is /1: the group is "组"+provider, the root address is the provider's
        // base URL, applicant and IP lists are empty, both flags are "否", and TPS and validity
        // times are empty.
        assertEquals(List.of("提供方", "应用" + fixture[2], fixture[2], "组" + fixture[0], "接口/1",
                "http://localhost:9000/" + fixture[0], "/1", "", "", "", "否", "否", "", "", ""), sheet.get(1));
        // Ascending uri order gives /1, /2, /3. /4 belongs to user "3"'s app and is absent, so the
        // sheet has four rows including the header.
        assertEquals(List.of("/2", "/3"), List.of(sheet.get(2).get(6), sheet.get(3).get(6)));
        assertEquals(4, sheet.size());
    }

    /**
     * A provider whose interfaces /1 (type 1) and /2 (type 0) the caller's approved app holds, /3 the caller's
     * unapproved app, /4 an app of user 3 in another department; returns provider code, its id, approved app code.
     */
    private String[] subscriptions() throws Exception {
        String provider = unique("xp");
        String providerId = saveApp(provider, "1", null);
        // The group's id is not taken from the save response but read back through
        // getGroupByAppId.
        post("/apiServiceGroup/v1/save", Map.of("appId", providerId, "groupName", "组" + provider, "isEnabled", "1"));
        String groupId = get("/apiServiceGroup/v1/getGroupByAppId", "appId", providerId).get("value").get(0).get("id").asText();
        String approved = unique("xc");
        // The last argument of grant is the permission type: "1" for /1 and "0" for /2 on the same
        // approved app.
        grant(consumer(approved, NON_ADMIN, "org-biz", "1"), iface(providerId, groupId, "/1", "publish"), "1");
        grant(appByCode(approved).get("appId").asText(), iface(providerId, groupId, "/2", "publish"), "0");
        // bpmStatus null leaves that field out of the saved app, giving the caller an unapproved
        // app.
        grant(consumer(unique("xc"), NON_ADMIN, "org-biz", null), iface(providerId, groupId, "/3", "publish"), "1");
        grant(consumer(unique("xc"), "3", "org-it", "1"), iface(providerId, groupId, "/4", "publish"), "1");
        return new String[] {provider, providerId, approved};
    }

    /** a published app; returns its generated appId */
    private String consumer(String code, String appUserId, String dept, String bpmStatus) throws Exception {
        // Map.of rejects null values, so the map is copied into a mutable LinkedHashMap and
        // bpmStatus is added only when given.
        Map<String, Object> app = new LinkedHashMap<>(Map.of("appName", "应用" + code, "appCode", code,
                "baseUrl", "http://localhost:9000/" + code, "status", "1", "manageDeptId", dept, "appUserId", appUserId));
        if (bpmStatus != null) {
            app.put("bpmStatus", bpmStatus);
        }
        post("/apiApp/v1/save", app);
        return appByCode(code).get("appId").asText();
    }

    private String iface(String providerId, String groupId, String uri, String publishStatus) throws Exception {
        Map<String, Object> iface = new LinkedHashMap<>(Map.of("appId", providerId, "name", "接口" + uri, "uri", uri,
                "requestMethod", "GET", "publishStatus", publishStatus));
        // groupId is put separately because it may be null, which Map.of would reject.
        iface.put("groupId", groupId);
        post("/apiInterfaceService/v1/save", iface);
        // The new interface's id is found by querying on appId and uri, so a uri must not repeat
        // within one provider.
        return post("/apiInterfaceService/v1/queryPage", "{\"querys\":[{\"property\":\"appId\",\"value\":\"" + providerId
                + "\"},{\"property\":\"uri\",\"value\":\"" + uri + "\"}]}").get("rows").get(0).get("id").asText();
    }


    /** the downloaded .xls as rows of cell texts */
    private List<List<String>> xls(MockHttpServletRequestBuilder request, String filter, String userId) throws Exception {
        // userId null sends no X-User-Id header at all.
        request.contentType(MediaType.APPLICATION_JSON).content(filter);
        if (userId != null) {
            request.header("X-User-Id", userId);
        }
        MockHttpServletResponse response = mockMvc.perform(request).andReturn().getResponse();
        // The content type is checked before the body is parsed as a workbook.
        assertEquals("application/vnd.ms-excel", response.getContentType());
        List<List<String>> rows = new ArrayList<>();
        // HSSFWorkbook reads the .xls format and only the first sheet is used. getStringCellValue
        // requires text cells, so numbers such as counts must be written as strings.
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                row.forEach(cell -> cells.add(cell.getStringCellValue()));
                rows.add(cells);
            }
        }
        return rows;
    }
}
