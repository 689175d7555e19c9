/*
 * Loads remote images into ImageViews with Glide, and each method gives a different shape or
 * sizing: plain crop, circle, size taken from the image itself, fixed height with width following
 * the aspect ratio, or rounded corners. The two sizing methods use a custom target that rewrites
 * the view's layout params only once the image has arrived, so the view keeps its old size until
 * then. Sizes given in dp are turned into pixels with DensityUtils.dpToPx.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GlideImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.FitCenter())
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView) {

        Glide.with(context).asBitmap().load(imageUrl).centerCrop()
                .into(new BitmapImageViewTarget(imageView){
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void loadImageFitSize(Context context, String imgUrl, ImageView view) {
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int imgW = resource.getIntrinsicWidth();
                int imgH = resource.getIntrinsicHeight();
                // The intrinsic pixel size is halved and read as dp, so a 300x200 image asks for
                // 150x100 dp, which dpToPx then scales to the screen density.
                int width = DensityUtils.dpToPx(context, imgW / 2.0F);
                int height = DensityUtils.dpToPx(context, imgH / 2.0F);
                // The view must already have layout params; they are changed in place and set
                // again so the new size takes effect.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
                view.setImageDrawable(resource);
            }
        });
    }

    public static void loadImageScaled(Context context, String imgUrl, ImageView view, int baseDp) {
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource,
                                        Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // The width-to-height ratio is kept to two decimals, rounded half up, so a
                // 1080x1920 image gives 0.5625, stored as 0.56.
                BigDecimal bigScale = new BigDecimal(width)
                        .divide(new BigDecimal(height),2, RoundingMode.HALF_UP);

                int viewHeight = DensityUtils.dpToPx(context, baseDp);
                // Width is the rounded ratio times the pixel height, truncated by intValue; with a
                // ratio of 0.56 and a baseDp of 200 on a 3x screen (600 px), the width is 336 px.
                int viewWidth = bigScale.multiply(new BigDecimal(viewHeight)).intValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = viewHeight;
                layoutParams.width = viewWidth;
                view.setLayoutParams(layoutParams);
                view.setImageDrawable(resource);
            }
        });
    }

    public static void loadTransformedImage(Context context, ImageView imageView, String url, int roundingRadius) {
        // The radius is given in dp and converted to pixels, because RoundedCorners works in
        // pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(DensityUtils.dpToPx(context, roundingRadius))
        );
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
