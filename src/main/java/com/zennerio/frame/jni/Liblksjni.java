/*
 * Connects Android code to the native "lksjni" library over a request/callback pair. Java calls
 * the native lksudprequest with a command code and a comma-terminated parameter string, and gets
 * back an ackid. The native side later calls the static lksudpcallback with a command code and a
 * JSON string, which is turned into Messages for one shared Handler. That Handler is static and
 * set through setHandler; until then, callbacks are logged and dropped.
 */
package com.zennerio.frame.jni;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class Liblksjni {
    private static final String TAG = "Liblksjni";
    /**
     * Created lazily by getInstance.
     */
    private static Liblksjni mLiblksjni;
    /**
     * Static so the static native callback can reach it; any instance's setHandler replaces it for
     * all.
     */
    private static Handler handler;

    //登录
    public static final int SS_LOGIN = 1;
    //退出登录
    public static final int SS_EXIT = 2;
    public static final int SS_KEEPALIVE = 3;
    public static final int SS_RELOGIN = 4;
    public static final int SS_MSG = 10;
    public static final int SS_GETOFFMSG = 11;
    /**
     * SS_ANDROID_INIT is sent by GetShowStr with server address and port; its callback reply is
     * only logged.
     */
    public static final int SS_ANDROID_INIT = 30;
    public static final int SS_ANDROID_TIMEOUT = 31;
    public static final int SS_ANDROID_GET_TONES = 32;

    //登录超时
    public static final int LOGIN_TIMEOUT = 3000;
    //获取离线消息超时
    public static final int GETOFFMSG_TIMEOUT = 3001;
    //异步请求超时
    public static final int ACK_TIMEOUT = 3002;
    //心跳超时
    public static final int KEEPALIVE_TIMEOUT = 3003;

    /**
     * exit_type values in the SS_EXIT payload, each paired with a *_CODE sent as Message.what, so
     * exit events do not clash with command codes (EC_OTHER_LOGIN 1 would otherwise equal SS_LOGIN
     * 1).
     */
    public static final int EC_OTHER_LOGIN = 1;
    public static final int EC_OTHER_LOGIN_CODE = 100001;
    public static final int EC_PW_CHANGE = 2;
    public static final int EC_PW_CHANGE_CODE = 200001;
    public static final int EC_ACCOUNT_DISABLE = 3;
    public static final int EC_ACCOUNT_DISABLE_CODE = 300001;
    public static final int EC_TIMEOUT = 4;
    public static final int EC_TIMEOUT_CODE = 400001;

    /**
     * External storage root, read once when the class initializes.
     */
    public static final String PATH;


    static {
        // Runs on first use of the class, such as getInstance, so the native methods are bound
        // before any request.
        System.loadLibrary("lksjni");
        PATH = Environment.getExternalStorageDirectory().toString();
    }

    public void setHandler(Handler handler) {
        Liblksjni.handler = handler;
    }

    //jni调用返回的java成员函数，需要加上static标签（静态的），并且函数名要完全与Native执行的函数名相同。
    public static void lksudpcallback(int ss_CMD, String string) {

        // Every payload is logged, even when no handler is set.
        MyLogUtil.d(TAG, "lksudpcallback: \n" + string);

        if (handler == null) {
            return;
        }
        // Used by the branches that send msg; the SS_EXIT branch obtains separate messages per
        // exit type.
        Message msg = handler.obtainMessage();

        switch (ss_CMD) {
            case SS_LOGIN:
                // Deserialized on the calling thread, so the handler receives a typed
                // LoginResponse as obj.
                LoginResponse response = JsonUtils.deserialize(string, LoginResponse.class);
                msg.what = SS_LOGIN;
                msg.obj = response;
                handler.sendMessage(msg);
                break;
            case SS_EXIT:
                ExitResponse exitResponse = JsonUtils.deserialize(string, ExitResponse.class);
                // An exit_type not listed here sends nothing.
                switch (exitResponse.exit_type) {
                    case EC_OTHER_LOGIN:
                        handler.obtainMessage(EC_OTHER_LOGIN_CODE).sendToTarget();
                        break;
                    case EC_PW_CHANGE:
                        handler.obtainMessage(EC_PW_CHANGE_CODE).sendToTarget();
                        break;
                    case EC_ACCOUNT_DISABLE:
                        handler.obtainMessage(EC_ACCOUNT_DISABLE_CODE).sendToTarget();
                        break;
                    case EC_TIMEOUT:
                        handler.obtainMessage(EC_TIMEOUT).sendToTarget();
                        break;
                }
                break;
            // SS_MSG and SS_GETOFFMSG forward the raw JSON string unparsed.
            case SS_MSG:
                msg.what = SS_MSG;
                msg.obj = string;
                handler.sendMessage(msg);
                break;
            case SS_GETOFFMSG:
                msg.what = SS_GETOFFMSG;
                msg.obj = string;
                handler.sendMessage(msg);
                break;
            case SS_ANDROID_INIT:
                MyLogUtil.d(TAG, "SS_ANDROID_INIT: \n" + string);
                break;
            case SS_ANDROID_TIMEOUT:
                MyLogUtil.d(TAG, "SS_ANDROID_TIMEOUT: \n" + string);
                TimeOutResponse timeOutResponse = JsonUtils.deserialize(string, TimeOutResponse.class);
                // Maps the timed-out command to a timeout code, e.g. cmd 11 gives
                // GETOFFMSG_TIMEOUT 3001, and any cmd other than 1, 11 or 3 (such as 10) gives
                // ACK_TIMEOUT 3002; obj stays unset.
                msg.what = timeOutResponse.cmd == Liblksjni.SS_LOGIN
                        ? LOGIN_TIMEOUT
                        : timeOutResponse.cmd == Liblksjni.SS_GETOFFMSG
                        ? GETOFFMSG_TIMEOUT
                        : timeOutResponse.cmd == Liblksjni.SS_KEEPALIVE
                        ? KEEPALIVE_TIMEOUT
                        : ACK_TIMEOUT;
                handler.sendMessage(msg);
                break;
            case SS_ANDROID_GET_TONES:
                msg.what = SS_ANDROID_GET_TONES;
                msg.obj = string;
                handler.sendMessage(msg);
                break;
        }
    }

    public static void lksudpcallbackbyte(byte[] string) {

    }

    //依次发送初始化、登录、获取离线消息、退出登录请求，并拼接各自返回的ackid
    public String GetShowStr() {

        // One builder is cleared between steps, and each step's text is appended to str.
        StringBuilder b = new StringBuilder();
        String str = "";

        b.append("\n\n初始化：服务器IP,端口,\n返回ackid=");
        // The call returns only the ackid; the server's reply arrives later through
        // lksudpcallback.
        b.append(lksudprequest(SS_ANDROID_INIT, "203.0.113.10,7777,"));
        b.append("\n");
        str = b.toString();

        b.delete(0, b.length());
        b.append("\n\n登录：帐号,密码MD5,uuid,\n返回ackid=");
        b.append(lksudprequest(SS_LOGIN, "10000000000,PASSWORD_MD5_PLACEHOLDER,1024,"));
        b.append("\n");
        str += b.toString();

        b.delete(0, b.length());
        b.append("\n\n获取离线消息：msgid,\n返回ackid=");
        b.append(lksudprequest(SS_GETOFFMSG, "1024,"));
        b.append("\n");
        str += b.toString();

        b.delete(0, b.length());
        b.append("\n\n退出登录：\n返回ackid=");
        // Exit takes an empty parameter string.
        b.append(lksudprequest(SS_EXIT, ""));
        b.append("\n");
        str += b.toString();

        return str;
    }

    /**
     * 功能函数，与Native通信，SS_LOGIN等于登录，SS_MSG信息发送
     *
     * @param cmd
     * @param strParam
     * @return ackid 异步函数回调标识
     */
    public native int lksudprequest(int cmd, String strParam);

    public native int lksudprequestex(int cmd, byte[] bParam);

    public Liblksjni() {
        Log.d("lkslog", "[开始]");
    }

    /**
     * Lazy singleton, but the public constructor still allows other instances, which share the
     * same static handler.
     */
    public static Liblksjni getInstance() {

        if (mLiblksjni == null) {
            mLiblksjni = new Liblksjni();
        }
        return mLiblksjni;
    }

    /**
     * Shape of the SS_ANDROID_TIMEOUT payload; only cmd is read.
     */
    private class TimeOutResponse {
        public TimeOutResponse(int ackid, int cmd) {
            this.ackid = ackid;
            this.cmd = cmd;
        }

        public int ackid;
        public int cmd;
    }

    /**
     * Shape of the SS_EXIT payload; only exit_type is read.
     */
    private class ExitResponse {
        public int exit_type;
        public int cmd;
    }


}
