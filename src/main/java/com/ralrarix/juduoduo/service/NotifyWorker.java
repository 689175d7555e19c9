package com.ralrarix.juduoduo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.util.LogUtil;

/**
 * 启动各个前台通知服务
 */
public class NotifyWorker extends Worker {

    public NotifyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        LogUtil.log("doWork success");

        Intent bindIntent = new Intent().setClass(MvpApplication.getInstance(), ForeSecondService.class);
        Intent localBindIntent = new Intent().setClass(MvpApplication.getInstance(), LocalForeSecondGroundService.class);
        Intent foreServiceIntent = new Intent().setClass(MvpApplication.getInstance(), ForeService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MvpApplication.getInstance().startForegroundService(foreServiceIntent);
            MvpApplication.getInstance().startForegroundService(bindIntent);
            MvpApplication.getInstance().startForegroundService(localBindIntent);
        } else {
            MvpApplication.getInstance().startService(foreServiceIntent);
            MvpApplication.getInstance().startService(bindIntent);
            MvpApplication.getInstance().startService(localBindIntent);
        }

        return Result.success();
    }
}
