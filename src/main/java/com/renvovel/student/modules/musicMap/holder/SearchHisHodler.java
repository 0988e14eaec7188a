/*
 * Row holder that shows a SearchShopHisBean's search_content in its text_his view.
 */
package com.renvovel.student.modules.musicMap.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.SearchShopHisBean;

public class SearchHisHodler extends BaseViewHolder<SearchShopHisBean> {

    TextView text_his;
    public SearchHisHodler(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        text_his=$(R.id.text_his);
    }

    @Override
    public void setData( SearchShopHisBean data) {
        super.setData(data);
        // Only search_content is shown; timeLog is not bound, and each bind overwrites the
        // previous row's text.
        text_his.setText(data.getSearch_content());
    }
}
