/*
 * Base activity for student screens. On resume, it shows a pending login-elsewhere hint or a
 * password-change prompt when it is the top activity. It also installs an APK by name: on Android
 * 8.0 and later it first checks the unknown-sources permission, opens the system setting if it is
 * missing, and retries through onActivityResult before handing the file to the package installer.
 */
package com.renvovel.student.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.renvovel.student.AppManager;
import com.renvovel.student.common.constants.G;

import java.io.File;

public abstract class StudentBaseActivity extends BaseActivity {

    /**
     * Name of the APK last passed to installProcess, kept so that the retry after the permission
     * screen installs the same file.
     */
    private String ApkString;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginOther && AppManager.isTopActivity()) {
            showHint();
        } else if (BaseApplication.isLogOut) {

        }
        if (isUserPwChange && AppManager.isTopActivity()) {
            showPwChange(pwOrAccount);
        }
    }

    /**
     * 安装过程
     */
    public void installProcess(String mApkName) {
        this.ApkString = mApkName;
        boolean haveInstallPermission;
        // 8.0 以上需要检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                //没有安装未知来源应用的权限，跳转到设置页
                startInstallPermissionSettingActivity();
            } else {
                installApk(mApkName);
            }
        }else{
            // 8.0 以下
            installApk( mApkName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10086 matches the request code used by startInstallPermissionSettingActivity; re-running
        // installProcess checks the permission again rather than assuming it was granted.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            installProcess(ApkString);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }



    /**
     * 安装程序
     */
    private void installApk(String apkString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(G.APP_MUSIC + File.separator + apkString);
        Uri uri = null;
        // Below API 24 a plain file URI works; from API 24 a file URI handed to another app
        // throws, so a FileProvider content URI with authority packageName + ".fileprovider" is
        // used and read access is granted.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
