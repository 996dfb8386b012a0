/*
 * Shows the exercise topics for the book and unit named in the intent extras, and opens the
 * matching practice screen when one is tapped. loadData asks ApiMethods for the unit's exercise
 * content. On a success code it keeps the first textbook's modular content, fills the ListView
 * with its topics and hands the version and voice names to the base class's isNewVer. The click
 * listener reads the shared list and modularContent fields. It therefore acts only after a
 * successful response, and on the latest one.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.course.exercise.ItemExerciseTopicListAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.exercise.ExerciseBean;
import com.calsalin.engilsh.bean.course.exercise.ModularContentBean;
import com.calsalin.engilsh.bean.course.exercise.TextbookBean;
import com.calsalin.engilsh.bean.course.exercise.TopicBean;
import com.calsalin.engilsh.common.BaseDownloadActivity;
import com.calsalin.engilsh.service.ApiMethods;

import java.io.Serializable;
import java.util.List;

/**
 * 练习
 */
public class ExerciseActivity extends BaseDownloadActivity {

    private ListView exercieseTopicLv;
    @SuppressWarnings("rawtypes")
    private ItemExerciseTopicListAdapter adapter;
    /**
     * Topics of the latest successful response; the same list backs the adapter, so a tapped row
     * position indexes the topic that row shows.
     */
    private List<TopicBean> list;

    private String bookName = "", unitName = "";
    /**
     * First textbook's modular content from the last successful response; it supplies the four
     * content lists handed to the practice screens.
     */
    private ModularContentBean modularContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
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

        titleTxt.setText("练习");

        // The extras are read before loadData because the request is built from bookName and
        // unitName.
        Intent intent = getIntent();
        bookName = intent.getStringExtra("BOOK_NAME");
        unitName = intent.getStringExtra("UNIT_NAME");
        Logs.w(" bookName = " + bookName + "  unitName = " + unitName);

        loadData();

        // For bookName "B1" and unitName "U2" this gives "B1/U2/练习/", which every practice screen
        // receives as DIR.
        dir = bookName + "/" + unitName + "/" + "练习/";

        exercieseTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                Logs.w("i = " + i);

                // Matching is on exact type strings, including the space before the comma in
                // "listen ,look and say"; any other type falls through and opens nothing.
                switch (list.get(i).getType()) {
                    case "listen and repeat":
                        Bundle bundle = new Bundle();
                        bundle.putString("NAME", list.get(i).getName());
                        bundle.putString("DIR", dir);
                        // The cast is needed for putSerializable; the target activity reads the
                        // list back from the "CONTENT" extra with getSerializableExtra.
                        bundle.putSerializable("CONTENT", (Serializable) modularContent.getListenAndRepeat());
                        Go(ListenAndRepeatActivity.class, bundle, false);
                        break;
                    case "listen ,look and say":
                        bundle = new Bundle();
                        bundle.putString("NAME", list.get(i).getName());
                        bundle.putString("DIR", dir);
                        bundle.putSerializable("CONTENT", (Serializable) modularContent.getListenLookAndSay());
                        Go(ListenLookAndSayActivity.class, bundle, false);
                        break;
                    case "listen and find mistakes":
                        bundle = new Bundle();
                        bundle.putString("NAME", list.get(i).getName());
                        bundle.putString("DIR", dir);
                        bundle.putSerializable("CONTENT", (Serializable) modularContent.getListenAndFindMistake());
                        Go(ListenAndFindMistakeActivity.class, bundle, false);
                        break;
                    case "look and say":
                        bundle = new Bundle();
                        bundle.putString("NAME", list.get(i).getName());
                        bundle.putString("DIR", dir);
                        bundle.putSerializable("CONTENT", (Serializable) modularContent.getLookAndSay());
                        Go(LookAndSayActivity.class, bundle, false);
                        break;

                }
            }
        });
    }

    @Override
    protected void loadData() {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseBean<ExerciseBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseBean> data) {

                // "0" is the success code; any other code only shows the server's info text as a
                // toast and leaves the list unchanged.
                if (data.getCode().equals("0")) {

                    Logs.w("onNext: " + data.getData().getTextbook().get(0).getModularContent().getTopic().get(0).getName());

                    // Only the first textbook in the response is used; any others are ignored.
                    modularContent = data.getData().getTextbook().get(0).getModularContent();

                    Logs.w("modularContent = " + modularContent.getVoiceName().length);

                    Logs.w("modularContent = " + modularContent.getVoiceName()[0]);

                    list = modularContent.getTopic();
                    // A new adapter is built for each successful response instead of updating the
                    // old one.
                    adapter = new ItemExerciseTopicListAdapter<TopicBean>(mContext, list);
                    exercieseTopicLv.setAdapter(adapter);

                    // Passes the content version and voice file names to the base class so it can
                    // decide on downloads under dir.
                    isNewVer(modularContent.getVer(), modularContent.getVoiceName());
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
            }
        };
        // The response reaches the listener above through MyObserver; the book and unit names and
        // the "练习" module label select the content.
        ApiMethods.getTextbookModularExecise(new MyObserver<BaseBean<ExerciseBean>>(mContext, listener),
                "1", "1", bookName, unitName, "练习");
    }

    @Override
    public void onClick(View v) {
    }
}
