/*
 * Supplies TextBanner with a list-backed adapter: subclasses inherit the context, a LayoutInflater
 * built from that context in the shared constructor, and the data list.
 */
package com.ralrarix.juduoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.ralrarix.juduoduo.util.TextBanner;

import java.util.List;

public abstract class BaseBannerAdapter<T> extends TextBanner.Adapter {
    public Context context;
    public List<T> data;
    public LayoutInflater inflater;

    public BaseBannerAdapter(Context context, List<T> data) {
        this(context);
        this.data = data;
    }

    public BaseBannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the banner shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }
}
