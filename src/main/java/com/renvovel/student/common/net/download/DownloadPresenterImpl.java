/*
 * Passes a download request from a view to a model created in initModel, and on success only logs
 * completion without telling the view. initModel must run before download, since the model field
 * is null until then.
 */
package com.renvovel.student.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.interfaces.IDownloadModel;
import com.renvovel.student.interfaces.IDownloadPersenter;
import com.renvovel.student.interfaces.IDownloadView;
import com.fenbevel.utils.MyLogUtil;

/**
 * 下载的Presenter
 */
public class DownloadPresenterImpl extends BasePresenter<IDownloadView> implements IDownloadPersenter {

    /**
     * Set by initModel; download dereferences it without a null check.
     */
    private IDownloadModel iDownloadModel;

    public DownloadPresenterImpl(IDownloadView mView) {
        super(mView);
    }

    @Override
    public void download(String urlString, String targetPath, ProgressListener listener) {
        // The progress listener goes straight to the model. The transaction listener overrides
        // only onSuccess, so every other outcome uses TransactionListener's default handling.
        iDownloadModel.download(urlString, targetPath, listener, new TransactionListener() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                MyLogUtil.e(TAG, "onSuccess: 下载完成");
            }
        });
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }
}
