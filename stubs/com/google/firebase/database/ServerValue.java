// Stand-in for Firebase Realtime Database's server values: an increment that the database
// (FirebaseDatabase) adds to the value it holds when it is set, so that no count is lost.
package com.google.firebase.database;

import java.util.Collections;

public class ServerValue {

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
