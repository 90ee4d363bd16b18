/*
 * Requests /v2/api-docs with group set to group_api through BaseWebTest's get helper, then checks
 * the title, the tag count and two listed paths.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class SwaggerDocsTest extends BaseWebTest {

    @Test
    void groupApiListsTheControllers() throws Exception {
        JsonNode docs = get("/v2/api-docs", "group", "group_api");
        assertEquals("统一API管理", docs.get("info").get("title").asText());
        // The count must match exactly, so adding or removing a tag in this group fails the test.
        assertEquals(12, docs.get("tags").size());
        assertTrue(docs.get("paths").has("/apiApp/v1/save"));
        assertTrue(docs.get("paths").has("/apiServerMonitoring/v1/sendMonitorInfo"));
    }
}
