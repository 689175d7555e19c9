/*
 * Settings screen: a notification switch saved to preferences, entry to the log-off screen, a
 * logout that posts events, clears stored preferences and closes, and a hidden hold on the title
 * that flips the addFlagSecure preference. onResume and onStop post page_view and page_out logs
 * and pass this page on as the referer through state kept in MvpApplication, which other screens
 * read and write the same way.
 */
package com.ralrarix.juduoduo.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.entry.event.ChangeMainPage;
import com.ralrarix.juduoduo.entry.event.LogOutEvent;
import com.ralrarix.juduoduo.ui.SwitchButton;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.StatusBarUtils;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.sb_notify)
    public SwitchButton mSbNotify;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Time of the last ACTION_DOWN on the title, read on ACTION_UP to measure how long it was
     * held.
     */
    public long lastTouchTime = 0;
    public long resumeTime;

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // No page_view is posted when the recorded previous view result is "AccountPage";
        // otherwise this page becomes the referer the next screen reports.
        if (!MvpApplication.getInstance().getPageViewResult().equals("AccountPage")) {
            LogBean logBean = new LogBean("page_view");
            logBean.setPage_id("SetPage");
            logBean.setPage_title("设置页面");
            String prevPage_id = MvpApplication.getInstance().getPageViewReferer();
            logBean.setReferer(prevPage_id);
            String prevPage_title = MvpApplication.getInstance().getPageViewResult();
            logBean.setResult(prevPage_title);
            logBean.setScene(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
            MvpApplication.getInstance().setPageViewResult("设置页面");
            MvpApplication.getInstance().setPageViewReferer("SetPage");
            EventBus.getDefault().post(logBean);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogBean logBean = new LogBean("page_out");
        logBean.setPage_id("SetPage");
        logBean.setPage_title("设置页面");
        String prevPage_id = MvpApplication.getInstance().getPageOutReferer();
        logBean.setReferer(prevPage_id);
        String prevPage_title = MvpApplication.getInstance().getPageOutResult();
        logBean.setResult(prevPage_title);
        // Milliseconds since the last onResume, sent as text.
        logBean.setElement_name(String.valueOf(System.currentTimeMillis() - resumeTime));
        EventBus.getDefault().post(logBean);
        // The page-out referer is handed on only while the application still counts open
        // activities.
        if (MvpApplication.getInstance().getActivityCount() != 0) {
            MvpApplication.getInstance().setPageOutReferer("SetPage");
            MvpApplication.getInstance().setPageOutResult("设置页面");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        mClRoot.setPadding(0, statusBarHeight, 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A switch that was never saved starts on; each change is written at once.
        mSbNotify.setChecked(SpUtil.get("setting_notify", true));
        mSbNotify.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                SpUtil.put("setting_notify", isChecked);
            }
        });
        findViewById(R.id.cl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LogOffActivity.class);
            }
        });
        findViewById(R.id.cl_login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                EventBus.getDefault().post(new ChangeMainPage(0));
                // The page-switch event with 0 is posted first, then the logout event, then stored
                // preferences are cleared before the screen closes.
                EventBus.getDefault().post(new LogOutEvent());
                SpUtil.clear();
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 按住标题超过5秒后松开，切换截图开关
        mTvTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastTouchTime > 5000) {
                            // With no value saved the flag reads as true, so the first long hold
                            // sets it to false and shows the screenshot-enabled toast.
                            if (SpUtil.get("addFlagSecure", true)) {
                                SpUtil.put("addFlagSecure", false);
                                ToastUtil.show("已开启屏幕截图功能");
                            } else {
                                SpUtil.put("addFlagSecure", true);
                                ToastUtil.show("已关闭屏幕截图功能");
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initPresenter() {

    }
}
