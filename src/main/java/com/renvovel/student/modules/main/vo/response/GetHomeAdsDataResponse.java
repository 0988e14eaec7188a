/*
 * Response wrapper carrying a list of HomeAdsBean items in its data field.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.main.beans.HomeAdsBean;

import java.util.List;

public class GetHomeAdsDataResponse extends CallbackBaseResponse {

    public List<HomeAdsBean> data;
}
