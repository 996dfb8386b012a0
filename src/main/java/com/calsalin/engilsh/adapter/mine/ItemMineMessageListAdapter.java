/*
 * Fills each row of a notification list from a MessageBean. getView inflates
 * item_mine_message_list only when the list passes no view to reuse, and stores a ViewHolder in
 * that view's tag. It then calls initializeViews, which copies the title, time and content and
 * picks the header background. A reused view still shows its old row's values, so initializeViews
 * sets every field on each call, including the background in both branches.
 */
package com.calsalin.engilsh.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.MessageBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;

import java.util.List;

/**
 * @Description:通知页面
 **/
public class ItemMineMessageListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemMineMessageListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mine_message_list, null);
            convertView.setTag(new ViewHolder(convertView));

        }

        // The holder is read back from the tag set at inflation, so a reused view skips the
        // findViewById lookups.
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(T object, ViewHolder holder, int position) {
        // Every list item must be a MessageBean; any other type throws ClassCastException when its
        // row is shown.
        MessageBean model = (MessageBean) object;
        holder.messageTittleText.setText(model.getTittle());
        holder.messageTimeText.setText(model.getTime());
        holder.messageContentText.setText(model.getContent());

        //设置数据
        if (model.getType().equals("task")) {
            // The comparison is case-sensitive, so only the exact type "task" gets the new-task
            // background; any other type, such as "Task", gets the system-message background.
            holder.messageTittleLl.setBackgroundResource(R.mipmap.bg_new_task);
        } else {
            holder.messageTittleLl.setBackgroundResource(R.mipmap.bg_system_message);
        }

    }

    protected class ViewHolder {
        private LinearLayout messageTittleLl;
        private TextView messageTittleText;
        private TextView messageTimeText;
        private TextView messageContentText;


        public ViewHolder(View view) {

            messageTittleLl = view.findViewById(R.id.message_tittle_ll);
            messageTittleText = view.findViewById(R.id.message_tittle_text);
            messageTimeText = view.findViewById(R.id.message_time_text);
            messageContentText = view.findViewById(R.id.message_content_text);

        }
    }

    public interface OnViewChangeListener {
        void OnClick();
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }
}
