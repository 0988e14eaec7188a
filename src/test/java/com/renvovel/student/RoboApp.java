package com.renvovel.student;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app under Robolectric, started as a device starts it. A device gives every app the folder of
 * its native libraries; Robolectric leaves it empty, so this sets it to the folder where the build
 * puts the chat library (target/native). A device keeps one mounted external storage; Robolectric
 * gives each test a new folder, while the app fixes its paths (G) at its first start, so every run
 * gets the same folder here, emptied as on a new device. And as each run of a device's app is a
 * new process, the app's static state starts afresh. Then AppContext starts as the manifest makes it.
 */
public class RoboApp extends AppContext {
    private static Path storage;

    @Override
    public void onCreate() {
        RoboHost.resetStatics();
        getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }

    private static Path storage() {
        try {
            if (storage == null) {
                storage = Files.createTempDirectory("robo-sdcard");
            } else {
                try (Stream<Path> all = Files.walk(storage)) {
                    all.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(storage)).forEach(p -> p.toFile().delete());
                }
            }
            return storage;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
