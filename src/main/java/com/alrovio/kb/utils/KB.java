package com.alrovio.kb.utils;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the "kb" request parameter from the action name, the last path segment of the endpoint
 * (for example "yun_login" for .../api/you/yun_login). No secret is involved:
 *
 *   kb(action)  = md5hex(action)
 *   kbj(action) = md5hex(md5hex(action))
 *
 * where md5hex is the MD5 digest of the UTF-8 bytes written as 32 lower-case hex digits.
 * kb is sent to the /api/you/ endpoints, kbj to the others (youbao, kuai, kb/...). A server checks
 * a request by computing the same value for the action it serves.
 */
public class KB {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String kb(String action) {
        return md5Hex(action);
    }

    /**
     * Same value as kb(action); the Context is accepted for the callers that pass one.
     */
    public static String kb(String action, Context context) {
        return kb(action);
    }

    public static String kbj(String action) {
        return md5Hex(md5Hex(action));
    }

    /**
     * Same value as kbj(action); the Context is accepted for the callers that pass one.
     */
    public static String kbj(String action, Context context) {
        return kbj(action);
    }

    static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
