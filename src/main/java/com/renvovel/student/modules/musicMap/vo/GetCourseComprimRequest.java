/*
 * Fields sent with a course application: the shop and subject ids, plus the applicant's name,
 * phone and message.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.BaseRequest;

public class GetCourseComprimRequest  extends BaseRequest{

    public String shop_id;
    public String subject_id;
    public String content;
    public String tel;
    public String name;

}
