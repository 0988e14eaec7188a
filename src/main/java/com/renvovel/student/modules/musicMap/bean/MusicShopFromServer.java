/*
 * Holds one page of music shops as read from a server reply, nested as list, then results, then
 * obj. Each ResultsBean pairs a distance with its shop object. The shop carries an id wrapped in
 * IdBean, a name, head image, address, description and a short subject list. Setters cover only
 * the shop's name, head image and address, and setObj swaps the whole shop, so a parsed result can
 * be edited in place.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 琴行列表：list.results 为本页琴行，dis 为距离（公里，负数表示未知），obj 为琴行本身，_id.$id 为琴行 id
 */
public class MusicShopFromServer {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * ResultsBean and each bean it holds implement Serializable, but ListBean and the outer
         * class do not, so Java serialization works on a single result, not on a whole page.
         */
        public static class ResultsBean implements Serializable {
            private double dis;
            private ObjBean obj;

            public double getDis() {
                return dis;
            }

            public ObjBean getObj() {
                return obj;
            }

            public void setObj(ObjBean obj) {
                this.obj = obj;
            }

            public static class ObjBean implements Serializable {
                private IdBean _id;
                private String shop_name;
                private String head_img;
                private String addr;
                private String describe;
                private List<SubjectBean> subject;

                /**
                 * The id sits one level down and is read as get_id().get$id(); get_id() returns
                 * null when the shop's id was never filled.
                 */
                public IdBean get_id() {
                    return _id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getAddr() {
                    return addr;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public String getDescribe() {
                    return describe;
                }

                public List<SubjectBean> getSubject() {
                    return subject;
                }

                public static class IdBean implements Serializable {
                    private String $id;

                    public String get$id() {
                        return $id;
                    }
                }

                /**
                 * Carries only two ids and a name, without the hour, length and mode fields that
                 * CourseBean.ListBean has.
                 */
                public static class SubjectBean implements Serializable {
                    private String _id;
                    private String shop_id;
                    private String subject_name;

                    public String get_id() {
                        return _id;
                    }

                    public String getShop_id() {
                        return shop_id;
                    }

                    public String getSubject_name() {
                        return subject_name;
                    }
                }
            }
        }
    }
}
