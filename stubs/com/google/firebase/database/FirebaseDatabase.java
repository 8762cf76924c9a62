/*
 * Stand-in for the Firebase Realtime Database entry point (com.google.firebase.database
 * FirebaseDatabase). Here it is an in-process replacement: there is no server, the tree is read
 * from the JSON file named by the system property "firebase.database.file" (see
 * DatabaseReference). getInstance returns the one instance; getReference gives a reference to a
 * path whose segments are separated by '/'.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    /** System property naming the JSON file that holds the whole database tree. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return DatabaseReference.ROOT.child(path);
    }
}
