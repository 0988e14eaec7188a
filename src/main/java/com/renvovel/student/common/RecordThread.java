/*
 * Background thread that reads 8 kHz mono 16-bit audio from the microphone and posts a loudness
 * value to a Handler while it runs. start launches it once, and pause ends the loop, after which
 * run stops and releases the recorder.
 */
package com.renvovel.student.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

public class RecordThread extends Thread {

    /**
     * 采样频率
     */
    private static int SAMPLE_RATE_IN_HZ=8000;

    private Handler mhandle;

    private int bufferSize;

    private AudioRecord audioRecord;

    private volatile boolean isRun=false;

    public RecordThread(Handler mhandle){
        this.mhandle=mhandle;
        bufferSize=AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);

    }

    @Override
    public void run() {
        super.run();
        //开始录音
        audioRecord.startRecording();
        byte[]data=new byte[bufferSize];
        while (isRun){
            int r=audioRecord.read(data,0,bufferSize);
            int v=0;
            // Sums the squares of the raw signed bytes, not of 16-bit samples, and divides by the
            // byte count read; if every byte is ±60 the value is 3600, above the 3000 threshold,
            // so a what=1 message carrying "3600.0" is sent.
            for (int i = 0;i<data.length;i++){
                v +=data[i]*data[i];
            }
            float db=v/(float)r;
            if (db>3 * 1000){
                Message message =mhandle.obtainMessage(1,String.valueOf(db));
                mhandle.sendMessage(message);
            }
        }
        try {
            audioRecord.stop();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        audioRecord.release();


    }
    //停止录音
    public void pause(){
        if(isRun){
            isRun=false;
        }
    }

    @Override
    public void start(){
        // Ignores a second start while the thread is running or alive, which would otherwise make
        // Thread.start throw.
        if(isRun){
            return;
        }
        if(isAlive()){
            return;
        }else{
            isRun=true;
            super.start();
        }
    }

}
