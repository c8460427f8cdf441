// Stand-in for Firebase Realtime Database's value listener.
package com.google.firebase.database;

public interface ValueEventListener {

    // The data at the listened path, after attaching and after each change.
    void onDataChange(DataSnapshot snapshot);

    // Listening was cancelled.
    void onCancelled(DatabaseError error);
}
