/*
 * Response holding labels as a list of lists; each inner list is one group and may be empty.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;

import java.util.List;

public class GrowLabelResponse extends CallbackBaseResponse {
    public List<List<LabelBeanNew>> data;
}
