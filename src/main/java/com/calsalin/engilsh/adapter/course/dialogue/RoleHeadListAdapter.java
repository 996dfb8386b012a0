/*
 * Shows a horizontal row of role heads, one DialogBean per item, where tapping a head makes it the
 * only selected role. Each bind loads the head image and sets a click listener that updates the
 * select flags on the item list. It then draws the border from the bean's select flag and the
 * crown from its play flag. The selection lives on the beans themselves, so it survives rebinding
 * and recycling of rows.
 */
package com.calsalin.engilsh.adapter.course.dialogue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.dialogue.DialogBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;
import com.calsalin.engilsh.utils.ImageUtil;

import java.util.List;

public class RoleHeadListAdapter<T> extends CommonBaseAdapter<T> {

    private int flag = 0;
    private OnViewChangeListener mOnViewChangeListener;

    public RoleHeadListAdapter(Activity context, List<T> list) {
        super(context, list);

    }

    public RoleHeadListAdapter(Activity context, List<T> list, int flag) {
        super(context, list);
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_horizontal_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, final ViewHolder holder, final int position) {
        final DialogBean model = (DialogBean) object;

        //设置图片
        ImageUtil.displayHead(holder.headImg, Constants.BASE_URL_PIC + model.getHead() + Constants.PIC_FALSE, true);

        holder.headRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unselected head selects it and clears every other item: with three
                // roles and role 0 selected, tapping role 2 leaves only role 2 selected. Tapping
                // the head that is already selected changes no flags.
                if (!model.getSelect()) {
                    model.setSelect(true);
                    for (int i = 0; i < itemList.size(); i++) {
                        if (i != position) {
                            ((DialogBean) itemList.get(i)).setSelect(false);
                        }
                    }
                }

                // Refreshing redraws all rows, so the previously selected head loses its
                // highlighted border.
                RoleHeadListAdapter.this.notifyDataSetChanged();
            }
        });

        if (model.getSelect()) {
            holder.headAddImg.setImageResource(R.drawable.head_opt_line_bg);
        } else {
            holder.headAddImg.setImageResource(R.drawable.head_line_bg);
        }

        if (model.getPlay()) {
            holder.crownImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the crown's space in the layout when it is hidden.
            holder.crownImg.setVisibility(View.INVISIBLE);
        }
    }


    protected class ViewHolder {

        private ImageView headImg;
        private ImageView headAddImg;
        private RelativeLayout headRl;
        private ImageView crownImg;

        public ViewHolder(View view) {
            headRl = view.findViewById(R.id.head_rl);
            headImg = view.findViewById(R.id.head_img);
            headAddImg = view.findViewById(R.id.head_add_img);
            crownImg = view.findViewById(R.id.crown_img);
        }
    }


    /**
     * 用于回调
     */
    public interface OnViewChangeListener {
        void OnClick(int flag, int scroll);
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }
}
