package com.ralrarix.juduoduo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.qq.e.R;

public class ForeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews contentView = new RemoteViews(getPackageName(), 2131427787);
        Notification.Builder builder = new Notification.Builder(getApplicationContext()).setContent(contentView);

        builder.setWhen(System.currentTimeMillis()).setSmallIcon(2131558558);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("requestCode", 1);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = "channelId";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(CHANNEL_ID);
        }
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        startForeground(222, notification);
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }
}
