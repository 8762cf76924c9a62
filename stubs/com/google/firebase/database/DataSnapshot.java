/*
 * Stand-in for com.google.firebase.database.DataSnapshot: the value of one node of the JSON
 * database tree (see DatabaseReference). child walks down by path segments; getValue returns the
 * node as String, Long (whole numbers), Double, Boolean, Map<String, Object> (objects) or
 * List<Object> (arrays), with nested values converted the same way, or null when absent.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object json;

    DataSnapshot(String key, Object json) {
        this.key = key;
        this.json = json;
    }

    public DataSnapshot child(String path) {
        List<String> parts = DatabaseReference.split(path);
        String childKey = parts.isEmpty() ? key : parts.get(parts.size() - 1);
        return new DataSnapshot(childKey, walk(json, parts));
    }

    public Object getValue() {
        return convert(json);
    }

    static Object walk(Object node, List<String> segments) {
        for (String segment : segments) {
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(segment);
            } else if (node instanceof JSONArray) {
                try {
                    node = ((JSONArray) node).opt(Integer.parseInt(segment));
                } catch (NumberFormatException e) {
                    node = null;
                }
            } else {
                node = null;
            }
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    private static Object convert(Object node) {
        if (node == null || node == JSONObject.NULL) {
            return null;
        }
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                Object value = convert(object.opt(name));
                if (value != null) {
                    map.put(name, value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i)));
            }
            return list.isEmpty() ? null : list;
        }
        if (node instanceof Integer || node instanceof Long) {
            return ((Number) node).longValue();
        }
        if (node instanceof Number) {
            return ((Number) node).doubleValue();
        }
        return node;
    }
}
