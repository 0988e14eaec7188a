/*
 * Carries one string, music_json, stored unparsed exactly as the constructor receives it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 上传乐谱时  得到返回的乐谱json  格式
 * 进行使用返回
 */
public class MusicXmlToJsonEvent extends BaseEvent {
    public String music_json;

    public MusicXmlToJsonEvent(String music_json) {
        this.music_json = music_json;
    }
}
