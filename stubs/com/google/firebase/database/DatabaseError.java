/*
 * Stand-in for com.google.firebase.database.DatabaseError: why a listener was cancelled. Here
 * only one cause exists, a database file that cannot be read or is not JSON; getMessage says so.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
