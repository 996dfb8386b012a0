package com.calsalin.engilsh.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.adapter.ListBaseAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.UnitsBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.utils.ImageUtil;

/**
 * Grid cells of a book's units: the unit's cover and name. A UnitsBean with an empty name is a
 * filler that pads the last row, and shows as a blank cell.
 */
public class UnitsAdapter extends ListBaseAdapter<UnitsBean> {

    public UnitsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_units, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        UnitsBean model = mDataList.get(position);

        // Both branches set the image and the text, because a recycled holder keeps the previous
        // cell's content. Fillers have no cover.
        if (TextUtils.isEmpty(model.getName())) {
            mHolder.unitCoverImg.setImageDrawable(null);
            mHolder.unitNameText.setText("");
        } else {
            //设置封面
            ImageUtil.display(mHolder.unitCoverImg,
                    Constants.BASE_URL_PIC + model.getCover().get(0) + Constants.PIC_FALSE, 10);
            //设置单元名称
            mHolder.unitNameText.setText(model.getName());
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView unitCoverImg;
        private TextView unitNameText;

        public ViewHolder(View view) {
            super(view);
            unitCoverImg = view.findViewById(R.id.unit_cover_img);
            unitNameText = view.findViewById(R.id.unit_name_text);
        }
    }
}
