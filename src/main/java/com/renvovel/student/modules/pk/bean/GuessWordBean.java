package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;

/**
 * One level of the guess-word game: the picture to look at, the word to fill in and the
 * characters offered for it (the word's characters among others, one string or comma-separated).
 */
public class GuessWordBean implements Serializable {
    public String image;
    public String answer;
    public String random_char;
}
