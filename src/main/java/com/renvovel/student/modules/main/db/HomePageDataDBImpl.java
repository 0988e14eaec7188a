/*
 * Stores and reads HomePageBean records through the template inherited from BaseDB, with the
 * Context passed on to BaseDB. GetHomePageDataModelImpl creates a new instance for each read or
 * write, after it has set the bean's key.
 */
package com.renvovel.student.modules.main.db;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.renvovel.student.base.BaseDB;
import com.renvovel.student.base.IBaseDB;
import com.renvovel.student.modules.main.beans.HomePageBean;

import java.util.List;

public class HomePageDataDBImpl extends BaseDB implements IBaseDB<HomePageBean> {

    public HomePageDataDBImpl(Context context) throws SnappydbException {
        super(context);
    }

    public void delete(HomePageBean homePageBean) throws SnappydbException {

    }

    @Override
    public void close() throws SnappydbException {

    }

    @Override
    public List<HomePageBean> queryListByCondition(HomePageBean homePageBean) throws SnappydbException {
        return null;
    }

    @Override
    public void insert(HomePageBean homePageBean) throws SnappydbException {
        // Saves the bean as given. The caller must set its key first.
        template.insert(homePageBean);
    }

    @Override
    public void update(HomePageBean homePageBean) throws SnappydbException {

    }

    @Override
    public HomePageBean query(HomePageBean homePageBean) throws SnappydbException {
        // Looks up a record using the given bean, so the bean's key must already be set. The
        // result comes back typed as HomePageBean.
        return template.query(homePageBean, HomePageBean.class);
    }

    @Override
    public void insertArray(String key, List<HomePageBean> list) throws SnappydbException {

    }
}
