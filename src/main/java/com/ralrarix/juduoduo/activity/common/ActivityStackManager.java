/*
 * Tracks live activities on one static stack and launches screens from its newest entry. push adds
 * to the stack, top reads the newest entry, and remove and finishAll take entries off while
 * finishing them; restartApp, restartToMain and startActivity build on top and finishAll. The
 * stack field is static, so it is shared by any manager object. The launch helpers use top() as
 * their context, so an activity must be pushed before they are called.
 */
package com.ralrarix.juduoduo.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.SpUtil;

import java.util.Stack;

public class ActivityStackManager {

    public static Stack<Activity> activities = new Stack<>();

    public static ActivityStackManager instance;

    public static ActivityStackManager getInstance(){
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * Finishes every tracked activity, then starts the package's launch intent in a new task with
     * the old task cleared, then ends the process. Any exception is printed, and whatever steps
     * already ran stay done.
     */
    public void restartApp(Context context) {
        try {
            finishAll();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void push(Activity activity){
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public Activity top(){
        if (!activities.isEmpty() && activities.lastElement() != null) {
            return activities.lastElement();
        }
        return null;
    }

    public void remove(Activity activity){
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes in push order, oldest first, skipping null entries, then empties the stack.
     */
    public void finishAll(){
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }

        activities.clear();
    }

    // Clears the saved token and reopens the main screen
    public void restartToMain() {
        SpUtil.put(BundleKeys.TOKEN,"");
        // The intent is built and started from top() before finishAll, because once the stack is
        // cleared top() returns null.
        Intent intent = new Intent(this.top(), MainActivity.class);
        this.top().startActivity(intent);
        finishAll();
    }


    public void startActivity(Class<?> cls) {
        startActivity(cls,null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this.top(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Resolving first means a class with no matching activity is only logged, instead of
        // making startActivity throw.
        if (top().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            this.top().startActivity(intent);
        } else {
            LogUtil.log("activity not found for " + cls.getSimpleName());
        }
    }
}
