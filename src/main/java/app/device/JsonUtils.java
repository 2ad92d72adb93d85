package app.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Json 相关
 */

public class JsonUtils {

    /**
     * 反序列化，失败时返回 null
     *
     * @param json  json
     * @param clazz clazz
     * @param <T>   泛型
     * @return T
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Stays null for empty text, text that fails isJson, or a failed mapping to clazz.
        T result = null;
        try {
            if (isJson(json)) {
                result = new Gson().fromJson(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否是json
     *
     * @param content json
     * @return boolean
     */
    public static boolean isJson(String content) {
        // Null and "" both count as not JSON, so the parser is never called on them.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            new JsonParser().parse(content);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
