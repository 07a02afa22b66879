/*
 * Stand-in for the cloud storage client's reference (the server can't be had here): an object is
 * a file under FirebaseStorage's local folder, at bucket/path.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/**
 * Maps each object to a local file; getFile copies it and getDownloadUrl gives a file Uri, whereas
 * Firebase downloads over the network and returns an https URL.
 */
public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public FileDownloadTask getFile(final File destination) {
        return new FileDownloadTask(new Callable<FileDownloadTask.TaskSnapshot>() {
            @Override
            public FileDownloadTask.TaskSnapshot call() throws Exception {
                Files.copy(existing().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new FileDownloadTask.TaskSnapshot();
            }
        });
    }

    public Task<Uri> getDownloadUrl() {
        return new Task<Uri>(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                return Uri.fromFile(existing());
            }
        });
    }

    private File existing() throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist: " + file);
        }
        return file;
    }
}
