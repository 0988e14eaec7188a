package com.renvovel.student.common.greendao.practice;

import com.renvovel.student.common.greendao.DBManager;
import com.renvovel.student.common.greendao.PracticeBeanDao;

import java.util.List;

/**
 * The answers of an unfinished homework paper, one row per paper, student and question, so that
 * the student can continue it later.
 */
public class PracticeDaoUtil {

    private static PracticeBeanDao dao() {
        return DBManager.getInstance().getDaoSession().getPracticeBeanDao();
    }

    /** Whether the student left answers to the paper. */
    public static boolean hasCachePractice(String paperId, String studentId) {
        return dao().queryBuilder().where(PracticeBeanDao.Properties.PaperId.eq(paperId),
                PracticeBeanDao.Properties.StudentId.eq(studentId)).count() > 0;
    }

    /** Keeps the answer and time of the question, replacing an earlier one. */
    public static void addPractice(String paperId, String studentId, String questionId, String answerTime, String select) {
        PracticeBean bean = getPractice(paperId, studentId, questionId);
        if (bean == null) {
            bean = new PracticeBean(null, paperId, studentId, questionId, answerTime, select);
        } else {
            bean.setAnswerTime(answerTime);
            bean.setSelect(select);
        }
        dao().insertOrReplace(bean);
    }

    /** The kept answer to the question, or null. */
    public static PracticeBean getPractice(String paperId, String studentId, String questionId) {
        List<PracticeBean> list = dao().queryBuilder().where(PracticeBeanDao.Properties.PaperId.eq(paperId),
                PracticeBeanDao.Properties.StudentId.eq(studentId), PracticeBeanDao.Properties.QuestionId.eq(questionId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Forgets the student's answers to the paper. */
    public static void deletePractice(String paperId, String studentId) {
        dao().queryBuilder().where(PracticeBeanDao.Properties.PaperId.eq(paperId),
                PracticeBeanDao.Properties.StudentId.eq(studentId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
