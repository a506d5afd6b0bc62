// Stand-in for Firebase Storage: serves the bucket from a local folder (system property textonphoto.storage.dir,
// read on each getInstance, so a changed setting takes effect).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage sInstance;
    private final File mRoot;

    private FirebaseStorage(File root) {
        mRoot = root;
    }

    public static FirebaseStorage getInstance() {
        File root = new File(System.getProperty("textonphoto.storage.dir", "stubs/firebase-storage"));
        if (sInstance == null || !sInstance.mRoot.equals(root)) {
            sInstance = new FirebaseStorage(root);
        }
        return sInstance;
    }

    /** gs://<bucket>/<path> resolves to <folder>/<path>; the bucket name is ignored. */
    public StorageReference getReferenceFromUrl(String url) {
        String path = url.substring(url.indexOf("://") + 3);
        int slash = path.indexOf('/');
        return new StorageReference(slash < 0 ? mRoot : new File(mRoot, path.substring(slash + 1)));
    }
}
