package com.renvovel.student.modules.archive.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An art-specialty activity; grades lists, per grade, the labels that a record of it gets.
 */
public class ArtActivityBean {

    private List<GradesBean> grades;

    /**
     * The labels (up to three levels) for one grade.
     */
    public static class GradesBean implements Serializable {
        private String grade;
        private List<TagsBean> tags;

        public String getGrade() {
            return grade;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean implements Serializable {
            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
