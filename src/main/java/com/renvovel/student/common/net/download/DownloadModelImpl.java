/*
 * Download model whose two calls each forward their arguments unchanged to progress-reporting
 * download helpers inherited from BaseModel.
 */
package com.renvovel.student.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.interfaces.IDownloadModel;

public class DownloadModelImpl extends BaseModel implements IDownloadModel{
	/**
	 * Path-based variant: the file goes to the given path.
	 */
	@Override
	public void download(String url, String path, ProgressListener progressListener, TransactionListener transactionListener) {
		downloadAsycProgress(url, path, progressListener,transactionListener);
	}

	/**
	 * Tagged variant: takes no path and passes the tag to the helper.
	 */
	@Override
	public void downloadWithTag(String url, ProgressListener progressListener, TransactionListener transactionListener,Object tag) {
		downloadAsycProgressWithTag(url, progressListener,transactionListener,tag);	}

}
