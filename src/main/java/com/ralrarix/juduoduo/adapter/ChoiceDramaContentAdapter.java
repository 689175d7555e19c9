/*
 * Binds episode rows for a drama picker. The playing indicator and selected state follow each
 * item's isSelect flag, and a lock icon follows the lock thresholds. Every row loads the same
 * shared cover URL. The thresholds, vipUnlocked and the cover are plain fields set from outside,
 * and a change reaches only rows bound after it.
 */
package com.ralrarix.juduoduo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.ChoiceDramaContentBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.ralrarix.juduoduo.util.VoicePlayingIcon;

import java.util.List;

public class ChoiceDramaContentAdapter extends BaseQuickAdapter<ChoiceDramaContentBean, BaseViewHolder> {
    public int lockStartIndex;
    public boolean vipUnlocked;
    public int freeLimit;
    public String coverUrl;

    public ChoiceDramaContentAdapter(int layoutResId, List<ChoiceDramaContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChoiceDramaContentBean item) {
        VoicePlayingIcon voicePlayingIcon = helper.getView(2131234158);
        // Both branches set visibility, animation and selection, so a recycled row never keeps
        // another episode's playing state.
        if (item.isSelect) {
            voicePlayingIcon.setVisibility(View.VISIBLE);
            voicePlayingIcon.start();
            helper.getView(2131231318).setSelected(true);
        } else {
            voicePlayingIcon.setVisibility(View.GONE);
            voicePlayingIcon.stop();
            helper.getView(2131231318).setSelected(false);
        }
        ImageView ivLock = helper.getView(2131231876);
        // The lock shows only when the index exceeds lockStartIndex, vipUnlocked is false, and the
        // index exceeds freeLimit. With lockStartIndex 10 and freeLimit 20, index 15 stays
        // unlocked and index 25 is locked.
        if (item.getIndex() > lockStartIndex) {
            if (!vipUnlocked && item.getIndex() > freeLimit) {
                ivLock.setVisibility(View.VISIBLE);
            } else {
                ivLock.setVisibility(View.GONE);
            }
        } else {
            ivLock.setVisibility(View.GONE);
        }
        ImageView imCover = helper.getView(2131231884);
        // Every row gets coverUrl rather than an image from its own item.
        GlideImageLoader.loadTransformedImage(mContext,imCover,coverUrl,15);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLockStartIndex(int lockStartIndex) {
        this.lockStartIndex = lockStartIndex;
    }

    public void setFreeLimit(int freeLimit) {
        this.freeLimit = freeLimit;
    }
}
