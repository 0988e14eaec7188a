/*
 * Handles JPush broadcasts by intent action. It stores the registration ID in shared preferences
 * and turns each received notification into a local notification whose tap target depends on the
 * payload code. When a JPush notification is opened, it launches the homework analysis screen for
 * code 333 and the main screen otherwise. Both paths parse the same payload shape: a "code" string
 * and a "data" string holding JSON with homework and record IDs.
 */
package com.renvovel.student.common.Jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.constants.ToAyalysisTypeConstants;
import com.renvovel.student.modules.main.widget.PushDetailActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.utils.NotifyUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Mirrors UDPMessage.CODE_PUSH_MESSAGE as a string, because showNoti switches on the payload's
     * code string.
     */
    private static final String CODE_PUSH_MESSAGE = "213";
    /**
     * Overwritten on every code-333 notification or open, so only the most recent bundle is held.
     */
    private Bundle analysisBundle;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception during handling, such as a missing extra or JSON field, is caught and
        // dropped, so a malformed payload launches nothing.
        try {
            Bundle bundle = intent.getExtras();

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                MyLogUtil.d("regId==========1="+regId);
                SharedPreferencesUtils.setParam(context,"appId",regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                int mid = bundle.getInt(JPushInterface.EXTRA_MSG_ID);
                MyLogUtil.d("regId==========2="+mid);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                int notifactionld = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                // Each shown notification's ID is appended to the shared AppContext.list before
                // the local notification is built.
                AppContext.list.add(notifactionld);
                showNoti(context, notifactionld, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

                // The "data" value is itself a JSON string and is parsed a second time; both
                // homework IDs are read even when the code is not 333, so a missing key throws and
                // ends handling.
                JSONObject jsonobject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String code = jsonobject.getString("code");
                String dataStr = jsonobject.getString("data");
                JSONObject json = new JSONObject(dataStr);
                String homeworkId = json.getString("homeworks_id");
                String recordId = json.getString("homeworks_record_id");
                if (code.equals("333")) {
                    Intent intent1 = new Intent(context, AnalysisActicity.class);
                    analysisBundle = new Bundle();
                    analysisBundle.putBoolean("isJiguangPush", true);
                    analysisBundle.putString("homeworks_id", homeworkId);
                    analysisBundle.putString("homeworks_record_id", recordId);
                    analysisBundle.putString("practice_id", "1");
                    analysisBundle.putInt("type", ToAyalysisTypeConstants.RECORD_HOMEWORK);
                    intent1.putExtra("bundle", analysisBundle);
                    // 从广播中启动界面需要新任务栈
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, RevisionMainActivity.class);
                    // CLEAR_TOP brings an existing main activity forward and finishes the ones
                    // above it; the isLogout extra is passed along with it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("isLogout", true);
                    context.startActivity(intent1);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Picks the tap target from the payload code: 213 opens the push detail page with the
     * payload's uri, 301 opens the main screen after alerting the current activity, 333 opens
     * analysis for the homework, and any other or empty code opens the main screen.
     */
    private void showNoti(Context context, int notifactionld, Bundle bundle) {
        String title, messageExtra;
        title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        messageExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent intentNoti = null;
        NotifyUtil notifyUtil = new NotifyUtil(
                context, notifactionld);
        String code = null;
        String uri = null;
        String homeworkId = null;
        String recordId = null;
        // Fields are read in order and a JSONException stops at the first missing one, keeping
        // values already read; for example, a 333 payload without "uri" keeps the code but leaves
        // both homework IDs null.
        try {
            JSONObject jsonobject = new JSONObject(messageExtra);
            code = jsonobject.getString("code");
            uri = jsonobject.getString("uri");
            String dataStr = jsonobject.getString("data");
            JSONObject json = new JSONObject(dataStr);
            homeworkId = json.getString("homeworks_id");
            recordId = json.getString("homeworks_record_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(code)) {

            switch (code) {
                case CODE_PUSH_MESSAGE:
                    intentNoti = new Intent(context, PushDetailActivity.class);
                    Bundle bundlePush = new Bundle();
                    bundlePush.putString("url", uri);
                    intentNoti.putExtra("bundle", bundlePush);
                    break;
                case "301": {
                    // If the current activity is a BaseActivity on top, the hint is shown now; if
                    // it is one but not on top, it is only flagged with setLoginOther(true).
                    if (AppManager.getAppManager().currentActivity() instanceof BaseActivity
                            && AppManager.isTopActivity()) {
                        AppManager.getAppManager().currentActivity().showHint();
                    } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                        AppManager.getAppManager().currentActivity().setLoginOther(true);
                    }
                    intentNoti = new Intent(context, RevisionMainActivity.class);
                    break;
                }
                case "333":
                    intentNoti = new Intent(context, AnalysisActicity.class);
                    analysisBundle = new Bundle();
                    analysisBundle.putBoolean("isJiguangPush", true);
                    analysisBundle.putString("homeworks_id", homeworkId);
                    analysisBundle.putString("homeworks_record_id", recordId);
                    analysisBundle.putString("practice_id", "1");
                    analysisBundle.putInt("type", ToAyalysisTypeConstants.RECORD_HOMEWORK);
                    intentNoti.putExtra("bundle", analysisBundle);
                    break;
                default: {
                    intentNoti = new Intent(context, RevisionMainActivity.class);
                    break;
                }
            }
        } else {
            intentNoti = new Intent(context, RevisionMainActivity.class);
        }
        // SINGLE_TOP reuses the target activity when it is already at the top of the stack instead
        // of creating another.
        intentNoti.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code comes from uptime in milliseconds, so separate notifications usually
        // get separate PendingIntents; with a shared code, FLAG_UPDATE_CURRENT would replace the
        // extras of earlier notifications' intents.
        PendingIntent pi = PendingIntent.getActivity(
                context,
                (int) SystemClock.uptimeMillis(),
                intentNoti,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notifyUtil
                .notify_normal_singline(
                        pi,
                        R.mipmap.ic_launcher,
                        "您有一条新通知",
                        bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
                        bundle.getString(JPushInterface.EXTRA_ALERT), true,
                        true, false);
    }
}
