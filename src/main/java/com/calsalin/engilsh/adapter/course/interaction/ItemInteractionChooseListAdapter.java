package com.calsalin.engilsh.adapter.course.interaction;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * The speaker strip of listen-and-choose: one speaker button per voice. The row only shows the
 * button; the list's item click plays the voice at that position.
 */
public class ItemInteractionChooseListAdapter<T> extends CommonBaseAdapter<T> {

    public ItemInteractionChooseListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interaction_choose_list, null);
        }
        return convertView;
    }
}
