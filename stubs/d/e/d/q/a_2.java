// Stand-in for Firebase Realtime Database's snapshot: a copy of the data at a path when it was taken.
package d.e.d.q;

import java.util.Map;

public class a_2 {

    // A leaf value, a Map of children, or null.
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    // The snapshot of a child path ("a" or "a/b").
    public a_2 a(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new a_2(node);
    }

    public Object b() {
        return value;
    }
}
