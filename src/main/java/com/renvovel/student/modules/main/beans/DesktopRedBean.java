/*
 * Holds integer counters: red counts for friends, practice, exams, homework and messages, plus
 * totals for reviews, exams, practice, homework, favorites and wrong answers. Every field is
 * public, so callers may read or write it directly. Only some fields also have getters and
 * setters. getHomeRedDots is the only method that derives a value, summing three of the red
 * counts.
 */
package com.renvovel.student.modules.main.beans;

/**
 * Desc:消息、复习、作业等 红点信息
 */

public class DesktopRedBean {
    /**
     * 好友
     */
    public int friendRed;

    /**
     * 练习
     */
    public int practiceRed;

    /**
     * 考试
     */
    public int examRed;

    /**
     * 作业
     */
    public int homeworkRed;

    /**
     * Adds only the practice, exam and homework red counts. friendRed, messageRed and
     * homeworkRecordRed are left out, so with 2, 1 and 3 it returns 6 whatever the others hold. It
     * reads the fields on each call, so it reflects any later direct writes.
     */
    public int getHomeRedDots() {
        return practiceRed + examRed + homeworkRed;
    }

    /**
     * 复习
     */
    public int review_num;

    /**
     * 总考试
     */
    public int examNum;

    /**
     * 总练习
     */
    public int practiceNum;
    /**
     * 作业
     */
    public int homeworkNum;

    /**
     * 已完成作业数
     */
    public int homeworkRecordNum;

    /**
     * 待完成作业数
     */
    public int homeworkRecordRed;

    /**
     * 收藏
     */
    public int collectNum;

    /**
     * 错题
     */
    public int errorNum;

    public String id;

    /**
     * sum is stored as given, not computed; it does not follow getHomeRedDots or any other field.
     */
    public int sum;

    /**
     * 消息
     */
    public int messageRed;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMessageRed() {
        return messageRed;
    }

    public void setMessageRed(int messageRed) {
        this.messageRed = messageRed;
    }

    public int getFriendRed() {
        return friendRed;
    }

    public void setFriendRed(int friendRed) {
        this.friendRed = friendRed;
    }

    public int getPracticeRed() {
        return practiceRed;
    }

    public void setPracticeRed(int practiceRed) {
        this.practiceRed = practiceRed;
    }

    public int getExamRed() {
        return examRed;
    }

    public void setExamRed(int examRed) {
        this.examRed = examRed;
    }

    public int getHomeworkRed() {
        return homeworkRed;
    }

    public void setHomeworkRed(int homeworkRed) {
        this.homeworkRed = homeworkRed;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }
}
