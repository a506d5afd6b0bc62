// Stand-in for Firebase Storage's StorageReference: a file in the local bucket folder.
package com.google.firebase.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {
    private final File mFile;

    StorageReference(File file) {
        mFile = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(mFile, path));
    }

    /** Starts copying this object into destination. */
    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask(mFile, destination);
        task.start();
        return task;
    }

    public List<FileDownloadTask> getActiveDownloadTasks() {
        List<FileDownloadTask> tasks = new ArrayList<>();
        for (FileDownloadTask task : FileDownloadTask.sActive) {
            if (task.getSource().equals(mFile)) {
                tasks.add(task);
            }
        }
        return tasks;
    }
}
