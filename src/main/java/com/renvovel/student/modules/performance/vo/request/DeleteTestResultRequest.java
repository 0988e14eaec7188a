/*
 * Carries one paper_id string, set by its sole constructor, on top of whatever BaseRequest
 * contributes.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class DeleteTestResultRequest extends BaseRequest{
    public DeleteTestResultRequest(String paper_id) {
        this.paper_id = paper_id;
    }

    public String paper_id;
}
