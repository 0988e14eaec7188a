/*
 * Sends a collect-expression request through the model and routes the reply to one of three view
 * callbacks: an "already added" signal, the parsed response, or an error. The reply is first read
 * loosely with org.json to inspect data.ids, and only then deserialized into
 * PostCollectionExpressionResponse. If that first look fails to parse, the code still falls back
 * to the parsed-response callback. initModel has to run before postCollectExpression, because
 * postCollectExpression uses the model that initModel creates.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.PostCollectExpressionModelImp;
import com.renvovel.student.modules.im.view.CollectExpressionView;
import com.renvovel.student.modules.im.vo.request.PostCollectExpressionRequest;
import com.renvovel.student.modules.im.vo.response.PostCollectionExpressionResponse;
import com.renvovel.student.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCollectExpressPresenterImp extends BasePresenter<CollectExpressionView>{
    public PostCollectExpressPresenterImp(CollectExpressionView mView) {
        super(mView);
    }
    public PostCollectExpressionModelImp mModelImp;
    @Override
    public void initModel() {
        mModelImp=new PostCollectExpressionModelImp();
    }
    public void postCollectExpression(PostCollectExpressionRequest mRequest){
        mModelImp.postCollectExpression(mRequest, new TransactionListener(){
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                try {
                    JSONObject object=new JSONObject(jsonStr);
                    JSONObject dataObject=object.getJSONObject("data");
                    // A reply whose "data" object lacks "ids" goes to the regular callback.
                    if (dataObject.has("ids")){
                        // getBoolean also accepts the strings "true" and "false". Any other value
                        // throws JSONException and ends up in the catch below.
                        boolean ids=dataObject.getBoolean("ids");
                        // For example, {"data":{"ids":false}} reaches only
                        // postCollectExpressionAdded, while {"data":{"ids":true}} falls through to
                        // the parsed-response callback.
                        if (!ids){
                            mView.postCollectExpressionAdded();
                            return;
                        }
                        mView.postCollectExpressionCallBack(JsonUtils.deserializeWithNull(jsonStr,PostCollectionExpressionResponse.class));
                        return;
                    }else{
                        mView.postCollectExpressionCallBack(JsonUtils.deserializeWithNull(jsonStr,PostCollectionExpressionResponse.class));
                        return;
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or has no "data" object. The view still
                    // gets a response, built by deserializeWithNull from the same string.
                    e.printStackTrace();
                    mView.postCollectExpressionCallBack(JsonUtils.deserializeWithNull(jsonStr,PostCollectionExpressionResponse.class));
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.postCollectExpressionError();
            }
        });
    }
}
