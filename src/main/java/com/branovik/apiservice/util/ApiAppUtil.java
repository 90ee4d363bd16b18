/*
 * Generates an application's credentials in a fixed order. getAppId makes a random id,
 * getAppSecret64 hashes a random salt together with that id into a Base64 AES-256 key, and
 * getAppToken encrypts the id with that key using AES-GCM. All three methods draw their randomness
 * from one shared SecureRandom.
 */
package com.branovik.apiservice.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 应用凭证工具类：生成 appId、appSecret 与 appToken
 * <pre>
 * appSecret 为 Base64 编码的 256 位 AES 密钥；
 * appToken 为用 appSecret 加密 appId 所得（AES/GCM，IV 在前，Base64 编码），网关用 appSecret 解密校验。
 * </pre>
 */
public class ApiAppUtil {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int IV_LENGTH = 12;

    /**
     * 生成应用对外公开的 appId
     */
    public static String getAppId() {
        // Removing the four dashes leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 生成应用凭证（Base64 编码的 AES 密钥）
     */
    public static String getAppSecret64(String appId) {
        // A new 32-byte salt on every call means the same appId yields a different secret each
        // time. The SHA-256 digest is 32 bytes, which is exactly an AES-256 key and 44 characters
        // in Base64. String.valueOf turns a null appId into "null" instead of failing.
        byte[] salt = new byte[32];
        RANDOM.nextBytes(salt);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            digest.update(String.valueOf(appId).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 用应用凭证加密 appId 生成 token
     */
    public static String getAppToken(String appId, String appSecret) throws Exception {
        // A new 12-byte IV on every call makes tokens for the same appId and secret differ each
        // time. The init call throws if appSecret is not valid Base64 or does not decode to 16, 24
        // or 32 bytes.
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(appSecret), "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(appId.getBytes(StandardCharsets.UTF_8));
        // The IV comes first so the decrypting side can read it from the first 12 bytes. The rest
        // is the ciphertext with the 16-byte tag that doFinal appends.
        byte[] token = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, token, 0, iv.length);
        System.arraycopy(encrypted, 0, token, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(token);
    }
}
