/*
 * Pages through dialogue lines, one DialogBean per page, showing a picture, a speaker head, the
 * English line and an optional Chinese translation. setViewContent rebinds every view and listener
 * each time a page is shown, so a recycled view acts on its current position. A finished recording
 * stores its file path on that page's bean, and the play button later reads that path back and
 * hands it to a new RecoderPlayer. setItems swaps the backing list and refreshes the pages.
 */
package com.calsalin.engilsh.adapter.course.dialogue;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.dialogue.DialogBean;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.RecoderButton;

import java.util.ArrayList;
import java.util.List;

public class PageWidgetAdapter extends BaseAdapter {

    private List<DialogBean> list;
    private LayoutInflater inflater;
    private Context context;
    private RecoderPlayer mPlayer;


    public PageWidgetAdapter(Context context, List<DialogBean> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup layout;
        // No holder is kept; setViewContent looks up each child view again on every call.
        if (convertView == null) {
            layout = (ViewGroup) inflater.inflate(R.layout.item_page_widget, null);
        } else {
            layout = (ViewGroup) convertView;
        }
        setViewContent(layout, position);
        return layout;
    }

    private void setViewContent(ViewGroup contentView, int position) {
        ImageView mImageView = contentView.findViewById(R.id.image);
        ImageView bookHeadImg = contentView.findViewById(R.id.pic_book_head_img);
        ImageView playVoiceImg = contentView.findViewById(R.id.play_my_voice_img);
        TextView chineseText = contentView.findViewById(R.id.chinese_text);
        TextView englishText = contentView.findViewById(R.id.english_text);
        RecoderButton recodeBtn = contentView.findViewById(R.id.record_img);

        chineseText.setText(list.get(position).getChinese());
        englishText.setText(list.get(position).getEnglish());

        ImageUtil.display(mImageView, Constants.BASE_URL_PIC + list.get(position).getImg() + Constants.PIC_FALSE, ImageView.ScaleType.CENTER_CROP);
        ImageUtil.display(bookHeadImg, Constants.BASE_URL_PIC + list.get(position).getHead() + Constants.PIC_FALSE, ImageView.ScaleType.CENTER_CROP);

        //是否显示翻译
        if (list.get(position).getTranslate()) {
            // The translation shows only when the bean's translate flag is true; otherwise the
            // Chinese text is removed from the layout.
            chineseText.setVisibility(View.VISIBLE);
        } else {
            chineseText.setVisibility(View.GONE);
        }

        //播放录制音频
        playVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.w("play my voice");
                // The recording path lives on the bean, so a page with nothing recorded yet shows
                // a toast instead of playing.
                if (!TextUtils.isEmpty(list.get(position).getMyVoice())) {
                    playMyVoice(list.get(position).getMyVoice());
                } else {
                    CustomToast.showToast(context, "要先录音在播放哦！");
                }
            }
        });

        //录音回调
        recodeBtn.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
            @Override
            public void onFinish(int mTime, String filePath) {
                Logs.w("filePath = " + filePath);
                // Storing the path on the bean ties the recording to this page, and a later
                // recording replaces the earlier path.
                list.get(position).setMyVoice(filePath);
            }
        });

    }


    private void playMyVoice(String filePath) {
        // Each tap builds a new player and keeps only the newest one in mPlayer.
        mPlayer = new RecoderPlayer();
        // Characters in the allow list stay as they are, so slashes and colons in the path survive
        // while others are percent-encoded; for example /sdcard/a b.amr becomes /sdcard/a%20b.amr.
        mPlayer.playSound(Uri.encode(filePath, "-![.:/,%?&=]"));
    }

    public void setItems(List<DialogBean> itemList) {
        // The given list is used as is and must not be null, since its size is logged before the
        // refresh.
        this.list = itemList;
        Logs.w("setItems itemList = " + itemList.size());
        notifyDataSetChanged();
    }

}
