/*
 * Bound service that owns one MediaPlayer on behalf of its clients. A client binds, gets this
 * instance through the binder, loads audio with one of the init methods and reads the player
 * through getmMediaPlayer. Every method shares the single player field, which is released on stop
 * or when the service is destroyed.
 */
package com.renvovel.student.common.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.renvovel.student.base.BaseService;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.utils.MediaUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class TestingService extends BaseService {

    /**
     * The same binder object is returned on every bind, so all bound clients reach this one
     * service instance and its one player.
     */
    public final IBinder binder = new MyBinder();
    private MediaPlayer mMediaPlayer;

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * getService hands back the outer instance, so a bound client can call the init, stop and
     * getter methods directly.
     */
    public class MyBinder extends Binder {
        public TestingService getService() {
            return TestingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player but leaves the field pointing at it, unlike releaseMediaPlayer,
        // which also clears it.
        MediaUtils.release(mMediaPlayer);
        MyLogUtil.e("TestingService", "结束执行");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        MyLogUtil.d("TestingService", "重新绑定");
    }

    public void initMediaPlayer(int resourceId) {
        // Passes the current player, which may be null, to MediaUtils.create and keeps whatever it
        // returns as the new shared player.
        mMediaPlayer = MediaUtils.create(this, resourceId, mMediaPlayer);
    }

    public void initMediaPlayer(String name) {
        // Builds the URI from G.APP_MUSIC, the platform separator and the given file name, while
        // initMediaPlayerByPath parses its whole argument as the URI instead.
        mMediaPlayer = MediaUtils.create(this, Uri.parse(G.APP_MUSIC + File.separator + name), mMediaPlayer);
    }

    public void initMediaPlayerByPath(String name) {
        mMediaPlayer = MediaUtils.create(this, Uri.parse(name), mMediaPlayer);
    }

    public void stop() {
        releaseMediaPlayer();
    }


    /**
     * 关闭并释放MediaPlayer资源
     */
    public void releaseMediaPlayer() {
        MediaUtils.release(mMediaPlayer);
        // Clearing the field makes getmMediaPlayer return null afterwards, so callers must run an
        // init method again before playing.
        mMediaPlayer = null;
    }

}
