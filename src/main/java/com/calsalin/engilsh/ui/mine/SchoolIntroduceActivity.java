/*
 * Shows one school's introduction and the people of its class: the SchoolBean arrives under
 * "BEAN", its text is shown at once, and loadData asks for the class's teachers and students using
 * the inherited access token and the bean's class id. On reply code "0" setList sorts rows by
 * identity into student and teacher lists and builds both recycler views; any other code shows the
 * server's info text.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.mine.ItemStudentListAdapter;
import com.calsalin.engilsh.adapter.mine.ItemTeacherListAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.GradeUserBean;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.bean.mine.StudentBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolIntroduceActivity extends BaseActivity {
    private TextView introduceText;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * setList only appends to these two lists and never clears them, so each reply adds to what
     * earlier replies left.
     */
    private List<GradeUserBean> teacherList = new ArrayList<>();
    private List<GradeUserBean> studentList = new ArrayList<>();
    private ItemStudentListAdapter adapter;
    private StudentBean bean;
    private List<StudentBean> list;
    private SchoolBean schoolBean;

    private LRecyclerView teacherRecyclerView;
    private LRecyclerViewAdapter teacherLRecyclerViewAdapter;
    private ItemTeacherListAdapter teacherListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduce);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();

        introduceText = findViewById(R.id.introduce_text);
        mRecyclerView = findViewById(R.id.recycler_view);
        teacherRecyclerView = findViewById(R.id.teacher_recycler_view);
    }

    @Override
    protected void initObj() {
        // The "BEAN" extra must be present; its introduction and class id are both read from it.
        titleTxt.setText("学校班级介绍");
        schoolBean = (SchoolBean) getIntent().getSerializableExtra("BEAN");
        // The introduction is shown below a heading line, indented with spaces.
        introduceText.setText("学校简介\n       " + schoolBean.getSchoolIntroduce());
        // The request is sent before the two adapters below are assigned; setList uses both
        // adapters when the reply arrives.
        loadData();
        adapter = new ItemStudentListAdapter(this);
        teacherListAdapter = new ItemTeacherListAdapter(this);

    }

    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<TableListBean<GradeUserBean>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<GradeUserBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<GradeUserBean>> bean) {
                if (bean.getCode().equals("0")) {
                    setList(bean.getData().getTable());
                } else {
                    CustomToast.showToast(mContext, bean.getInfo());
                }
            }
        };
        ApiMethods.getERPClassTeachStu(new MyObserver<BaseBean<TableListBean<GradeUserBean>>>(mContext, listener), accessToken, schoolBean.getClassId());
    }

    /**
     * Splits the reply and builds both lists; rows with identity 0 are students and any other
     * value is a teacher, so identities 0, 1, 0, 2 give two students and two teachers.
     */
    private void setList(List<GradeUserBean> list) {
        for (GradeUserBean bean : list) {
            if (bean.getIdentity() == 0) {
                studentList.add(bean);
            } else {
                teacherList.add(bean);
            }
        }
        adapter.setDataList(studentList);
        // A new wrapper adapter is created on every call rather than refreshing the old one.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Students are laid out four per row; pull-to-refresh is then turned off, leaving a static
        // list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);

        teacherListAdapter.setDataList(teacherList);
        teacherLRecyclerViewAdapter = new LRecyclerViewAdapter(teacherListAdapter);
        // Teachers use three columns, with scrolling switched off on this manager and
        // pull-to-refresh disabled as for students.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(SchoolIntroduceActivity.this, 3);
        gridLayoutManager.setScrollEnabled(false);
        teacherRecyclerView.setLayoutManager(gridLayoutManager);
        teacherRecyclerView.setAdapter(teacherLRecyclerViewAdapter);
        teacherRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled, so false is returned.
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
