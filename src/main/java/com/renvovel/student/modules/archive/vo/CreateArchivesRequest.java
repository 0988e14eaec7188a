package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class CreateArchivesRequest extends BaseRequest {

    public String type; //类型 1图文 2视频 3照片 4学术
    public String remark; //文字简介(最多100字)
    public String score; //学术 分数（空为无分数）
    public String video_url; //视频url
    public String image_list;  //图片
    public String level; //学术等级
    /**
     * An unset int is 0, which the comments read as no activity and not a prize moment.
     */
    public int activity_id; //活动id 0为空活动
    public int prize; //是否是获奖时刻 1获奖时刻，其他非获奖
}
