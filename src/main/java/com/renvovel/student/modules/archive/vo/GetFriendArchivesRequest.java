package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetFriendArchivesRequest extends BaseRequest {
    public int fid;
    public int last_id; //成长档案 可选 最后一条数据的id 上下滑加载 最后一条id为0代表只显示自己
    public int last_time; //空为最近 时间筛选«类型 0 最近 1 本周 2 本月 3 本学期
    public int type; //空为全部    多条件筛选 1 图文  2  视频3照片4 学术 5 成员 6 身份 7  艺体 8 勋章9 智点

    public GetFriendArchivesRequest() {
        super();
    }

    /**
     * Arguments follow field order: fid, last_id, last_time, type. All four are ints, so a swapped
     * pair still compiles.
     */
    public GetFriendArchivesRequest(int fid, int last_id, int last_time, int type) {
        this.fid = fid;
        this.last_id = last_id;
        this.last_time = last_time;
        this.type = type;
    }
}
