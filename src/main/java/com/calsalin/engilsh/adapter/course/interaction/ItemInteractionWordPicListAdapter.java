/*
 * Shows one word picture per SoundBean in a RecyclerView. onCreateViewHolder inflates the cell and
 * wraps it in ViewHolder, and onBindViewHolder loads the picture of the bean at that position from
 * mDataList, which the ListBaseAdapter base holds.
 */
package com.calsalin.engilsh.adapter.course.interaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syroro.base.adapter.ListBaseAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.interaction.SoundBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.utils.ImageUtil;

/**
 * RecyclerView adapter of word pictures, one rounded picture per SoundBean.
 */
public class ItemInteractionWordPicListAdapter extends ListBaseAdapter<SoundBean> {

    public ItemInteractionWordPicListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, so inflation uses the
        // context the RecyclerView lives in.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_interaction_word_pic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds this ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        SoundBean model = mDataList.get(position);
        // The address is BASE_URL_PIC, then the bean's url path, then PIC_FALSE; url is the only
        // SoundBean field this adapter reads.
        ImageUtil.display(vh.headImg, Constants.BASE_URL_PIC + model.getUrl() + Constants.PIC_FALSE, 10);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImg;

        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.head_img);
        }
    }
}
