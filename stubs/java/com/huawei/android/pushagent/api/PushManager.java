// Stand-in for the Huawei push SDK (push service, not rebuilt): asking for a token does nothing.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
    }
}
