/*
 * RecyclerView adapter that shows one avatar per ListenAndRepeatBean and marks the selected ones.
 * Each bind loads the image from BASE_URL_PIC + url + PIC_FALSE. It then reads the bean's isSelect
 * flag to choose a highlighted or a plain frame and to show or hide a crown. Moving the highlight
 * therefore means changing the flags in the data list and rebinding the rows.
 */
package com.calsalin.engilsh.adapter.course.exercise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syroro.base.adapter.ListBaseAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.exercise.ListenAndRepeatBean;
import com.calsalin.engilsh.utils.ImageUtil;

public class ExerciseHeadListAdapter extends ListBaseAdapter<ListenAndRepeatBean> {

    private OnViewChangeListener mOnViewChangeListener;

    public ExerciseHeadListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, so inflation uses the
        // context of the hosting RecyclerView.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exercise_head_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        ListenAndRepeatBean model = mDataList.get(position);
        // The URL is the picture base, then the bean's url, then the PIC_FALSE suffix; the final
        // true is passed through to ImageUtil.displayHead unchanged.
        ImageUtil.displayHead(vh.headImg,
                Constants.BASE_URL_PIC + model.getUrl() + Constants.PIC_FALSE,
                true);
        // Both branches set the frame and the crown because a recycled holder still shows its
        // previous item's state. INVISIBLE rather than GONE keeps the crown's space, so the avatar
        // does not shift between rows.
        if (model.isSelect()) {
            vh.headAddImg.setImageResource(R.drawable.head_opt_line_bg);
            vh.crownImg.setVisibility(View.VISIBLE);
        } else {
            vh.headAddImg.setImageResource(R.drawable.head_line_bg);
            vh.crownImg.setVisibility(View.INVISIBLE);
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headRl;
        private ImageView headImg;
        private ImageView headAddImg;
        private ImageView crownImg;

        public ViewHolder(View view) {
            super(view);
            headRl = view.findViewById(R.id.head_rl);
            headImg = view.findViewById(R.id.head_img);
            headAddImg = view.findViewById(R.id.head_add_img);
            crownImg = view.findViewById(R.id.crown_img);
        }
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public interface OnViewChangeListener {
        void OnClick(int position, int type);
    }
}
