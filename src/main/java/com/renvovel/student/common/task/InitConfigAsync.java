/*
 * Background task that reads an XML config file from the app assets, named by the first execute
 * argument, and fills a Config from the IndexPage, checkUpdata and ErrorNetPage tags. A listener
 * set through setInitListener before execute gets initSuccess with the result. It gets initFailed
 * with a message when the asset cannot be opened or parsing fails. On either failure null is
 * returned and initSuccess is skipped.
 */
package com.renvovel.student.common.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renvovel.student.common.Config;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.interfaces.InitListen;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class InitConfigAsync extends AsyncTask<String, Integer, Config> {

    private Context context = null;

    private InitListen callback = null;

    public InitConfigAsync(Context context) {
        this.context = context;
    }


    public void setInitListener(InitListen listener) {
        this.callback = listener;
    }


    @Override
    protected Config doInBackground(String... strings) {
        try {
            // strings[0] must be an asset path; if it cannot be opened, the outer catch reports
            // the missing-file message.
            InputStream is = context.getResources().getAssets().open(strings[0]);
            try {
                XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
                pullFactory.setNamespaceAware(true);
                XmlPullParser pullParser = pullFactory.newPullParser();
                pullParser.setInput(is, "UTF-8");
                int eventType = pullParser.getEventType();
                String TagName = "";
                Config config = new Config();
                // Each pass handles one event and then advances. Unmatched tags and text events
                // are skipped, and a tag that appears again later overwrites the earlier value.
                while (XmlPullParser.END_DOCUMENT != eventType) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            TagName = pullParser.getName();
                            if ("IndexPage".equals(TagName)) {
                                // nextText reads the element's text and moves to its end tag, so
                                // the next call to next continues after this element.
                                String indexPage = pullParser.nextText();
                                Log.d("webkit", "IndexPageURL::" + indexPage);
                                config.IndexPageURL = indexPage;
                            } else if ("checkUpdata".equals(TagName)) {
                                String checkupdataurl = pullParser.nextText();
                                Log.d("webkit", "CheckUpdataURL::" + checkupdataurl);
                                config.CheckUpdataURL = URLs.CHECK_UPDATE;
                            } else if ("ErrorNetPage".equals(TagName)) {
                                String netErrorPage = pullParser.nextText();
                                Log.d("webkit", "NetErrorPage::" + netErrorPage);
                                config.NetErrorPage = netErrorPage;
                            }
                            break;
                    }
                    eventType = pullParser.next();
                }
                return config;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.initFailed("配置文件解析错误");
                }
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.initFailed("配置文件地址不存在");
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Config config) {
        // A null result means a failure was already reported in doInBackground, so initSuccess is
        // skipped.
        if (callback != null && config != null) {
            callback.initSuccess(config);
        }
        super.onPostExecute(config);
    }
}
