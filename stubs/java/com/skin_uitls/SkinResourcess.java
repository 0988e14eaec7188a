// Replacement for the app's skin module (not in the tree): the Resources to take skin images from, those of
// the skin APK that SkinManager loaded, else the app's own.
package com.skin_uitls;

import android.content.res.Resources;

public class SkinResourcess {
    private static final SkinResourcess INSTANCE = new SkinResourcess();
    private Resources skinResources;

    public static SkinResourcess getInstance() {
        return INSTANCE;
    }

    void setSkinResources(Resources skinResources) {
        this.skinResources = skinResources;
    }

    public Resources getSkinResources() {
        return skinResources != null ? skinResources : SkinManager.application().getResources();
    }
}
