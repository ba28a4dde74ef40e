/*
 * Registration screen where the phone number goes in the name field. The user asks for a
 * verification code, fills in a password and accepts the agreement, then registers; on success it
 * logs in with the same credentials, saves them through Config and opens OpenShop. A background
 * thread posts a countdown to the handler once per second. codeRound lets the handler ignore
 * countdowns from earlier requests. values holds the code the server returned and codePhone the
 * number it was sent for, and the register click checks both.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.GetCodeListener;
import com.peltabex.remote.dao.LoginListener;
import com.peltabex.remote.dao.RegisterListener;
import com.peltabex.remote.impl.GetCodeImpl;
import com.peltabex.remote.impl.LoginImpl;
import com.peltabex.remote.impl.RegisterImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class Register extends BaseActivity implements GetCodeListener, RegisterListener, LoginListener {

    @ViewInject(R.id.code)
    private EditText code;
    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.password)
    private EditText password;

    @ViewInject(R.id.agree)
    private CheckBox agree;
    @ViewInject(R.id.show_password)
    private CheckBox show_password;
    private RegisterImpl registerImpl;
    private Intent intent;
    private GetCodeImpl getCodeImpl;
    @ViewInject(R.id.bt_code)
    private Button bt_code;
    /**
     * Seconds left on the resend button: set to 60 when a request starts, then overwritten by the
     * handler with each countdown message.
     */
    private int num;
    /**
     * Raised once per code request, so each countdown thread carries its own round number in arg1.
     */
    private int codeRound;
    /**
     * Cleared at the start of each request, so registering fails the code comparison until
     * getCodeSuccess stores the new code.
     */
    private String values;
    /**
     * Number the code was requested for. If the name field is edited afterwards, registration is
     * rejected even when the code matches.
     */
    private String codePhone;
    @ViewInject(R.id.yaoqingnumber)
    private EditText yaoqingnumber;
    private LoginImpl loginImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtis.initSystemBar(this,R.color.title_white);
        setContentView(R.layout.new_register);
        TitleUtis.initTitleWhite(this, "",R.drawable.cancal, "登录");
        // Must follow setContentView because injection looks the views up in that layout, and
        // initView uses the injected show_password.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        registerImpl = new RegisterImpl();
        intent = new Intent();
        getCodeImpl = new GetCodeImpl();
        loginImpl =new LoginImpl();
        show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Both branches keep TYPE_CLASS_TEXT and swap only the variation, visible
                    // versus masked.
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //光标始终在最后显示
                    password.setSelection(password.length());
                }else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //光标始终在最后显示
                    password.setSelection(password.length());
                }
            }
        });
    }

    @OnClick({R.id.xieyi, R.id.register,R.id.bt_code})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.xieyi:
                intent.setClass(this, XieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_code:
                // Only checks that the phone field is non-empty before requesting a code.
                if(ShowUtils.noEmpty(name)){
                    getCode();
                }else {
                    ShowUtils.showToash(this,"请输入手机号");
                }
                break;
            case R.id.register:
                // Checks run in order: empty code, then code or phone mismatch, then agreement,
                // then empty fields. For example, code requested for A, then the field changed to
                // B: codePhone A differs from B, so the mismatch toast shows even with the right
                // code.
                if(TextUtils.isEmpty(ShowUtils.getText(code))){
                    ShowUtils.showToash(this,"请输入验证码");
                } else if(!TextUtils.equals(ShowUtils.getText(code),values) || !TextUtils.equals(ShowUtils.getText(name),codePhone)) {
                    ShowUtils.showToash(this,"验证码不正确");
                }else if(!agree.isChecked()){
                    ShowUtils.showToash(this,"请同意《56异地服务协议》");
                }else if(ShowUtils.noEmpty(name) && ShowUtils.noEmpty(password)&& agree.isChecked()){
                    // The dialog is closed by either registerSuccess or registerFailed.
                    showDialog();
                    registerImpl.upData(ShowUtils.getText(name), ShowUtils.getText(password), ShowUtils.getText(code), this);
                }else {
                    ShowUtils.showToash(this,"请填写以上完整内容");
                }
                break;
        }
    }

    private void getCode() {
        values=null;
        codePhone=ShowUtils.getText(name);
        getCodeImpl.getCode("getcode",ShowUtils.getText(name),this);
        num=60;
        bt_code.setTextColor(getResources().getColor(R.color.red));
        bt_code.setEnabled(false);
        // The round and start value are copied into finals so the thread keeps the values of this
        // request.
        final int round=++codeRound;
        final int start=num;
        new Thread(){
            @Override
            public void run() {
                int left=start;
                // Counts from 60 down to 0 inclusive: 61 messages, one per second, and the loop
                // stops when left becomes -1.
                while(left>=0 && num>=0){
                    try {
                        Message msg=new Message();
                        msg.what=1;
                        msg.arg1=round;
                        msg.arg2=left;
                        msg.obj = left+"s后重发";
                        // The worker thread does not touch the button; the handler, created with
                        // the activity on the main thread, applies the updates.
                        handler.sendMessage(msg);
                        sleep(1000);
                        left--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A message from an older round must not overwrite the text of the current
                    // countdown.
                    if(msg.arg1!=codeRound){
                        break;
                    }
                    num=msg.arg2;
                    bt_code.setText(msg.obj.toString());
                    // At zero the button is re-enabled and shows the resend text in the normal
                    // colour.
                    if (num==0){
                        bt_code.setTextColor(getResources().getColor(R.color.color99));
                        bt_code.setText("重新发送");
                        bt_code.setEnabled(true);
                    }
                    break;
            }
        }
    };
    @Override
    public void getCodeSuccess(String valus) {
            // Kept only for the equality check in the register click.
            values=valus;
    }

    @Override
    public void getCodeFailed(String msg) {
        ShowUtils.showToash(this,msg);
    }

    @Override
    public void registerSuccess() {
        closeDialog();
        ShowUtils.showToash(this,"注册成功");
        // Logs in straight away with the same name and password; the result arrives in
        // loginSuccess.
        loginImpl.upData(this,ShowUtils.getText(name),ShowUtils.getText(password),this);
    }

    @Override
    public void registerFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    @Override
    public void loginSuccess(String msg,String id) {
        Config.setUserName(this, ShowUtils.getText(name));
        Config.setPassword(this, ShowUtils.getText(password));
        Config.setUserID(this, id);
        Intent intent = new Intent();
        // The invitation number field is passed on to OpenShop under this key, even when empty.
        intent.putExtra("yaoqingnumbertext",ShowUtils.getText(yaoqingnumber));
        intent.setClass(this,OpenShop.class);
        startActivity(intent);
        // The same intent is returned with result code 1 before finishing, so the calling screen
        // receives it too.
        setResult(1,intent);
        finish();
    }

    @Override
    public void loginFailed(String msg) {

    }
}
