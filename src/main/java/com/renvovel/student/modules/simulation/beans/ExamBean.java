/*
 * Carries one exam paper as parsed from the server, with every value kept as a raw string, read by
 * the exam row holders to fill each row. Grade, semester and textbook version stay codes here and
 * are mapped to display text in RevisionExamViewHolder; stype, which chooses subject styling, is a
 * public field with no accessor.
 */
package com.renvovel.student.modules.simulation.beans;

public class ExamBean {
    private String id;//	试卷id
    private String name;//	试卷名称
    private String content;//	试卷简介
    private String grade;//	年级
    private String semester;//	学期
    private String share_admin_id;//	平台组卷
    private String question_conf;//	组卷设置
    /**
     * Typed Object rather than a concrete list, so callers must cast or inspect it before use.
     */
    private Object questions;
    private String state;//	状态
    private String vip_package;//	套餐编号
    private String student_vip_package;//	学生所属套餐编号
    private String version;//	教材版本
    private String create_time;//	创建时间
    /**
     * Question count and total score are strings pasted unchanged into the row text, so a null
     * value shows as the text null.
     */
    private String question_total;//	题目个数
    private String score_total;//	试卷总分
    /**
     * An empty or missing score makes the revision row show the unanswered state with the 答题
     * label; otherwise the score is shown with 分 appended.
     */
    private String recent_score;//最近考试成绩

    /**
     * Code strings such as "2" map to textbook editions in getPaperString; paper_range_art falls
     * back to paper_range when its own code maps to nothing.
     */
    private String paper_range;//音乐教材版本
    private String paper_range_art;//美术教材版本
    private String instrument_type;

    /**
     * Subject selector with no setter: 1 is music, 2 art and 3 combined in both holders; any other
     * value, including the default 0, leaves the subject styling untouched.
     */
    public int stype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper_range_art() {
        return paper_range_art;
    }

    public void setPaper_range_art(String paper_range_art) {
        this.paper_range_art = paper_range_art;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getShare_admin_id() {
        return share_admin_id;
    }

    public void setShare_admin_id(String share_admin_id) {
        this.share_admin_id = share_admin_id;
    }

    public String getQuestion_conf() {
        return question_conf;
    }

    public void setQuestion_conf(String question_conf) {
        this.question_conf = question_conf;
    }

    public Object getQuestions() {
        return questions;
    }

    public void setQuestions(Object questions) {
        this.questions = questions;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVip_package() {
        return vip_package;
    }

    public void setVip_package(String vip_package) {
        this.vip_package = vip_package;
    }

    public String getStudent_vip_package() {
        return student_vip_package;
    }

    public void setStudent_vip_package(String student_vip_package) {
        this.student_vip_package = student_vip_package;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(String question_total) {
        this.question_total = question_total;
    }

    public String getScore_total() {
        return score_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public String getPaper_range() {
        return paper_range;
    }

    public void setPaper_range(String paper_range) {
        this.paper_range = paper_range;
    }

    public String getInstrument_type() {
        return instrument_type;
    }

    public void setInstrument_type(String instrument_type) {
        this.instrument_type = instrument_type;
    }

    public String getRecent_score() {
        return recent_score;
    }

    public void setRecent_score(String recent_score) {
        this.recent_score = recent_score;
    }
}
