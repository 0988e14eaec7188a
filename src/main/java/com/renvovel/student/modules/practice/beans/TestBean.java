package com.renvovel.student.modules.practice.beans;

/**
 * A choice-question record: the entity of greenDAO's TestBeanDao and the table of the xUtils
 * select-test database (DBUtil.initSelectTestDb).
 */
public class TestBean {
    private Long id;

    public TestBean() {
    }

    public TestBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
