/*
 * Stores and reads DownloadBean records through the template inherited from BaseDB, which is set
 * up from the Context given to the constructor. In the code shown, only insert and query pass a
 * bean on to that template.
 */
package com.renvovel.student.modules.practice.db;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.renvovel.student.base.BaseDB;
import com.renvovel.student.base.IBaseDB;
import com.renvovel.student.modules.practice.beans.DownloadBean;

import java.util.List;

public class PracticeDownloadDBImpl extends BaseDB implements IBaseDB<DownloadBean> {

    /**
     * Any SnappydbException thrown while BaseDB sets up the store propagates to the caller, so no
     * instance exists if opening fails.
     */
    public PracticeDownloadDBImpl(Context context) throws SnappydbException {
        super(context);
    }

    @Override
    public void insert(DownloadBean practiceDownload) throws SnappydbException {
        // Hands the whole bean to the shared template in one call, and any storage failure
        // surfaces as SnappydbException.
        template.insert(practiceDownload);
    }

    @Override
    public void insertArray(String table, List<DownloadBean> practiceDownloads) throws SnappydbException {

    }

    @Override
    public DownloadBean query(DownloadBean practiceDownload) throws SnappydbException {
        // Asks the template for the stored record matching the given bean, and has it build the
        // result as a DownloadBean.
        return template.query(practiceDownload, DownloadBean.class);
    }

    @Override
    public List<DownloadBean> queryListByCondition(DownloadBean practiceDownload) throws SnappydbException {
        return null;
    }

    @Override
    public void delete(DownloadBean practiceDownload) throws SnappydbException {
    }

    @Override
    public void update(DownloadBean practiceDownload) throws SnappydbException {

    }

    @Override
    public void close() throws SnappydbException {

    }

}
