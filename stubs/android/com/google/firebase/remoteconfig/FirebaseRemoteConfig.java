// Stand-in for Firebase Remote Config: fetches parameter values from stubs/remote_config.properties and activates them.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String VALUES_FILE = "stubs/remote_config.properties";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Properties activated = new Properties();
    private long fetchedAt = -1;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    // Completes with true when the fetched values differ from the active ones; listeners run on the main looper.
    public Task<Boolean> fetchAndActivate() {
        long now = SystemClock.elapsedRealtime();
        if (fetchedAt >= 0 && now - fetchedAt < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            return Tasks.forResult(false);
        }
        Properties fetched = new Properties();
        // Reads a local file synchronously on the calling thread and completes at once, where
        // Firebase fetches from its server in the background.
        try (InputStream in = new FileInputStream(VALUES_FILE)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetchedAt = now;
        boolean changed = !fetched.equals(activated);
        activated = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        return activated.getProperty(key, "");
    }
}
