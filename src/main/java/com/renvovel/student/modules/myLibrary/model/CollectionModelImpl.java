/*
 * Implements ICollectionModel by handing the URLs.GETQUESTIONCOLLECTION endpoint, the collection
 * request and the listener to the inherited get call, with no other work done here.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionRequest;

public class CollectionModelImpl extends BaseModel implements ICollectionModel {

    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest request, TransactionListener listener) {
        get(URLs.GETQUESTIONCOLLECTION, request, listener);
    }
}
