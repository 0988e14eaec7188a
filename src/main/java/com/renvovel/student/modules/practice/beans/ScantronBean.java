/*
 * Pairs a question type code with an Integer-to-Integer map, and prints both in toString.
 */
package com.renvovel.student.modules.practice.beans;

import java.util.HashMap;

public class ScantronBean {
    public int question_type;
    public HashMap<Integer, Integer> hashMap;

    /**
     * Keeps the caller's map itself, so later changes to that map show up here; the no-argument
     * constructor leaves the map null.
     */
    public ScantronBean(int question_type, HashMap<Integer, Integer> hashMap) {
        this.question_type = question_type;
        this.hashMap = hashMap;
    }

    public ScantronBean() {

    }

    @Override
    public String toString() {
        return "ScantronBean{" +
                "question_type=" + question_type +
                ", hashMap=" + hashMap +
                '}';
    }
}
