// Stand-in for ShareSDK's MobSDK (sharing service, not rebuilt): nothing to initialise.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
