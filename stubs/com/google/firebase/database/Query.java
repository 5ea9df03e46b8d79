/*
 * Stand-in for the Firebase Realtime Database Query (see FirebaseDatabase): orders the children of
 * its node by key, or by one child's value after orderByChild, cuts them with the limits, and
 * delivers the snapshot later on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase db;
    final List<String> path;
    private String orderBy;
    private int first = -1;
    private int last = -1;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(db, path);
        query.orderBy = orderBy;
        query.first = first;
        query.last = last;
        return query;
    }

    /**
     * A second orderBy call replaces the first here, whereas the real client throws.
     */
    public Query orderByChild(String child) {
        Query query = copy();
        query.orderBy = child;
        return query;
    }

    /**
     * Accepts a zero or negative limit, and limitToFirst and limitToLast together, whereas the
     * real client throws on each.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.first = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.last = limit;
        return query;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // Never calls onCancelled here, while the real client does when a read is refused.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    private DataSnapshot snapshot() {
        Object value = db.get(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (value instanceof Map && (orderBy != null || first >= 0 || last >= 0)) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            if (orderBy != null) {
                Comparator<Map.Entry<String, Object>> byChild = (a, b) -> compareValues(childOf(a), childOf(b));
                children.sort(byChild.thenComparing(Map.Entry::getKey, FirebaseDatabase.KEY_ORDER));
            }
            if (first >= 0) children = children.subList(0, Math.min(first, children.size()));
            if (last >= 0) children = children.subList(Math.max(0, children.size() - last), children.size());
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children) ordered.put(child.getKey(), child.getValue());
            value = ordered;
        }
        return new DataSnapshot(key, value);
    }

    private Object childOf(Map.Entry<String, Object> entry) {
        return entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get(orderBy) : null;
    }

    /** Missing values first, then false, true, numbers, strings and nodes, as Firebase orders them. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
