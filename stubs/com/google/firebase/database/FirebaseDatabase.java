// Stand-in for Firebase Realtime Database: in memory, first filled from stubs/firebase.json, listeners told on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final String SEED_FILE = "stubs/firebase.json";

    private static FirebaseDatabase instance;

    private Map<String, Object> root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(readSeed());
        }
        return instance;
    }

    // The root reference.
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    synchronized void set(List<String> path, Object value) {
        Object node = normalize(increased(path, value));
        if (path.isEmpty()) {
            root = node instanceof Map ? asTree(node) : new LinkedHashMap<String, Object>();
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> parent = root;
            for (int index = 0; index < path.size() - 1; index++) {
                parents.add(parent);
                Object child = parent.get(path.get(index));
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    parent.put(path.get(index), child);
                }
                parent = asTree(child);
            }
            String last = path.get(path.size() - 1);
            if (node == null) {
                parent.remove(last);
            } else {
                parent.put(last, node);
            }
            // Drop maps left empty, from the deepest up.
            for (int index = parents.size() - 1; index >= 0 && parent.isEmpty(); index--) {
                parents.get(index).remove(path.get(index));
                parent = parents.get(index);
            }
        }
        for (Registration registration : registrations) {
            if (related(registration.path, path)) {
                tell(registration);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(new ArrayList<>(path), listener);
        registrations.add(registration);
        tell(registration);
    }

    synchronized void stopListening(List<String> path, ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener && registration.path.equals(path));
    }

    // A ServerValue.increment is added to the number held at the path, as one step.
    private Object increased(List<String> path, Object value) {
        Object server = value instanceof Map ? ((Map<?, ?>) value).get(".sv") : null;
        if (!(server instanceof Map)) {
            return value;
        }
        Object held = valueAt(path);
        long delta = ((Number) ((Map<?, ?>) server).get("increment")).longValue();
        return (held instanceof Number ? ((Number) held).longValue() : 0) + delta;
    }

    // Posts the listener a copy of the data at its path as it is now.
    private void tell(final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(copy(valueAt(registration.path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isListening(registration)) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private synchronized boolean isListening(Registration registration) {
        return registrations.contains(registration);
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    // One path is at or under the other.
    private static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asTree(Object node) {
        return (Map<String, Object>) node;
    }

    // A value as the tree holds it: maps copied with their empty children dropped, an empty map as null.
    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : asTree(node).entrySet()) {
            map.put(entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Map<String, Object> readSeed() {
        File file = new File(SEED_FILE);
        if (!file.isFile()) {
            return new LinkedHashMap<>();
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Object tree = normalize(fromJson(new JSONObject(text)));
            return tree == null ? new LinkedHashMap<String, Object>() : asTree(tree);
        } catch (Exception e) {
            Log.w("FirebaseDatabase", "cannot read " + SEED_FILE, e);
            return new LinkedHashMap<>();
        }
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (int index = 0; index < array.length(); index++) {
                map.put(String.valueOf(index), fromJson(array.get(index)));
            }
            return map;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
