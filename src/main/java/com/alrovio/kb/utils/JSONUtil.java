package com.alrovio.kb.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Maps a server reply onto a bean with Gson. Malformed JSON throws (JsonSyntaxException), which
 * the callers' try/catch turns into the data-error toast; an empty reply gives null.
 * The overload with a Context also watches for err 1304 (login expired) and then asks the user
 * to log in again through DialogUtils.goLogin.
 */
public class JSONUtil {

    /** The err code of a reply whose login (uid/token) is no longer valid. */
    public static final int ERR_LOGIN_EXPIRED = 1304;

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz, Context context) {
        T bean = GSON.fromJson(json, clazz);
        if (bean != null && context != null && errOf(json) == ERR_LOGIN_EXPIRED) {
            DialogUtils.goLogin(context);
        }
        return bean;
    }

    /**
     * The top-level "err" of a reply that has already parsed, or 0 when there is none or it is
     * not a number.
     */
    private static int errOf(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return 0;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement err = object.get("err");
            if (err == null || !err.isJsonPrimitive()) {
                return 0;
            }
            JsonPrimitive primitive = err.getAsJsonPrimitive();
            return Integer.parseInt(primitive.getAsString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
