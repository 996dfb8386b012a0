/*
 * Shows the units of a textbook, passed in through the intent, as a three-column grid. Tapping a
 * real unit stores its name in unitName, requests that unit's modules from the server, and opens a
 * popup with the unit cover. When the response arrives, the module list is filled in. Tapping a
 * module calls selectModular, which opens the dialogue, interaction or exercise screen according
 * to the module type, or shows a toast when the module's flag is "0". bookName and unitName are
 * shared fields that both server requests read at call time.
 */
package com.calsalin.engilsh.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.syroro.base.adapter.ListBaseAdapter;
import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.ItemUnitModularListAdapter;
import com.calsalin.engilsh.adapter.course.UnitsAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.ModularsBean;
import com.calsalin.engilsh.bean.course.UnitsBean;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.ModularContentsBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.course.dialogue.AliVideoActivity;
import com.calsalin.engilsh.ui.course.dialogue.DialogueActivity;
import com.calsalin.engilsh.ui.course.exercise.ExerciseActivity;
import com.calsalin.engilsh.ui.course.interaction.InteractionActivity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.widget.UnitPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity{

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ListBaseAdapter<UnitsBean> mListAdapter;
    private LRecyclerView mRecyclerView;
    private UnitPopupWindow popupWindow;
    private UnitsAdapter adapter;
    /**
     * After initObj runs, this holds the units from the intent followed by the padding entries
     * added by addList.
     */
    private List<UnitsBean> list = new ArrayList<UnitsBean>();
    private String bookName = "";
    private String unitName = "";
    private ItemUnitModularListAdapter itemUnitModularListAdapter;
    /**
     * Number of real units, taken before padding is added, so grid positions at or above it belong
     * to padding cells.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initObj() {
        getBack();
        Intent intent = getIntent();
        // count must be read before addList runs, or it would include the padding cells. For
        // example, 7 units give count 7, addList pads the list to 9, and taps at positions 7 and 8
        // are ignored.
        list = (List<UnitsBean>) intent.getSerializableExtra("UNITS");
        count = list.size();
        addList();
        // bookName is used for the title and is sent with every server request made from this
        // screen.
        bookName = intent.getStringExtra("BOOK_NAME");
        if (!TextUtils.isEmpty(bookName)){
            titleTxt.setText(bookName);
        }else{
            titleTxt.setText("第一册");
        }
        popupWindow = new UnitPopupWindow(mContext);
        adapter = new UnitsAdapter(this);
        adapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The column count of 3 must match the modulo in addList, or the padding no longer
        // completes the last row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is turned off because the grid data comes only from the intent and is
        // never reloaded.
        mRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Padding cells added by addList() are not clickable
                if (position < count){
                    // unitName has to be set before loadData, because the request reads this field
                    // rather than taking a parameter.
                    unitName = list.get(position).getName();
                    Logs.w("unitName = " + unitName);
                    loadData();
                    // The cover URL is built from the base picture URL, the unit's first cover
                    // entry and the PIC_FALSE suffix.
                    ImageUtil.display(popupWindow.unitCoverImg,
                            Constants.BASE_URL_PIC+ list.get(position).getCover().get(0) +Constants.PIC_FALSE, ImageView.ScaleType.FIT_XY);
                    // The popup appears at once. Its module list is only filled in by onNext once
                    // the response comes back.
                    popupWindow.showAtLocation(findViewById(R.id.recycler_view), Gravity.CENTER, 0, 0);
                    // Each tap sets a new close listener, replacing the previous one on the same
                    // popup instance.
                    popupWindow.homeCloseImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<ModularsBean>> observerOnNextListener = new ObserverOnNextListener<BaseBean<ModularsBean>>() {
            @Override
            public void onNext(final BaseBean<ModularsBean> data) {
                // Only code "0" counts as success; any other code shows the server's info text in
                // a toast.
                if (data.getCode().equals("0")){
                    // The log line is guarded against an empty list, but the adapter is still
                    // built, so an empty result shows an empty popup list.
                    if (!data.getData().getTextbook().isEmpty())
                        Logs.w("onNext: " + data.getData().getTextbook().get(0).getModulars().getName());
                    itemUnitModularListAdapter = new ItemUnitModularListAdapter(mContext, data.getData().getTextbook());
                    popupWindow.modularLv.setAdapter(itemUnitModularListAdapter);
                    // The listener captures the same response object, so index i points to the
                    // same entry the adapter displays.
                    popupWindow.modularLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            Logs.w("i = " + i + "  " + data.getData().getTextbook().get(i).getModulars().getName());
                            String type = data.getData().getTextbook().get(i).getModulars().getType();
                            String flag = data.getData().getTextbook().get(i).getModulars().getFlag();

                            selectModular(type,flag);
                        }
                    });
                }else {
                    CustomToast.showToast(mContext, data.getInfo());
                }

            }
        };
        // The two "1" arguments are fixed; bookName and unitName are whatever values the fields
        // hold at call time.
        ApiMethods.getTextbookUnit(new MyObserver(mContext, observerOnNextListener),
                "1","1",bookName,unitName );
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    // Pads the list with empty units so the last grid row is full
    private void addList(){
        UnitsBean bean = new UnitsBean("");
        switch (list.size()%3){
            case 1:
                list.add(bean);
                list.add(bean);
                break;
            case 2:
                list.add(bean);
                break;
            default:

                break;

        }
    }

    /**
     * A flag of "0" only shows a toast. Otherwise the type picks the screen, and types with no
     * match do nothing. Every screen receives the book and unit names, and only the dialogue
     * screen also gets DIALOG, formed by joining type and flag.
     */
    private void selectModular(String type ,String flag){
        Bundle bundle = new Bundle();
        bundle.putString("BOOK_NAME", bookName);
        bundle.putString("UNIT_NAME", unitName);
        if (!flag.equals("0")){
            switch (type){
                case "对话":
                    bundle.putString("DIALOG", type + flag);
                    Go(DialogueActivity.class, bundle, false);
                    break;
                case "互动":
                    Go(InteractionActivity.class, bundle, false);
                    break;
                case "练习":
                    Go(ExerciseActivity.class,bundle,false);
                    break;
                default:
                break;
            }
        }else {
            CustomToast.showToast(mContext,"您选择的模块，正在紧急开发中.....");
        }
    }

    /**
     * Requests the content of one module, identified by the dialog key, for the current book and
     * unit. It then takes the first textbook entry's content and passes it to AliVideoActivity
     * under DIALLOG_CONTENT, the key that activity reads.
     */
    private void loadDataDialog(String dialog){
        ObserverOnNextListener<BaseBean<ModularContentsBean>> observerOnNextListener = new ObserverOnNextListener<BaseBean<ModularContentsBean>>() {
            @Override
            public void onNext(final BaseBean<ModularContentsBean> data) {
                if (data.getCode().equals("0")){
                    Logs.w("onNext: " + data.getData().getTextbook().get(0).getModularContent().getVideo());
                    ContentBean bean = data.getData().getTextbook().get(0).getModularContent();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DIALLOG_CONTENT", bean);
                    Go(AliVideoActivity.class, bundle, false);
                }else {
                    CustomToast.showToast(mContext, data.getInfo());
                }

            }
        };
        ApiMethods.getTextbookModular(new MyObserver(mContext, observerOnNextListener),
                "1","1",bookName,unitName,dialog );
    }
}
