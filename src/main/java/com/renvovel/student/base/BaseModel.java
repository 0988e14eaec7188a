/*
 * Model base for network calls. Each helper wraps a caller's TransactionListener in a string,
 * download or progress-download handler and hands the call to the shared OkHttpNetCenter
 * singleton. When built with an IBaseView, the get and post helpers first show a progress
 * indicator on it with a fixed wait text; downloads, uploads, header changes and cancellation do
 * not. setHeader and removeHeader act on the shared singleton, not on this model.
 */
package com.renvovel.student.base;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.TransactionOkHttpDownloadHandler;
import com.renvovel.student.common.net.TransactionOkHttpProgressDownloadHandler;
import com.renvovel.student.common.net.TransactionOkHttpStringHandler;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseModel {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Optional view for progress feedback; it is null with the no-arg constructor, and requests
     * then run without a progress indicator.
     */
    protected IBaseView iBaseView = null;

    protected BaseModel() {}

    protected BaseModel(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * 无参get参数
     * @param url
     * @param listener
     */
    public void get(String url, TransactionListener listener) {
        get(url, new HashMap<String, String>(), listener);
    }

    /**
     * 请求参数封装到BaseRequest中的get参数
     * @param url
     * @param baseRequest
     * @param listener
     * @param <T>
     */
    public <T extends BaseRequest> void get(String url, T baseRequest , TransactionListener listener) {
        // Progress is shown before the request is queued, through showProgress(String), which
        // BaseFragment turns into a cancelable indicator.
        if(null != iBaseView) {
            iBaseView.showProgress("请稍等");
        }

        OkHttpNetCenter okHttpNetCenter = OkHttpNetCenter.getInstance();
        // The listener is wrapped so the net center reports back through
        // TransactionOkHttpStringHandler.
        okHttpNetCenter.get(url, baseRequest, new TransactionOkHttpStringHandler(listener));
    }

    /**
     * map封装的get参数
     * @param url
     * @param map
     * @param listener
     */
    public void get(String url, Map<String, String> map, TransactionListener listener)  {
        if(null != iBaseView) {
            iBaseView.showProgress("请稍等");
        }

        OkHttpNetCenter okHttpNetCenter = OkHttpNetCenter.getInstance();
        // The parameterless get reaches here with an empty HashMap, so it shows progress too.
        okHttpNetCenter.get(url, map, new TransactionOkHttpStringHandler(listener));
    }

    /**
     * json数据形式的post请求
     * @param url
     * @param baseRequest
     * @param listener
     * @param <T>
     */
    public <T extends BaseRequest> void post(String url, T baseRequest, TransactionListener listener)  {
        // Same progress step as the get helpers, taken before the request is handed off.
        if(null != iBaseView) {
            iBaseView.showProgress("请稍等");
        }

        //创建OkHttpCenter对象
        OkHttpNetCenter okHttpNetCenter = OkHttpNetCenter.getInstance();
        okHttpNetCenter.post(url, baseRequest, new TransactionOkHttpStringHandler(listener));
    }

    /**
     * 文件下载请求
     * @param url
     * @param savePath
     * @param listener
     */
    public void download(String url, String savePath, TransactionListener listener)  {
        // No progress is shown for downloads; the handler receives savePath alongside the
        // listener.
        OkHttpNetCenter.getInstance().downloadAsyn(url, new TransactionOkHttpDownloadHandler(listener, savePath));
    }

    /**
     * 文件下载请求,带取消tag
     * @param url
     * @param savePath
     * @param listener
     */
    public void downloadWithTag(String url, String savePath, TransactionListener listener, Object tag)  {
        // The tag is passed through so cancleSpecifiedRequestTag can later cancel this download
        // using the same object.
        OkHttpNetCenter.getInstance().downloadAsynWithTag(url, new TransactionOkHttpDownloadHandler(listener, savePath), tag);
    }

    /**
     * 文件下载请求,带取消tag
     * @param url
     * @param listener
     */
    public void downloadWithTag(String url, TransactionListener listener, Object tag)  {
        // With no savePath given, the handler receives the name StringUtils.getHttpFileName
        // derives from the URL.
        OkHttpNetCenter.getInstance().downloadAsynWithTag(url, new TransactionOkHttpDownloadHandler(listener, StringUtils.getHttpFileName(url)), tag);
    }

    /**
     * 带进度的文件下载请求
     * @param url
     * @param savePath
     * @param progressListener
     * @param l
     */
    public void downloadAsycProgress(String url, String savePath, ProgressListener progressListener, TransactionListener l)  {
        // Progress is reported through progressListener, and the result through the
        // progress-download handler.
        OkHttpNetCenter.getInstance().download(url, progressListener, new TransactionOkHttpProgressDownloadHandler(l, savePath));
    }

    /**
     * 带进度的文件下载请求,带取消tag
     * @param url
     * @param progressListener
     * @param l
     */
    public void downloadAsycProgressWithTag(String url, ProgressListener progressListener, TransactionListener l, Object tag)  {
        // As in the tagged downloadWithTag without a path, the save name comes from the URL.
        OkHttpNetCenter.getInstance().downloadWithTag(url, progressListener, new TransactionOkHttpDownloadHandler(l, StringUtils.getHttpFileName(url)), tag);
    }

    /**
     * 设置请求头
     * @param name
     * @param header
     */
    public void setHeader(String name, String header)  {
        OkHttpNetCenter.getInstance().setHeader(name, header);
    }

    /**
     * 移除请求头
     * @param name
     */
    public void removeHeader(String name)  {
        OkHttpNetCenter.getInstance().removeHeader(name);
    }

    /**
     * 文件上传
     * @param file
     * @param url
     * @param progressListener
     * @param l
     */
    public  void upload(File file,  String url, ProgressListener progressListener, TransactionListener l)  {
        OkHttpNetCenter.getInstance().upload(file, url, progressListener, new TransactionOkHttpStringHandler(l));
    }

    /**
     * 文件上传,带取消tag
     * @param file
     * @param url
     * @param progressListener
     * @param l
     */
    public  void upload(File file,  String url, ProgressListener progressListener, TransactionListener l, Object tag)  {
        // The tag lets this upload be cancelled later with cancleSpecifiedRequestTag.
        OkHttpNetCenter.getInstance().upload(file, url, progressListener, new TransactionOkHttpStringHandler(l), tag);
    }

    //取消指定标签的请求
    public void cancleSpecifiedRequestTag(OkHttpNetCenter.OnTagCalcelListener listener, Object target){
        // Pass the same object that was used as the tag when the request started.
        OkHttpNetCenter.getInstance().cancleTag(listener, target);
    }
}
