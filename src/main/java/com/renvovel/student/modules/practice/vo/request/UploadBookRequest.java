/*
 * Has no constructor of its own, so all three fields start at 0 until the caller sets them.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name  上传阅读进度
 **/

public class UploadBookRequest extends BaseRequest {

    public int index;       //进度的索引
    public int textbook_id;//所读教材的ID
    public int textbook_item_id;//所读教材的章节id

}
