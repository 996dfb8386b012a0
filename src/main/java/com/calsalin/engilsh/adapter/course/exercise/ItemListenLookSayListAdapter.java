/*
 * ListView adapter for a listen-look-and-say exercise. Each row shows the first ListenLookBean's
 * avatar and its sentence text, with images embedded in the text. It also has a record button and
 * a replay button. Both buttons report back through the single OnClick method. The content
 * argument carries either the finished recording's file path or the literal marker
 * "playRepeatImg", so the listener tells the two apart by that string.
 */
package com.calsalin.engilsh.adapter.course.exercise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.exercise.ListenLookAndSayBean;
import com.calsalin.engilsh.bean.course.exercise.SentenceBean;
import com.calsalin.engilsh.common.CommonBaseAdapter;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.textimage.TextImageUtil;
import com.calsalin.engilsh.widget.RecoderButton;

import java.util.List;

public class ItemListenLookSayListAdapter<T> extends CommonBaseAdapter<T> {

    private OnViewChangeListener mOnViewChangeListener;

    public ItemListenLookSayListAdapter(Activity context, List<T> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listen_look_say_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((T) getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;

    }

    private void initializeViews(final T object, final ViewHolder holder, final int position) {
        // Only element 0 of getListenLookBeanList is read, so the list must be non-empty for every
        // row.
        ListenLookAndSayBean model = (ListenLookAndSayBean) object;
        //初始化视图

        ImageUtil.displayHead(holder.headImg, Constants.BASE_URL_PIC
                + model.getListenLookBeanList().get(0).getUrl()
                + Constants.PIC_FALSE, true);

        // The text starts with ":" and gets each sentence appended in order.
        String text = ":";
        for (SentenceBean bean : model.getListenLookBeanList().get(0).getSentenceBeanList()) {
            if (bean.isHavePic()) {
                // String.replace swaps every "&", so "a & and &" with one picture URL yields the
                // same bracketed BASE_URL_PIC + url + PIC_FALSE string twice; TextImageUtil.show
                // then renders the result.
                text += bean.getContent().replace("&", "[" + Constants.BASE_URL_PIC
                        + bean.getHavePicUrl() + Constants.PIC_FALSE + "]");
            } else {
                text += bean.getContent() ;
            }
        }

        TextImageUtil.show(context, text, holder.textLeft);

        // onFinish receives the recording length and path; only the path is forwarded, together
        // with the row position.
        holder.recordImg.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
            @Override
            public void onFinish(int mTime, String filePath) {
                Logs.w("filePath = " + filePath);
                mOnViewChangeListener.OnClick(position, filePath);
            }
        });

        // The fixed string "playRepeatImg" in place of a path is how the listener recognises a
        // replay tap.
        holder.playRepeatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnViewChangeListener.OnClick(position, "playRepeatImg");
            }
        });

        // A non-zero color is used as a color resource id through getResources().getColor; 0 means
        // none is set, so the text color is left unchanged.
        if (model.getListenLookBeanList().get(0).getColor() != 0) {
            holder.textLeft.setTextColor(context.getResources()
                    .getColor(model.getListenLookBeanList().get(0).getColor()));
        }
    }

    protected class ViewHolder {
        private LinearLayout left;
        private RelativeLayout headRl;
        private ImageView headImg;
        private ImageView headAddImg;
        private TextView textLeft;
        private LinearLayout right;
        private RecoderButton recordImg;
        private RelativeLayout myHeadRl;
        private ImageView myHeadImg;
        private ImageView myHeadAddImg;
        private ImageView playRepeatImg;

        public ViewHolder(View view) {
            left = view.findViewById(R.id.left);
            headRl = view.findViewById(R.id.head_rl);
            headImg = view.findViewById(R.id.head_img);
            headAddImg = view.findViewById(R.id.head_add_img);
            textLeft = view.findViewById(R.id.text_left);
            right = view.findViewById(R.id.right);
            recordImg = view.findViewById(R.id.record_img);
            myHeadRl = view.findViewById(R.id.my_head_rl);
            myHeadImg = view.findViewById(R.id.my_head_img);
            myHeadAddImg = view.findViewById(R.id.my_head_add_img);
            playRepeatImg = view.findViewById(R.id.play_repeat_img);
        }
    }

    public void setViewOnChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public interface OnViewChangeListener {
        void OnClick(int position, String content);
    }
}
