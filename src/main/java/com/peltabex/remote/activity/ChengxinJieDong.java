/*
 * Lets the user ask to release the protection plan they hold, identified by the letter "B", "C" or
 * "D". SelectBaoZhangImpl loads the current plan type on start. selectSuccess then enables and
 * highlights only the matching button, and selectFailed greys out and disables all three. A click
 * sends that plan letter to CloseBaoZhangImpl. A successful close shows the server's message and
 * reloads the plan, so the buttons follow the new state.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.CloseBaoZhangListener;
import com.peltabex.remote.dao.SelectBaoZhangListener;
import com.peltabex.remote.impl.CloseBaoZhangImpl;
import com.peltabex.remote.impl.SelectBaoZhangImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class ChengxinJieDong extends BaseActivity implements
		SelectBaoZhangListener, CloseBaoZhangListener {

	private SelectBaoZhangImpl zhangImpl;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.jiedong_tx2)
	private TextView button2;

	@ViewInject(R.id.jiedong_tx3)
	private TextView button3;

	@ViewInject(R.id.jiedong_tx4)
	private TextView button4;

	private CloseBaoZhangImpl closeBaoZhangImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengxin_jiedong);
		TitleUtis.setTitle(this, "申请解冻");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		zhangImpl = new SelectBaoZhangImpl();
		onLoading(show);
		zhangImpl.getBaoZhang(this, this);
		// Created after the load request starts; this works only because closing needs a button
		// click, which can happen later.
		closeBaoZhangImpl = new CloseBaoZhangImpl();
	}

	@OnClick({ R.id.jiedong_tx2, R.id.jiedong_tx3, R.id.jiedong_tx4 })
	private void onClick(View v) {
		// Each button sends its own fixed letter, so the plan released always matches the button
		// the load step enabled.
		switch (v.getId()) {
		case R.id.jiedong_tx2:
			showDialog();
			closeBaoZhangImpl.close(this, "B", this);
			break;
		case R.id.jiedong_tx3:
			showDialog();
			closeBaoZhangImpl.close(this, "C", this);
			break;
		case R.id.jiedong_tx4: // 消费保障
			showDialog();
			closeBaoZhangImpl.close(this, "D", this);
			break;
		default:
			break;
		}
	}

	@Override
	public void selectSuccess(String type) {
		// For "B", "C" and "D", exactly one button is enabled. For "A" or any other value, the
		// buttons keep their current state.
		switch (type) {
		case "A":
			break;
		case "B":
			button2.setBackgroundResource(R.drawable.round_button_yellow_radius_5);
			button2.setEnabled(true);
			button3.setEnabled(false);
			button4.setEnabled(false);
			break;
		case "C":
			button3.setBackgroundResource(R.drawable.round_button_yellow_radius_5);
			button2.setEnabled(false);
			button3.setEnabled(true);
			button4.setEnabled(false);
			break;
		case "D":
			button4.setBackgroundResource(R.drawable.round_button_yellow_radius_5);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(true);
			break;
		}
		onDone();
	}

	@Override
	public void selectFailed(String msg) {
		// The three buttons are greyed and disabled, so nothing can be closed when the plan is
		// unknown.
		button2.setBackgroundResource(R.drawable.round_button_gray_radius_5);
		button3.setBackgroundResource(R.drawable.round_button_gray_radius_5);
		button4.setBackgroundResource(R.drawable.round_button_gray_radius_5);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading state again and repeats the same load.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				zhangImpl.getBaoZhang(ChengxinJieDong.this, ChengxinJieDong.this);
			}
		});
	}

	@Override
	public void closeSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Reloads the plan without showing the loading view, so the button states change when the
		// new type arrives.
		zhangImpl.getBaoZhang(this, this);
	}

	@Override
	public void closeFailed(String msg) {
		// The buttons stay as they were, so the user can try again.
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
