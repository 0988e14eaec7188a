/*
 * Data holder for two lists of EBookBean, each with a getter and setter, plus chart_date_arr and
 * chart_data_arr lists of labels and values that callers read directly as public fields.
 */
package com.renvovel.student.modules.eBook.bean;

import java.util.List;

public class HomeEBookBean  {


   public List<EBookBean> my_list;

    public List<EBookBean> getMy_list() {
        return my_list;
    }

    public void setMy_list(List<EBookBean> my_list) {
        this.my_list = my_list;
    }

    public List<EBookBean> getOther_list() {
        return other_list;
    }

    public void setOther_list(List<EBookBean> other_list) {
        this.other_list = other_list;
    }

    public List<EBookBean> other_list;


    public List<String> chart_date_arr;



    public List<Float> chart_data_arr;
}
