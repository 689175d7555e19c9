package com.ralrarix.juduoduo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.util.SpUtil;
import com.qq.e.R;

public class LocalForeSecondGroundService extends Service {
    public Notification foregroundNotification;
    public LocalForeSecondBinder binder;
    public RemoteViews contentView;
    public LocalServiceConnection connection;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalForeSecondBinder();
        startService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindService();
        return Service.START_STICKY;
    }

    private void bindService() {
        connection = new LocalServiceConnection();
        Intent intent = new Intent(this, ForeSecondService.class);
        this.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void startService() {
        // Android 8.0+
        if (Build.VERSION.SDK_INT >= 26) {
            if (contentView == null) {
                contentView = new RemoteViews(getPackageName(), 2131427786);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext()).setContent(contentView);
            builder.setWhen(System.currentTimeMillis()).setSmallIcon(2131558558);

            ProcessBean processBean = SpUtil.getProcessBean();
            UserInfoBean userInfoBean = SpUtil.getUserInfo();
            if (processBean == null || userInfoBean== null) {
                contentView.setTextViewText(2131233994, "可提现余额还有100元");
            } else {
                contentView.setTextViewText(2131233994, "可提现余额还有" + userInfoBean.getRedPackTotalValue() + "元");
            }
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String CHANNEL_ID = "channelId2";
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(CHANNEL_ID);
            }
            builder.setContentIntent(contentIntent);
            foregroundNotification = builder.build();
            startForeground(333, foregroundNotification);
        } else if (Build.VERSION.SDK_INT >= 18) {// Android4.3-7.1
            startForeground(10, new Notification());
            Intent cancelNotifyIntent = new Intent(this, CancelNotificationService.class);
            startService(cancelNotifyIntent);
        } else if (Build.VERSION.SDK_INT < 18) {// Android4.3以下
            startForeground(10, new Notification());
        }
    }

    public class LocalForeSecondBinder extends IMyAidlInterface.MyAidlInterfaceStub {

        @Override
        public void sendPayload(int in1, long in2, boolean in3, float in4, double in5, String in6) throws RemoteException {

        }
    }

    public class LocalServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 对方服务断开后重新进入前台并重新绑定
            restartLocalService(LocalForeSecondGroundService.this);
            rebindLocalService(LocalForeSecondGroundService.this);
        }
    }

    public static void restartLocalService(LocalForeSecondGroundService service) {
        service.startService();
    }

    public static void rebindLocalService(LocalForeSecondGroundService service) {
        service.bindService();
    }

    public static class CancelNotificationService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            // 以相同的通知ID进入前台后立即停止自身
            startForeground(10, new Notification());
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
