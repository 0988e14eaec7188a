/*
 * Describes an audio file to load: its URL, the Context to use, whether to show progress, and
 * single or dual playback. The three-argument constructor leaves musicType 0. No constructor sets
 * leftOrRight, which starts at -1.
 */
package com.renvovel.student.modules.practice.vo.request;

import android.content.Context;

import com.renvovel.student.base.BaseRequest;

public class LoadMp3Request  extends BaseRequest{
    public Context context;//上下文
    public String url;//音频的url
    public int type;//是否显示进度条
    public int musicType;//判断播放单一音频还是双音频
    public int leftOrRight = -1;//播放左或右音频

    public LoadMp3Request(){
    }

    public LoadMp3Request(Context context, String url, int type){
        this.context = context;
        this.url = url;
        this.type = type;
    }

    public LoadMp3Request(Context context, String url, int type, int musicType){
        this.context = context;
        this.url = url;
        this.type = type;
        this.musicType = musicType;
    }
}
