/*
 * Fills a model class from JSON by field name: strings, numbers, booleans, nested objects and
 * lists whose element class is the field's type argument.
 */
package com.ad.sdk.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    public static JsonParser instance;

    public static JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    /**
     * The body must be JSON object text: the JSONObject constructor throws JSONException for
     * anything else, so a top-level array such as "[1]" fails before any field is filled.
     */
    public Object parse(String body, Class<?> clazz) throws JSONException {
        return fill(new JSONObject(body), clazz);
    }

    public Object fill(JSONObject json, Class<?> clazz) throws JSONException {
        try {
            // The target class needs a no-argument constructor. A missing or inaccessible one
            // makes newInstance throw, and the catch below rethrows that as a JSONException
            // carrying the class name.
            Object result = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                // Static fields, keys absent from the JSON and keys set to JSON null are all
                // skipped. Such fields keep whatever the constructor gave them, so {"name":null}
                // leaves name unchanged.
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                // Model fields may be private, so access is opened before each write.
                field.setAccessible(true);
                field.set(result, value(json.get(field.getName()), field));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new JSONException(clazz.getName() + ": " + e.getMessage());
        }
    }

    public Object value(Object raw, Field field) throws JSONException {
        Class<?> type = field.getType();
        // Scalars are converted through their string form, so the JSON number 5 becomes "5" in a
        // String field and the string "12" becomes 12 in an int field. A non-numeric value such as
        // "abc" throws NumberFormatException, which is not a JSONException. Boolean.parseBoolean
        // yields true only for "true" in any case, so "yes" becomes false.
        if (type == String.class) return String.valueOf(raw);
        if (type == int.class || type == Integer.class) return Integer.parseInt(String.valueOf(raw));
        if (type == long.class || type == Long.class) return Long.parseLong(String.valueOf(raw));
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(String.valueOf(raw));
        if (type == double.class || type == Double.class) return Double.parseDouble(String.valueOf(raw));
        if (List.class.isAssignableFrom(type)) {
            // The element class is the field's first type argument, so List<ItemChannel> gives
            // ItemChannel. This requires the field to be declared with a type argument.
            Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // String elements are read as they are. Every other element class is filled from a
                // nested JSON object by recursing into fill.
                list.add(item == String.class ? array.getString(i) : fill(array.getJSONObject(i), item));
            }
            return list;
        }
        // Any other field type is treated as a nested JSON object and filled recursively with the
        // field's own class.
        return fill((JSONObject) raw, type);
    }
}
