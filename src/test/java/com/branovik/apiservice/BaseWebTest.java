/*
 * Base for tests that drive the whole service through MockMvc: helpers send JSON posts, GETs and
 * deletes, parse the body into a JsonNode, and combine into setup steps that save an app,
 * interface, group or permission and return its id. Codes from unique() keep data from different
 * tests apart.
 */
package com.branovik.apiservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 测试基类：整个服务（控制器、业务、MariaDB、Redis）经 MockMvc 调用；数据用随机编码互不干扰。
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class BaseWebTest {

    /** 替身用户中心里的非管理员 */
    protected static final String NON_ADMIN = "2";

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected ObjectMapper objectMapper;

    protected static String unique(String prefix) {
        // Prefix plus the first eight characters of a random UUID, e.g. "rule" followed by eight
        // hex digits.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** 发送请求，返回响应体 JSON（不校验状态码） */
    protected JsonNode call(MockHttpServletRequestBuilder request, String userId) throws Exception {
        if (userId != null) {
            // Without a user id no X-User-Id header is sent at all.
            request.header("X-User-Id", userId);
        }
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // An empty body yields a JSON null node, so callers can chain get() instead of failing to
        // parse.
        return body.isEmpty() ? objectMapper.nullNode() : objectMapper.readTree(body);
    }

    protected JsonNode post(String url, Object body) throws Exception {
        return post(url, body, null);
    }

    protected JsonNode post(String url, Object body, String userId) throws Exception {
        // A String body is sent as already-written JSON; other objects are serialized with the
        // test's mapper.
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : objectMapper.writeValueAsString(body)), userId);
    }

    /** GET，参数成对给出：名, 值, 名, 值 ... */
    protected JsonNode get(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.get(url);
        // Parameters must come in name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request, null);
    }

    /** 保存应用并返回其主键 */
    protected String saveApp(String appCode, String status, String appUserId) throws Exception {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("appName", "应用" + appCode);
        app.put("appCode", appCode);
        app.put("baseUrl", "http://localhost:9000/" + appCode);
        app.put("status", status);
        app.put("manageDeptId", "org-biz");
        app.put("appUserId", appUserId);
        post("/apiApp/v1/save", app);
        // The save response is ignored; the id is read back by querying on the code, which relies
        // on the code being unique so the first row is this app.
        return appByCode(appCode).get("id").asText();
    }

    /** 按应用代码取应用 */
    protected JsonNode appByCode(String appCode) throws Exception {
        // The code is spliced into the JSON unescaped, so it must not contain quotes.
        return post("/apiApp/v1/queryPage", "{\"querys\":[{\"property\":\"appCode\",\"value\":\"" + appCode + "\"}]}")
                .get("rows").get(0);
    }

    /** 保存已发布的接口并返回其主键 */
    protected String saveInterface(String appId, String uri) throws Exception {
        post("/apiInterfaceService/v1/save", "{\"appId\":\"" + appId + "\",\"name\":\"接口" + uri + "\",\"uri\":\"" + uri
                + "\",\"requestMethod\":\"GET\",\"publishStatus\":\"publish\"}");
        // Looks the interface up by uri afterwards, so the uri must be unique across the test data
        // for row 0 to match.
        return post("/apiInterfaceService/v1/queryPage", filter("uri", uri)).get("rows").get(0).get("id").asText();
    }

    /** 保存分组并返回其主键 */
    protected String saveGroup(String appId, String isEnabled) throws Exception {
        // The id is chosen here and sent with the save, so no lookup is needed to return it.
        String id = unique("g");
        post("/apiServiceGroup/v1/save", objectMapper.createObjectNode().put("id", id).put("appId", appId)
                .put("groupName", "分组" + id).put("isEnabled", isEnabled));
        return id;
    }

    /** 授予消费方应用（其 APP_ID_）接口权限并返回其主键；type 为 null 时为默认的订阅 */
    protected String grant(String consumerAppId, String interfaceId, String type) throws Exception {
        String id = unique("perm");
        ObjectNode permission = objectMapper.createObjectNode().put("id", id).put("appId", consumerAppId).put("interfaceServiceId", interfaceId);
        // Leaving type out of the body lets the server apply its default.
        if (type != null) {
            permission.put("type", type);
        }
        post("/apiServicePermission/v1/save", permission);
        return id;
    }

    protected JsonNode deleteByIds(String url, String... ids) throws Exception {
        // Each id is sent as a repeated ids request parameter.
        return call(MockMvcRequestBuilders.delete(url).param("ids", ids), null);
    }

    /** 单条件查询 JSON */
    protected static String filter(String property, String value) {
        // The value is inserted without JSON escaping; the comparison is spelled out as EQUAL.
        return "{\"querys\":[{\"property\":\"" + property + "\",\"value\":\"" + value + "\",\"operation\":\"EQUAL\"}]}";
    }
}
