/*
 * Has no constructor of its own, so callers fill its public fields directly: a PracticeType
 * reqType, student_id, m_student_id, type, the string id, and qid, which starts at -1 rather than
 * 0.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.common.enums.PracticeType;

public class PracticeErrorQuestionAnalyzeRequest extends BaseRequest {
    public PracticeType reqType;

    public int student_id;
    public int m_student_id;
    public int type;
    public int qid = -1;
    public String id;
}
