/*
 * Fills a scrolling TextBanner with reward users. TextBanner asks createView for a row inflated
 * from the layout given at construction, then calls bindView to fill it. bindView writes a "user …
 * withdrew" line, the amount text and a circular avatar loaded through GlideImageLoader.
 */
package com.ralrarix.juduoduo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class RewardUserBannerAdapter extends BaseBannerAdapter<FeatureListBean.LaunchConfig.RewardUser> {
    public int layoutId;

    public RewardUserBannerAdapter(Context context, int layoutId, List<FeatureListBean.LaunchConfig.RewardUser> data) {
        super(context, data);
        this.layoutId = layoutId;
    }

    /**
     * Reads the item at position from the inherited list three times, so position must be below
     * getCount(). The name is wrapped as "用户" + name + "提现了", for example "用户Tom提现了".
     */
    @Override
    public void bindView(@NonNull View view, int position) {
        ((TextView) view.findViewById(2131234050)).setText("用户" + data.get(position).getUserName() + "提现了");
        ((TextView) view.findViewById(2131233955)).setText(data.get(position).getValue());
        ImageView userProfile = view.findViewById(2131231917);
        GlideImageLoader.loadCircleImage(context, data.get(position).getUserAvatar(), userProfile);
    }

    /**
     * Inflates without attaching to parent, passing false, so the banner can add the view itself.
     */
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }
}
