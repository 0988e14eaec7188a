/*
 * Request for the e-book test of one item, identified by item_id, which stays 0 if the empty
 * constructor is used.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetEBookTestRequest extends BaseRequest{
    public int item_id;
    public GetEBookTestRequest(int item_id){
        this.item_id = item_id;
    }
    public GetEBookTestRequest(){

    }
}
