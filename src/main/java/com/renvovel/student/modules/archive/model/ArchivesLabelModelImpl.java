/*
 * Requests the archive label list with a parameterless get to URLs.GETARCHIVESLABEL, passing the
 * caller's listener straight to the inherited get.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class ArchivesLabelModelImpl extends BaseModel {


    public void getArchivesLabel(TransactionListener listener) {
        get(URLs.GETARCHIVESLABEL, listener);
    }
}
