/*
 * Decides from a server-supplied list whether the installed build must be replaced, shows a
 * full-screen dialog for it, downloads the package on a background thread and installs it only
 * after checking its signature against the running app. checkVersionUpdate sets downloadUrl and
 * calls showUpdateDialog, which binds progressBar. The dialog's update button calls startDownload,
 * whose thread runs downloadRunnable and reports through progressHandler with message codes 1
 * (progress), 2 (finished) and 3 (failed). Code 2 calls installApk, which reads the static apkPath
 * that the download thread set just before writing.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.event.CancelUpdateEvent;
import com.ralrarix.juduoduo.entry.event.PauseVideoEvent;
import com.pangrowth.empay.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppUpdateManager {
    public String downloadUrl = "";

    /**
     * Static, so every instance shares it. Each constructor call overwrites it with the app's
     * external documents directory plus a trailing slash, and the download thread appends the file
     * name to it.
     */
    public static String apkDir; //apk文件所在文件夹
    /**
     * Set by the download thread just before it starts writing and read by installApk, so it holds
     * the path of the most recent download started by any instance.
     */
    public static String apkPath;  //apk文件所在文件夹路径包含文件
    public Context context;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    /**
     * Percentage written by the download thread; progressHandler copies it into the bar on message
     * 1.
     */
    public int downloadProgress;

    public Thread downloadThread;
    /**
     * Checked before each read in the download loop. Once it is true the loop exits without
     * sending message 2, so no install follows.
     */
    public boolean cancelled = false;

    public AppUpdateManager(Context context) {
        this.context = context;
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        apkDir = file + "/";
    }

    /**
     * Sorts configList in place by descending weight, then picks the first entry whose
     * comma-separated old-version list contains the installed versionCode as text. For example,
     * take entries of weight 3 listing "12,13" and weight 10 listing "13": a build with
     * versionCode 13 matches the weight-10 entry. If no entry matches, nothing happens. If the
     * package lookup fails, the code stays 0 and only an entry listing "0" can match.
     */
    public void checkVersionUpdate(List<FeatureListBean.LaunchConfig.VersionUpdate> configList) {
        //排序数据
        Collections.sort(configList, new Comparator<FeatureListBean.LaunchConfig.VersionUpdate>() {
            @Override
            public int compare(FeatureListBean.LaunchConfig.VersionUpdate o1, FeatureListBean.LaunchConfig.VersionUpdate o2) {
                // Subtraction puts higher weights first; entries of equal weight keep their list
                // order because Collections.sort is stable.
                return o2.getWeight() - o1.getWeight();
            }
        });
        FeatureListBean.LaunchConfig.VersionUpdate bean = null;
        PackageManager pm = context.getPackageManager();
        int currentVersion = 0;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            currentVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersionStr = String.valueOf(currentVersion);

        for (int i = 0; i < configList.size(); i++) {
            LogUtil.debug("testtt",configList.get(i).getUpgradeTip());
            // Exact string comparison: in a list written "12, 13" the second item is " 13", which
            // does not equal "13".
            String[] oldVersions = configList.get(i).getOldVersion().split(",");
            if (oldVersions != null && oldVersions.length > 0) {
                for (String version : oldVersions) {
                    if (currentVersionStr.equals(version)) {
                        bean = configList.get(i);
                        break;
                    }
                }
            }
            // Leaves the outer loop at the first matching entry, so the highest-weight match wins.
            if (bean != null) {
                break;
            }
        }
        //需要升级，弹出升级弹框
        if (bean != null) {
            // Must be set before the dialog is shown, because the download thread reads this field
            // only when it runs.
            downloadUrl = bean.getNewVersionLink();//获取新版本下载地址
            showUpdateDialog(bean);
            //关闭正在播放的视频
            EventBus.getDefault().post(new PauseVideoEvent());
            LogUtil.log("testdd");
        }
    }

    /**
     * Runs on downloadThread. It reads downloadUrl, apkDir and cancelled, and writes apkPath and
     * downloadProgress for the UI-side code.
     */
    public Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without sending any message, so the dialog shows neither progress nor a
            // failure toast.
            if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.endsWith("apk")) {
                return;
            }
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // If external storage is not mounted, nothing is downloaded and no message is
                // sent.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    //获取文件总大小
                    int fileLength = conn.getContentLength();
                    //下载文件的输入流
                    inputStream = conn.getInputStream();
                    //创建目录
                    File file = new File(apkDir);
                    if (!file.exists()) { //此文件目录是否存在
                        file.mkdir();
                    } //如果存在什么都不做
                    // A millisecond timestamp in the file name gives each download its own file,
                    // so repeated downloads do not overwrite one another.
                    long time = System.currentTimeMillis();
                    apkPath = apkDir + time + "_sampleapp.apk";  //创建文件包含文件目录
                    File apkFile = new File(apkPath);   //创建文件
                    fileOutputStream = new FileOutputStream(apkFile);   //创建输输出流
                    int smallFileLength = 0;  //已经下载的文件大小
                    byte[] buffer = new byte[1024];  //设置缓冲
                    int readLength = 0;     //中间参数，每次读取的文件长度
                    while (!cancelled) {
                        readLength = inputStream.read(buffer); //每次读取到的文件写到缓冲区  最大到1024
                        // Running byte count. With a content length of 2048 and 512 bytes read so
                        // far, the next line computes 512 / 2048 * 100 = 25; the cast to float
                        // comes first so the quotient does not truncate to 0.
                        smallFileLength += readLength;   //把每次读取到的长度加到文件长度上
                        //第一个参数下载进度，所以计算为 已经写的文件总大小/文件总长度*100  乘以100不然下载进度会为0
                        downloadProgress = (int) ((float) smallFileLength / fileLength * 100);
                        //把下载的进度通过handler传输到主线程中
                        progressHandler.sendEmptyMessage(1);
                        // read returns -1 at end of stream. A progress message has already gone
                        // out for this pass, and only now is message 2 sent, which leads to
                        // installApk on the handler's thread.
                        if (readLength <= 0) {
                            progressHandler.sendEmptyMessage(2);
                            break;
                        }
                        //把缓冲区的文件写到输出流中，从第0个开始，每次度1024个字节
                        fileOutputStream.write(buffer, 0, readLength);
                    }
                    // Closed here on the normal path and again in finally, where errors from the
                    // second close are ignored.
                    fileOutputStream.close();
                    inputStream.close();
                }
            } catch (Exception e) {//捕获异常
                e.printStackTrace();
                // Any exception from connecting through writing becomes message 3: the bar resets
                // to 0 and a toast asks the user to retry.
                progressHandler.sendEmptyMessage(3);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * these UI updates run on that thread. The manager must therefore be created on a thread that
     * has a Looper.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (progressBar != null) {
                        progressBar.setProgress(downloadProgress);
                    }
                    break;
                case 2://下载完成
                    installApk();
                    break;
                case 3://下载失败
                    if (progressBar != null) {
                        progressBar.setProgress(0);
                    }
                    Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Starts a new thread on every call. The dialog's button calls this only when
     * NumberUtil.isFastClick returns false.
     */
    public final void startDownload() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        try {
            Toast.makeText(MvpApplication.getContext(), "正在更新中，请稍后", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //在子线程中使用Toast，需要先调用prepare() , loop()
            Looper.prepare();
            Toast.makeText(MvpApplication.getContext(), "正在更新中，请稍后", Toast.LENGTH_LONG).show();
            Looper.loop();
        }
    }

    /**
     * Checks the downloaded file before handing it to the system installer. A file that fails the
     * signature check is deleted, and no installer screen or message appears.
     */
    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        File apkFile = new File(apkPath);
        if (!isSignedLikeCurrentApp(apkFile)) {
            apkFile.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            //7.0以下直接打开
            uri = Uri.parse("file://" + apkFile.toString());
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, carries at
     * least one signature, and has a signature array equal, element by element and in order, to
     * the installed app's. Any exception gives false.
     */
    private boolean isSignedLikeCurrentApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Binds progressBar and progressLayout to the freshly inflated view, so later progress
     * messages update this dialog. Before the first call they are null, which is why the handler
     * checks them.
     */
    public final void showUpdateDialog(FeatureListBean.LaunchConfig.VersionUpdate config) {
        FullScreenDialog mUpDateDialog = new FullScreenDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        TextView content = view.findViewById(R.id.tv_content);
        String text = config.getUpgradeTip();
        content.setText(text);
        TextView updateBtn = view.findViewById(R.id.tv_update_dialog_ok);
        TextView cancelBtn = view.findViewById(R.id.tv_update_dialog_cancel);
        progressBar = view.findViewById(R.id.progress);
        progressLayout = view.findViewById(R.id.ll_online_update);
        // A forced upgrade only hides the cancel button. Together with setCancelable(false) below,
        // nothing in this method dismisses the dialog in that case.
        if (config.isForcedUpgradeSwitch()) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUpDateDialog != null && mUpDateDialog.isShowing()) {
                        mUpDateDialog.dismiss();
                        // Posted only when the dialog was actually showing and has just been
                        // dismissed.
                        EventBus.getDefault().post(new CancelUpdateEvent());
                    }
                }
            });
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NumberUtil.isFastClick()) {
                    startDownload();
                }
            }
        });
        Window window = mUpDateDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.updateDialogAnimation);
        mUpDateDialog.setCancelable(false);
        mUpDateDialog.show();
        // The content is set on the window after show(), replacing whatever content the dialog had
        // laid out.
        window.setContentView(view);
    }

}
