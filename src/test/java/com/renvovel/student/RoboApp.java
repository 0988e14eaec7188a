package com.renvovel.student;

import java.io.File;

/**
 * The app under Robolectric: a device gives every app the folder of its native libraries before the
 * app starts; Robolectric leaves it empty, so this sets it to the folder where the build puts the
 * chat library (target/native); and as each run of a device's app is a new process, the app's
 * static state starts afresh. Then AppContext starts as the manifest makes it.
 */
public class RoboApp extends AppContext {
    @Override
    public void onCreate() {
        RoboHost.resetStatics();
        getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        super.onCreate();
    }
}
