/*
 * Shows how much of one course has been used: a progress bar, the remaining hours, the sign-up
 * time, and a list of consumption records fetched from the server. initObj reads the course object
 * passed under "BEAN" by the course list screen and fills the summary views from it. It then calls
 * loadData itself, which needs that object's discipline id and the base class's access token. A
 * successful reply replaces the text of contentText with one line per record.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.DisciplineBean;
import com.calsalin.engilsh.bean.mine.DisciplineDetails;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.utils.DateUtil;
import com.calsalin.engilsh.widget.HorizontalProgressBarWithNumber;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 课程详细
 */
public class CourseDetailActivity extends BaseActivity {

    private TextView timeText;
    private TextView surplusText;
    private TextView contentText;
    private HorizontalProgressBarWithNumber barWithNumber;
    /**
     * Set once in initObj from the intent extra. loadData reads its discipline id, so it must be
     * set before loadData runs.
     */
    private DisciplineBean disciplineBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        timeText = findViewById(R.id.time_text);
        surplusText = findViewById(R.id.surplus_text);
        contentText = findViewById(R.id.content_text);
        barWithNumber = findViewById(R.id.hpbwn);


    }

    @Override
    protected void initObj() {
        titleTxt.setText("课程详细");
        disciplineBean = (DisciplineBean) getIntent().getSerializableExtra("BEAN");
        Logs.w("disciplineBean = " + disciplineBean.getName());
        // The percentage used is consume*100/total. With integer values, 3 used of 8 gives 300/8 =
        // 37.
        barWithNumber.setProgress(disciplineBean.getConsume()*100/disciplineBean.getTotal());
        // The subtraction runs before the string join, so 8 total and 3 used shows "5课时".
        surplusText.setText(disciplineBean.getTotal()-disciplineBean.getConsume()+"课时");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        timeText.setText(DateUtil.getYMDDate(disciplineBean.getSignTime(), sdf));
        loadData();
    }

    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<TableListBean<DisciplineDetails>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<DisciplineDetails>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<DisciplineDetails>> data) {
                // Only code "0" builds the text. Any other code shows the server's info message as
                // a toast and leaves contentText unchanged.
                if (data.getCode().equals("0")) {
                    String detail = "";
                    // Each record adds one line: its teaching time formatted as yyyy/MM/dd HH:mm,
                    // the word 上课, and its hour count, ending in a newline. An empty table sets
                    // the text to an empty string.
                    for (DisciplineDetails disciplineDetails : data.getData().getTable()) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
                        detail = detail + DateUtil.getYMDDate(disciplineDetails.getTeachingTime(), sdf) + "  上课   " +
                                "消耗" + disciplineDetails.getClassHour() + "课时\n";
                    }
                    contentText.setText(detail);
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
            }
        };
        ApiMethods.getERPConsumeCourse(new MyObserver<BaseBean<TableListBean<DisciplineDetails>>>(mContext,
                listener), accessToken, disciplineBean.getDisciplineId());

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }
}
