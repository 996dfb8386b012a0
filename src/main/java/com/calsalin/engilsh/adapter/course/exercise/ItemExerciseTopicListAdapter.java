package com.calsalin.engilsh.adapter.course.exercise;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.exercise.TopicBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * List adapter for topic rows: the topic name on a bar of the topic's colour. Every item must be a
 * TopicBean (exercise topics and the three local dialogue topics).
 */
public class ItemExerciseTopicListAdapter<T> extends CommonBaseAdapter<T> {

    public ItemExerciseTopicListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exercise_topic_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, final ViewHolder holder, final int position) {
        TopicBean model = (TopicBean) object;
        //设置名称
        holder.topicNameText.setText(model.getName());
        // The colour is a "#rrggbb" text. Without one the bar keeps the layout's colour; both
        // branches set it, since a recycled row keeps the previous row's colour.
        if (!TextUtils.isEmpty(model.getColor())) {
            holder.topicNameText.setBackgroundColor(Color.parseColor(model.getColor()));
        } else {
            holder.topicNameText.setBackgroundResource(R.color.adapter_topic_bg);
        }
    }

    protected class ViewHolder {
        private TextView topicNameText;

        public ViewHolder(View view) {
            topicNameText = view.findViewById(R.id.topic_name_text);
        }
    }
}
