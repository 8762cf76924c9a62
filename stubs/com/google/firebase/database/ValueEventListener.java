/*
 * Stand-in for com.google.firebase.database.ValueEventListener: the callback that
 * DatabaseReference.addValueEventListener calls on the main looper with the snapshot at its path
 * (onDataChange) or with the reason the database file could not be read (onCancelled).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
