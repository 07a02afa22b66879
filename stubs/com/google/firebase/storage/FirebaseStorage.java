/*
 * Stand-in for the cloud storage client (the server can't be had here). A local folder stands in
 * for the buckets: the system property "firebase.storage.root" names it, "stubs/storage" by
 * default, and gs://bucket/path is the file bucket/path in it. getReferenceFromUrl takes such an
 * address, with or without gs://.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String ROOT_PROPERTY = "firebase.storage.root";

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReferenceFromUrl(String url) {
        File root = new File(System.getProperty(ROOT_PROPERTY, "stubs/storage"));
        return new StorageReference(new File(root, url.replaceFirst("^gs://", "")));
    }
}
