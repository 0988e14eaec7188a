/*
 * Uploads an answer through UploadAnswerModelImp and unpacks the reply by hand with org.json
 * instead of a response class. On success the reply's data value is parsed again as an object and
 * five of its fields go to getAnswerParseCallBack as strings. Every other outcome, whether a
 * network failure, a missing data key or malformed JSON, ends in getAnswerParseError. As in the
 * other presenters here, initModel must run before the upload method.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.UploadAnswerModelImp;
import com.renvovel.student.modules.pk.view.UploadAnswerView;
import com.renvovel.student.modules.pk.vo.UploadAnswerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAnswerPresenterImp extends BasePresenter<UploadAnswerView> {
    private UploadAnswerModelImp uploadAnswerModelImp;
    public UploadAnswerPresenterImp(UploadAnswerView view) {
        super(view);
    }

    /**
     * Sends vo to the model's uploadAnswer; the view receives the five strings in the order
     * answer_parse, over_rate, honor_name, honor_icon, honor_sub_id.
     */
    public void getAnalysisBillModeData(UploadAnswerRequest vo){
        uploadAnswerModelImp.uploadAnswer(vo, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // With no data key, the view gets the error callback.
                    if (jsonObject.has("data")){
                        // The data value is read as a string and parsed again, so its text must
                        // form a JSON object; otherwise the catch below reports the error.
                        JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));

                        // getString throws if any of these five keys is absent, and the view then
                        // gets the error callback.
                        mView.getAnswerParseCallBack(jsonObject1.getString("answer_parse")
                        ,jsonObject1.getString("over_rate"),jsonObject1.getString("honor_name")
                        ,jsonObject1.getString("honor_icon"),jsonObject1.getString("honor_sub_id"));
                    } else {
                        mView.getAnswerParseError();
                    }
                } catch (JSONException e) {
                    // Parse failures are printed and reported to the view through
                    // getAnswerParseError.
                    e.printStackTrace();
                    mView.getAnswerParseError();
                }
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getAnswerParseError();
            }
        });
    }

    @Override
    public void initModel() {
        uploadAnswerModelImp=new UploadAnswerModelImp();
    }
}
