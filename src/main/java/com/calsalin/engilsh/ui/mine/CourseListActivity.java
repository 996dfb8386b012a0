/*
 * Lists the courses handed in by the launching intent and opens the detail screen for the one
 * tapped. initObj takes the list from the "BEAN_LIST" extra and wraps it in the adapter. On each
 * tap it passes the bean at that row position under "BEAN", the key CourseDetailActivity reads.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.mine.ItemMyCourseListAdapter;
import com.calsalin.engilsh.bean.mine.DisciplineBean;
import com.calsalin.engilsh.common.BaseActivity;

import java.util.List;

/**
 * 科目列表
 */
public class CourseListActivity extends BaseActivity {

    private ListView listView;
    /**
     * Holds the list as received. It is not reloaded here, so the screen shows only what the
     * caller passed.
     */
    private List<DisciplineBean> disciplineBeanList;
    private ItemMyCourseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        listView = findViewById(R.id.list_view);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("科目列表");
        disciplineBeanList = (List<DisciplineBean>) getIntent().getSerializableExtra("BEAN_LIST");
        // The adapter and the click handler share this same list, so row i maps to
        // disciplineBeanList.get(i).
        adapter = new ItemMyCourseListAdapter<>(mContext, disciplineBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BEAN", disciplineBeanList.get(i));
                Go(CourseDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }
}
