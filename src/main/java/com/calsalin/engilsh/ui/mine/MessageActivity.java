/*
 * Shows a fixed list of two messages: loadData builds hard-coded MessageBean entries into a new
 * list, and initObj calls it before creating the adapter so the adapter is given that filled list.
 * No request is made and clicks do nothing.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.mine.ItemMineMessageListAdapter;
import com.calsalin.engilsh.bean.mine.MessageBean;
import com.calsalin.engilsh.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    private List<MessageBean> list;
    private ItemMineMessageListAdapter adapter;
    private MessageBean bean;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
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
        // Must come before the adapter is built, since loadData assigns a new list object; the
        // adapter is constructed from whatever list holds at that moment.
        loadData();
        titleTxt.setText("消息中心");
        adapter = new ItemMineMessageListAdapter(mContext, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A new list is made on each call, so the entries are never duplicated.
        list = new ArrayList<>();
        bean = new MessageBean("新作业消息", "09月12日", "阅读作\n截止时间：xxxx\n作业内容\n第一单元", "task");
        list.add(bean);
        bean = new MessageBean("课程取消通知", "09月12日", "课程取消\n由于最近连续大雨，不能继续上课还请，大家多多包含，后续一定会补回来", "");
        list.add(bean);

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
