package com.renvovel.student.modules.archive.beans;

/**
 * One selectable label of a filter grid: the text shown, the id sent to the server and whether it
 * is selected.
 */
public class LabelBean {
    public String name;
    public String id;
    public boolean isSelected;

    public LabelBean(String name, String id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A second-level label, shown by its tag name.
     */
    public static class ChildLabelBean {
        public String tag_name;
        public boolean isSelected;
    }
}
