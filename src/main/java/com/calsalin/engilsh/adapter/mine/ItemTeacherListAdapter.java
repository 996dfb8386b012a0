/*
 * RecyclerView adapter that lists teachers from the GradeUserBean items held in the base class's
 * mDataList. onCreateViewHolder inflates one item_teacher_list row for each holder.
 * onBindViewHolder fills that row at a position with a head image, the name and a role label taken
 * from the identity code.
 */
package com.calsalin.engilsh.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroro.base.adapter.ListBaseAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.mine.GradeUserBean;
import com.calsalin.engilsh.utils.ImageUtil;

public class ItemTeacherListAdapter extends ListBaseAdapter<GradeUserBean> {

    public ItemTeacherListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced with the RecyclerView's own, so inflation uses the context of
        // the screen hosting the rows and not the one given to the constructor.
        mContext = parent.getContext();
        // Passing parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView, while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The position indexes mDataList directly, so it must lie within the list's current size.
        GradeUserBean model = mDataList.get(position);

        //设置头像
        if (!TextUtils.isEmpty(model.getHeadUrl())) {
            // The head image is loaded only when a path is present. Otherwise the row shows the
            // default head, not the one of the teacher it showed before.
            ImageUtil.displayHead(mHolder.headImg,
                    Constants.BASE_URL_PIC + model.getHeadUrl()
                    + Constants.PIC_FALSE, true);
        } else {
            mHolder.headImg.setImageResource(R.mipmap.ic_head);
        }

        //设置老师姓名
        mHolder.teacherNameText.setText(model.getName());

        //教师身份
        switch (model.getIdentity()) {
            // Codes 0 to 3 each set a label. Any other code reaches default and leaves the text
            // untouched, so a reused holder keeps the label it showed last.
            case 0:
                mHolder.dutyNameText.setText("学生");
                break;
            case 1:
                mHolder.dutyNameText.setText("中教");
                break;
            case 2:
                mHolder.dutyNameText.setText("助教");
                break;
            case 3:
                mHolder.dutyNameText.setText("外教");
                break;
            default:
                break;
        }

    }


    /**
     * Lookups are done once per holder, so binding only sets values.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headRl;
        private ImageView headImg;
        private ImageView headAddImg;
        private TextView teacherNameText;
        private TextView dutyNameText;

        public ViewHolder(View view) {
            super(view);
            //头像
            headRl = view.findViewById(R.id.head_rl);
            headImg = view.findViewById(R.id.head_img);
            headAddImg = view.findViewById(R.id.head_add_img);
            // 老师姓名
            teacherNameText = view.findViewById(R.id.teacher_name_text);
            // 老师职务
            dutyNameText = view.findViewById(R.id.duty_name_text);
        }
    }
}
