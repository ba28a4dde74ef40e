/*
 * Lets the user create or change a payment password. onCreate first asks Select_paypswImpl whether
 * one exists. selectpaypswsuccess switches to change mode (num 2) and shows the old-password row,
 * and selectpaypswfail switches to first-time mode (num 1) and hides it. The save button validates
 * according to num and sends the new password through Set_paypswImpl; success finishes the screen
 * and failure only shows the message.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.Select_paypswListener;
import com.peltabex.remote.dao.Set_paypswListener;
import com.peltabex.remote.impl.Select_paypswImpl;
import com.peltabex.remote.impl.Set_paypswImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class SetPayPassword extends BaseActivity implements
        Set_paypswListener, Select_paypswListener {
    @ViewInject(R.id.confirm_save)
    private Button comfirm_save;
    @ViewInject(R.id.et_old_psw)
    private EditText old_psw;
    @ViewInject(R.id.et_new_psw)
    private EditText new_psw;
    @ViewInject(R.id.et_confirm_psw)
    private EditText confirm_psw;
    @ViewInject(R.id.lin_old_psw)
    private LinearLayout lin_old_psw;
    private Select_paypswImpl select_paypswImpl;
    private Context context;
    private Set_paypswImpl set_paypswImpl;
    private String mva_pwd1;
    // 1: no pay password set yet, 2: a pay password already exists
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pay_password);
        context = this;
        set_paypswImpl = new Set_paypswImpl();
        select_paypswImpl = new Select_paypswImpl();
        TitleUtis.setTitle(this, "设置密码");
        ViewUtils.inject(this);
        select_paypswImpl.selectpaypsw(context, this);
    }

    @OnClick({R.id.confirm_save})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_save:
                switch (num) {
                    case 1:
                        // In first-time mode the hidden old field is cleared, so an empty old
                        // password is sent.
                        old_psw.setText("");
                        if (ShowUtils.noEmpty(new_psw)
                                && ShowUtils.noEmpty(confirm_psw)) {
                            // Both entries must match exactly. For example, "1234" and "1243" show
                            // the mismatch toast and send nothing.
                            if (ShowUtils.getText(new_psw).equals(
                                    ShowUtils.getText(confirm_psw))) {
                                // The confirm text is sent as the new password; after the equality
                                // check it is the same as new_psw.
                                set_paypswImpl.setpaypsw(context,
                                        ShowUtils.getText(confirm_psw),
                                        ShowUtils.getText(old_psw), this);
                            } else
                                ShowUtils.showToash(context, "两次密码输入不一致");
                        } else
                            ShowUtils.showToash(context, "请填写以上完整内容");
                        break;
                    case 2:
                        // In change mode the old password is required as well.
                        if (ShowUtils.noEmpty(new_psw)
                                && ShowUtils.noEmpty(confirm_psw) && ShowUtils.noEmpty(old_psw)) {
                            if (ShowUtils.getText(new_psw).equals(
                                    ShowUtils.getText(confirm_psw))) {
                                set_paypswImpl.setpaypsw(context,
                                        ShowUtils.getText(confirm_psw),
                                        ShowUtils.getText(old_psw), this);
                            } else
                                ShowUtils.showToash(context, "两次密码输入不一致");
                        } else
                            ShowUtils.showToash(context, "请填写以上完整内容");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPaypswsuccess(String msg) {
        ShowUtils.showToash(context, msg);
        finish();
    }

    @Override
    public void setPaypswfail(String msg) {
        ShowUtils.showToash(context, msg);
    }

    @Override
    public void selectpaypswsuccess(String mva_pwd) {
        // A password exists, so the old-password row becomes visible and is validated on save.
        num = 2;
        mva_pwd1 = mva_pwd;
        lin_old_psw.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectpaypswfail(String msg) {
        // Any lookup failure is treated as first-time setup, and the server message is shown.
        num = 1;
        lin_old_psw.setVisibility(View.GONE);
        ShowUtils.showToash(context, msg);
    }
}
