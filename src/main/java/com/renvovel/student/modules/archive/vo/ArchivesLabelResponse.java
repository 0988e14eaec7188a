/*
 * Response whose data is a list of label lists; because it is Serializable, serializing it also
 * needs LabelBeanNew to be serializable.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;

import java.io.Serializable;
import java.util.List;

public class ArchivesLabelResponse extends BaseResponse implements Serializable {
    public List<List<LabelBeanNew>> data;
}
