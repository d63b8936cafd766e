/*
 * Stand-in for com.zhpan.bannerview.BaseViewHolder of BannerViewPager 3.1.x (not served by any
 * registry). Only the members adapter/BannerAdapter.java uses.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page's holder: findView looks up a view of the page, bindData shows one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
