/*
 * Shows the detail page for one drama, which the launching intent passes under "dramaData". It
 * fills the text views from that bean and loads the cover twice: once into mIvCover, and once as a
 * bitmap that becomes the blurred background. The presenter carries two requests. initView asks
 * for watch info, and its callback sets isFavorite. A tap on the favorite area sends the add or
 * delete attention URL chosen from isFavorite, and the success callback then flips the flag. The
 * viewer counts, score, favorite count and star icon come from random ranges on each initView
 * call, so they change every time the page opens.
 */
package com.ralrarix.juduoduo.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrarix.juduoduo.activity.common.BaseActivity;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.entry.WatchInfoBean;
import com.ralrarix.juduoduo.mvp.Contrant.IntroductionContract;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.mvp.presenter.IntroductionPresenter;
import com.ralrarix.juduoduo.util.DensityUtils;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.LogUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;
import com.pangrowth.empay.R;

import java.util.Random;

public class DramaIntroductionActivity extends BaseActivity implements IntroductionContract.IV {

    public final String TAG = "DramaIntroductionActivity";
    public IntroductionPresenter presenter;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.cl_favorite)
    public ConstraintLayout mClFavorite;

    @BindView(R.id.iv_cover)
    public ImageView mIvCover;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_tag)
    public TextView mTvTag;

    @BindView(R.id.tv_status)
    public TextView mTvStatus;

    @BindView(R.id.tv_total)
    public TextView mTvTotal;

    @BindView(R.id.tv_number)
    public TextView mTvNumber;

    @BindView(R.id.tv_score)
    public TextView mTvScore;

    @BindView(R.id.tv_favorite)
    public TextView mTvFavorite;

    @BindView(R.id.tv_instruct_content)
    public TextView mTvInstructContent;

    @BindView(R.id.iv_start)
    public ImageView mIvStart;

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;

    /**
     * Read from the intent in initView. When it is null, initView logs and returns early, so no
     * view is filled and no click listener is set, the back arrow included.
     */
    public SelectedDramaBean selectedDramaBean;

    /**
     * Stays false until GetWatchInfoSuccess arrives, so a tap on the favorite area before that
     * reply sends addAttention.
     */
    public boolean isFavorite;

    @Override
    public void GetWatchInfoSuccess(WatchInfoBean watchInfoBean) {
        isFavorite = watchInfoBean.isAttention();
    }

    @Override
    public void AddOrDelFavoriteSuccess() {
        // The toast reads the value from before the request, so the flip has to come after it; for
        // example, true shows "取消追剧" and then becomes false.
        if (isFavorite) {
            ToastUtil.show("取消追剧");
        } else {
            ToastUtil.show("追剧成功");
        }
        isFavorite = !isFavorite;
    }

    @Override
    public void initPresenter() {
        presenter = new IntroductionPresenter(this);
    }

    @Override
    public void initView() {
        selectedDramaBean = (SelectedDramaBean) getIntent().getSerializableExtra("dramaData");

        if (selectedDramaBean == null) {
            LogUtil.e(TAG, "selectedDramaBean is null");
            return;
        }

        int status = selectedDramaBean.getStatus();
        //是否完结 0-完结 其余-未完结
        if (status == 0) {
            mTvStatus.setText("已完结");
        } else {
            mTvStatus.setText("未完结");
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GlideImageLoader.loadTransformedImage(context, mIvCover, selectedDramaBean.getCoverImage(), 22);
        mTvTitle.setText(selectedDramaBean.getTitle());
        mTvTag.setText(selectedDramaBean.getCategoryName());
        mTvTotal.setText("共" + selectedDramaBean.getTotal() + "集");
        // randomInRange excludes its upper bound, so the two counts fall in 13579..24679 and
        // 12345..23455.
        mTvNumber.setText(randomInRange(13579, 24680) + "想看·" + randomInRange(12345, 23456) + "已看");
        Random random = new Random();
        // nextInt(19) gives 0..18, so randomScore is 80..98 and is shown with one decimal place;
        // for example, 87 becomes "8" + "." + "7" = "8.7".
        int randomScore = random.nextInt(19) + 80;
        mTvScore.setText((randomScore / 10) + "." + (randomScore % 10));
        mTvFavorite.setText(String.valueOf(randomInRange(3135790, 5975310)));
        mTvInstructContent.setText(selectedDramaBean.getDesc());
        mClFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is chosen when the tap happens, from isFavorite at that moment, and the
                // callback toggles the flag only after the request succeeds.
                presenter.AddOrDelFavorite(ApiConfig.baseUrl + (isFavorite ? "/iap/app/iaa/playlet/delAttention" : "/iap/app/iaa/playlet/addAttention"),
                        RequestParams.buildPlayletIdsParams(selectedDramaBean.getPlayletId()));
            }
        });

        // Sent on every initView; its reply sets the starting favorite state that the favorite
        // button relies on.
        presenter.GetWatchInfo(ApiConfig.baseUrl + "/iap/app/iaa/playlet/queryWatchInfo",
                RequestParams.buildPlayletParams(selectedDramaBean.getPlayletId()));

        // randomInRange(0, 10) yields 0..9, so values 0 to 4 pick the selected star, which is
        // about half of openings.
        if (randomInRange(0, 10) < 5) {
            mIvStart.setImageResource(R.mipmap.ic_star_sel);
        } else {
            mIvStart.setImageResource(R.mipmap.ic_star);
        }

        // 异步加载图片
        Glide.with(context).asBitmap().load(selectedDramaBean.getCoverImage())
        .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 模糊处理
                DensityUtils.blurBitmap(context, resource, 25f);
                mIvBg.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drama_introduction;
    }

    /**
     * Returns a value in [min, max): min + nextInt(max - min). For example, (0, 10) gives 0..9.
     * max must be greater than min, because nextInt throws IllegalArgumentException for a bound of
     * zero or less.
     */
    public final int randomInRange(int min, int max) {
        Random random = new Random();
        return min + random.nextInt(max - min);
    }

}
