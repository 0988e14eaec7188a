// Replacement for the app's skin module (not in the tree): loads the resources of a skin APK file so that
// SkinResourcess hands them out; a missing or unreadable file leaves the current skin.
package com.skin_uitls;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public void loadSkin(String apkPath) {
        if (!new File(apkPath).isFile()) return;
        try {
            AssetManager assets = AssetManager.class.newInstance();
            int cookie = (Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
            if (cookie == 0) return;
            Resources app = application().getResources();
            SkinResourcess.getInstance().setSkinResources(new Resources(assets, app.getDisplayMetrics(), app.getConfiguration()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
