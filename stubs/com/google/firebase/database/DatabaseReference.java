// Stand-in for Firebase Realtime Database's reference: a path in the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    // The reference of a child path ("a" or "a/b").
    public DatabaseReference child(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    // Sets the value here (null removes it); listeners are told later on the main looper.
    public void setValue(Object value) {
        database.set(path, value);
    }

    // Adds a listener, told the value here now and after each change.
    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    // Removes a listener added here: it is told nothing more.
    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(path, listener);
    }
}
