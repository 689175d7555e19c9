/*
 * Supplies images to the banner library's ImageLoader hook. A null path is logged and skipped. A
 * String path is first set on the view as a parsed URI, and every non-null path is then handed to
 * Glide for the same ImageView.
 */
package com.ralrarix.juduoduo.util.ImageLoad;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrarix.juduoduo.util.LogUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * 类描述：图片加载类
 */
public class GlideImageLoader extends ImageLoader {
    public final String tag = "GlideImageLoader";

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // With a null path the ImageView keeps whatever it already showed.
        if (path == null) {
            LogUtil.log(tag, "path is null");
            return;
        }
        if (path instanceof String) {
            imageView.setImageURI(Uri.parse((String)path));
        }
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
