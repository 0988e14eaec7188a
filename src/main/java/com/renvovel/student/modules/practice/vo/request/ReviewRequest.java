/*
 * Carries the result string of one review, keyed by review_id; the empty constructor leaves
 * review_id 0 and result null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ReviewRequest extends BaseRequest {
   public int review_id;
    public String result;
    public ReviewRequest(int review_id,String result){
        this.review_id = review_id;
        this.result = result;
    }
    public ReviewRequest(){

    }
}
