// Stand-in for Firebase Realtime Database's snapshot: a copy of the data at a path when it was taken.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    // A leaf value, a Map of children, or null.
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The snapshot of a child path ("a" or "a/b").
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public Object getValue() {
        return value;
    }
}
