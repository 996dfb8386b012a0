/*
 * Shows a list of schools handed over by the caller and opens the chosen one: initObj reads a
 * serializable list under "BEAN_LIST" from the starting intent, displays it through
 * ItemMySchoolListAdapter, and on a tap passes that school's SchoolBean under "BEAN" to
 * SchoolIntroduceActivity, which reads the same key. Nothing is fetched here.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.mine.ItemMySchoolListAdapter;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.common.BaseActivity;

import java.util.List;

public class SchoolActivity extends BaseActivity {
    private ListView listView;
    private List<SchoolBean> schoolBeanList;
    private ItemMySchoolListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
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
        titleTxt.setText("学校");
        // Unchecked cast; the caller must put a List of SchoolBean under "BEAN_LIST".
        schoolBeanList = (List<SchoolBean>) getIntent().getSerializableExtra("BEAN_LIST");
        adapter = new ItemMySchoolListAdapter(mContext, schoolBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // No header rows are added to this ListView, so position maps directly to the list
                // index.
                bundle.putSerializable("BEAN", schoolBeanList.get(position));
                Go(SchoolIntroduceActivity.class, bundle, false);
            }
        });
    }

    /**
     * Empty because the data comes from the intent, not from a request.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
