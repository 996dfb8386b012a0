package com.calsalin.engilsh.adapter.course.interaction;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.interaction.TopicBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * List adapter for interaction topic rows: the topic name. It uses the exercise topic row layout.
 * Every item must be an interaction TopicBean.
 */
public class ItemInteractionTopicListAdapter<T> extends CommonBaseAdapter<T> {

    public ItemInteractionTopicListAdapter(Activity context, List<T> list) {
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
    }

    protected class ViewHolder {
        private TextView topicNameText;

        public ViewHolder(View view) {
            topicNameText = (TextView) view.findViewById(R.id.topic_name_text);
        }
    }
}
