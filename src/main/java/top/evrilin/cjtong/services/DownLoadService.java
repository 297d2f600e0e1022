/*
 * Downloads an APK through the system DownloadManager and installs it when the download-complete
 * broadcast arrives. onStartCommand reads the AppVersion extra, registers a fresh receiver and
 * enqueues the download; the receiver then calls install and stops the service. install and
 * startDownload must agree on the file location, so both use the public Downloads directory with
 * the version name plus ".apk".
 */
package top.evrilin.cjtong.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.AppVersion;
import top.evrilin.cjtong.bean.eventbus.AppVersionEvent;
import top.evrilin.cjtong.utils.common.ApkInstall7;
import top.evrilin.yzlibrary.utils.ULog;

public class DownLoadService extends Service {
    private String downloadUrl;
    private DownloadManager dm;
    private long downloadId;
    private BroadcastReceiver receiver;

    public DownLoadService() {
        downloadUrl = "";
    }

    /**
     * appVersion must be non-null; it travels as a Serializable extra that onStartCommand reads
     * back.
     */
    public static void actionStart(Context context, AppVersion appVersion) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("app_version", appVersion);
        intent.putExtra("downurl", appVersion.getApkUrl());
        context.startService(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        model = (AppVersion) intent.getSerializableExtra("app_version");
        downloadUrl = model.getApkUrl();
        //注册下载成功后安装的广播
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                install(model);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload(downloadUrl);
        // If the service is killed, the system restarts it with the same intent, which enqueues
        // the download again.
        return START_REDELIVER_INTENT;
    }

    private AppVersion model;

    public void install(AppVersion appVersion) {
        try {
            ULog.e("下载完成，开始安装");
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appVersion.getVersionName() + ".apk");
            ApkInstall7.installApk(this, apkFile);
            // Event code 10000 is posted after the file is handed to the installer; any exception
            // along the way is only printed.
            EventBus.getDefault().post(new AppVersionEvent(10000,appVersion));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDownload(String url) {
        this.dm = ((DownloadManager) getSystemService(Service.DOWNLOAD_SERVICE));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        // For version name "2.1.0" the file lands at Download/2.1.0.apk, the same path install
        // reads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.model.getVersionName() + ".apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(getString(R.string.app_name) + getString(R.string.new_version_mes));
        this.downloadId = this.dm.enqueue(request);
    }
}
