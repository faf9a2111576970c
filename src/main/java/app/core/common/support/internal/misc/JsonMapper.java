/*
 * A thin wrapper over one default Gson instance; fromJson takes a Type so generic lists can be
 * read.
 */
package app.core.common.support.internal.misc;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON and back.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
