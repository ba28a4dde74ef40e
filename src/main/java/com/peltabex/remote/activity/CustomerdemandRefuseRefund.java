/*
 * Collects the reason for refusing a refund on one order, whose id comes from the "id" intent
 * extra, and sends it with refundImpl. The argee button submits only when the text box is filled;
 * the disargee button just closes.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.grAjax_detail_disagreeImpl;
import com.peltabex.remote.utils.ShowUtils;

/***
 * 我的需求 拒绝退款
 * 
 * 
 */
public class CustomerdemandRefuseRefund extends DialogBaseActivity implements StringListener{
	private String id;
	private grAjax_detail_disagreeImpl refundImpl;
	@ViewInject(R.id.content)
	private EditText content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_refuse_refund);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		refundImpl=new grAjax_detail_disagreeImpl();
	}
	@OnClick({R.id.argee,R.id.disargee})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.argee:
			// An empty box shows a toast and sends nothing, so no progress dialog is left open.
			if(ShowUtils.noEmpty(content)){
				showDialog();
				refundImpl.refuseRefund(this, id, ShowUtils.getText(content), this);
			}else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.disargee:
			finish();
			break;
		}
	}
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Result code 1 tells the caller the refusal went through, unlike a plain close; on
		// failure the message is shown and the screen stays open for another try.
		setResult(1);
		finish();
	}
	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
