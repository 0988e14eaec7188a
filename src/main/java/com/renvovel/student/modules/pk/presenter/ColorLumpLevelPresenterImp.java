/*
 * Uploads a color lump level and reports the outcome to the view. The request goes to
 * ColorLumpModelImp, a successful reply is parsed into ColorLumpLevelResponse for
 * uploadColorLumpLevelCallBack, and a failure triggers uploadColorLumpLevelError. The model exists
 * only after initModel runs.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.ColorLumpModelImp;
import com.renvovel.student.modules.pk.view.ColorLumpLevelView;
import com.renvovel.student.modules.pk.vo.request.ColorLumpLevelRequest;
import com.renvovel.student.modules.pk.vo.response.ColorLumpLevelResponse;
import com.renvovel.student.utils.JsonUtils;

public class ColorLumpLevelPresenterImp extends BasePresenter<ColorLumpLevelView> {
    ColorLumpModelImp modelImp;
    public ColorLumpLevelPresenterImp(ColorLumpLevelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new ColorLumpModelImp();
    }

    /**
     * Each call registers a new listener, so overlapping uploads each get their own callback to
     * the view.
     */
    public void uploadColorLump(ColorLumpLevelRequest request){
        modelImp.uploadColorLumpLevel(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base handling runs before the view sees the parsed response.
                super.onSuccess(result);
                mView.uploadColorLumpLevelCallBack(JsonUtils.deserialize(result,ColorLumpLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.uploadColorLumpLevelError();
            }
        });
    }
}
