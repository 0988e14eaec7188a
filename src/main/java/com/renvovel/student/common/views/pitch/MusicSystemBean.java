package com.renvovel.student.common.views.pitch;

import java.util.List;

/**
 * The pitch analysis of a sung answer: the score's notes (xml) and the sung samples (user).
 */
public class MusicSystemBean {
    public List<MusicPitchSystemBean> xml;
    public List<MusicPitchUserBean> user;
}
