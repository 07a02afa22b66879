/*
 * Stand-in for the cloud storage client's download (the server can't be had here): copies the
 * stored object into a local file.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public class FileDownloadTask extends Task<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {
    }

    FileDownloadTask(Callable<TaskSnapshot> work) {
        super(work);
    }
}
