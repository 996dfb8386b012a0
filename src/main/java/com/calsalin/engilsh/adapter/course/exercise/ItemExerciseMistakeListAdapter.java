/*
 * ListView adapter for a listen-and-judge exercise, in which each row shows a picture with a
 * "right" and a "wrong" button. Rows are recycled through the convertView tag. Each bind repaints
 * the buttons from the bean's stored answer and then reinstalls the click handlers. A button tap
 * stores the answer on the bean, repaints both buttons and plays a right or wrong sound by
 * comparing it with the bean's result. A tap on the picture area is forwarded to the registered
 * listener with the row position.
 */
package com.calsalin.engilsh.adapter.course.exercise;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.exercise.ListenAndFindMistakeBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.PlayNativeVoiceUtil;

import java.util.List;

public class ItemExerciseMistakeListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemExerciseMistakeListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation and the findViewById lookups happen only when no recycled row is offered; the
        // holder is kept in the tag so later binds skip both.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exercise_mistake_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;

    }

    private void initializeViews(final T object, final ViewHolder holder, final int position) {
        // Items must be ListenAndFindMistakeBean instances whatever T is; any other type throws
        // ClassCastException here.
        final ListenAndFindMistakeBean model = (ListenAndFindMistakeBean) object;
        //初始化视图
        ImageUtil.display(holder.headImg, Constants.BASE_URL_PIC + model.getUrl()
                + Constants.PIC_FALSE, ImageView.ScaleType.FIT_XY);

        // Worked cases: myResult "1" highlights the right button, "0" highlights the wrong one,
        // and empty, null or any other value leaves both plain.
        if (TextUtils.isEmpty(model.getMyResult())) {
            holder.rightLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
            holder.wrongLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
        } else {
            if (model.getMyResult().equals("0")) {
                holder.rightLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
                holder.wrongLl.setBackgroundResource(R.drawable.mistake_select_bg);
            } else if (model.getMyResult().equals("1")) {
                holder.rightLl.setBackgroundResource(R.drawable.mistake_select_bg);
                holder.wrongLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
            } else {
                holder.rightLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
                holder.wrongLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
            }
        }


        // The listeners are replaced on every bind, so the captured model, holder and position
        // always belong to the row currently shown.
        holder.rightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rightLl.setBackgroundResource(R.drawable.mistake_select_bg);
                holder.wrongLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
                // The answer is written to the bean, not only to the views, so the branch above
                // can redraw it after the row is recycled.
                model.setMyResult("1");
                // Example: if getResult() is "1", tapping right plays the correct sound and
                // tapping wrong plays the incorrect one.
                if (model.getResult().equals(model.getMyResult())) {
                    PlayNativeVoiceUtil.playRW(true, context);
                } else {
                    PlayNativeVoiceUtil.playRW(false, context);
                }
            }
        });

        holder.wrongLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rightLl.setBackgroundResource(R.drawable.mistake_no_select_bg);
                holder.wrongLl.setBackgroundResource(R.drawable.mistake_select_bg);
                model.setMyResult("0");
                if (model.getResult().equals(model.getMyResult())) {
                    PlayNativeVoiceUtil.playRW(true, context);
                } else {
                    PlayNativeVoiceUtil.playRW(false, context);
                }

            }
        });


        // setViewOnChangeListener has to be called before the user taps a picture, because this
        // handler calls the listener without a check.
        holder.headRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnViewChangeListener.OnClick(position);
            }
        });
    }

    /**
     * Caches the row's child views so that recycled rows need no new findViewById calls.
     */
    protected class ViewHolder {
        private RelativeLayout headRl;
        private ImageView headImg;
        private ImageView headAddImg;
        private LinearLayout rightLl;
        private LinearLayout wrongLl;

        public ViewHolder(View view) {
            headRl = view.findViewById(R.id.head_rl);
            headImg = view.findViewById(R.id.head_img);
            headAddImg = view.findViewById(R.id.head_add_img);
            rightLl = view.findViewById(R.id.right_ll);
            wrongLl = view.findViewById(R.id.wrong_ll);
        }
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public interface OnViewChangeListener {
        void OnClick(int position);
    }
}
