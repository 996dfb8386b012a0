package com.syroro.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters: holds the rows in mDataList and the context subclasses
 * inflate with. Subclasses create and bind their own ViewHolders.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    /**
     * Replaces the rows with the given ones and redraws.
     */
    public void setDataList(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
