/*
 * Request body that sets, within discussion disc_id, a remark name for member remark_uid; the
 * constructor's makeName argument is stored as markname.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**     
 * SetDisMarkNameRequest   设置讨论班备注请求
 *
 */

public class SetDisMarkNameRequest  extends BaseRequest{
    public int disc_id; // 1058,
    public int  remark_uid; //非自己id
    public String markname;
    //"‎备注内容" 后期为json，现在为string

    public SetDisMarkNameRequest(int disc_id,int remark_uid,String makeName){
        this.disc_id = disc_id;
        this.remark_uid = remark_uid;
        this.markname = makeName;
    }
}
