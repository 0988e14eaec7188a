/*
 * Holds a music name, a type string and image_id, set together by the single constructor yet left
 * public and mutable.
 */
package com.renvovel.student.modules.musicMap.bean;

/**
 * Description：音乐类别
 */

public class MusicTypeBean {
    public String music_name;
    public String music_type;
    public int image_id;

    public MusicTypeBean(String music_name, String music_type, int image_id) {
        this.music_name = music_name;
        this.music_type = music_type;
        this.image_id = image_id;
    }
}
