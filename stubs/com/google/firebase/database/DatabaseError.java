// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase.database), which no
// registry here serves. The in-memory tree never cancels a listener by itself; a test can hand a
// listener one made with fromException.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;
    private final String details;

    private DatabaseError(String message, String details) {
        this.message = message;
        this.details = details == null ? "" : details;
    }

    /**
     * Keeps no error code, unlike the library's DatabaseError, whose getCode() gives
     * USER_CODE_EXCEPTION for one made by fromException.
     */
    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + e.getMessage(), String.valueOf(e));
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
