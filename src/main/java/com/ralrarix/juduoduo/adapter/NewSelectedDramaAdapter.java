/*
 * Binds the selected-drama feed, where each bean's item type picks one of seven registered
 * layouts. Type 0 is a two-image banner, and types 1 and 2 are drama cards with their own fields.
 * Types 3 to 5 share one binding over different layouts. Drama rows register their cover mask and
 * action button as child-click targets for the host, while banner taps open the banner's jump
 * entry through SchemeRouter. Type 6 has a layout but no branch in convert, so its rows get no
 * binding here.
 */
package com.ralrarix.juduoduo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SelectedDramaListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.SchemeRouter;
import com.pangrowth.empay.R;

import java.util.List;

public class NewSelectedDramaAdapter extends BaseMultiItemQuickAdapter<SelectedDramaListBean, BaseViewHolder> {
    public Activity activity;
    public String sourceTag;

    public NewSelectedDramaAdapter(List<SelectedDramaListBean> mList) {
        super(mList);
        // These type numbers must match the item type each SelectedDramaListBean reports, since
        // the base adapter inflates the layout by that value.
        addItemType(0, R.layout.item_selected_banner);
        addItemType(1, R.layout.item_new_selected_drama_v1);
        addItemType(2, R.layout.item_new_selected_drama_v2);
        addItemType(3, R.layout.item_new_selected_drama_v3);
        addItemType(4, R.layout.item_new_selected_drama_v4);
        addItemType(5, R.layout.item_new_selected_drama_v5);
        addItemType(6, 2131427799);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectedDramaListBean item) {


        // The holder's view type is the registered type of the bean, so the branch always matches
        // the layout that was inflated.
        int type = holder.getItemViewType();
        switch (type) {
            case 0:

                //第一个Banner
                ImageView firstImageView = holder.getView(R.id.iv_banner_first);
                // The banner bean needs at least two images and two jump entries: index 0 feeds
                // the first view and index 1 feeds the second.
                GlideImageLoader.loadImage(mContext, firstImageView, item.getSelectedBannerBean().getImageList().get(0));
                // The listener captures this item, so rebinding the holder to another bean
                // replaces it and taps always use the current banner.
                firstImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.startActivity(mContext, item.getSelectedBannerBean().getJumpList().get(0), null);
                    }
                });

                //第二个Banner
                ImageView secondImageView = holder.getView(R.id.iv_banner_second);
                GlideImageLoader.loadImage(mContext, secondImageView, item.getSelectedBannerBean().getImageList().get(1));
                secondImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.startActivity(mContext, item.getSelectedBannerBean().getJumpList().get(1), null);
                    }
                });
                break;

            case 1:
                //第一种样式
                ImageView imageView_v1 = holder.getView(R.id.iv_img);
                GlideImageLoader.loadTransformedImage(mContext, imageView_v1, item.getSelectedDramaBean().getCoverImage(), 2);
                holder.setText(R.id.tv_title, item.getSelectedDramaBean().getTitle());

                // Registers the cover mask as a child-click target so the host's child-click
                // listener receives taps on the cover.
                holder.addOnClickListener(R.id.iv_img_mask);

                ImageView ivTag_v1 = holder.getView(R.id.iv_tag);
                //Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagUrl())) {
                    ivTag_v1.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImageFitSize(mContext, item.getSelectedDramaBean().getTagUrl(), ivTag_v1);
                } else {
                    ivTag_v1.setVisibility(View.GONE);
                }

                ImageView ivTagbottom_v1 = holder.getView(R.id.iv_tag_bottom);
                //底部Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagimgUrl())) {
                    ivTagbottom_v1.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImageScaled(mContext, "http://static.media.example/images/ic_tag_bottom_new.png", ivTagbottom_v1, 20);
                } else {
                    ivTagbottom_v1.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_desc, item.getSelectedDramaBean().getDesc());

                // With a total of 8 this reads 可领8元.
                holder.setText(R.id.tv_rmb, "可领" + item.getSelectedDramaBean().getTotal() + "元");
                //按钮点击事件
                holder.addOnClickListener(R.id.btn_start_more);

                break;
            case 2:
                //第二种样式
                ImageView imageView_v2 = holder.getView(R.id.iv_img);
                GlideImageLoader.loadTransformedImage(mContext, imageView_v2, item.getSelectedDramaBean().getCoverImage(), 10);
                holder.setText(R.id.tv_title, item.getSelectedDramaBean().getTitle());
                holder.addOnClickListener(R.id.iv_img_mask);
                //总集数
                holder.setText(R.id.tv_tag, item.getSelectedDramaBean().getTotal() + "集全");
                holder.setText(R.id.tv_rmb, "可领" + item.getSelectedDramaBean().getTotal() + "元");

                ImageView ivTag_v2 = holder.getView(R.id.iv_tag);
                //Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagUrl())) {
                    ivTag_v2.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImageFitSize(mContext, item.getSelectedDramaBean().getTagUrl(), ivTag_v2);
                } else {
                    ivTag_v2.setVisibility(View.GONE);
                }

                ImageView ivTagbottom_v2 = holder.getView(R.id.iv_tag_bottom);
                //底部Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagimgUrl())) {
                    ivTagbottom_v2.setVisibility(View.VISIBLE);
                    // Unlike types 1 and 3 to 5, this type loads the bean's own bottom tag URL,
                    // passing 18 instead of 20.
                    GlideImageLoader.loadImageScaled(mContext, item.getSelectedDramaBean().getTagimgUrl(), ivTagbottom_v2, 18);
                } else {
                    ivTagbottom_v2.setVisibility(View.GONE);
                }

                //按钮点击事件
                holder.addOnClickListener(R.id.btn_start);

                break;
            // Types 3, 4 and 5 differ only in layout. All three bind the same fields and register
            // the same child clicks, so each of their layouts must contain every view id used
            // below.
            case 3:
            case 4:
            case 5:

                ImageView imageView_v3 = holder.getView(R.id.iv_img);
                GlideImageLoader.loadTransformedImage(mContext, imageView_v3, item.getSelectedDramaBean().getCoverImage(), 2);
                holder.setText(R.id.tv_title, item.getSelectedDramaBean().getTitle());
                holder.setText(R.id.tv_desc, item.getSelectedDramaBean().getDesc());

                holder.addOnClickListener(R.id.iv_img_mask);

                ImageView ivTag_v3 = holder.getView(R.id.iv_tag);
                //Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagUrl())) {
                    ivTag_v3.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImageFitSize(mContext, item.getSelectedDramaBean().getTagUrl(), ivTag_v3);
                } else {
                    ivTag_v3.setVisibility(View.GONE);
                }

                ImageView ivTagbottom_v3 = holder.getView(R.id.iv_tag_bottom);
                //底部Tag图片
                if (!TextUtils.isEmpty(item.getSelectedDramaBean().getTagimgUrl())) {
                    ivTagbottom_v3.setVisibility(View.VISIBLE);
                    // As in type 1, the bean's bottom tag URL only toggles visibility, and the
                    // fixed image is loaded.
                    GlideImageLoader.loadImageScaled(mContext, "http://static.media.example/images/ic_tag_bottom_new.png", ivTagbottom_v3, 20);
                } else {
                    ivTagbottom_v3.setVisibility(View.GONE);
                }


                holder.setText(R.id.tv_rmb, "可领" + item.getSelectedDramaBean().getTotal() + "元");
                //按钮点击事件
                holder.addOnClickListener(R.id.btn_start_more);
                break;

        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
