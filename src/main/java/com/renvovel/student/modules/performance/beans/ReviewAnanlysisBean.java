/*
 * Holds one review answer record as text fields plus an int stype. It is Serializable, so it can
 * be put into an Intent or Bundle.
 */
package com.renvovel.student.modules.performance.beans;

import java.io.Serializable;

public class ReviewAnanlysisBean implements Serializable {

    public String id;
    public String review_id;
    public String qid;
    public String answer;
    public String used_time;
    public String question_type;
    public String accuracy;
    public String upload_answer;
    public int stype;
}
