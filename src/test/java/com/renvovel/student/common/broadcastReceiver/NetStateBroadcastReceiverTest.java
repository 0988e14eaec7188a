/*
 * Checks the home tab's network hint and the chat reconnect when the connectivity broadcast comes
 * in. The test marks the active network as lost, checks the hint's text, and adds a friend row on
 * the server while offline. Then it marks the network connected again and waits for that friend to
 * reach the local IM database and for the hint to hide.
 */
package com.renvovel.student.common.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.lidroid.xutils.DbUtils;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class NetStateBroadcastReceiverTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The system's network state changes and it tells the apps (only the receivers registered at run time, see RoboApp). */
    private static void network(boolean connected) {
        // Only the status of the existing active NetworkInfo is changed; the broadcast then tells
        // the receivers, and the idle lets them run before returning.
        ConnectivityManager cm = (ConnectivityManager) RoboHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        shadowOf(info).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        RoboHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RoboHost.idle();
    }

    @Test
    public void aLostNetworkIsShownOnTheHomeTabAndItsReturnLogsTheChatInAgain() throws Exception {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // Opens the IM database used by the app, so the friend list can be read back after the
        // reconnect.
        DbUtils im = DBUtil.initIM_DB(main);
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(1001), 10000);

        network(false);
        View hint = main.findViewById(R.id.tv_net_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("[网络连接不可用，请检查网络设置]", RoboHost.texts(hint).toString());
        RoboHost.snap(main, "common-net-lost");
        // meanwhile 陈静 became a friend
        RoboHost.servers.store.insert("friends", ApiServer.map("uid", 1001, "fid", 1004, "markname", "", "state", 0, "is_shield", "0",
                "create_time", 1700000000, "update_time", 1700000000));

        network(true);
        // The local key joins the two ids, uid 1001 and fid 1004, as "1001_1004"; finding it shows
        // the friend list was fetched again after the network returned.
        RoboHost.waitFor(() -> find(im, "1001_1004") != null, 10000);
        RoboHost.waitFor(() -> hint.getVisibility() == View.GONE, 10000);
    }

    /**
     * Turns the database's checked exception into an unchecked one, so it can be called inside the
     * waitFor lambda.
     */
    private static FriendsBean find(DbUtils im, String id) {
        try {
            return im.findById(FriendsBean.class, id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
