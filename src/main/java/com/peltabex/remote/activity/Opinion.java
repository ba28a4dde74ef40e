/*
 * Collects feedback text and a phone number and sends them through AddFeedBackImpl. The sure
 * button runs noEmpty, shows a dialog and starts the request. The StringListener callbacks close
 * the dialog and show the server message, and only success closes the screen.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.AddFeedBackImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 意见反馈
 * 
 *
 */
public class Opinion extends BaseActivity implements StringListener {

    @ViewInject(R.id.content)
    private EditText content;

    @ViewInject(R.id.phone)
    private EditText phone;

    private AddFeedBackImpl backImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_layout);
        TitleUtis.setTitle(Opinion.this, "意见反馈");
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        // One instance is created per screen and reused for every send.
        backImpl = new AddFeedBackImpl();
    }

    @OnClick(R.id.sure)
    private void onClick(View v) {
        switch (v.getId()) {
        case R.id.sure:
            // Nothing is sent and no dialog opens unless both fields pass the check.
            if (noEmpty()) {
                showDialog();
                backImpl.feedBack(Opinion.this, ShowUtils.getText(phone),
                        ShowUtils.getText(content), this);
            }
            break;
        }
    }

    /**
     * 判断手机号码与反馈内容
     */
    private boolean noEmpty() {
        // Phone is checked before content, so only the first missing field is reported in a toast.
        boolean b = false;
        if (TextUtils.isEmpty(ShowUtils.getText(phone))) {
            ShowUtils.showToash(Opinion.this, "请填写手机号");
        } else if (TextUtils.isEmpty(ShowUtils.getText(content))) {
            ShowUtils.showToash(Opinion.this, "请填写反馈内容");
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
        // After success the screen closes; onFailed keeps it open with the input in place for
        // another try.
        finish();
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

}
