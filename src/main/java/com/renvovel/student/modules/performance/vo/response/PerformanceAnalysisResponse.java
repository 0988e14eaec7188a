/*
 * Its Data carries score, accuracy, timing and analysis strings, gold and flag ints, a
 * TestExamBean list and a two-level questions map of int keys to PracticeAnalysisBean lists. Data
 * is Parcelable: writeToParcel writes the fields as one fixed sequence, with each map level
 * prefixed by its size. The Parcel constructor, reached through CREATOR, reads that sequence back
 * in the same order. HomeworkAnalysisResponse extends this class.
 */
package com.renvovel.student.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;
import com.renvovel.student.modules.performance.beans.TestExamBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PerformanceAnalysisResponse extends CallbackBaseResponse {
    /**
     * data is created eagerly, and Data's no-argument constructor makes an empty questions map, so
     * a fresh response has non-null data and questions until they are replaced.
     */
    public Data data=new Data();

    public static class Data implements Parcelable {
        public String test_score;//试卷分数
        public String paper_score;//试卷总分
        public String practice_accuracy;//做对
        public String used_time;//用时
        public String analytical;//分析
        public String contents;
        public String instrument_type_name;
        public String growth_score;//成长分
        public int add_gold_num;//新增金币数
        public int mine_gold_num;//我的金币数
        public int is_limit;
        /**
         * Both levels are LinkedHashMaps, so insertion order is kept, and that order also fixes
         * how entries are written to and read from a Parcel.
         */
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions;
        public int is_received;
        public ArrayList<TestExamBean> exam_log;

        public ArrayList<TestExamBean> getExam_log() {
            return exam_log;
        }

        public void setExam_log(ArrayList<TestExamBean> exam_log) {
            this.exam_log = exam_log;
        }

        public Data() {
            questions = new LinkedHashMap<>();
        }


        /**
         * Must read in exactly the order writeToParcel writes: six strings, the questions block,
         * four ints, two strings, then exam_log. A mismatch shifts every later read, since a
         * Parcel holds no field names.
         */
        protected Data(Parcel in) {
            test_score = in.readString();
            paper_score = in.readString();
            practice_accuracy = in.readString();
            used_time = in.readString();
            analytical = in.readString();
            contents = in.readString();

            // The outer count comes first, then for each entry the outer key, the inner count and
            // that many key/list pairs. For example, {1: {2: [a], 3: [b]}} is written as 1, 1, 2,
            // 2, [a], 3, [b] and read back as one outer entry holding two inner entries.
            int length = in.readInt();
            // This constructor doesn't chain to Data(), so questions is still null here and must
            // be created before filling.
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (int i = 0; i < length; i++) {
                Integer type = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> data = new LinkedHashMap<>();

                int nestLength = in.readInt();
                for (int nest = 0; nest < nestLength; nest++) {
                    int nType = in.readInt();
                    ArrayList<PracticeAnalysisBean> beanList = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    data.put(nType, beanList);
                }
                // Each inner map is stored only after all of its nested pairs have been read.
                questions.put(type, data);
            }

            add_gold_num = in.readInt();
            mine_gold_num = in.readInt();
            is_limit = in.readInt();
            is_received = in.readInt();
            instrument_type_name = in.readString();
            growth_score = in.readString();
            // exam_log is read last, matching the final writeList, and TestExamBean's class loader
            // is used to rebuild its elements.
            exam_log = in.readArrayList(TestExamBean.class.getClassLoader());
        }

        /**
         * Covers test_score through is_received but leaves out instrument_type_name, growth_score
         * and exam_log.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "test_score='" + test_score + '\'' +
                    ", paper_score='" + paper_score + '\'' +
                    ", practice_accuracy='" + practice_accuracy + '\'' +
                    ", used_time='" + used_time + '\'' +
                    ", analytical='" + analytical + '\'' +
                    ", contents='" + contents + '\'' +
                    ", questions=" + questions +
                    "', add_gold_num='" + add_gold_num + '\'' +
                    ", mine_gold_num='" + mine_gold_num + '\'' +
                    ", is_limit='" + is_limit + '\'' +
                    ", is_received='" + is_received + '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(test_score);
            dest.writeString(paper_score);
            dest.writeString(practice_accuracy);
            dest.writeString(used_time);
            dest.writeString(analytical);
            dest.writeString(contents);

            // Each map level is prefixed with its size so the reader knows how many entries to
            // loop over; an empty questions map writes just 0.
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : questions.entrySet()) {
                Integer key = entry.getKey();
                dest.writeInt(key);
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value = entry.getValue();
                dest.writeInt(value.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> nestEntry : value.entrySet()) {
                    Integer nKey = nestEntry.getKey();
                    dest.writeInt(nKey);
                    ArrayList<PracticeAnalysisBean> nList = nestEntry.getValue();
                    dest.writeList(nList);
                }
            }

            // The four ints and two trailing strings follow the questions block, in the order the
            // Parcel constructor expects.
            dest.writeInt(add_gold_num);
            dest.writeInt(mine_gold_num);
            dest.writeInt(is_limit);
            dest.writeInt(is_received);
            dest.writeString(instrument_type_name);
            dest.writeString(growth_score);
            dest.writeList(exam_log);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }
}
