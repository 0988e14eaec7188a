/*
 * Forwards discussion requests (create or update a discussion, add members, remove members) to the
 * model, each with a TransactionListener bound to the view. On success the listener first runs the
 * base onSuccess handling. It then deserializes the JSON result into the matching response class
 * and passes it to the view's callback. The model is built in initModel, so that call must come
 * before any request method, or the model field is still null.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.CreateOrSetDiscussionModelImpl;
import com.renvovel.student.modules.im.model.ICreateOrSetDiscussionModel;
import com.renvovel.student.modules.im.view.ICreateDiscussionView;
import com.renvovel.student.modules.im.vo.request.AddDiscussionUserRequest;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;
import com.renvovel.student.modules.im.vo.response.AddDiscussionUserResponse;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.DiscussionResponse;
import com.renvovel.student.utils.JsonUtils;

public class CreateOrSetDiscussionPresenterImpl
        extends BasePresenter<ICreateDiscussionView>
        implements ICreateOrSetDiscussionPresenter {
    /**
     * Null until initModel assigns it; every request method dereferences it.
     */
    private ICreateOrSetDiscussionModel iCreateOrSetDiscussionModel;

    public CreateOrSetDiscussionPresenterImpl(ICreateDiscussionView iCreateDiscussionView) {
        super(iCreateDiscussionView);
    }

    @Override
    public void createOrSetDiscussion(DiscussionRequest request) {
        iCreateOrSetDiscussionModel.createOrSetDiscussion(request,
                new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Qualified with the outer class so the presenter's view is used from
                        // inside the anonymous listener.
                        CreateOrSetDiscussionPresenterImpl.this.mView.createDiscussionCallback(JsonUtils.
                                deserialize(result, DiscussionResponse.class));
                    }
                });
    }

    @Override
    public void addDiscussionUser(AddDiscussionUserRequest request) {
        iCreateOrSetDiscussionModel.addDiscussionUser(request,
                new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        AddDiscussionUserResponse response = JsonUtils.
                                deserialize(result, AddDiscussionUserResponse.class);
                        CreateOrSetDiscussionPresenterImpl.this.mView.addDiscussionUserCallback(response);
                    }
                });
    }

    @Override
    public void deleteDisMembers(DeleteAndExitDisRequest request) {
        iCreateOrSetDiscussionModel.deleteDisMembers(request,
                new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        CreateOrSetDiscussionPresenterImpl.this.mView.deleteDisMembersCallback(JsonUtils.
                                deserialize(result, DeleteAndExitDisResponse.class));
                    }
                });
    }

    @Override
    public void initModel() {
        // The model receives the same view this presenter wraps.
        iCreateOrSetDiscussionModel = new CreateOrSetDiscussionModelImpl(mView);
    }
}
