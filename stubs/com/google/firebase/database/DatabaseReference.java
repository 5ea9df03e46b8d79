/*
 * Stand-in for the Firebase Realtime Database reference (see FirebaseDatabase): a path in the
 * in-memory tree. setValue maps a model object to the tree with Gson; null removes the node.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        child.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(db, child);
    }

    public void setValue(Object value) {
        // Returns nothing here; the real setValue returns a Task.
        db.set(path, FirebaseDatabase.toTree(FirebaseDatabase.GSON.toJsonTree(value)));
    }
}
