package com.calsalin.engilsh.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters: holds the rows, the activity and its inflater. Subclasses only
 * write getView.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected LayoutInflater inflater;
    protected List<T> itemList;

    public CommonBaseAdapter(Activity context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never dereference null.
        if (list == null) {
            this.itemList = new ArrayList<>();
        } else {
            this.itemList = list;
        }
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the given list, which is held by reference, and redraws the rows.
     */
    public void notifyItems(List<T> list) {
        this.itemList = list;
        notifyDataSetChanged();
    }
}
