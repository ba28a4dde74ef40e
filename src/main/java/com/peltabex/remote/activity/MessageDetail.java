/*
 * Loads one message, picked by the "id" intent extra, and shows its sender, content, recipient and
 * time. The title's right-hand button deletes the message. On a successful delete, the screen sets
 * result code 1 and closes, which tells MessageList to reload.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.MessageDetailBean;
import com.peltabex.remote.dao.DelMsgListener;
import com.peltabex.remote.dao.MsgDetailListener;
import com.peltabex.remote.impl.DelMsgImpl;
import com.peltabex.remote.impl.MsgDetailImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class MessageDetail extends BaseActivity implements MsgDetailListener,
		DelMsgListener {

	@ViewInject(R.id.send)
	private TextView send;
	@ViewInject(R.id.con)
	private TextView con;
	@ViewInject(R.id.acc)
	private TextView acc;
	@ViewInject(R.id.time)
	private TextView time;

	private String id;
	private MsgDetailImpl detailImpl;
	private DelMsgImpl msgImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		// The right-hand title text "delete" is the R.id.title_right view handled by onClick.
		TitleUtis.initTitleWhite(this, "", R.drawable.cancal, "删除");
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		initData();
	}

	private void initData() {
		detailImpl = new MsgDetailImpl();
		detailImpl.getData(id, this);
		msgImpl = new DelMsgImpl();
	}

	@OnClick(R.id.title_right)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			msgImpl.upData(id, this);
			break;
		}
	}

	@Override
	public void msgSuccess(MessageDetailBean bean) {
		send.setText(bean.getMes_send());
		con.setText(bean.getMes_con());
		// An empty recipient value is shown as the "system" label.
		if (bean.getMes_acc().equals("")) {
			acc.setText("系统");
		} else {
			acc.setText(bean.getMes_acc());
		}
		time.setText(bean.getMes_time());
	}

	@Override
	public void msgFailed(String msg) {
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void delSuccess(String msg) {
		ShowUtils.showToash(this, msg);
		// Result code 1 is what MessageList checks for in onActivityResult before reloading.
		setResult(1);
		finish();
	}

	@Override
	public void delFailed(String msg) {
		// A failed delete only shows the message and keeps the screen open.
		ShowUtils.showToash(this, msg);
	}
}
