/*
 * Fills each row of a course list from a DisciplineBean, in the same way as the notification list.
 * getView inflates item_my_course_list only when no view is given for reuse and keeps its
 * ViewHolder in the view's tag. initializeViews writes the name and a detail line into the held
 * views on every call.
 */
package com.calsalin.engilsh.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.DisciplineBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * @Description:我的课程首页
 **/
public class ItemMyCourseListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemMyCourseListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_course_list, null);
            convertView.setTag(new ViewHolder(convertView));

        }

        // The holder comes from the tag of the reused view, so lookups run once per inflated row.
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(T object, ViewHolder holder, int position) {
        DisciplineBean model = (DisciplineBean) object;
        holder.nameText.setText(model.getName());
        // The introduction and name are joined with nothing between them: "Basics of " and
        // "Grammar" give "Basics of Grammar". A null part is written as the text "null".
        holder.courseDetail.setText(model.getIntroduce() + model.getName());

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
