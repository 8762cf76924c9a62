/*
 * Stand-in for com.google.firebase.database.DataSnapshot: the value of one node of the JSON
 * database tree (see DatabaseReference). child walks down through objects by path segments;
 * getValue returns the node as it is (a String for a text value), or null when absent.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.List;

public class DataSnapshot {
    private final Object json;

    DataSnapshot(Object json) {
        this.json = json;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(walk(json, DatabaseReference.split(path)));
    }

    public Object getValue() {
        return json == JSONObject.NULL ? null : json;
    }

    static Object walk(Object node, List<String> segments) {
        for (String segment : segments) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
        }
        return node;
    }
}
