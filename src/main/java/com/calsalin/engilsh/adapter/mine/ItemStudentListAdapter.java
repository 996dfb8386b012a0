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
import com.calsalin.engilsh.bean.mine.GradeUserBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.utils.ImageUtil;

/**
 * This RecyclerView adapter binds the students of a class (GradeUserBean rows): head and name.
 */
public class ItemStudentListAdapter extends ListBaseAdapter<GradeUserBean> {

    public ItemStudentListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        GradeUserBean model = mDataList.get(position);

        //设置头像
        if (!TextUtils.isEmpty(model.getHeadUrl())) {
            // As in the teacher list, the head is loaded only when a path is present.
            ImageUtil.displayHead(mHolder.headImg,
                    Constants.BASE_URL_PIC + model.getHeadUrl() + Constants.PIC_FALSE, true);
        }

        //设置学生姓名
        mHolder.studentNameText.setText(model.getName());
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headRl;
        private ImageView headImg;
        private ImageView headAddImg;
        private TextView studentNameText;

        public ViewHolder(View view) {
            super(view);
            //头像
            headRl = (RelativeLayout) view.findViewById(R.id.head_rl);
            headImg = (ImageView) view.findViewById(R.id.head_img);
            headAddImg = (ImageView) view.findViewById(R.id.head_add_img);
            // 学生姓名
            studentNameText = (TextView) view.findViewById(R.id.student_name_text);
        }
    }
}
