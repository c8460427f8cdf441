// Stand-in for Firebase Realtime Database's reference: a path in the in-memory tree.
package d.e.d.q;

import java.util.ArrayList;
import java.util.List;

public class e {

    private final h_2 database;
    private final List<String> path;

    e(h_2 database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    // The reference of a child path ("a" or "a/b").
    public e b(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new e(database, childPath);
    }

    // Sets the value here (null removes it); listeners are told later on the main looper.
    public void d(Object value) {
        database.set(path, value);
    }

    // Adds a listener, told the value here now and after each change.
    public void a(s listener) {
        database.listen(path, listener);
    }

    // Removes a listener added here: it is told nothing more.
    public void c(s listener) {
        database.stopListening(path, listener);
    }
}
