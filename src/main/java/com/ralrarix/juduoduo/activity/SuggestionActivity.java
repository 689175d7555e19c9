package com.ralrarix.juduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.mvp.Contrant.SuggestionContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.SuggestionPresenter;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

/**
 * 意见反馈页。The suggestion and an optional contact phone go to the server; an empty suggestion
 * is not sent. After the server took it the page thanks the user and closes.
 */
public class SuggestionActivity extends BaseActivity implements SuggestionContract.IV {

    public SuggestionPresenter presenter;
    public EditText mEtMessage;
    public EditText mEtPhone;

    @Override
    public void PostSuggestionSuccess(String bean) {
        ToastUtil.show("感谢您的反馈");
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new SuggestionPresenter(this);
    }

    @Override
    public void initView() {
        mEtMessage = findViewById(R.id.et_message);
        mEtPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEtMessage.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show("请输入您的意见或建议");
                    return;
                }
                presenter.PostSuggestion(ApiConfig.baseUrl + "/iap/app/iaa/user/suggestion",
                        RequestParams.buildSmsParams(mEtPhone.getText().toString().trim(), msg));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }
}
