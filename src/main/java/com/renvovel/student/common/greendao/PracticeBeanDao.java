/*
 * Maps PracticeBean objects to rows of PRACTICE_BEAN for greenDAO. Properties gives each field its
 * column and index. The bind and read methods convert between an entity and a statement or cursor
 * in that same order. Statement parameters count from 1 and cursor columns from offset, so
 * property n binds at n+1 and reads at offset+n. _id is the key: an entity with a null id gets one
 * from SQLite on insert, and updateKeyAfterInsert writes it back into the entity.
 */
package com.renvovel.student.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvovel.student.common.greendao.practice.PracticeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRACTICE_BEAN".
 */
public class PracticeBeanDao extends AbstractDao<PracticeBean, Long> {

    public static final String TABLENAME = "PRACTICE_BEAN";

    /**
     * Properties of entity PracticeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the property's index; pk true makes _id the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaperId = new Property(1, String.class, "paperId", false, "PAPER_ID");
        public final static Property StudentId = new Property(2, String.class, "studentId", false, "STUDENT_ID");
        public final static Property QuestionId = new Property(3, String.class, "questionId", false, "QUESTION_ID");
        public final static Property AnswerTime = new Property(4, String.class, "answerTime", false, "ANSWER_TIME");
        /**
         * SELECT is an SQL keyword, so the column name is quoted in the table statements.
         */
        public final static Property Select = new Property(5, String.class, "select", false, "SELECT");
    }

    public PracticeBeanDao(DaoConfig config) {
        super(config);
    }

    public PracticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never hands out an id again, even after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAPER_ID\" TEXT," + // 1: paperId
                "\"STUDENT_ID\" TEXT," + // 2: studentId
                "\"QUESTION_ID\" TEXT," + // 3: questionId
                "\"ANSWER_TIME\" TEXT," + // 4: answerTime
                "\"SELECT\" TEXT);"); // 5: select
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeBean entity) {
        // The statement is reused across entities, so earlier bindings are cleared; a null field
        // is then left unbound and stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindString(5, answerTime);
        }

        String select = entity.getSelect();
        if (select != null) {
            stmt.bindString(6, select);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeBean entity) {
        // This does the same binding as the overload above for the plain Android statement type;
        // both must keep the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindString(5, answerTime);
        }

        String select = entity.getSelect();
        if (select != null) {
            stmt.bindString(6, select);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null, not the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PracticeBean readEntity(Cursor cursor, int offset) {
        // offset lets one cursor row hold columns of several entities side by side; this entity's
        // six columns start at offset.
        PracticeBean entity = new PracticeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paperId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // studentId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answerTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // select
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PracticeBean entity, int offset) {
        // Refills an existing entity in place, field for field in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaperId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswerTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelect(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PracticeBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it keys the entity for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PracticeBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PracticeBean entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write the changed fields of a loaded entity back with update.
        return true;
    }

}
