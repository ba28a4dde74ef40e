/*
 * Shows a shop's current membership level and offers two paid paths: a VIP upgrade and a contract
 * signing. onCreate builds the screen, and initView reads the shop id and creates the request
 * object. onResume asks for the level every time the screen comes back. levelSuccess stores the
 * returned bean and fills the views, and the click handler later reads that stored bean to pass
 * the shop name and level on to the child screen it opens. A child screen that finishes with
 * result code 1 triggers a reload.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopLevelNewBean;
import com.peltabex.remote.dao.ShopLevelNewListener;
import com.peltabex.remote.impl.ShopLevelNewImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 类名称：ShopLevel
 * 类描述：商铺升级页面
 */
public class ShopLevel extends BaseActivity implements ShopLevelNewListener {

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.zt)
    private TextView zt;

    @ViewInject(R.id.time)
    private TextView time;

    @ViewInject(R.id.level_text)
    private TextView levelText;

    @ViewInject(R.id.money)
    private TextView money;

    @ViewInject(R.id.vip_show)
    private TextView vipShow;

    @ViewInject(R.id.qianyue_show)
    private TextView qianyueShow;

    @ViewInject(R.id.vip_text1)
    private TextView vipText1;

    @ViewInject(R.id.vip_text2)
    private TextView vipText2;

    @ViewInject(R.id.vip_text3)
    private TextView vipText3;

    @ViewInject(R.id.qianyue_text1)
    private TextView qianyueText1;

    @ViewInject(R.id.qianyue_text2)
    private TextView qianyueText2;

    @ViewInject(R.id.qianyue_text3)
    private TextView qianyueText3;

    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.vip)
    private TextView vip;

    @ViewInject(R.id.qianyue)
    private TextView qianyue;

    private Intent intent;

    private ShopLevelNewImpl levelImpl;

    private ShopLevelNewBean bean;

    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_level);
        TitleUtis.setTitle(ShopLevel.this, "商铺升级");
        // Injection must follow setContentView so the annotated fields can find their views, and
        // it must come before initView, which uses them straight away.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        // The shop id from the launching intent is forwarded to both child screens, but under
        // different keys: "msi_bh" for the VIP screen and "shop_id" for the contract screen.
        shopId = getIntent().getStringExtra("shop_id");
        ShowUtils.setTextRed(vipText1, 5);
        ShowUtils.setTextRed(vipText2, 4);
        ShowUtils.setTextRed(vipText3, 4);
        ShowUtils.setTextRed(qianyueText1, 5);
        ShowUtils.setTextRed(qianyueText2, 7);
        ShowUtils.setTextRed(qianyueText3, 4);
        // One Intent is reused for both buttons; setClass swaps the target, but extras from an
        // earlier click stay on it and travel with the next one.
        intent = new Intent();
        // The content stays covered by the loading state until a callback calls onDone or onError.
        onLoading(show);
        // Created here because onResume, which runs after onCreate, calls getLevel on it.
        levelImpl = new ShopLevelNewImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after every return from a child screen, so the shown
        // level is refreshed each time.
        levelImpl.getLevel(this, this);
    }

    /**
     * Both cases read bean, which is assigned only in levelSuccess.
     */
    @OnClick({R.id.vip, R.id.qianyue})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip:
                intent.setClass(ShopLevel.this, ShopVipUpdate.class);
                intent.putExtra("msi_bh", shopId);
                intent.putExtra("name", bean.getName());
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.qianyue:
                intent.setClass(ShopLevel.this, ShopQianYueLayout.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("name", bean.getName());
                // The int level is appended to an empty string so that it is sent as a String
                // extra.
                intent.putExtra("lev", bean.getLev() + "");
                intent.putExtra("mra_bh", Config.getUserID(ShopLevel.this));
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair requestCode 1 and resultCode 1 reloads here; any other result leaves the
        // shown data as it is.
        if (requestCode == 1 && resultCode == 1) levelImpl.getLevel(this, this);
    }

    @Override
    public void error() {
        onError();
        // The retry button puts the loading state back and repeats the same request with this
        // activity as both context and listener.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                levelImpl.getLevel(ShopLevel.this, ShopLevel.this);
            }
        });
    }

    @Override
    public void levelFailed(String msg) {
        // The old values stay on screen; only the message is shown and the loading state cleared.
        ShowUtils.showToash(this, msg);
        onDone();
    }

    @Override
    public void levelSuccess(ShopLevelNewBean bean) {
        this.bean = bean;
        name.setText(bean.getName());
        zt.setText(bean.getMsi_zt());
        // Shown on three lines: the start date, the word "至", then the end date.
        time.setText(bean.getKdate()
                + "\n" + "至" + "\n"
                + bean.getEdate());
        levelText.setText(bean.getLevname());
        money.setText(bean.getCost() + "元/年");
        // 按商铺等级设置按钮文字
        switch (bean.getLev()) {
            case 0:
                vipShow.setText("升级");
                vip.setText("升级");
                qianyueShow.setText("升级");
                qianyue.setText("升级");
                break;
            case 1:
                vipShow.setText("续费");
                vip.setText("续费");
                qianyueShow.setText("升级");
                qianyue.setText("升级");
                break;
            case 2:
                vipShow.setText("已开通");
                vip.setText("已开通");
                // No branch calls setEnabled(true), so once level 2 has been seen the VIP button
                // stays disabled for the life of this activity.
                vip.setEnabled(false);
                qianyueShow.setText("续费");
                qianyue.setText("续费");
                break;
        }
        onDone();
    }
}
