/*
 * Submits user feedback through the feedback model and passes the parsed reply to the view's
 * submitFeedbackCallback. Only the success path is overridden here, so failures get the listener's
 * default handling.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.FeedbackModelImpl;
import com.renvovel.student.modules.personal.model.IFeedbackModel;
import com.renvovel.student.modules.personal.view.IFeedbackView;
import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;
import com.renvovel.student.modules.personal.vo.response.FeedbackResponse;
import com.renvovel.student.utils.JsonUtils;

public class FeedbackPresenterImpl extends BasePresenter<IFeedbackView> implements IFeedbackPresenter {
    private IFeedbackModel iFeedbackModel;

    public FeedbackPresenterImpl(IFeedbackView view) {
        super(view);
    }


    @Override
    public void initModel() {

        // Unlike some sibling presenters, this model is built without the view. The field stays
        // null until initModel runs.
        iFeedbackModel = new FeedbackModelImpl();
    }

    @Override
    public void submitFeedback(FeedbackRequest feedbackRequest) {
        iFeedbackModel.submitFeedback(feedbackRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                FeedbackResponse response = new FeedbackResponse();
                // Each reply fills a newly created FeedbackResponse through readResponse, so
                // nothing carries over from earlier submissions.
                mView.submitFeedbackCallback(JsonUtils.readResponse(response, json));
            }
        });
    }
}
