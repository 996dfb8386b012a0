/*
 * Binds a list of ModularBean items to rows of item_unit_modular_list, each showing a module icon
 * loaded from a URL, its name and a divider line. getView inflates a row once, caches its views in
 * a ViewHolder, then initializeViews fills the row from the item at that position. The module's
 * flag chooses the colours, and only the last row hides its divider. Items, the inflater and the
 * context come from CommonBaseAdapter.
 */
package com.calsalin.engilsh.adapter.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.ModularBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;
import com.calsalin.engilsh.utils.ImageUtil;

import java.util.List;

/**
 * 适配
 */

public class ItemUnitModularListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemUnitModularListAdapter(Activity context, List<T> list) {
        super(context, list);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_unit_modular_list, null);
            // The holder rides on the row as its tag, so a recycled row reuses its looked-up views
            // instead of searching for them again.
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, final ViewHolder holder, final int position) {
        // Every item must be a ModularBean with its modulars set; an item of any other type fails
        // this cast.
        ModularBean model = (ModularBean) object;

        //设置图片
        ImageUtil.display(holder.modularImg, Constants.BASE_URL_PIC + model.getModulars().getIcon() + Constants.PIC_FALSE, ImageView.ScaleType.FIT_XY);
        //设置内容
        holder.modularNameText.setText(model.getModulars().getName());

        // Only the last row hides its divider: with four items, position 3 gets GONE and positions
        // 0 to 2 stay visible.
        if (position == itemList.size()-1) {
            holder.modularLineView.setVisibility(View.GONE);
        } else {
            holder.modularLineView.setVisibility(View.VISIBLE);
        }

        //设置状态
        if (model.getModulars().getFlag().equals("0")) {
            //不可展示
            holder.modularNameText.setTextColor(context.getResources().getColor(R.color.modular_gray));
            // A flag of exactly "0" gives gray text and a gray divider; any other flag value gives
            // blue text and a yellow divider.
            holder.modularLineView.setBackgroundResource(R.color.modular_gray_line);
        } else {
            //可用
            holder.modularNameText.setTextColor(context.getResources().getColor(R.color.modular_blue));
            holder.modularLineView.setBackgroundResource(R.color.modular_yellow_line);
        }

    }


    protected class ViewHolder {

        private View modularLineView;
        private ImageView modularImg;
        private TextView modularNameText;

        public ViewHolder(View view) {
            modularImg = view.findViewById(R.id.modular_img);
            modularLineView = view.findViewById(R.id.modular_line_view);
            modularNameText = view.findViewById(R.id.modular_name_text);
        }
    }


    /**
     * 用于回调
     */
    public interface OnViewChangeListener {
        void OnClick();
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }
}
