/*
 * Shows the activity_qa layout with no presenter, data loading or view setup, leaving the three
 * hooks that BaseActivity requires empty.
 */
package com.ralrarix.juduoduo.activity;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.pangrowth.empay.R;

public class QaActivity extends BaseActivity {
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }
}
