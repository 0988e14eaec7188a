/*
 * Gson fills one page of outside activities into ListBean items, reading private fields without
 * setters. Each ListBean is Serializable together with its whole score_rule tree, so a list item
 * can be written out whole by Java serialization. The tree runs ScoreRuleBean, then team or
 * personal, then five lists per side, one per level. Each list entry is an empty subclass of
 * LevelBean and carries the shared type, level, prize, score and level_name.
 */
package com.renvovel.student.modules.main.vo.response;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 校外活动、艺术特长列表（分页）。时间均为秒数的字符串；state 与 stype 同校内活动；
 * score_rule 为比赛类活动的评分规则：团体（team）与个人（personal）各按国家、省、市、区、校五级列出奖项
 */
public class GetActivityOutsideDataListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable only works because every nested type it reaches is Serializable too,
         * ScoreRuleBean, TeamBean, PersonalBean and LevelBean included.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String content;
            private String state;
            private String stype;
            // the region's activity list (ZoneActivityBean) names them stime and etime
            @SerializedName(value = "start_time", alternate = "stime")
            private String start_time;
            /**
             * Gson reads end_time or etime into this field. If a payload carried both keys, the
             * one parsed last wins. Writing back to JSON always uses end_time.
             */
            @SerializedName(value = "end_time", alternate = "etime")
            private String end_time;
            private String create_time;
            /**
             * Stays null when the item has no score_rule object, so getScore_rule callers have to
             * allow for null.
             */
            private ScoreRuleBean score_rule;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getState() {
                return state;
            }

            public String getStype() {
                return stype;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public ScoreRuleBean getScore_rule() {
                return score_rule;
            }

            /**
             * Must implement Serializable because it is a field of the Serializable ListBean; if
             * it did not, serializing a ListBean whose score_rule is set would fail with
             * NotSerializableException.
             */
            public static class ScoreRuleBean implements Serializable {
                private TeamBean team;
                private PersonalBean personal;

                public TeamBean getTeam() {
                    return team;
                }

                public PersonalBean getPersonal() {
                    return personal;
                }

                /**
                 * 一个奖项：level 为名次，prize 为奖项序号，score 为得分，level_name 为显示名称
                 */
                public static class LevelBean implements Serializable {
                    /**
                     * prize is the only numeric field, so a non-numeric prize in the JSON makes
                     * Gson fail the whole parse; score stays text and can hold any value.
                     */
                    private String type;
                    private String level;
                    private int prize;
                    private String score;
                    private String level_name;

                    public String getType() {
                        return type;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public int getPrize() {
                        return prize;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getLevel_name() {
                        return level_name;
                    }
                }

                /**
                 * Five lists, from country down to school. A level whose key is missing from the
                 * JSON comes back null rather than empty, so check each list before iterating.
                 */
                public static class TeamBean implements Serializable {
                    private List<CountryBeanX> country;
                    private List<ProvinceBeanX> province;
                    private List<CityBeanX> city;
                    private List<AreaBeanX> area;
                    private List<SchoolBeanX> school;

                    public List<CountryBeanX> getCountry() {
                        return country;
                    }

                    public List<ProvinceBeanX> getProvince() {
                        return province;
                    }

                    public List<CityBeanX> getCity() {
                        return city;
                    }

                    public List<AreaBeanX> getArea() {
                        return area;
                    }

                    public List<SchoolBeanX> getSchool() {
                        return school;
                    }

                    /**
                     * These five subclasses add no fields. Each list's generic type tells Gson
                     * which subclass to build, and each instance inherits LevelBean's fields and
                     * its Serializable.
                     */
                    public static class CountryBeanX extends LevelBean {
                    }

                    public static class ProvinceBeanX extends LevelBean {
                    }

                    public static class CityBeanX extends LevelBean {
                    }

                    public static class AreaBeanX extends LevelBean {
                    }

                    public static class SchoolBeanX extends LevelBean {
                    }
                }

                /**
                 * Same five-level shape as TeamBean but with its own empty subclasses, so team and
                 * personal entries are distinct types even though their fields match.
                 */
                public static class PersonalBean implements Serializable {
                    private List<CountryBean> country;
                    private List<ProvinceBean> province;
                    private List<CityBean> city;
                    private List<AreaBean> area;
                    private List<SchoolBean> school;

                    public List<CountryBean> getCountry() {
                        return country;
                    }

                    public List<ProvinceBean> getProvince() {
                        return province;
                    }

                    public List<CityBean> getCity() {
                        return city;
                    }

                    public List<AreaBean> getArea() {
                        return area;
                    }

                    public List<SchoolBean> getSchool() {
                        return school;
                    }

                    public static class CountryBean extends LevelBean {
                    }

                    public static class ProvinceBean extends LevelBean {
                    }

                    public static class CityBean extends LevelBean {
                    }

                    public static class AreaBean extends LevelBean {
                    }

                    public static class SchoolBean extends LevelBean {
                    }
                }
            }
        }
    }
}
