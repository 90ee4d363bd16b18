/*
 * Exercises the application endpoints under /apiApp/v1 end to end: saving drafts, batch
 * publishing, credential generation and secret reset, per-user paging, and the bracketed OR/AND
 * filter. Each test creates its own apps with unique codes through the base class helpers. It then
 * reads them back through getDetail or a query endpoint and checks the JSON "state", "message" and
 * "value" fields. The private decrypt helper reverses a token, so the tests can prove that a
 * published token is the appId sealed under the app secret with AES-GCM.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class ApiAppControllerTest extends BaseWebTest {

    @Test
    void saveDraftSetsParentUnitAndCreatorWithoutCredentials() throws Exception {
        String code = unique("app");
        // Status "0" keeps the app a draft, so no appId exists yet. The server is expected to fill
        // the parent unit "org-root" and creator "1" on its own.
        String id = saveApp(code, "0", NON_ADMIN);
        JsonNode app = get("/apiApp/v1/getDetail", "id", id).get("value");
        assertEquals(code, app.get("appCode").asText());
        assertEquals("org-root", app.get("parentUnitId").asText());
        assertEquals("1", app.get("createBy").asText());
        assertTrue(app.get("appId").isNull());

        // Reusing an existing appCode must be refused with state false.
        JsonNode duplicate = post("/apiApp/v1/save", "{\"appCode\":\"" + code + "\",\"baseUrl\":\"http://x\",\"status\":\"0\"}");
        assertFalse(duplicate.get("state").asBoolean());
        JsonNode badUrl = post("/apiApp/v1/save", "{\"appCode\":\"" + unique("app") + "\",\"baseUrl\":\"ftp://x\",\"status\":\"0\"}");
        assertFalse(badUrl.get("state").asBoolean());
        assertTrue(badUrl.get("message").asText().contains("lb://"));
    }

    @Test
    void batchPublishGeneratesCredentialsAndRefusesEmptyIds() throws Exception {
        // Both apps start as drafts, so the batch publish below is what produces their
        // credentials.
        String first = saveApp(unique("app"), "0", null);
        String second = saveApp(unique("app"), "0", null);
        assertTrue(post("/apiApp/v1/batchUpdateStatus", "{\"ids\":[\"" + first + "\",\"" + second + "\"],\"status\":\"1\"}")
                .get("state").asBoolean());
        for (String id : Arrays.asList(first, second)) {
            JsonNode app = get("/apiApp/v1/getDetail", "id", id).get("value");
            assertEquals("1", app.get("status").asText());
            // Both ids are checked, so credentials must be generated for every app in the batch,
            // not just the first.
            assertFalse(app.get("appToken").isNull());
        }
        // An empty ids array is refused instead of being treated as a no-op.
        JsonNode empty = post("/apiApp/v1/batchUpdateStatus", "{\"ids\":[],\"status\":\"1\"}");
        assertFalse(empty.get("state").asBoolean());
        assertEquals("应用Id不能为空！", empty.get("message").asText());
    }

    @Test
    void publishedTokenIsAppIdEncryptedWithSecretAndResetRenewsIt() throws Exception {
        String id = saveApp(unique("app"), "0", null);
        // Reset is refused while the app is still a draft and has no secret to renew.
        assertFalse(get("/apiApp/v1/resetAppSecret", "id", id).get("state").asBoolean());

        // This one call publishes the app and creates its appId, secret and token, as the status
        // "1" check below confirms.
        assertTrue(get("/apiApp/v1/generateAndSaveAppIdAndToken", "id", id).get("state").asBoolean());
        JsonNode app = get("/apiApp/v1/getDetail", "id", id).get("value");
        assertEquals("1", app.get("status").asText());
        assertEquals(app.get("appId").asText(), decrypt(app.get("appToken").asText(), app.get("appSecret").asText()));

        // Reset returns the new credentials. The appId stays, the secret changes, getDetail shows
        // the new secret, and the new token still decrypts to the same appId under the new secret.
        JsonNode reset = get("/apiApp/v1/resetAppSecret", "id", id).get("value");
        assertEquals(app.get("appId").asText(), reset.get("appId").asText());
        assertNotEquals(app.get("appSecret").asText(), reset.get("appSecret").asText());
        assertEquals(reset.get("appSecret").asText(), get("/apiApp/v1/getDetail", "id", id).get("value").get("appSecret").asText());
        assertEquals(app.get("appId").asText(), decrypt(reset.get("appToken").asText(), reset.get("appSecret").asText()));
    }

    @Test
    void queryPageShowsNonAdminOnlyTheAppsTheyManage() throws Exception {
        String mine = unique("app");
        String other = unique("app");
        saveApp(mine, "0", NON_ADMIN);
        saveApp(other, "0", "3");
        // IN filter on appCode that matches both apps. Without a user the page total is 2.
        String both = "{\"querys\":[{\"property\":\"appCode\",\"value\":[\"" + mine + "\",\"" + other + "\"],\"operation\":\"IN\"}]}";
        assertEquals(2, post("/apiApp/v1/queryPage", both).get("total").asInt());
        // The same filter sent as NON_ADMIN leaves out the app saved by user "3", so only the app
        // saved as NON_ADMIN comes back.
        JsonNode rows = post("/apiApp/v1/queryPage", both, NON_ADMIN).get("rows");
        assertEquals(1, rows.size());
        assertEquals(mine, rows.get(0).get("appCode").asText());
    }

    @Test
    void filterJoinsOrConditionsInBracketsAndTheRestWithAnd() throws Exception {
        String draft = unique("app");
        String published = unique("app");
        saveApp(draft, "0", null);
        saveApp(published, "1", null);
        // (appCode = draft OR appCode = published) AND status = 1
        JsonNode apps = post("/apiApp/v1/getAppList", "{\"querys\":["
                + "{\"property\":\"appCode\",\"value\":\"" + draft + "\",\"relation\":\"OR\"},"
                + "{\"property\":\"status\",\"value\":\"1\",\"relation\":\"AND\"},"
                + "{\"property\":\"appCode\",\"value\":\"" + published + "\",\"relation\":\"OR\"}]}").get("value");
        // The draft passes the bracketed OR group but has status 0, so only the published app is
        // left.
        assertEquals(1, apps.size());
        assertEquals(published, apps.get(0).get("appCode").asText());
    }

    /**
     * The token is Base64 of a 12-byte IV followed by the ciphertext with a 128-bit tag, and the
     * secret is a Base64 AES key. For example, a 40-byte token leaves 28 bytes after the IV, that
     * is 12 plaintext bytes plus the 16-byte tag. A wrong secret makes doFinal throw, which fails
     * the calling test.
     */
    private static String decrypt(String token, String secret) throws Exception {
        byte[] raw = Base64.getDecoder().decode(token);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(secret), "AES"),
                new GCMParameterSpec(128, raw, 0, 12));
        // The bytes after the IV are decrypted and tag-checked in one step, then read as UTF-8.
        return new String(cipher.doFinal(raw, 12, raw.length - 12), StandardCharsets.UTF_8);
    }
}
