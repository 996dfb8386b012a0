/*
 * A profile-creation form with a name field, a birthdate text and a boy/girl checkbox pair.
 * initObj wires the save image to onClick and makes the two checkboxes exclusive. Saving only
 * writes a log line and closes the screen, without reading any field.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.BaseActivity;

/**
 * 建档
 */
public class CreateDocActivity extends BaseActivity {

    private RelativeLayout headRl;
    private ImageView createSaveImg,headImg;
    private EditText createNameEdit;
    private TextView createBirthdateText;
    private CheckBox createBoyCb,createGirlCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_doc);
        init();
    }

    @Override
    protected void initViews() {
        getBack();
        headRl = findViewById(R.id.head_rl);
        headImg = findViewById(R.id.head_img);
        createNameEdit = findViewById(R.id.create_name_edit);
        createBirthdateText = findViewById(R.id.create_birthdate_text);
        createBoyCb = findViewById(R.id.create_boy_cb);
        createGirlCb = findViewById(R.id.create_girl_cb);
        createSaveImg = findViewById(R.id.create_save_img);
    }

    @Override
    protected void initObj() {
        createSaveImg.setOnClickListener(this);
        // Checking one box clears the other. The cleared box's listener then fires with isChecked
        // false and does nothing, so the two listeners do not call each other in a loop.
        // Unchecking a box changes nothing else, so both may end up unchecked.
        createBoyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)createGirlCb.setChecked(false);
            }
        });
        createGirlCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)createBoyCb.setChecked(false);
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
        // The save image is the only view given this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.create_save_img:
                Logs.w("create_save_img");
                finish();
                break;
        }
    }
}
