/*
 * Owns one MediaPlayer, which the first start or bind that carries an intent creates and prepares
 * synchronously, and exposes it through MusicBinder. prepared gates each binder call that touches
 * the player, so if the file failed to open those calls do nothing and return 0 or false. finished
 * is set by the completion listener and makes the next play start again from the beginning.
 */
package com.renvovel.student.common.views.pitch;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.renvovel.student.common.constants.G;

import java.io.File;

/**
 * Plays the recording whose pitch PitchActivity shows: a full path in the extra "filePath", or a
 * file of the music folder named by "fileName". The activity controls it through MusicBinder.
 */
public class PitchPlayMusicService extends Service {

    private MediaPlayer mPlayer;
    private boolean prepared;
    private boolean finished;
    private final MusicBinder mBinder = new MusicBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prepare(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        prepare(intent);
        return mBinder;
    }

    private void prepare(Intent intent) {
        // Later starts or binds reuse the existing player, so a different file named in a later
        // intent is ignored.
        if (mPlayer != null || intent == null) return;
        String path = intent.getStringExtra("filePath");
        if (TextUtils.isEmpty(path)) {
            // Without filePath the name is joined to the music folder; a missing fileName gives a
            // path ending in the text null.
            path = G.APP_MUSIC + File.separator + intent.getStringExtra("fileName");
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            prepared = true;
        } catch (Exception e) {
            prepared = false;
        }
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finished = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        prepared = false;
        super.onDestroy();
    }

    public class MusicBinder extends Binder {

        /** Whether the recording could be opened. */
        public boolean playCanUse() {
            return prepared;
        }

        public long getMusicDuration() {
            return prepared ? mPlayer.getDuration() : 0;
        }

        /** Whether it is playing now. */
        public boolean getPlayerState() {
            return prepared && mPlayer.isPlaying();
        }

        public void play() {
            if (!prepared) return;
            // Once the end has been reached, playback restarts from 0 instead of staying at the
            // end.
            if (finished) {
                mPlayer.seekTo(0);
                finished = false;
            }
            mPlayer.start();
        }

        public void pause() {
            if (prepared && mPlayer.isPlaying()) mPlayer.pause();
        }

        /** The playing position in ms. */
        public long getPosition() {
            return prepared ? mPlayer.getCurrentPosition() : 0;
        }

        public void setPosition(int position) {
            if (!prepared) return;
            // Seeking clears finished, so the next play continues from the new position instead of
            // jumping back to 0.
            finished = false;
            mPlayer.seekTo(position);
        }

        /** Whether the recording has played to its end. */
        public boolean playFinish() {
            return finished;
        }
    }
}
