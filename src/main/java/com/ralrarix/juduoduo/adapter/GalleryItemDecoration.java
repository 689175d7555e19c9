/*
 * Spaces a list's items by writing left and right margins into each item's layout params, not by
 * filling outRect. The first item gets edgePadding on its left. The last item gets edgePadding on
 * its right. Every other item is separated by itemSpacing on its right. Both sizes are in dp and
 * are converted with the system display density.
 */
package com.ralrarix.juduoduo.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//通过设置每个ItemView的margin来控制间距
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    //ItemView之间的间隔(dp)
    public int itemSpacing = 10;
    //第一个和最后一个ItemView距离左边和右边的间距(dp)
    public int edgePadding = 110;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //左间隔
        int left = 0;
        //右间隔
        int right = 0;
        //获取Item的位置
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        //获取Item的个数
        int itemCount = parent.getAdapter().getItemCount();
        //判断是否是第一个ItemView
        if (childAdapterPosition == 0) {
            //如果是第一个ItemView 则将左间距置为edgePadding
            left = dpToPx(edgePadding);
        } else {
            //其余ItemView左间距为0，间隔只由右间距提供
            dpToPx(itemSpacing);
            left = 0;
        }
        // Turns the count into the last adapter index: with 5 items the last index is 4. With 1
        // item, position 0 is both first and last, so it gets edgePadding on both sides.
        itemCount -= 1;
        //判断是否是最后一个ItemView
        if (childAdapterPosition == itemCount) {
            //如果是最后一个ItemView 则将右间距置为edgePadding
            right = dpToPx(edgePadding);
        } else {
            right = dpToPx(itemSpacing);
        }
        //设置此ItemView的margin
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only the left and right margins come from the checks above; top and bottom are forced to
        // 0.
        lp.setMargins(left, 0, right, 0);
        view.setLayoutParams(lp);
        // The base call sets outRect to all zeros, so the spacing comes entirely from the margins
        // set above.
        super.getItemOffsets(outRect, view, parent, state);
    }

    //dp转为像素
    public final Integer dpToPx(Integer dp) {
        // Reads the density from the system resources, so no Context is needed.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, and 110 dp
        // at density 3 gives 330 px.
        return (int) (dp.intValue() * density + 0.5f);
    }
}
