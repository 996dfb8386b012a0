/*
 * Fills each row of a school list from a SchoolBean. It reuses the item_my_course_list row layout,
 * so its ViewHolder looks up the same view ids as the course list. The view and its holder are
 * created once and kept in the view's tag, and initializeViews sets the values on every call.
 */
package com.calsalin.engilsh.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * @Description:我的学校首页
 **/
public class ItemMySchoolListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemMySchoolListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_course_list, null);
            convertView.setTag(new ViewHolder(convertView));

        }

        // A reused view brings its holder in the tag, so no new lookups are made.
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(T object, ViewHolder holder, int position) {
        SchoolBean model = (SchoolBean) object;
        holder.nameText.setText(model.getSchoolName());
        // The course goes on the first line and the school introduction on the next: "Course A"
        // and "Intro" give "Course A\nIntro". A null part is written as "null".
        holder.courseDetail.setText(model.getCourse() + "\n" + model.getSchoolIntroduce());

    }




    protected class ViewHolder {
        private TextView nameText;
        private TextView noText;
        private TextView rightArrowsText;
        private TextView courseDetail;

        public ViewHolder(View view) {

            nameText = view.findViewById(R.id.name_text);
            noText = view.findViewById(R.id.no_text);
            rightArrowsText = view.findViewById(R.id.right_arrows_text);
            courseDetail = view.findViewById(R.id.course_detail);

        }
    }

    public interface OnViewChangeListener {
        void OnClick();
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }
}
