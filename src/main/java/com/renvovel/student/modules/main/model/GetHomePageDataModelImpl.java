/*
 * Gets home page data from the network with a GET, and reads or writes a cached HomePageBean
 * through HomePageDataDBImpl. Each storage call reports back to the caller's Handler. Each storage
 * call first sets the bean's key from its url with MD5.getMD5Code, so entries are keyed by url. It
 * then opens a new HomePageDataDBImpl from the request's context and stores it in the shared
 * field, replacing the previous one.
 */
package com.renvovel.student.modules.main.model;

import android.os.Handler;
import android.os.Message;

import com.snappydb.SnappydbException;
import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.db.HomePageDataDBImpl;
import com.renvovel.student.modules.main.vo.request.HomePageBeanRequest;
import com.renvovel.student.utils.MD5;

public class GetHomePageDataModelImpl extends BaseModel implements IGetHomePageDataModel {

    private HomePageDataDBImpl homePageDataDBImpl;

    public GetHomePageDataModelImpl(){
        super();
    }

    @Override
    public void getHomePageData(TransactionListener transactionListener) {
        get(URLs.GETHOMEPAGEDATA, transactionListener);
    }

    @Override
    public void loadHomePageFromDB(HomePageBeanRequest homePageBeanRequest, Handler handler) {
        // The message is always sent; its obj stays null unless the query succeeds
        Message message = handler.obtainMessage();
        // Reads reply with what 4 and writes reply with what 0, so one Handler can tell them
        // apart.
        message.what = 4;
        message.obj = null;
        try {
            // The key must be set before query runs, because the lookup uses the given bean.
            homePageBeanRequest.homePageBean.key = MD5.getMD5Code(homePageBeanRequest.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(homePageBeanRequest.context);
            message.obj = homePageDataDBImpl.query(homePageBeanRequest.homePageBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            handler.sendMessage(message);
        }
    }

    @Override
    public void insertHomePageIntoDB(HomePageBeanRequest homePageBeanRequest, Handler handler) {
        try {
            homePageBeanRequest.homePageBean.key = MD5.getMD5Code(homePageBeanRequest.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(homePageBeanRequest.context);
            homePageDataDBImpl.insert(homePageBeanRequest.homePageBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            // The reply carries what 0 and no obj whether or not the insert threw. Exceptions
            // other than SnappydbException still pass through finally, so the message is sent
            // before they propagate.
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    @Override
    public void updateHomePageBean(HomePageBeanRequest homePageBeanRequest, Handler handler) {
        try {
            homePageBeanRequest.homePageBean.key = MD5.getMD5Code(homePageBeanRequest.homePageBean.url);
            homePageDataDBImpl = new HomePageDataDBImpl(homePageBeanRequest.context);
            homePageDataDBImpl.update(homePageBeanRequest.homePageBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
        }
    }
}
