/*
 * Converts homework questions, grouped by subject and then by question-kind code, into practice
 * beans with the same two-level grouping. LinkedHashMap keeps the iteration order of both the
 * outer and inner input maps, so the questions come out in the order they were received.
 */
package com.renvovel.student.modules.myHomeWork.mapper;

import com.renvovel.student.modules.myHomeWork.bean.HomeWorkQuestions;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PracticeBeanMapper {
    /**
     * Builds new maps and lists at every level but assigns each field directly, so objects that
     * the question fields point to are shared with the result; for example, {2: {1: [q1, q2]}}
     * yields {2: {1: [p1, p2]}}.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> mapperLinkedHashMapPracticeBean(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<HomeWorkQuestions>>> homeWorkQuestions) {

        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> linkedHashMapQuestions = new LinkedHashMap<>();
        // These locals are reassigned for each subject, code and question, and each iteration
        // creates a new object before storing it, so no map, list or bean is shared between
        // entries.
        LinkedHashMap<Integer, ArrayList<PracticeBean>> practiceBeanMap;
        ArrayList<PracticeBean> practiceBeans;
        HomeWorkQuestions questions;
        PracticeBean practiceBean;
        for (Integer stype : homeWorkQuestions.keySet()) {
            practiceBeanMap = new LinkedHashMap<>();
            for (Integer key : homeWorkQuestions.get(stype).keySet()) {
                practiceBeans = new ArrayList<>();
                ArrayList<HomeWorkQuestions> homeWorkQuestionsList = homeWorkQuestions.get(stype).get(key);
                for (int i = 0, length = homeWorkQuestionsList.size(); i < length; i++) {
                    questions = homeWorkQuestionsList.get(i);
                    practiceBean = new PracticeBean();
                    // question_type is held as text on the question and is converted to an int
                    // here through StringUtils.parseInt.
                    practiceBean.question_type = StringUtils.parseInt(questions.question_type);
                    practiceBean.answer_parse = questions.answer_parse;
                    practiceBean.answer = questions.answer;

                    practiceBean.answer_range = questions.answer_range;
                    practiceBean.content = questions.content;
                    practiceBean.create_account = questions.create_account;
                    practiceBean.create_time = questions.create_time;
                    practiceBean.creator = questions.creator;
                    practiceBean.grade = questions.grade;
                    practiceBean.id = questions.id;
                    practiceBean.is_favorite = questions.is_favorite;
                    practiceBean.paper_range = questions.paper_range;
                    practiceBean.qid = questions.qid;
                    practiceBean.semester = questions.semester;
                    practiceBean.serial_number = questions.serial_number;
                    practiceBean.question_score = questions.question_score;
                    // stype comes from the outer map key, not from the question, so each bean
                    // carries the subject it was grouped under.
                    practiceBean.stype = stype;
                    practiceBean.custom_select = questions.custom_select;
                    practiceBeans.add(practiceBean);
                }
                practiceBeanMap.put(key, practiceBeans);
            }
            linkedHashMapQuestions.put(stype, practiceBeanMap);
        }
        return linkedHashMapQuestions;
    }
}
