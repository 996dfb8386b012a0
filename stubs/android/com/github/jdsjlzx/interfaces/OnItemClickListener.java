// Stand-in for the LRecyclerView library (com.github.jdsjlzx:LRecyclerview), which can't be had
// here: only the members this app calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Item click of an LRecyclerViewAdapter; position is the index in the wrapped adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
