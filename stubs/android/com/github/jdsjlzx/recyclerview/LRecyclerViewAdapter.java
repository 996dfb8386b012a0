// Stand-in for the LRecyclerView library (com.github.jdsjlzx:LRecyclerview), which can't be had
// here: only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

/**
 * Wraps an adapter: shows its items, passes its data-change notifications on and reports taps
 * on an item with the item's position in the wrapped adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still counts.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }
}
