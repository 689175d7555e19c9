/*
 * Binds the selected-drama feed, a multi-type list of drama cards, container rows and an image
 * carousel. The caller configures the adapter through setters: a reward multiplier, a hot-tag
 * image URL, a jump listener and an activity. convert reads the current values each time a row
 * binds, so changes show up only on rows bound after the change. Carousel taps go out through
 * OnJumpListener with the URL at the tapped index.
 */
package com.ralrarix.juduoduo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SelectedDramaListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;
import com.youth.banner.Banner;

import java.util.List;

public class SelectedDramaAdapter extends BaseMultiItemQuickAdapter<SelectedDramaListBean, BaseViewHolder> {
    /**
     * Starts at 1 so the reward text shows the raw total until setMultiplier is called.
     */
    public int multiplier = 1;
    public Activity activity;
    public OnJumpListener listener;
    public String hotTagUrl;

    public SelectedDramaAdapter(List<SelectedDramaListBean> data) {
        super(data);
        // Types 1 and 3 share one layout, and types 0 and 2 each have their own.
        addItemType(0, 2131427801);
        addItemType(1, 2131427799);
        addItemType(2, 2131427800);
        addItemType(3, 2131427799);

    }


    @Override
    public void convert(BaseViewHolder helper, SelectedDramaListBean item) {
        // Switches on the holder's view type, which comes from the item type mapped in the
        // constructor.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView img = helper.getView(2131231884);
                GlideImageLoader.loadTransformedImage(mContext, img, item.getSelectedDramaBean().getCoverImage(), 24);
                helper.setText(R.id.tv_title, item.getSelectedDramaBean().getTitle());
                // The multiplication happens before the string is joined, so a total of 5 with
                // multiplier 3 gives "最多赚15元", not "最多赚53元".
                helper.setText(R.id.tv_tag,  "最多赚"+ item.getSelectedDramaBean().getTotal()*multiplier+"元");
                // Registers the child view so clicks reach the adapter's item-child click listener
                // instead of the row click.
                helper.addOnClickListener(2131231857);


                ImageView iv_tag = helper.getView(R.id.iv_tag);

                // The tag appears only when the drama is hot and a URL has been set. Otherwise it
                // is set to GONE, which also clears a tag left on a recycled view.
                if (item.getSelectedDramaBean().isHot() && !TextUtils.isEmpty(hotTagUrl)) {
                    iv_tag.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, iv_tag, hotTagUrl);
                } else {
                    iv_tag.setVisibility(View.GONE);
                }
                break;
            case 1:
                FrameLayout view = helper.getView(2131231709);
                break;
            case 2:
                Banner banner = helper.getView(2131233144);
                helper.addOnClickListener(2131233144);
                // Images and the loader are set before start(), which begins showing them.
                banner.setImages(item.getSelectedBannerBean().getImageList());
                banner.setImageLoader(new com.ralrarix.juduoduo.util.ImageLoad.GlideImageLoader());
                // The tapped carousel index selects the entry with the same index in the jump
                // list. That list therefore needs at least as many entries as the image list. Taps
                // are dropped while no listener is set.
                banner.setOnBannerListener(position ->
                {
                    if (listener != null) {
                        listener.onJump(item.getSelectedBannerBean().getJumpList().get(position));
                    }
                });

                banner.start();
                break;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives the jump URL for a tapped carousel image.
     */
    public interface OnJumpListener {
        void onJump(String url);
    }

    public void setListener(OnJumpListener listener) {
        this.listener = listener;
    }

    public void setHotTagUrl(String hotTagUrl) {
        this.hotTagUrl = hotTagUrl;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }
}
