/*
 * Binds favorite dramas with a cover, a title and the last watched episode. A selection mark
 * appears only while editMode is true, and its image follows each item's select flag.
 */
package com.ralrarix.juduoduo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.MyFavoriteBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class MyFavoriteAdapter extends BaseQuickAdapter<MyFavoriteBean, BaseViewHolder> {

    /**
     * Read only in convert, so a change shows up only as rows are rebound; setEditMode does not
     * refresh the list by itself.
     */
    public boolean editMode;

    public MyFavoriteAdapter(int layoutResId, List<MyFavoriteBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MyFavoriteBean item) {

        ImageView imageView = holder.getView(R.id.iv_img);
        GlideImageLoader.loadTransformedImage(mContext, imageView, item.getCoverImage(), 15);

        holder.setText(R.id.tv_title, item.getTitle());
        // With lastWatchNum 5 this shows 看到第5集.
        holder.setText(R.id.tv_see, "看到第" + item.getLastWatchNum() + "集");

        ImageView selectImg = holder.getView(R.id.iv_select);
        if (editMode){
            selectImg.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                selectImg.setImageResource(R.mipmap.ic_favorite_selected);
            } else {
                selectImg.setImageResource(R.mipmap.ic_favorite_un_select);
            }
        }else {
            selectImg.setVisibility(View.GONE);
            // Outside edit mode each bound item's select flag is cleared, so a later return to
            // edit mode starts those rows unselected.
            item.setSelect(false);
        }
    }

    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

}
