package com.calsalin.engilsh.adapter.course.interaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroro.base.adapter.ListBaseAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.interaction.AreaBean;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.widget.MoveImgViewView;

/**
 * RecyclerView adapter of draggable pictures, one MoveImgViewView per AreaBean.
 */
public class ItemInteractionDragPicListAdapter extends ListBaseAdapter<AreaBean> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemInteractionDragPicListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_interaction_drag_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final AreaBean model = mDataList.get(position);
        ImageUtil.display(vh.headImg, Constants.BASE_URL_PIC + model.getUrl()
                + Constants.PIC_FALSE, 10);
        // setInit and the move listener are applied on every bind, because a recycled holder may
        // have belonged to another item.
        vh.headImg.setInit(mContext);
        // When a drag ends, the view's left/right/top/bottom and the drop point are forwarded
        // together with the bound position and the view itself. This lets the listener know which
        // item moved and act on that view.
        vh.headImg.setViewMoveListener(new MoveImgViewView.ViewMoveListener() {
            @Override
            public void onMoveFinished(int left, int right, int top, int bottom, int x, int y) {
                mOnViewChangeListener.OnClick(left, right, top, bottom, x, y, position, vh.headImg);

            }
        });
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private MoveImgViewView headImg;

        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.head_img);
        }
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    /**
     * Callback for a finished drag: edge coordinates as reported by the view, the drop point
     * (raw screen x and y), the item position and the moved view.
     */
    public interface OnViewChangeListener {
        void OnClick(int left, int right, int top, int bottom, int x, int y, int position, MoveImgViewView headImg);
    }
}
