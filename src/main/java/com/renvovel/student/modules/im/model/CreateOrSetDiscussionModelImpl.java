/*
 * Sends discussion requests through BaseModel's post and get helpers: creating or changing a
 * discussion, adding users, and removing members. The view given to the constructor is handed to
 * BaseModel, and results come back through the TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.AddDiscussionUserRequest;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;

public class CreateOrSetDiscussionModelImpl extends BaseModel implements ICreateOrSetDiscussionModel {

    public CreateOrSetDiscussionModelImpl(IBaseView iBaseView){
        super(iBaseView);
    }

    @Override
    public void createOrSetDiscussion(DiscussionRequest discussionRequest, TransactionListener transactionListener) {
        // Only this call uses POST; the other two use GET.
        post(URLs.SETDISCUSSION, discussionRequest, transactionListener);
    }

    @Override
    public void addDiscussionUser(AddDiscussionUserRequest request, TransactionListener transactionListener) {
        get(URLs.ADDDISCUSSIONUSER, request, transactionListener);
    }

    /**
     * Uses the same EXITDISCUSSION endpoint as the exit call in DiscussionDetailModelImpl.
     */
    @Override
    public void deleteDisMembers(DeleteAndExitDisRequest deleteDisMemberRequest, TransactionListener transactionListener) {
        get(URLs.EXITDISCUSSION, deleteDisMemberRequest, transactionListener);
    }
}
