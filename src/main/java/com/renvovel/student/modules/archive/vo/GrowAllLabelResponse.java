/*
 * Response whose data is nested twice by string keys: the outer and inner JSON object keys become
 * map keys, so lookups must use String keys.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;

import java.util.List;
import java.util.Map;

public class GrowAllLabelResponse extends CallbackBaseResponse {
    public Map<String, Map<String, List<LabelBeanNew>>> data;
}
