package com.renvovel.student.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.renvovel.student.AppManager;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;

/**
 * Builds and shows the app's dialogs. A dialog fragment is shown once: showing it again while it
 * is added, or its adding is still pending, does nothing.
 */
public class DialogHelp {

    /** A confirmation dialog; both buttons pass the tag to their listener. */
    public static DialogFragmentWithConfirm newInstance(String message, String ok, String cancel,
                                                        OnClickOkListener okListener, OnClickCancleListener cancelListener, String tag) {
        DialogFragmentWithConfirm dialog = new DialogFragmentWithConfirm();
        dialog.setMessage(message);
        dialog.setOk(ok);
        dialog.setCancel(cancel);
        dialog.setOnClickOkListener(okListener);
        dialog.setOnClickCancleListener(cancelListener);
        dialog.setTag(tag);
        return dialog;
    }

    public static void showSpecifiedFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        // a fragment has its manager from the add on, before the commit runs
        if (dialog == null || fragmentManager == null || dialog.getFragmentManager() != null) {
            return;
        }
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** Shows the dialog over the current activity, tagged with its class name. */
    public static void showSpecifiedFragmentDialog(DialogFragment dialog) {
        FragmentActivity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            showSpecifiedFragmentDialog(dialog, activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    /** The piano master and PK dialogs: a dialog left over under the tag is replaced. */
    public static void showPkMasterNetFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (dialog == null || fragmentManager == null || dialog.getFragmentManager() != null) {
            return;
        }
        android.support.v4.app.Fragment old = fragmentManager.findFragmentByTag(tag);
        if (old instanceof DialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** Shows a confirmation with the default buttons over the activity, which takes the OK click. */
    public static <T extends FragmentActivity & OnClickOkListener> BaseFragment showFragmentDialog(String message, T activity,
                                                                                                    OnClickCancleListener cancelListener, String tag) {
        DialogFragmentWithConfirm dialog = newInstance(message, "确定", "取消", activity, cancelListener, tag);
        showSpecifiedFragmentDialog(dialog, activity.getSupportFragmentManager(), tag);
        return dialog;
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setItems(items, listener);
    }
}
