/*
 * Lists the interaction exercises of one textbook unit and opens the matching exercise screen when
 * one is tapped. initObj reads the book and unit names, builds the shared dir path and calls
 * loadData, which requests the unit's interaction module. A successful response fills list and
 * modularContent and shows the topics. A tap switches on the topic's type string and passes NAME,
 * DIR and that type's content bean to the chosen activity.
 */
package com.calsalin.engilsh.ui.course.interaction;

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
import com.calsalin.engilsh.adapter.course.interaction.ItemInteractionTopicListAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.interaction.InteractionBean;
import com.calsalin.engilsh.bean.course.interaction.ModularContentBean;
import com.calsalin.engilsh.bean.course.interaction.TopicBean;
import com.calsalin.engilsh.common.BaseDownloadActivity;
import com.calsalin.engilsh.service.ApiMethods;

import java.io.Serializable;
import java.util.List;

/**
 *互动
 */
public class InteractionActivity extends BaseDownloadActivity {
    private ListView interactionTopicLv;

    private String bookName="";
    private String unitName="";

    private ItemInteractionTopicListAdapter adapter;
    private ModularContentBean modularContent;

    private List<TopicBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        getLoading();

        interactionTopicLv = findViewById(R.id.interaction_topic_lv);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("互动");

        Intent intent = getIntent();
        bookName = intent.getStringExtra("BOOK_NAME");
        unitName = intent.getStringExtra("UNIT_NAME");

        // Book "B1" and unit "U2" give "B1/U2/互动/". The same path is handed to every exercise
        // screen as DIR.
        dir=bookName+"/"+unitName+"/互动/";

        loadData();

        interactionTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Logs.w("i = "+i);
                // list and modularContent are set in the same response branch that attaches the
                // adapter, so no rows can be tapped before both are filled. Any type other than
                // the four listed opens nothing.
                switch (list.get(i).getType()){
                    case "listen and say":
                        Bundle bundle=new Bundle();
                        bundle.putString("NAME",list.get(i).getName());
                        bundle.putString("DIR",dir);
                        bundle.putSerializable("CONTENT",modularContent.getClickVoiceBean());
                        Go(ClickAndVoiceActivity.class,bundle,false);
                        break;
                    case "listen and choose":
                        bundle=new Bundle();
                        bundle.putString("NAME",list.get(i).getName());
                        bundle.putString("DIR",dir);
                        bundle.putSerializable("CONTENT",modularContent.getClickVoiceChooseBean());
                        Go(ClickAndVoiceChooseActivity.class,bundle,false);
                        break;
                    case "listen and match":
                        bundle=new Bundle();
                        bundle.putString("NAME",list.get(i).getName());
                        bundle.putString("DIR",dir);
                        bundle.putSerializable("CONTENT",modularContent.getDragBean());
                        Go(DragActivity.class,bundle,false);
                        break;
                    case "listen and say1":
                        bundle=new Bundle();
                        bundle.putString("NAME",list.get(i).getName());
                        bundle.putString("DIR",dir);
                        // The sound list is cast to Serializable for the Bundle, so the List the
                        // bean returns must itself be serializable, or the cast throws.
                        bundle.putSerializable("CONTENT",(Serializable) modularContent.getSoundList());
                        Go(WordListenAndSayActivity.class,bundle,false);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<InteractionBean>> observerOnNextListener=new ObserverOnNextListener<BaseBean<InteractionBean>>() {
            @Override
            public void onNext(BaseBean<InteractionBean> bean) {
                // Code "0" means success. Any other code shows the server's info text as a toast
                // and leaves the list without an adapter.
                if (bean.getCode().equals("0")) {
                    // Only the first textbook in the response is used. Its modular content
                    // supplies both the topic rows and the content beans that the exercise screens
                    // receive.
                    modularContent=bean.getData().getTextbook().get(0).getModularContent();
                    list=modularContent.getTopic();
                    adapter=new ItemInteractionTopicListAdapter(mContext,list);
                    interactionTopicLv.setAdapter(adapter);

                    // The module's version and voice name go to isNewVer from BaseDownloadActivity
                    // only after the topic list has been shown.
                    isNewVer(modularContent.getVer(),modularContent.getVoiceName());
                }else {
                    CustomToast.showToast(mContext, bean.getInfo());
                }
            }
        };
        // The module is requested with "1", the access token, the book and unit names and the
        // module name "互动", and MyObserver routes the response to the listener above.
        ApiMethods.getTextbookModularInteraction(new MyObserver(mContext,observerOnNextListener), "1", accessToken,
                bookName,unitName,"互动");
    }

    @Override
    public void onClick(View v) {
    }
}
