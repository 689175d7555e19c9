/*
 * Shows the signed-in user's avatar, nickname and coin balance from saved user info, a grid of
 * feature shortcuts read from a cached config, and a withdraw button. initView fills the header
 * and grid once and registers for the bus. LoginSuccessEvent refreshes avatar, nickname and coins,
 * while RefreshUserInfoSuccessEvent and initData refresh only the coins. Tapping a shortcut hands
 * its tag to SchemeRouter.
 */
package com.ralrarix.juduoduo.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.activity.WithdrawNewActivity;
import com.ralrarix.juduoduo.adapter.MyFuncAdapter;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.event.LoginSuccessEvent;
import com.ralrarix.juduoduo.entry.event.RefreshUserInfoSuccessEvent;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.SchemeRouter;
import com.ralrarix.juduoduo.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    public ImageView mIvHead;

    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.rv_func)
    public RecyclerView mRvFunc;
    public MyFuncAdapter funcAdapter;
    @BindView(R.id.iv_withdraw)
    public ImageView mIvWithdraw;

    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initPresenter() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent){
        // Reads the saved user info again for each field; when none is saved, the header is left
        // unchanged.
        if(SpUtil.getUserInfo()==null) return;
        GlideImageLoader.loadCircleImage(context,SpUtil.getUserInfo().getWxAvatarImg(),mIvHead);
        mTvNickName.setText(SpUtil.getUserInfo().getWxNikeName());
        // Coins show as the total, then ≈, the value and 元: for example a total of 1000 and a
        // value of 0.1 give 1000≈0.1元.
        mTvCoins.setText(SpUtil.getUserInfo().getGoldCoinTotal()+"≈"+SpUtil.getUserInfo().getGoldCoinTotalValue()+"元");
    }


    @Override
    public void initData() {
        UserInfoBean userInfoBean=SpUtil.getUserInfo();
        if(userInfoBean==null)return;
        mTvCoins.setText(userInfoBean.getGoldCoinTotal()+"≈"+userInfoBean.getGoldCoinTotalValue()+"元");
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if (SpUtil.getUserInfo() != null) {
            GlideImageLoader.loadCircleImage(context,SpUtil.getUserInfo().getWxAvatarImg(),mIvHead);
            mTvNickName.setText(SpUtil.getUserInfo().getWxNikeName());
        }
        // The cached config is JSON whose launch config value is itself a JSON string, so it is
        // parsed twice. For an empty cache Gson returns null, the check below fails, and the grid
        // starts with the empty list.
        String localConfig = SpUtil.get("FeatureBean", "");
        FeatureListBean featureListBean = GsonUtil.getGson().fromJson(localConfig, FeatureListBean.class);
        List<FeatureListBean.LaunchConfig.FuncConfig>Infos=new ArrayList<>();

        if (!TextUtils.isEmpty(localConfig) && null != featureListBean) {
            // A failure in the second parse, or a null launch config, is caught here and leaves
            // Infos as the empty list.
            try {
                Infos= GsonUtil.getGson().fromJson(featureListBean.getLaunchConfig().getValue(), FeatureListBean.LaunchConfig.Data.class).getFuncConfigs();
            }catch (Exception e){

            }

        }
        mIvWithdraw.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(WithdrawNewActivity.class);
            }
        });

        funcAdapter=new MyFuncAdapter(R.layout.item_func_icon,Infos);
        funcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                funcAdapter.getData().get(position).getTag();
                // The tapped item's tag is the route SchemeRouter opens; no extra data is passed.
                SchemeRouter.startActivity(context,funcAdapter.getData().get(position).getTag(),null);
            }
        });
        mRvFunc.setLayoutManager(new GridLayoutManager(context,3));
        mRvFunc.setAdapter(funcAdapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoSuccessEvent refreshUserInfoSuccessEvent){
        UserInfoBean userInfoBean=SpUtil.getUserInfo();
        mTvCoins.setText(userInfoBean.getGoldCoinTotal()+"≈"+userInfoBean.getGoldCoinTotalValue()+"元");
    }








}
