package com.renvovel.student.modules.pk.bean;

/**
 * One question of the PK word game. content holds the question HTML with its picture, answer the
 * options JSON (and an optional background_file), correct the index of the right option,
 * random_char the letters offered.
 */
public class PlayGameBean {
    public String content;
    private String answer;
    private String correct;
    private String random_char;

    public String getAnswer() {
        return answer;
    }

    public String getCorrect() {
        return correct;
    }

    public String getRandom_char() {
        return random_char;
    }
}
