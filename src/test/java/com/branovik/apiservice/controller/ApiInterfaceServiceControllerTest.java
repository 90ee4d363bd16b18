/*
 * Checks that saving an interface stores its header and parameter lists. It also checks that
 * posting an edited detail back replaces both lists: entries dropped from the request are deleted,
 * and changed ones are updated.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.jupiter.api.Test;

class ApiInterfaceServiceControllerTest extends BaseWebTest {

    @Test
    void saveKeepsHeadersAndParamsAndEditReplacesRemovedOnes() throws Exception {
        String appId = saveApp(unique("app"), "0", null);
        String uri = "/" + unique("uri");
        post("/apiInterfaceService/v1/save", "{\"appId\":\"" + appId + "\",\"name\":\"查询\",\"uri\":\"" + uri + "\","
                + "\"requestMethod\":\"GET\",\"publishStatus\":\"publish\","
                + "\"headerList\":[{\"headerKey\":\"X-A\"},{\"headerKey\":\"X-B\"}],"
                + "\"dataList\":[{\"paramName\":\"id\",\"type\":\"query\"},{\"paramName\":\"page\",\"type\":\"query\"}]}");
        // The id is assigned by the server, so it is found through the unique uri.
        String id = post("/apiInterfaceService/v1/queryPage", filter("uri", uri)).get("rows").get(0).get("id").asText();
        ObjectNode detail = (ObjectNode) get("/apiInterfaceService/v1/getDetail", "id", id).get("value");
        assertEquals("查询", detail.get("name").asText());
        assertEquals(2, detail.get("headerList").size());
        assertEquals(2, detail.get("dataList").size());

        ((ArrayNode) detail.get("headerList")).remove(1);
        ((ArrayNode) detail.get("dataList")).remove(0);
        ((ObjectNode) detail.get("headerList").get(0)).put("headerKeyDesc", "改");
        // The detail is posted back with X-B and the id parameter removed and a new description on
        // X-A. Because it carries its id, it is saved as an edit.
        post("/apiInterfaceService/v1/save", detail);
        JsonNode edited = get("/apiInterfaceService/v1/getDetail", "id", id).get("value");
        assertEquals(1, edited.get("headerList").size());
        assertEquals("改", edited.get("headerList").get(0).get("headerKeyDesc").asText());
        assertEquals(1, edited.get("dataList").size());
        // The param at index 1 ("page") is the one that survives.
        assertEquals("page", edited.get("dataList").get(0).get("paramName").asText());
    }
}
