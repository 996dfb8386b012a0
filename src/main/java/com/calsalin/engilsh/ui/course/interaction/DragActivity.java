/*
 * Runs a drag-to-match exercise: items in a four-column grid are dragged onto a target picture,
 * and each drop is checked against the target's type. The DragBean from the CONTENT extra picks
 * one of two modes. In web mode the target is a page in a WebView, and its JavaScript alerts name
 * the tapped target, play its voice and stamp it with the last touch-up position. Otherwise a
 * remote image is shown, and the targets are rectangles from the bean scaled by ratio. The
 * adapter's OnViewChangeListener reports each drop, and moveToArea plays the right or wrong sound
 * and then either hides the item or sends it back to its start bounds.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.interaction.ItemInteractionDragPicListAdapter;
import com.calsalin.engilsh.bean.course.interaction.DragBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.PlayNativeVoiceUtil;
import com.calsalin.engilsh.widget.MoveImgViewView;
import com.calsalin.engilsh.widget.MyGridLayoutManager;

/**
 * 拖拽
 */
public class DragActivity extends BasePlayMP3Activity {
    private TextView showText;
    private ImageView picImg;
    private LinearLayout targetLl;
    private WebView targetWebwive;
    private ImageView tryAgainImg;

    private LRecyclerView lRecyclerView;
    private ItemInteractionDragPicListAdapter  adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    /**
     * Index of the target last tapped in the web page, or -1 before any tap. Only onJsAlert sets
     * it.
     */
    private int currentPositionInt=-1;
    /**
     * Index into the body list of the item being dropped. The adapter callback sets it just before
     * moveToArea reads it.
     */
    private int position=-1;
    /**
     * Raw screen coordinates of the last ACTION_UP on the target view. They are copied into a
     * target when the page raises its alert.
     */
    private int x=0,y=0;

    private DragBean dragBean;

    /**
     * Scale from the bean's target coordinates to the displayed picture. It is recomputed on every
     * drop from the current size of picImg.
     */
    private double ratio=1.0;
    private boolean isOk=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);
        init();
    }


    @Override
    protected void initViews() {
        getBack();

        lRecyclerView = findViewById(R.id.recycler_view);
        showText = findViewById(R.id.show_text);
        picImg = findViewById(R.id.pic_img);
        targetLl = findViewById(R.id.target_ll);
        targetWebwive = findViewById(R.id.target_webwive);
        tryAgainImg = findViewById(R.id.try_again_img);
    }

    @Override
    protected void initObj() {
        getLocationPlay();

        dragBean=(DragBean) intent.getSerializableExtra("CONTENT");

        tryAgainImg.setOnClickListener(this);

        if(dragBean.isWeb()){
            targetWebwive.setVisibility(View.VISIBLE);
            targetLl.setVisibility(View.GONE);

            targetWebwive.loadUrl(dragBean.getUrl());//加载图片容器
            targetWebwive.getSettings().setJavaScriptEnabled(true);

            targetWebwive.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    Logs.w("onJsAlert message = " + message);


                    currentPositionInt=Integer.parseInt(message);
                    // The alert text must be a decimal index into the target list. The target's
                    // voice is played, and the target is stamped with the current x and y so that
                    // a later drop near that point can match it.
                    playEnglish(dragBean.getTargetList().get(currentPositionInt).getVoice());

                    dragBean.getTargetList().get(currentPositionInt).setX(x);
                    dragBean.getTargetList().get(currentPositionInt).setY(y);

                    result.confirm();
                    return true;
                }
            });

            targetWebwive.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                    }

                    if(event.getAction()==MotionEvent.ACTION_UP){
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                    }

                    // only move events are consumed, so the page still receives taps
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });

        }else {
            targetLl.setVisibility(View.VISIBLE);
            targetWebwive.setVisibility(View.GONE);

            ImageUtil.display(picImg,  Constants.BASE_URL_PIC +dragBean.getUrl() + Constants.PIC_FALSE, ImageView.ScaleType.FIT_START);
            picImg.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                    }

                    if(event.getAction()==MotionEvent.ACTION_UP){
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                    }

                    // Returning true claims the gesture from ACTION_DOWN onward, so this listener
                    // keeps receiving events up to ACTION_UP.
                    return true;
                }
            });
        }


        adapter=new ItemInteractionDragPicListAdapter(this);
        adapter.setDataList(dragBean.getBodyList());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        lRecyclerView.setLayoutManager(gridLayoutManager);


        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setPullRefreshEnabled(false);

        adapter.setViewOnChangeListener(new ItemInteractionDragPicListAdapter.OnViewChangeListener() {
            @Override
            public void OnClick(int left,int right,int top, int bottom,int x,int y,int positionInt,MoveImgViewView view) {
                position=positionInt;
                Logs.w("position = "+position);
                // The smaller side of the picture sets the scale: a picture 293 wide and 400 high
                // gives ratio 293/586 = 0.5, and one 800 wide and 581 high gives 581/581 = 1.0.
                if(picImg.getWidth()<picImg.getHeight()){
                    ratio=(float)picImg.getWidth()/586.0;
                }else {
                    ratio=(float) picImg.getHeight()/581.0;
                }
                Logs.w("getLeft = "+left+"  getRight = "+right);
                Logs.w("getTop = "+top+"  getBottom = "+bottom);
                    moveToArea(picImg.getWidth()+left,picImg.getWidth()+right,top,bottom,x,y,view);



            }
        });
    }

    /**
     * Decides whether a dropped item matches a target. In web mode it uses the drop point x,y and
     * the last tapped target; in the other mode it tests the item's bounds against every target
     * rectangle. A match plays the right sound and, unless the body item's isShow is true, lays
     * the item out as a zero-size box far off screen. A miss restores the bounds saved in
     * view.startPoint and plays the wrong sound.
     */
    private void moveToArea(int left,int right,int top,int bottom,int x,int y,MoveImgViewView view){
        if(dragBean.isWeb()){
            // The drop counts only if a target was tapped and the drop lies within 50 pixels of
            // its stamped point on both axes. For a point stamped at (300, 500), a drop at (340,
            // 460) passes and one at (360, 500) fails.
            if(currentPositionInt!=-1&&Math.abs(x-dragBean.getTargetList().get(currentPositionInt).getX())<50&&Math.abs(y-dragBean.getTargetList().get(currentPositionInt).getY())<50){//触摸位置和在点击位置处
                //匹配成功
                if(!TextUtils.isEmpty(dragBean.getBodyList().get(position).getType())&&dragBean.getBodyList().get(position).getType().equals(dragBean.getTargetList().get(currentPositionInt).getType())){
                    PlayNativeVoiceUtil.playSound(true, mContext);
                    if(!dragBean.getBodyList().get(position).isShow()) {
                        Logs.w("dismiss");
                        view.layout(10000, 10000, 10000, 10000);
                    }
                }else {
                    view.layout(view.startPoint.getLeft(), view.startPoint.getTop(),
                            view.startPoint.getRight(), view.startPoint.getBottom());

                    PlayNativeVoiceUtil.playSound(false, mContext);
                }

            }else {
                view.layout(view.startPoint.getLeft(), view.startPoint.getTop(),
                        view.startPoint.getRight(), view.startPoint.getBottom());

                PlayNativeVoiceUtil.playSound(false, mContext);
            }

        }else {
            //全图拖拽
            isOk=false;

            // isOk is only ever set to true inside the loop, so one matching target is enough and
            // later targets cannot undo it.
            for(int i=0;i<dragBean.getTargetList().size();i++){
                // Each target rectangle is scaled by ratio and widened by 20 pixels on each side.
                // With ratio 0.5, leftTopx 100 and leftBottomx 300, left must be above 30 and
                // right below 170.
                if(left>(int)(dragBean.getTargetList().get(i).getLeftTopx()*ratio-20)&&right<(int)(dragBean.getTargetList().get(i).getLeftBottomx()*ratio+20)){
                    if(top>(int)(dragBean.getTargetList().get(i).getLeftTopy()*ratio-20)&&bottom<(int)(dragBean.getTargetList().get(i).getLeftBottomy()*ratio+20)){
                        if(!TextUtils.isEmpty(dragBean.getBodyList().get(position).getType())&&dragBean.getBodyList().get(position).getType().equals(dragBean.getTargetList().get(i).getType())){
                            isOk=true;
                        }
                    }
                }
            }

            if(!isOk){
                view.layout(view.startPoint.getLeft(), view.startPoint.getTop(),
                        view.startPoint.getRight(), view.startPoint.getBottom());
                PlayNativeVoiceUtil.playSound(false, mContext);
            }else {
                if(!dragBean.getBodyList().get(position).isShow()) {
                    view.layout(10000, 10000, 10000, 10000);
                }
                PlayNativeVoiceUtil.playSound(true, mContext);
            }
        }

    }

    @Override
    protected void loadData() {

    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_again_img:
                lRecyclerView.setVisibility(View.GONE);
                lRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 播放英文
     */
    private void playEnglish(String dir) {
        playVoice(dir);
    }

}
