/*
 * Downloads an APK over HttpURLConnection on a worker thread, shows progress in a notification and
 * installs the file when done. onStartCommand reads the AppVersion extra, prepares the target file
 * and notification builder, posts an AppVersionEvent and starts updateRunnable. The runnable
 * creates the directory and file, streams the download while updating the progress bar, and
 * reports the outcome as a Message to MyHandler. On success the handler installs the file and
 * stops the service; on failure it shows a failure title. Progress, success and failure all reuse
 * notification id DOWNLOAD_COMPLETE, so a single notification is updated in place.
 */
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

    /**
     * Message codes for MyHandler; DOWNLOAD_COMPLETE also serves as the notification id for every
     * update.
     */
    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;

    public DownService() {
        mFileName = "";
        mDownURL = "";
    }


    /**
     * 静态方法：开启下载服务
     */
    public static void actionStart(Context context, AppVersion appVersion) {
        Intent intent = new Intent(context, DownService.class);
        intent.putExtra("app_version", appVersion);
        intent.putExtra("downurl", appVersion.getApkUrl());
        context.startService(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            model = (AppVersion) intent.getSerializableExtra("app_version");
            // Without the extra, nothing is prepared or downloaded.
            if (model != null) {
                mFilePath = MyApplication.getAPKPath();
                // The target name is "V" plus the version name, so version "2.1.0" gives
                // V2.1.0.apk inside the directory from MyApplication.getAPKPath().
                mFileName = "V" + model.getVersionName();
                mDownURL = model.getApkUrl();

                // updateDir and updateFile are assigned only when external storage is mounted.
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
                // Event code 10000 is posted as the download starts, before any bytes are fetched.
                EventBus.getDefault().post(new AppVersionEvent(10000, model));
                // Shows an empty progress bar (0 of 100) before the worker thread starts.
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
    public long downloadUpdateFile(String downUrl, File file) throws Exception {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(downUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "PacificHttpClient");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            int contentLength = connection.getContentLength();
            if (connection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = connection.getInputStream();
            // Passing false truncates any existing file, including the empty one the runnable
            // creates.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int readsize = 0;
            long downloadedSize = 0;
            // Progress is recomputed after each chunk of up to 4096 bytes: 2048 bytes of an
            // 8192-byte content length gives 2048*100/8192 = 25. The product is computed in long
            // before the int cast.
            while ((readsize = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, readsize);
                downloadedSize = downloadedSize + readsize;
                mBuilder.setContentTitle(getString(R.string.new_version) + mFileName + ".apk")
                        .setProgress(100, (int) (downloadedSize * 100 / contentLength), false)
                        .setSmallIcon(R.drawable.push);
                updateNotificationManager.notify(DOWNLOAD_COMPLETE, mBuilder.build());
            }
            return downloadedSize;
        } finally {
            if (connection != null)
                connection.disconnect();
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created together with the service, so it is bound to the looper of the thread that
     * constructs the service.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the service through a WeakReference so that queued messages do not keep a destroyed
     * service reachable; messages arriving after the service is collected are dropped.
     */
    static class MyHandler extends Handler {

        private final WeakReference<DownService> weakReference;

        MyHandler(DownService downService) {
            this.weakReference = new WeakReference<>(downService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownService downService = this.weakReference.get();
            if (downService == null) {
                return;
            }
            switch (msg.what) {
                // Hands the file to the installer, shows a full bar with the success title, then
                // stops the service.
                case DOWNLOAD_COMPLETE:
                    ApkInstall7.installApk(downService, downService.updateFile);
                    downService.mBuilder.setContentTitle(downService.getString(R.string.down_suc) + downService.mFileName + ".apk")
                            .setProgress(100, 100, false)
                            .setSmallIcon(R.drawable.push);
                    downService.updateNotificationManager.notify(DOWNLOAD_COMPLETE, downService.mBuilder.build());
                    downService.stopSelf();
                    break;
                // Keeps the bar full but swaps in the failure title; the service is not stopped on
                // this path.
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
        /**
         * Each runnable has one Message. It starts as DOWNLOAD_COMPLETE and is switched to
         * DOWNLOAD_FAIL if anything throws.
         */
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
                // A zero-byte result sends no message, which leaves the notification at its last
                // progress and the service running.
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
