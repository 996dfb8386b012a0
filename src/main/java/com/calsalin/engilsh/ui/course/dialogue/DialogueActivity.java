/*
 * Shows the three dialogue practice modes of one textbook unit as a list, and opens the chosen
 * mode once the unit's dialogue content has been fetched. initObj reads the book, unit and dialog
 * names from the launching Intent and builds the inherited dir path from them. It then fills the
 * list and requests the content. The response handler stores the content in bean, and only then
 * attaches the item click listener. Each click passes the same bean and dir in a Bundle, and
 * PicBookActivity and RolePlayActivity read them back under the keys DIALLOG_CONTENT and DIR.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.course.exercise.ItemExerciseTopicListAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.ModularContentsBean;
import com.calsalin.engilsh.bean.course.exercise.TopicBean;
import com.calsalin.engilsh.common.BaseDownloadActivity;
import com.calsalin.engilsh.service.ApiMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * 课文对话
 */
public class DialogueActivity extends BaseDownloadActivity {

    /**
     * 课文对话列表
     */
    private ListView exercieseTopicLv;
    /**
     * 课文对话数据
     */
    private List<TopicBean> list;
    /**
     * 列表项数据
     */
    private TopicBean topicBean;
    /**
     * 适配器
     */
    private ItemExerciseTopicListAdapter adapter;
    /**
     * intent
     */
    private String bookName = "", unitName = "", dialog = "";

    /**
     * Dialogue content from the response; it stays null until a request succeeds, and clicks are
     * only wired up after that point.
     */
    private ContentBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        getLoading();

        exercieseTopicLv = findViewById(R.id.exerciese_topic_lv);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("互动");

        Intent intent = getIntent();
        bookName = intent.getStringExtra("BOOK_NAME");
        unitName = intent.getStringExtra("UNIT_NAME");
        dialog = intent.getStringExtra("DIALOG");
        // Example: BOOK_NAME "B1", UNIT_NAME "U2" and DIALOG "D3" give dir "B1/U2/D3/", which each
        // opened screen receives unchanged as DIR.
        dir = bookName + "/" + unitName + "/" + dialog + "/";
        // loadData runs first so list exists before any click handler indexes it.
        loadData();
        loadDataDialog(dialog);
    }

    @Override
    protected void loadData() {
        list = new ArrayList<>();
        // Both strings match the text the click switch tests with getType(); changing one without
        // its case leaves that row opening nothing.
        topicBean = new TopicBean("Listen", "Listen" , "#16347a");
        list.add(topicBean);
        topicBean = new TopicBean("Listen and Follow", "Listen and Follow", "#ea781f");
        list.add(topicBean);
        topicBean = new TopicBean("Listen and Role-play", "Listen and Role-play", "#c81579");
        list.add(topicBean);

        adapter = new ItemExerciseTopicListAdapter(mContext, list);
        exercieseTopicLv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取课文对话数据
     */
    private void loadDataDialog(String dialog) {
        ObserverOnNextListener<BaseBean<ModularContentsBean>> listener = new ObserverOnNextListener<BaseBean<ModularContentsBean>>() {
            @Override
            public void onNext(BaseBean<ModularContentsBean> data) {
                // Any code other than "0" shows the server's info text and leaves the rows without
                // a click listener.
                if (data.getCode().equals("0")) {
                    // Only the first textbook entry of the response is used.
                    bean = data.getData().getTextbook().get(0).getModularContent();
                    isNewVer(bean.getVer(), bean.getVoiceName());
                    // The listener is attached here rather than in initObj, so a tap can never
                    // send a null bean.
                    exercieseTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DIALLOG_CONTENT", bean);
                            bundle.putString("DIR", dir);
                            // The row's type picks the screen; a type that matches no case does
                            // nothing.
                            switch (list.get(i).getType()) {
                                case "Listen":
                                    Go(AliVideoActivity.class, bundle, false);
                                    break;
                                case "Listen and Follow":
                                    Go(PicBookActivity.class, bundle, false);
                                    break;
                                case "Listen and Role-play":
                                    Go(RolePlayActivity.class, bundle, false);

                                    break;
                            }
                        }
                    });
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
            }
        };
        // The fetch uses the same book, unit and dialog names that built dir; the result arrives
        // later through listener.
        ApiMethods.getTextbookModular(new MyObserver<BaseBean<ModularContentsBean>>(mContext, listener),
                "1", "1",
                bookName,
                unitName,
                dialog);
    }
}
