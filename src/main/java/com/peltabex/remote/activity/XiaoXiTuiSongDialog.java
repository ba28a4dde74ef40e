/*
 * Dialog screen that takes a message and sends it as a marketing push to the users whose ids came
 * in the launching intent. The agree button first checks that the text field is filled, then shows
 * a progress dialog and calls sendContent. sendContent builds a GET request carrying the shop id
 * from Config and hands the reply to a listener. Once a reply is parsed, whatever its status, the
 * listener closes the progress dialog, toasts the server message and finishes the screen. A
 * failure leaves the screen open so the user can try again.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.StringBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.HashMap;

public class XiaoXiTuiSongDialog extends DialogBaseActivity {

	@ViewInject(R.id.text_title)
	private TextView text_title;
	@ViewInject(R.id.content)
	private EditText content;
	private String mra_bhs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emssend);
		ViewUtils.inject(this);
		// Read once when the screen is created; a missing extra leaves this null, and it is still
		// put into the request map as is.
		mra_bhs = getIntent().getStringExtra("mra_bhs");
	}
	@OnClick({R.id.agree,R.id.disagree})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.disagree:
			finish();
			break;
		case R.id.agree:
			// Nothing is sent while the field is empty; the toast only asks the user to fill in
			// the text.
			if (ShowUtils.noEmpty(content)) {
				// The progress dialog goes up before the request, so each callback below has to
				// close it.
				showDialog();
				sendContent(ShowUtils.getText(content),mra_bhs);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		default:
			break;
		}
	}
	public void sendContent(String content, String mra_bhs) {
		/**
		 * action yingxiao_add 营销推送 msi_bh 店铺编号 mra_bhs 用户编号，多个用户用逗号连接起来 1,2,3
		 * content 消息内容
		 */
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "yingxiao_add");
		map.put("msi_bh", Config.getshopID(this));
		map.put("mra_bhs", mra_bhs);
		map.put("content", content);
		NetCall.getInstance(this).get(
				map,
				new UIReFlashHandle<StringBean>(
						new MyDataListener<StringBean>() {
							@Override
							public void onSuccess(StringBean t) {
								// Both status branches take the same steps, so status 1 and any
								// other status close the screen the same way; only the server
								// message differs.
								if (t.getStatus() == 1) {
									closeDialog();
                                    onDone();
									ShowUtils.showToash(
											XiaoXiTuiSongDialog.this,
											t.getMsg());
									finish();
								} else {
									closeDialog();
                                    onDone();
									ShowUtils.showToash(
											XiaoXiTuiSongDialog.this,
											t.getMsg());
									finish();
								}
							}

							@Override
							public void onFailed(String msg) {
								// Unlike a parsed reply, a failure does not finish, so the typed
								// text stays and agree can be pressed again.
								closeDialog();
								ShowUtils.showToash(XiaoXiTuiSongDialog.this,
										msg);
							}

							@Override
							public void onErrorNet(String msg) {
								// A network error ends the loading state silently, with no toast,
								// and the screen stays open.
								onDone();
								closeDialog();
							}
						}, StringBean.class));
	}
}
