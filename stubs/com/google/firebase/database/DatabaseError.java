/*
 * Stand-in for com.google.firebase.database.DatabaseError: handed to onCancelled when a listener
 * is cancelled. Here only one cause exists, a database file that cannot be read or is not JSON.
 */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
