/*
 * Plays one recording through a bound music service and scrolls a pitch chart in step with it,
 * with a seek bar, a time label, and play and back buttons. The launch bundle supplies the file to
 * play and a JSON string of reference and user notes. Once the service connects, updateUi builds
 * the chart data from that JSON. A polling thread started in onStart keeps the seek bar and label
 * current while playback is on. It sends scroll and end messages to UIhandle, which moves the
 * chart. Pausing or seeking stores a base offset in mCurrentSrcollX, and playback time is added to
 * it. relese stops the service, and it can be called more than once.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.pitch.MusicPitchSystemBean;
import com.renvovel.student.common.views.pitch.MusicPitchUserBean;
import com.renvovel.student.common.views.pitch.MusicSystemBean;
import com.renvovel.student.common.views.pitch.MusicSystemJBean;
import com.renvovel.student.common.views.pitch.PitchPlayMusicService;
import com.renvovel.student.common.views.pitch.PitchView;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PitchActivity extends BaseActivity implements  Runnable,SeekBar.OnSeekBarChangeListener{

    /**
     * Pixels of chart scroll per millisecond of playback. For example, 5000 ms gives 5000 * 0.4 =
     * 2000 px.
     */
    private float itemSrcollenght = 0.4f;
    /**
     * Used as the Thread.sleep interval between polling passes in run, in milliseconds.
     */
    private int timeUint = 2; // 控制速度 （滚动速度）


    @Bind(R.id.pv_view)
    PitchView mPitchView;

    @Bind(R.id.tv_music_duration)
    TextSwitcher mTextSwitcher;

    @Bind(R.id.iv_music_state)
    ImageView iv_music_state;

    @Bind(R.id.sb_proess)
    SeekBar mSeekBar;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * Keeps the polling loop going. run sets it, and onStop and relese clear it.
     */
    private boolean running;
    private Thread mThread;
    private long mMusicDuration;
    /**
     * Chart offset saved at the last pause or seek. The scroll position during playback is this
     * value plus the elapsed time times itemSrcollenght.
     */
    private float mCurrentSrcollX;
    private Intent mIntent;
    /**
     * Raw JSON that updateUi turns into a MusicSystemBean.
     */
    private String json;

    /**
     * Formats a millisecond count as minutes:seconds. UTC keeps the local zone from shifting the
     * value, so 75000 ms shows as 01:15. Minutes wrap after an hour.
     */
    SimpleDateFormat sb = new SimpleDateFormat("mm:ss");
    {
        sb.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Message codes handled by UIhandle: build the chart, scroll, reset at the end, and report a
     * failed start.
     */
    public static final int UPDATE_UI = 1;
    public static final int UPDATE_END = 2;
    public static final int UPDATE_SCO = 3;
    public static final int  CREAT_ERROR = 4;

    /**
     * Created while the activity is constructed, so its messages run on the main thread. This lets
     * the polling thread change views safely through it.
     */
    public Handler UIhandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI){
                updateUi();
            } else if (msg.what == UPDATE_SCO){
                // s is the wall-clock time since play was pressed. For example, 1000 ms after play
                // with a saved offset of 200 px, the chart scrolls to 1000 * 0.4 + 200 = 600.
                long currentPosition = System.currentTimeMillis();
                int s = (int) (currentPosition - startTime);
                if (needShow){
                    mPitchView.scrollTo((int) (s*itemSrcollenght+mCurrentSrcollX),0);
                } else {
                    mPitchView.scrollTo((int) mCurrentSrcollX,0);
                }
            } else if (msg.what == UPDATE_END){
                // Playback finished: resets the icon, the offset, the seek bar, the player
                // position and the chart scroll to the start.
                iv_music_state.setImageResource(R.mipmap.music_play);
                mCurrentSrcollX = 0;
                startTime = 0;
                mSeekBar.setProgress(0);
                mMusicController.setPosition(0);
                mPitchView.scrollTo(0,0);
            }else if(msg.what == CREAT_ERROR){
                // Shows the error and then closes the activity 500 ms later.
                Toast.makeText(PitchActivity.this,"初始化文件失败",0).show();
                UIhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window settings run before super.onCreate, because requestWindowFeature must be
        // called before a content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry a Bundle under "bundle". Otherwise bundleExtra is null
        // and the reads below fail.
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        String fileName = bundleExtra.getString("fileName");
        String filePath = bundleExtra.getString("filePath");
        json = bundleExtra.getString("json");
        mConn = new MyConn();
        mIntent = new Intent(this,PitchPlayMusicService.class);
        mIntent.putExtra("fileName",fileName);
        mIntent.putExtra("filePath",filePath);
        // The service is both started and bound, so relese has to unbind it and also stop it.
        startService(mIntent);
        // isBound records whether binding succeeded. relese only unbinds when it is true.
        isBound = bindService(mIntent, mConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void initView() {
        super.initView();
        mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
        mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);
    }

    @Override
    protected void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(this);
        iv_music_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the service has connected and reports that it can play.
                if ((mMusicController!=null)&&(mMusicController.playCanUse())){
                    boolean playerState = mMusicController.getPlayerState();
                    if (playerState){
                        needShow = false;
                        iv_music_state.setImageResource(R.mipmap.music_play);
                        mMusicController.pause();
                        // Saves the paused position as the chart offset, so resuming continues
                        // from here.
                        mCurrentSrcollX = mMusicController.getPosition()*itemSrcollenght;
                    } else {
                        needShow = true;
                        iv_music_state.setImageResource(R.mipmap.music_stop);
                        mMusicController.play();
                        // Restarts the elapsed-time clock. The UPDATE_SCO scroll adds the time
                        // since this moment to mCurrentSrcollX.
                        startTime = System.currentTimeMillis();
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relese();
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new polling thread starts on every onStart. onStop clears running and interrupts the
        // previous thread so it leaves its loop.
        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * Runs once the service reports the duration. It builds the chart from the JSON and passes the
     * seven note names to PitchView, together with the reference notes grouped into segments and
     * the user notes that match them.
     */
    private void updateUi() {
        // The seek bar maximum is the duration, so progress uses the same units as the player
        // position.
        mSeekBar.setMax((int) mMusicDuration);
        MusicSystemBean musicSystemBean = JsonUtils.deserialize(json, MusicSystemBean.class);
        List<String> notexing = new ArrayList<>();
        notexing.add("C");
        notexing.add("D");
        notexing.add("E");
        notexing.add("F");
        notexing.add("G");
        notexing.add("A");
        notexing.add("B");
        List<MusicPitchSystemBean> musicPitchSystemBeans = musicSystemBean.xml;
        List<MusicPitchUserBean> musicPitchUserBeans = musicSystemBean.user;
        List<MusicSystemJBean> listbox = new ArrayList<>();
        List<MusicPitchUserBean> musicPitchUserBeans1 = new ArrayList<>();
        // 系统音阶段落
        int j = 1;
        int a = 0;
        int listSize = musicPitchSystemBeans.size();
        // Starts a new segment each time j changes. For j values 1,1,2,2,2,3 this adds [0,2) and
        // [2,5), then the step after the loop adds [5,6). The segments are subList views of the
        // source list.
        for (int i = 0 ; i < listSize;i++){
            MusicPitchSystemBean musicPitchSystemBean = musicPitchSystemBeans.get(i);
            int i1 = musicPitchSystemBean.j;
            if (i1 != j){
                List<MusicPitchSystemBean> musicPitchSystemBeans1 = musicPitchSystemBeans.subList(a, i);
                j = musicPitchSystemBean.j;
                MusicSystemJBean musicSystemJBean = new MusicSystemJBean();
                musicSystemJBean.PList = musicPitchSystemBeans1;
                listbox.add(musicSystemJBean);
                a = i;
            }
        }
        // Adds the final segment. An empty source list leaves a equal to listSize, so nothing is
        // added.
        if (a < listSize) {
            MusicSystemJBean lastJBean = new MusicSystemJBean();
            lastJBean.PList = musicPitchSystemBeans.subList(a, listSize);
            listbox.add(lastJBean);
        }
        //用户段落
        int size = musicPitchUserBeans.size();
        // Keeps each user note whose n equals a reference note's n and whose t lies in that note's
        // inclusive range from ts to te. A user note that fits several reference notes is added
        // once for each match.
        for (MusicPitchSystemBean musicPitchSystemBean : musicPitchSystemBeans){
            int i = musicPitchSystemBean.n ;
            for (int i1 = 0 ; i1 < size ; i1++){
                MusicPitchUserBean musicPitchUserBean = musicPitchUserBeans.get(i1);
                // 音阶判断  时间段判断
                int n = musicPitchUserBean.n;
                if (i == n){
                    long t = musicPitchUserBean.t;
                    if (t<=musicPitchSystemBean.te&&t >= musicPitchSystemBean.ts){
                        musicPitchUserBeans1.add(musicPitchUserBean);
                    }
                }
            }
        }
        mPitchView.setCanvasData(mMusicDuration,notexing,listbox,musicPitchUserBeans1);
    }

    @Override
    protected void onStop() {
        running = false;
        // Interrupting wakes the thread from its sleep. It then leaves the loop through the
        // InterruptedException catch, or on its next check of running.
        mThread.interrupt();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        relese();
        super.onDestroy();
    }

    /**
     * Calls after the first one do nothing, because isBound is cleared. The back button, the back
     * key and onDestroy all call this method.
     */
    private void relese(){
        running = false;
        if (isBound){
            unbindService(mConn);
            stopService(mIntent);
            isBound = false;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pitch);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are handled, because run also calls setProgress while playing.
        if (fromUser){
            if (mMusicController != null && mMusicController.getPlayerState()){
                mMusicController.pause();
                needShow = false;
                iv_music_state.setImageResource(R.mipmap.music_play);
            }
            // Maps progress onto the chart length. For example, a 8000 px chart with progress
            // 30000 of 120000 gives 2000 px.
            mCurrentSrcollX = (float) (mPitchView.getTotalCanvasLength()*progress/mSeekBar.getMax());
            mPitchView.scrollTo((int) mCurrentSrcollX,0);
            // progress is formatted as milliseconds through the UTC mm:ss formatter.
            Date date = new Date(progress);
            String format = sb.format(date);
            mTextSwitcher.setCurrentText(format);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player is only sought when the drag ends, so the scroll offset and the position stay
        // in step.
        mCurrentSrcollX = (float) (mPitchView.getTotalCanvasLength()*seekBar.getProgress()/mSeekBar.getMax());
        if (mMusicController != null) {
            mMusicController.setPosition(seekBar.getProgress());
        }
    }

    /**
     * These fields are shared by the click handler, the polling thread and UIhandle.
     */
    boolean needShow = false;
    long currentMediaPosition = 0;
    long startTime = 0;
    @Override
    public void run() {
        running = true;
        try {
            while (running){
                if ((mMusicController != null)&&(needShow)){
                    currentMediaPosition = mMusicController.getPosition();
                    // The scroll message is sent before the end check, and the handler processes
                    // messages in order, so the final scroll comes before the UPDATE_END reset.
                    UIhandle.sendEmptyMessage(UPDATE_SCO);
                    if (mMusicController.playFinish()){
                        needShow = false;
                        UIhandle.sendEmptyMessage(UPDATE_END);
                    }
                    mSeekBar.setProgress((int) currentMediaPosition);
                    // The label text is set on the view's thread. The runnable reads
                    // currentMediaPosition when it runs, so it may show a newer value than this
                    // pass read.
                    mTextSwitcher.post(new Runnable() {
                        @Override
                        public void run() {
                            Date date = new Date(currentMediaPosition);
                            String format = sb.format(date);
                            mTextSwitcher.setCurrentText(format);
                        }
                    });
                }
                Thread.sleep(timeUint);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean isBound;
    private MyConn mConn;
    private PitchPlayMusicService.MusicBinder mMusicController;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key releases the service before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            relese();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the binder. If the service cannot play, CREAT_ERROR closes the activity; otherwise
     * UPDATE_UI builds the chart.
     */
    private class MyConn implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMusicController = (PitchPlayMusicService.MusicBinder) service;
            if (mMusicController.playCanUse()){
                mMusicDuration = mMusicController.getMusicDuration();
                UIhandle.sendEmptyMessage(UPDATE_UI);
            } else {
                UIhandle.sendEmptyMessage(CREAT_ERROR);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the controller so the click handler and the polling loop skip it.
            mMusicController = null;
        }
    }

    @Override
    public void initPresenter() {

    }

}
