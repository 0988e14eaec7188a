/*
 * Response wrapper carrying a list of SplashAdBean items in its data field.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.main.beans.SplashAdBean;

import java.util.List;

public class GetSplashAdResponse extends CallbackBaseResponse {

    public List<SplashAdBean> data;
}
