/*
 * Checks that app and permission changes made through the HTTP endpoints and
 * ApiServicePermissionManager are mirrored into the Redis cache. The tests read that cache
 * directly through the redisTemplateCache template. Published apps sit as one list under
 * "gateway:apps" and enabled service alarm rules as one list under "gateway:alarmRules". Each
 * permission has its own key, which permKey builds from the consumer appId, the provider code and
 * the interface uri. Most tests run in the same order: publish a provider with an interface,
 * publish a consumer, grant a permission, trigger the change, then read the cache.
 */
package com.branovik.apiservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.apiservice.BaseWebTest;
import com.branovik.apiservice.manager.ApiServicePermissionManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.model.ApiServiceAlarmRules;
import com.branovik.apiservice.model.ApiServicePermission;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;

class GatewayCacheTest extends BaseWebTest {

    /**
     * The qualifier selects the cache template. Its values come back as model objects, which the
     * casts to ApiApp, ApiServicePermission and lists rely on.
     */
    @Autowired
    @Qualifier("redisTemplateCache")
    private RedisTemplate<String, Object> redis;

    /**
     * Used directly to drive reload2Cache, remove and removeByIds without going through HTTP.
     */
    @Autowired
    private ApiServicePermissionManager permissionManager;

    @Test
    void publishingAppCachesItWithItsPermissionsAndNotifiesGateway() throws Exception {
        String provider = unique("prv");
        String ifaceId = iface(saveApp(provider, "1", null), "/a");
        String code = unique("app");
        CountDownLatch notified = new CountDownLatch(1);
        // A separate connection from the factory carries the subscription and is closed in
        // finally.
        RedisConnection subscriber = redis.getConnectionFactory().getConnection();
        try {
            // The subscription is made before saveApp so the message on "app:update:topic" cannot
            // arrive first. Any message counts the latch down.
            subscriber.subscribe((message, pattern) -> notified.countDown(), "app:update:topic".getBytes(StandardCharsets.UTF_8));
            saveApp(code, "1", NON_ADMIN);
            // Waits at most 5 seconds for the notification.
            assertTrue(notified.await(5, TimeUnit.SECONDS));
        } finally {
            subscriber.close();
        }
        JsonNode app = appByCode(code);
        String appId = app.get("appId").asText();
        assertEquals(app.get("appToken").asText(), cachedApp(code).getAppToken());

        grant(appId, ifaceId, null);
        // editing a published app keeps its credentials and reloads its permissions
        post("/apiApp/v1/save", app);
        assertEquals(appId, appByCode(code).get("appId").asText());
        ApiServicePermission perm = (ApiServicePermission) redis.opsForValue().get(permKey(appId, provider, "/a"));
        assertEquals(ifaceId, perm.getInterfaceServiceId());
        assertEquals(app.get("appSecret").asText(), perm.getAppSecret());
    }

    @Test
    void refreshApiRedisReloadsPublishedAppsAndPermissions() throws Exception {
        String provider = unique("prv");
        String ifaceId = iface(saveApp(provider, "1", null), "/b");
        String code = unique("app");
        String id = saveApp(code, "0", null);
        // The app is saved unpublished and then published through batchUpdateStatus before the
        // permission is granted.
        post("/apiApp/v1/batchUpdateStatus", Map.of("ids", List.of(id), "status", "1"));
        String appId = appByCode(code).get("appId").asText();
        grant(appId, ifaceId, null);

        // After refreshApiRedis both the app entry and the permission key must be present.
        assertTrue(get("/apiApp/v1/refreshApiRedis").get("state").asBoolean());
        assertEquals(appId, cachedApp(code).getAppId());
        assertNotNull(redis.opsForValue().get(permKey(appId, provider, "/b")));
    }

    @Test
    void updStatusByAppCodePublishesWithCredentialsAndCaches() throws Exception {
        String provider = unique("prv");
        String ifaceId = iface(saveApp(provider, "1", null), "/c");
        String code = unique("app");
        saveApp(code, "0", NON_ADMIN);
        get("/apiApp/v1/updStatusByAppCode", "appCode", code, "status", "1");
        JsonNode app = appByCode(code);
        assertEquals("1", app.get("status").asText());
        assertEquals("1", app.get("bpmStatus").asText());
        assertEquals(app.get("appToken").asText(), cachedApp(code).getAppToken());

        String appId = app.get("appId").asText();
        grant(appId, ifaceId, null);
        get("/apiApp/v1/updStatusByAppCode", "appCode", code, "status", "1");
        assertEquals(appId, appByCode(code).get("appId").asText());
        assertNotNull(redis.opsForValue().get(permKey(appId, provider, "/c")));

        // An unknown code gives state false and a message containing "不存在".
        JsonNode unknown = get("/apiApp/v1/updStatusByAppCode", "appCode", unique("none"), "status", "1");
        assertFalse(unknown.get("state").asBoolean());
        assertTrue(unknown.get("message").asText().contains("不存在"));
    }

    @Test
    void saveAppInterfacePermissionGrantsAndCachesEachInterface() throws Exception {
        String provider = unique("prv");
        String providerId = saveApp(provider, "1", null);
        String first = iface(providerId, "/d1");
        String second = iface(providerId, "/d2");
        String code = unique("app");
        saveApp(code, "1", null);
        JsonNode app = appByCode(code);
        String appId = app.get("appId").asText();

        // Each id in interfaceServiceIds gets a cached permission of type "1" carrying the
        // consumer's appSecret.
        post("/apiServicePermission/v1/saveAppInterfacePermission", Map.of("appId", appId, "interfaceServiceIds", List.of(first, second)));
        assertNotNull(redis.opsForValue().get(permKey(appId, provider, "/d1")));
        ApiServicePermission perm = (ApiServicePermission) redis.opsForValue().get(permKey(appId, provider, "/d2"));
        assertEquals(second, perm.getInterfaceServiceId());
        assertEquals("1", perm.getType());
        assertEquals(app.get("appSecret").asText(), perm.getAppSecret());
        // the gateway reads typed JSON with ISO dates
        byte[] raw = redis.execute((RedisCallback<byte[]>) c -> c.get(permKey(appId, provider, "/d2").getBytes(StandardCharsets.UTF_8)));
        JsonNode json = objectMapper.readTree(raw);
        assertEquals(ApiServicePermission.class.getName(), json.get("@class").asText());
        assertTrue(json.get("createTime").asText().matches("\\d{4}-\\d\\d-\\d\\dT.*"));
    }

    @Test
    void alarmRulesCacheHoldsOnlyEnabledRules() throws Exception {
        String on = unique("rule");
        String off = unique("rule");
        // The rule names are unique strings, and cachedRules filters the shared list down to these
        // two, so rules left by other tests do not affect the result.
        post("/apiServiceAlarmRules/v1/save", Map.of("ruleName", on, "status", "1"));
        post("/apiServiceAlarmRules/v1/save", Map.of("ruleName", off, "status", "0"));
        List<ApiServiceAlarmRules> cached = cachedRules(on, off);
        assertEquals(List.of(on), cached.stream().map(ApiServiceAlarmRules::getRuleName).collect(Collectors.toList()));
        // The cached rule's id must resolve through getDetail to the same rule name.
        assertEquals(on, get("/apiServiceAlarmRules/v1/getDetail", "id", cached.get(0).getId()).get("value").get("ruleName").asText());

        // Saving with only id and status "0" disables the rule, which must then leave the cache.
        post("/apiServiceAlarmRules/v1/save", Map.of("id", cached.get(0).getId(), "status", "0"));
        assertTrue(cachedRules(on, off).isEmpty());
    }

    @Test
    void everyChangeOfTheAppStatusRefreshesGatewayApps() throws Exception {
        String saved = unique("app");
        String batch = unique("app");
        String byCode = unique("app");
        String deleted = unique("app");
        saveApp(saved, "1", null);
        String batchId = saveApp(batch, "1", null);
        saveApp(byCode, "1", null);
        String deletedId = saveApp(deleted, "1", null);

        // The read-back app is cast to ObjectNode so its status can be changed before it is
        // re-saved.
        post("/apiApp/v1/save", ((ObjectNode) appByCode(saved)).put("status", "0"));
        assertNull(cachedApp(saved));
        post("/apiApp/v1/batchUpdateStatus", Map.of("ids", List.of(batchId), "status", "0"));
        assertNull(cachedApp(batch));
        post("/apiApp/v1/batchUpdateStatus", Map.of("ids", List.of(batchId), "status", "1"));
        assertNotNull(cachedApp(batch));
        get("/apiApp/v1/updStatusByAppCode", "appCode", byCode, "status", "0");
        assertNull(cachedApp(byCode));
        get("/apiApp/v1/generateAndSaveAppIdAndToken", "id", appByCode(byCode).get("id").asText());
        assertNotNull(cachedApp(byCode));
        deleteByIds("/apiApp/v1/deleteByIds", deletedId);
        assertNull(cachedApp(deleted));
    }

    @Test
    void resetAppSecretRenewsTheCachedAppAndItsPermissions() throws Exception {
        String provider = unique("prv");
        String ifaceId = iface(saveApp(provider, "1", null), "/e");
        String code = unique("app");
        String id = saveApp(code, "1", null);
        String appId = appByCode(code).get("appId").asText();
        grant(appId, ifaceId, null);

        // resetAppSecret returns the new token and secret. The cached app and the cached
        // permission must both carry them.
        JsonNode reset = get("/apiApp/v1/resetAppSecret", "id", id).get("value");
        assertEquals(reset.get("appToken").asText(), cachedApp(code).getAppToken());
        ApiServicePermission perm = (ApiServicePermission) redis.opsForValue().get(permKey(appId, provider, "/e"));
        assertEquals(reset.get("appSecret").asText(), perm.getAppSecret());
    }

    @Test
    void removedPermissionsLeaveTheGatewayCache() throws Exception {
        String provider = unique("prv");
        String providerId = saveApp(provider, "1", null);
        String code = unique("app");
        saveApp(code, "1", null);
        String appId = appByCode(code).get("appId").asText();
        // grant returns the permission id, which remove and removeByIds take below.
        String first = grant(appId, iface(providerId, "/f1"), null);
        String second = grant(appId, iface(providerId, "/f2"), null);
        // reload2Cache is called explicitly so both keys exist before anything is removed.
        permissionManager.reload2Cache(appId);
        assertNotNull(redis.opsForValue().get(permKey(appId, provider, "/f1")));

        // remove deletes only that permission's key; /f2 stays until removeByIds.
        permissionManager.remove(first);
        assertNull(redis.opsForValue().get(permKey(appId, provider, "/f1")));
        assertNotNull(redis.opsForValue().get(permKey(appId, provider, "/f2")));
        permissionManager.removeByIds(second);
        assertNull(redis.opsForValue().get(permKey(appId, provider, "/f2")));
    }

    /**
     * Saves a published GET interface without a group and returns its id by querying on appId and
     * uri.
     */
    private String iface(String providerId, String uri) throws Exception {
        post("/apiInterfaceService/v1/save", Map.of("appId", providerId, "name", "接口" + uri, "uri", uri,
                "requestMethod", "GET", "publishStatus", "publish"));
        return post("/apiInterfaceService/v1/queryPage", "{\"querys\":[{\"property\":\"appId\",\"value\":\"" + providerId
                + "\"},{\"property\":\"uri\",\"value\":\"" + uri + "\"}]}").get("rows").get(0).get("id").asText();
    }

    /** a permission row without touching the cache */

    private static String permKey(String appId, String providerCode, String uri) {
        // For example, appId "x1", provider code "prv7" and uri "/a" give
        // "gateway:api:perm:x1_prv7/a"; there is no separator between code and uri.
        return "gateway:api:perm:" + appId + "_" + providerCode + uri;
    }

    @SuppressWarnings("unchecked")
    private ApiApp cachedApp(String code) {
        // Returns the first cached app with that code, or null when there is none. If the
        // "gateway:apps" key itself is missing, stream() throws on the null list.
        return ((List<ApiApp>) redis.opsForValue().get("gateway:apps")).stream()
                .filter(app -> code.equals(app.getAppCode())).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private List<ApiServiceAlarmRules> cachedRules(String... names) {
        // Keeps only rules with the given names, in cache order. Like cachedApp, it throws if the
        // list key is missing.
        List<String> mine = List.of(names);
        return ((List<ApiServiceAlarmRules>) redis.opsForValue().get("gateway:alarmRules")).stream()
                .filter(rule -> mine.contains(rule.getRuleName())).collect(Collectors.toList());
    }
}
