package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetNewStudentArchivesRequest extends BaseRequest {
    public int m_student_id;  //被查看视角的学生ID  空为自己
    public int last_time; //空为最近 时间筛选«类型 0 最近 1 本周 2 本月 3 本学期
    /**
     * type has no listed codes here; the filter codes are listed on type3.
     */
    public int type;
    public int type3;//空为全部    多条件筛选 1 图文  2  视频3照片4 学术 5 成员 6 身份 7  艺体 8 勋章9 智点
    public int e_type;//空为全部 0不审核 1审核 2通过  4不通过
    public int tag_id;//标签id
    public int sub_type;//空为全部  1本人 2家人 3老师 4同学 5其他
    public int last_id;  //成长档案 可选 最后一条数据的id 上下滑加载
    public int page;     //页数
    public String keyword;//关键词搜索
    public int activity_id;//活动筛选 id
}
