package top.evrilin.cjtong.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.AppVersion;
import top.evrilin.cjtong.bean.eventbus.AppVersionEvent;
import top.evrilin.cjtong.utils.common.ApkInstall7;

public class DownService extends Service {

    private AppVersion model;
    private String mFileName;
    private String mFilePath;
    private String mDownURL ="";
    private File updateDir = null;
    private File updateFile = null;
    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder mBuilder = null;

    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;

    public DownService() {
        mFileName = "";
        mDownURL = "";
    }


    /**
     * 静态方法：开启下载服务
     */
    public static void actionStart(Context paramContext, AppVersion paramAppVersion) {
        Intent localIntent = new Intent(paramContext, DownService.class);
        localIntent.putExtra("app_version", paramAppVersion);
        localIntent.putExtra("downurl", paramAppVersion.getApkUrl());
        paramContext.startService(localIntent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            model = (AppVersion) intent.getSerializableExtra("app_version");
            if (model != null) {
                mFilePath = MyApplication.getAPKPath();
                mFileName = "V" + model.getVersionName();
                mDownURL = model.getApkUrl();

                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    updateDir = new File(mFilePath);
                    updateFile = new File(updateDir.getPath(), mFileName + ".apk");
                }

                updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("channel11", "channel1111", NotificationManager.IMPORTANCE_HIGH);
                    //向系统注册通知渠道，注册后不允许改变
                    updateNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder = new NotificationCompat.Builder(DownService.this, "channel11");
                } else {
                    mBuilder = new NotificationCompat.Builder(DownService.this);
                }
                EventBus.getDefault().post(new AppVersionEvent(10000, model));
                mBuilder.setContentTitle(getString(R.string.new_version) + mFileName + ".apk")
                        .setProgress(100, 0, false)
                        .setSmallIcon(R.drawable.push);
                updateNotificationManager.notify(DOWNLOAD_COMPLETE, mBuilder.build());
                new Thread(new updateRunnable()).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    // 下载更新文件
    public long downloadUpdateFile(String paramString, File paramFile) throws Exception {
        HttpURLConnection localHttpURLConnection = null;
        InputStream localInputStream = null;
        FileOutputStream localFileOutputStream = null;
        try {
            URL localURL = new URL(paramString);
            localHttpURLConnection = (HttpURLConnection) localURL.openConnection();
            localHttpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            localHttpURLConnection.setConnectTimeout(10 * 1000);
            localHttpURLConnection.setReadTimeout(20 * 1000);
            int contentLength = localHttpURLConnection.getContentLength();
            if (localHttpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            localInputStream = localHttpURLConnection.getInputStream();
            localFileOutputStream = new FileOutputStream(paramFile, false);
            byte[] buffer = new byte[4096];
            int readsize = 0;
            long downLoadPrecent = 0;
            while ((readsize = localInputStream.read(buffer)) > 0) {
                localFileOutputStream.write(buffer, 0, readsize);
                downLoadPrecent = downLoadPrecent + readsize;
                mBuilder.setContentTitle(getString(R.string.new_version) + mFileName + ".apk")
                        .setProgress(100, (int) (downLoadPrecent * 100 / contentLength), false)
                        .setSmallIcon(R.drawable.push);
                updateNotificationManager.notify(DOWNLOAD_COMPLETE, mBuilder.build());
            }
            return downLoadPrecent;
        } finally {
            if (localHttpURLConnection != null)
                localHttpURLConnection.disconnect();
            if (localInputStream != null) {
                localInputStream.close();
            }
            if (localFileOutputStream != null) {
                localFileOutputStream.close();
            }
        }
    }

    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    private final MyHandler myHandler = new MyHandler(this);

    static class MyHandler extends Handler {

        private final WeakReference<DownService> weakReference;

        MyHandler(DownService weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownService downService = this.weakReference.get();
            if (downService == null) {
                return;
            }
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    ApkInstall7.installApk(downService, downService.updateFile);
                    downService.mBuilder.setContentTitle(downService.getString(R.string.down_suc) + downService.mFileName + ".apk")
                            .setProgress(100, 100, false)
                            .setSmallIcon(R.drawable.push);
                    downService.updateNotificationManager.notify(DOWNLOAD_COMPLETE, downService.mBuilder.build());
                    downService.stopSelf();
                    break;
                case DOWNLOAD_FAIL:
                    downService.mBuilder.setContentTitle(downService.getString(R.string.down_failed) + downService.mFileName + ".apk")
                            .setProgress(100, 100, false)
                            .setSmallIcon(R.drawable.push);
                    downService.updateNotificationManager.notify(DOWNLOAD_COMPLETE, downService.mBuilder.build());
                    break;
                default:
                    downService.stopSelf();
                    break;
            }

        }

    }

    class updateRunnable implements Runnable {
        final Message message = new Message();

        public updateRunnable() {

        }

        @Override
        public void run() {
            this.message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                long downLoadFileSize = downloadUpdateFile(mDownURL, updateFile);
                if (downLoadFileSize > 0) {
                    myHandler.sendMessage(this.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.message.what = DOWNLOAD_FAIL;
                myHandler.sendMessage(this.message);
            }
        }
    }

}
