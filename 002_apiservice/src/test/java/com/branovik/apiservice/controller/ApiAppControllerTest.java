package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ApiAppControllerTest extends BaseWebTest {

    @Test
    void saveDraftSetsParentUnitAndCreatorWithoutCredentials() throws Exception {
        String code = unique("app");
        saveApp(code, "0", NON_ADMIN);
        JsonNode app = appByCode(code);
        assertEquals("org-root", app.get("parentUnitId").asText());
        assertEquals("1", app.get("createBy").asText());
        assertTrue(app.get("appId").isNull());

        JsonNode duplicate = post("/apiApp/v1/save", "{\"appCode\":\"" + code + "\",\"baseUrl\":\"http://x\",\"status\":\"0\"}");
        assertFalse(duplicate.get("state").asBoolean());
        JsonNode badUrl = post("/apiApp/v1/save", "{\"appCode\":\"" + unique("app") + "\",\"baseUrl\":\"ftp://x\",\"status\":\"0\"}");
        assertFalse(badUrl.get("state").asBoolean());
        assertTrue(badUrl.get("message").asText().contains("lb://"));
    }
}
