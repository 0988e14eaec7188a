package com.renvovel.student.modules.myHomeWork.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetMyTaskRequest extends BaseRequest {

    public int school_id;
    public int uid;
    public String student_no;
    public int state;//状态 1未完成  2完成  0全部
    public int type;//0 周任务 1普通任务 2重复任务
    /**
     * GeneralHomeWorkActivity treats 0 as the first page and clears its list when this is 0.
     */
    public int homework_id = 0;
    public int time;// 查询时间 1:上周 2：本周 3：下周
    /**
     * Default page size.
     */
    public int limit = 10;

}
