/*
 * Stand-in for com.google.firebase.database.DatabaseReference: a path in the database tree.
 * child appends path segments. addValueEventListener reads the JSON file named by the system
 * property "firebase.database.file" at the moment it is called and posts one call to the main
 * looper: onDataChange with the snapshot at this path, or onCancelled when the file cannot be
 * read or is not JSON. With the property unset the listener is never called (as a client that
 * is offline with nothing cached). Later changes to the file are not watched.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    static final DatabaseReference ROOT = new DatabaseReference(Collections.<String>emptyList());

    private final List<String> segments;

    private DatabaseReference(List<String> segments) {
        this.segments = segments;
    }

    public DatabaseReference child(String path) {
        List<String> next = new ArrayList<>(segments);
        next.addAll(split(path));
        return new DatabaseReference(next);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (file == null) {
            return listener;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final Object root;
        try {
            root = new JSONTokener(readFile(file)).nextValue();
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
            return listener;
        }
        final DataSnapshot snapshot = new DataSnapshot(DataSnapshot.walk(root, segments));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    private static String readFile(String file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
