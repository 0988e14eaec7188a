package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class StudentArchiversInfoRequest extends BaseRequest {
    public int student_id;  //被查看视角的学生ID  空为自己
    public int last_time; //空为最近 时间筛选«类型 0 最近 1 本周 2 本月 3 本学期
    public int type3;//空为全部    多条件筛选 1 图文  2  视频3照片4 学术 5 成员 6 身份 7  艺体 8 勋章9 智点
    public int e_type;//空为全部 0不审核 1审核 2通过  4不通过
    public String stime; //筛选开始时间
    public String etime;//筛选结束时间
    /**
     * Both 0 and 1 sort by publish time, so leaving the field unset gives that order.
     */
    public int rt_type; //0空或者1：按发表时间，2按活动时间，3，按获奖时间
    public int sub_type;
    public int tag_id;
    public int school_id;
}
