/*
 * Sends a voice-check request through CheckVoiceModelImpl and reports the outcome to a
 * CheckVoiceView. initModel must create the model before checkVoice is called. The anonymous
 * listener then either parses the JSON reply into a CheckVoiceResponse or signals an error, and it
 * passes along the tag that the model supplies.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.CheckVoiceModelImpl;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.vo.request.CheckVoiceRequest;
import com.renvovel.student.modules.practice.vo.response.CheckVoiceResponse;
import com.renvovel.student.utils.JsonUtils;

public class CheckVoicePresenterImpl extends BasePresenter<CheckVoiceView> {

    private CheckVoiceModelImpl checkVoiceModel;

    public CheckVoicePresenterImpl(CheckVoiceView view) {
        super(view);
    }

    @Override
    public void initModel() {
        checkVoiceModel = new CheckVoiceModelImpl();
    }

    /**
     * 检验talk录音
     */
    public void checkVoice(CheckVoiceRequest checkVoiceRequest) {
        // Both callbacks take the tag from the model and forward it unchanged, so the view
        // receives the same tag on success and on failure. The super calls use the one-argument
        // forms, which drop the tag.
        checkVoiceModel.checkVoice(checkVoiceRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag) {
                super.onSuccess(result);
                mView.checkVoiceCallBack(JsonUtils.deserialize(result, CheckVoiceResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException netWorkException, Object tag) {
                super.onFailure(netWorkException);
                mView.checkVoiceError(tag);
            }
        });
    }
}
