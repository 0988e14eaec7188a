/*
 * Request body for creating a discussion; with no declared constructor, callers set the public
 * fields, and uids is comma-separated.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * DiscussionRequest  创建讨论里请求
 *
 */

public class DiscussionRequest extends BaseRequest {

    public String uids; // "2,4,5，6，7",//非自己uid
    public int is_open;//-1：所有人可后续添加 0：仅创建者可后续添加（默认）
    public int is_classroom;//是否为班级创建的讨论班  可选值1 0
    public String topic;

    public int disc_id;
}
