// Stand-in for Firebase Storage's FileDownloadTask: copies a local file on a background thread and reports on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {
    /** Running tasks; only touched on the main thread. */
    static final List<FileDownloadTask> sActive = new ArrayList<>();

    private final File mSource;
    private final File mDestination;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TaskSnapshot>> mSuccessListeners = new ArrayList<>();
    private final List<OnFailureListener> mFailureListeners = new ArrayList<>();
    private final List<OnProgressListener<TaskSnapshot>> mProgressListeners = new ArrayList<>();

    public static class TaskSnapshot {
        private final long mBytesTransferred;
        private final long mTotalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            mBytesTransferred = bytesTransferred;
            mTotalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return mBytesTransferred;
        }

        public long getTotalByteCount() {
            return mTotalByteCount;
        }
    }

    FileDownloadTask(File source, File destination) {
        mSource = source;
        mDestination = destination;
    }

    File getSource() {
        return mSource;
    }

    void start() {
        sActive.add(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy();
            }
        }).start();
    }

    private void copy() {
        final long total = mSource.length();
        long done = 0;
        try (InputStream in = new FileInputStream(mSource); OutputStream out = new FileOutputStream(mDestination)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                final TaskSnapshot snapshot = new TaskSnapshot(done, total);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnProgressListener<TaskSnapshot> l : new ArrayList<>(mProgressListeners)) {
                            l.onProgress(snapshot);
                        }
                    }
                });
            }
        } catch (final Exception e) {
            // A missing object fails here with FileNotFoundException.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sActive.remove(FileDownloadTask.this);
                    for (OnFailureListener l : new ArrayList<>(mFailureListeners)) {
                        l.onFailure(e);
                    }
                }
            });
            return;
        }
        final TaskSnapshot snapshot = new TaskSnapshot(done, total);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sActive.remove(FileDownloadTask.this);
                // Copied, since a listener may remove itself while it runs.
                for (OnSuccessListener<TaskSnapshot> l : new ArrayList<>(mSuccessListeners)) {
                    l.onSuccess(snapshot);
                }
            }
        });
    }

    /**
     * A listener added after the copy has finished is never called in this stub, whereas a
     * Firebase storage task calls success and failure listeners added after completion right away.
     */
    public FileDownloadTask addOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        mSuccessListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        mFailureListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        mProgressListeners.add(listener);
        return this;
    }

    public FileDownloadTask removeOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        mSuccessListeners.remove(listener);
        return this;
    }

    public FileDownloadTask removeOnFailureListener(OnFailureListener listener) {
        mFailureListeners.remove(listener);
        return this;
    }

    public FileDownloadTask removeOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        mProgressListeners.remove(listener);
        return this;
    }
}
