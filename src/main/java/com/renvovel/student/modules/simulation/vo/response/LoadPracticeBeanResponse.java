package com.renvovel.student.modules.simulation.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The questions of a started exam paper, in the nesting that LoadPracticesResponse.Data holds;
 * the testing screen submits the answers with paper_id as its practice_id.
 */
public class LoadPracticeBeanResponse extends CallbackBaseResponse {
    public String paper_id;
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions;
}
