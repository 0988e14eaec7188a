/*
 * Models the score response as a tree of Gson-mapped beans. data splits into score_list and
 * score_record, and each of these holds two groups under JSON keys "1" and "2". Each group holds a
 * list of per-year, per-grade entries. Score-list entries add grade bands and a recursive
 * breakdown by category, while score-record entries add a record count. Every class here
 * implements Serializable, so the whole graph can go through Java serialization; a member type
 * without it would make that throw NotSerializableException. Any part missing from the JSON stays
 * null, or 0 for ints.
 */
package com.renvovel.student.modules.archive.vo;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StudentArchivesScoreResponse extends BaseResponse implements Serializable {

    /**
     * data is null when the JSON has no "data" key, so check it before reaching into score_list or
     * score_record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The two branches are filled independently, so either can be null while the other is
         * present.
         */
        private ScoreListBeanXX score_list;
        private ScoreRecordBeanXX score_record;

        public ScoreListBeanXX getScore_list() {
            return score_list;
        }

        public void setScore_list(ScoreListBeanXX score_list) {
            this.score_list = score_list;
        }

        public ScoreRecordBeanXX getScore_record() {
            return score_record;
        }

        public void setScore_record(ScoreRecordBeanXX score_record) {
            this.score_record = score_record;
        }

        /**
         * Gson binds these fields through their annotations and not through accessor names, so
         * get_$1 and setFirstGroup act on the same field even though their names differ; the same
         * holds for get_$2 and setSecondGroup.
         */
        public static class ScoreListBeanXX implements Serializable {

            // JSON keys "1" and "2" hold the two score groups
            @SerializedName("1")
            private _$1Bean firstGroup;
            @SerializedName("2")
            private _$1Bean secondGroup;

            public _$1Bean get_$1() {
                return firstGroup;
            }

            public void setFirstGroup(_$1Bean firstGroup) {
                this.firstGroup = firstGroup;
            }

            public _$1Bean get_$2() {
                return secondGroup;
            }

            public void setSecondGroup(_$1Bean secondGroup) {
                this.secondGroup = secondGroup;
            }

            /**
             * Both groups use this one type, so code written for group "1" works unchanged for
             * group "2"; a group absent from the JSON is null.
             */
            public static class _$1Bean implements Serializable {
                private List<ScoreListBean> score_list;

                public List<ScoreListBean> getScore_list() {
                    return score_list;
                }

                public void setScore_list(List<ScoreListBean> score_list) {
                    this.score_list = score_list;
                }

                /**
                 * One entry per year and grade. It pairs a total score with grade bands and a tree
                 * of category details.
                 */
                public static class ScoreListBean implements Serializable {

                    private int year;
                    private int grade;
                    /**
                     * full_score is a String while my_total_score is an int, so comparing them
                     * needs parsing first, for example "100" parsed to 100 against 85;
                     * Integer.parseInt throws NumberFormatException on an empty or non-numeric
                     * value.
                     */
                    private String full_score;
                    /**
                     * Because this is an int, a missing key yields 0, which looks the same as an
                     * actual score of 0.
                     */
                    private int my_total_score;
                    /**
                     * A band list in which each element carries a code and String bounds; it is
                     * null when absent.
                     */
                    private List<GradeConfBean> grade_conf;
                    private List<DetailBean> detail;

                    public int getYear() {
                        return year;
                    }

                    public void setYear(int year) {
                        this.year = year;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }

                    public String getFull_score() {
                        return full_score;
                    }

                    public void setFull_score(String full_score) {
                        this.full_score = full_score;
                    }

                    public int getMy_total_score() {
                        return my_total_score;
                    }

                    public void setMy_total_score(int my_total_score) {
                        this.my_total_score = my_total_score;
                    }

                    public List<GradeConfBean> getGrade_conf() {
                        return grade_conf;
                    }

                    public void setGrade_conf(List<GradeConfBean> grade_conf) {
                        this.grade_conf = grade_conf;
                    }

                    public List<DetailBean> getDetail() {
                        return detail;
                    }

                    public void setDetail(List<DetailBean> detail) {
                        this.detail = detail;
                    }

                    /**
                     * A grade band given as a code plus min and max bounds, all held as Strings.
                     */
                    public static class GradeConfBean implements Serializable {

                        /**
                         * The JSON key "code" is bound to codeX only through this annotation; the
                         * Java field can be renamed, but changing the annotation value stops the
                         * binding.
                         */
                        @SerializedName("code")
                        private String codeX;
                        /**
                         * min and max are Strings, so they must be parsed before a numeric check;
                         * string ordering is wrong for numbers, since "9".compareTo("10") is
                         * positive.
                         */
                        private String min;
                        private String max;

                        public String getCodeX() {
                            return codeX;
                        }

                        public void setCodeX(String codeX) {
                            this.codeX = codeX;
                        }

                        public String getMin() {
                            return min;
                        }

                        public void setMin(String min) {
                            this.min = min;
                        }

                        public String getMax() {
                            return max;
                        }

                        public void setMax(String max) {
                            this.max = max;
                        }
                    }

                    /**
                     * A recursive category node: children has the same type, so the type places no
                     * limit on depth, and a walker recurses until children is null or empty.
                     */
                    public static class DetailBean implements Serializable {
                        /**
                         * Each node starts with isShow false. Gson overwrites it only if the JSON
                         * carries an "isShow" key. setShow changes one node and leaves its
                         * children untouched. The field is not transient, so serialization carries
                         * it along.
                         */
                        private boolean isShow = false;

                        public boolean isShow() {
                            return isShow;
                        }

                        public void setShow(boolean show) {
                            isShow = show;
                        }

                        private String cat_name;
                        private String my_score;
                        private String full_score;
                        /**
                         * For leaf nodes this is null when the key is absent, or empty when the
                         * JSON sends []; check for both before recursing.
                         */
                        private List<DetailBean> children;

                        public String getCat_name() {
                            return cat_name;
                        }

                        public void setCat_name(String cat_name) {
                            this.cat_name = cat_name;
                        }

                        public String getMy_score() {
                            return my_score;
                        }

                        public void setMy_score(String my_score) {
                            this.my_score = my_score;
                        }

                        public String getFull_score() {
                            return full_score;
                        }

                        public void setFull_score(String full_score) {
                            this.full_score = full_score;
                        }

                        public List<DetailBean> getChildren() {
                            return children;
                        }

                        public void setChildren(List<DetailBean> children) {
                            this.children = children;
                        }

                    }
                }
            }
        }

        /**
         * Mirrors ScoreListBeanXX for record data, with the same annotation-based binding of the
         * keys to fields whose accessor names differ.
         */
        public static class ScoreRecordBeanXX implements Serializable {

            // JSON keys "1" and "2" hold the two record groups
            @SerializedName("1")
            private _$1BeanX firstGroup;
            @SerializedName("2")
            private _$1BeanX secondGroup;

            public _$1BeanX get_$1() {
                return firstGroup;
            }

            public void setFirstGroup(_$1BeanX firstGroup) {
                this.firstGroup = firstGroup;
            }

            public _$1BeanX get_$2() {
                return secondGroup;
            }

            public void setSecondGroup(_$1BeanX secondGroup) {
                this.secondGroup = secondGroup;
            }

            /**
             * Both record groups share this type, which wraps only the score_record list.
             */
            public static class _$1BeanX implements Serializable {
                private List<ScoreRecordBean> score_record;

                public List<ScoreRecordBean> getScore_record() {
                    return score_record;
                }

                public void setScore_record(List<ScoreRecordBean> score_record) {
                    this.score_record = score_record;
                }

                /**
                 * One record summary per year and grade, holding totals and a count.
                 */
                public static class ScoreRecordBean implements Serializable {

                    private int year;
                    private int grade;
                    private String full_score;
                    /**
                     * Unlike the int field in ScoreListBean, this total is a String, so the two
                     * totals need parsing before they can be compared or added.
                     */
                    private String my_total_score;
                    /**
                     * An int count that falls back to 0 when the key is missing.
                     */
                    private int record_count;

                    public int getYear() {
                        return year;
                    }

                    public void setYear(int year) {
                        this.year = year;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }

                    public String getFull_score() {
                        return full_score;
                    }

                    public void setFull_score(String full_score) {
                        this.full_score = full_score;
                    }

                    public String getMy_total_score() {
                        return my_total_score;
                    }

                    public void setMy_total_score(String my_total_score) {
                        this.my_total_score = my_total_score;
                    }

                    public int getRecord_count() {
                        return record_count;
                    }

                    public void setRecord_count(int record_count) {
                        this.record_count = record_count;
                    }
                }
            }
        }
    }
}
