/*
 * Only a success callback; failures reach the user through IBaseView's showToast.
 */
package com.renvovel.student.modules.myLibrary.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.GetMyquestionBean;

public interface IMyquestionView extends IBaseView {

    public void getMyquestionCallback(GetMyquestionBean getMyquestionBean);
}
