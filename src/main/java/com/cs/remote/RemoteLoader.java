/*
 * Keeps one shared instance that downloads a JSON app list from Firebase Storage into a temporary
 * file, parses it with Gson into an AppList, and tells a single ButtonStateListener whether the
 * last load succeeded. loadConfig notifies the listener right away with false and again from the
 * download callback with the result, while getConfig returns whatever was last parsed.
 */
package com.cs.remote;

import com.cs.exitdialog.model.AppList;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class RemoteLoader {
    private Boolean loaded = false;

    private static RemoteLoader instance = null;
    private AppList config;
    private ButtonStateListener listener;

    private RemoteLoader() {
    }

    /**
     * Synchronized, so two threads calling at the same time cannot each create their own instance.
     */
    public static synchronized RemoteLoader getInstance() {
        if (instance == null)
            instance = new RemoteLoader();
        return instance;
    }

    public AppList getConfig() {
        return this.config;
    }

    public void setListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    public void loadConfig(final String filename) {

        this.loaded = false;
        try {
            final StorageReference reference =
                    FirebaseStorage.getInstance().getReferenceFromUrl("gs://storage-bucket.example").child(filename);
            final File configFile = File.createTempFile("images", "png");
            reference.getFile(configFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {

                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    try (FileReader reader = new FileReader(configFile.getAbsolutePath())) {
                        // the downloaded file holds the app list as JSON
                        Gson gson = new Gson();
                        // If fromJson throws, config keeps the value from an earlier load while
                        // loaded becomes false.
                        RemoteLoader.this.config = gson.fromJson(reader,
                                AppList.class);

                        RemoteLoader.this.loaded = true;
                    } catch (Exception ex) {
                        RemoteLoader.this.loaded = false;
                    }
                    // Deleted on both the success and the failure path, so the temporary copy does
                    // not remain.
                    configFile.delete();
                    notifyListener();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    RemoteLoader.this.loaded = false;
                    configFile.delete();
                    notifyListener();

                }
            });
        } catch (IOException e) {
            this.loaded = false;
        }
        // Runs before the download completes, so the listener first sees the false set at the top
        // and later receives the real result.
        notifyListener();
    }

    private void notifyListener() {
        if (this.listener != null) {
            this.listener.updateButtonState(this.loaded);
        }
    }

}
