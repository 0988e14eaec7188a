/*
 * Checks connectivity through NetUtils on every broadcast it receives, then posts a
 * NetWorkStateEvent carrying true or false to the shared bus. Subscribers therefore hear about
 * each broadcast, even when the state has not changed since the last one.
 */
package com.renvovel.student.common.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.NetWorkStateEvent;
import com.renvovel.student.utils.NetUtils;

/**
 * 网络变化监听广播
 */
public class NetStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (NetUtils.isNetworkConnected(context)){
            BusProvider.getBusInstance().post(new NetWorkStateEvent(true));
        }else {
            BusProvider.getBusInstance().post(new NetWorkStateEvent(false));
        }
    }
}
