/*
 * Carries the uploaded file's address in a public field that getImg_path() simply returns.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 上传文件（头像、图片、录音、视频）返回码，img_path 为上传后的地址
 */
public class UploadPhotoResponse extends BaseResponse {

    public String img_path;

    public String getImg_path() {
        return img_path;
    }
}
