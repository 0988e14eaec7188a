package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetActivityRequest extends BaseRequest {
    public String keyword; //搜索关键字
    public int s_type; //0体育 1美术 2戏剧 3音乐 4动漫 5网络
    public int category; //1为体育类  2为艺体类
    public int stage; //1进行中 2已结束
    public String level; //级别，多个以逗号分隔
    /**
     * Pages start at 1, but an unset field holds 0.
     */
    public int page; //页数（1代表第一页
}
