/*
 * Shows the details of one card identified by the sic_bh extra and offers actions on it. initView
 * reads the extra, injects views and creates the pause client. initData starts the detail request
 * under the loading overlay and creates the edit client, and detailSuccess then fills every field
 * from the returned bean. Three rows open application lists for the same sic_bh. Pausing ends this
 * screen with result 1; editing first asks the server through getEdit and only on success opens
 * ChangeCard, whose result 1 triggers a detail reload.
 */
package com.peltabex.remote.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.activity.ListHuiYActivity;
import com.peltabex.remote.activity.ListShopActivity;
import com.peltabex.remote.activity.ListSuccessActivity;
import com.peltabex.remote.card.bean.CardDetailBean;
import com.peltabex.remote.card.net.CardDetailImpl;
import com.peltabex.remote.card.net.CardDetailListener;
import com.peltabex.remote.card.net.EditCardImpl;
import com.peltabex.remote.card.net.EditCardListener;
import com.peltabex.remote.card.net.ZanTingCardImpl;
import com.peltabex.remote.card.net.ZanTingCardListener;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class CardDetail extends BaseActivity implements CardDetailListener, ZanTingCardListener, EditCardListener
{
    @ViewInject(R.id.icon)
    private ImageView icon;
    
    @ViewInject(R.id.shop_name)
    private TextView shopName;
    
    @ViewInject(R.id.youhui_name)
    private TextView youhuiName;
    
    @ViewInject(R.id.money)
    private TextView money;
    
    @ViewInject(R.id.tiaojian)
    private TextView tiaojian;
    
    @ViewInject(R.id.start_time)
    private TextView startTime;
    
    @ViewInject(R.id.end_time)
    private TextView endTime;
    
    @ViewInject(R.id.fa_num)
    private TextView faNum;
    
    @ViewInject(R.id.liu)
    private TextView liu;
    
    @ViewInject(R.id.shop_more)
    private TextView shopMore;
    
    @ViewInject(R.id.people_more)
    private TextView peopleMore;
    
    @ViewInject(R.id.button1)
    private RadioButton button1;
    
    @ViewInject(R.id.button2)
    private RadioButton button2;
    
    @ViewInject(R.id.fa_time)
    private TextView faTime;
    
    @ViewInject(R.id.total_money)
    private TextView totalMoney;
    
    @ViewInject(R.id.weiling)
    private TextView weiling;
    
    @ViewInject(R.id.weiyong)
    private TextView weiyong;
    
    @ViewInject(R.id.shop_num)
    private TextView shopNum;
    
    @ViewInject(R.id.shop_card)
    private TextView shopCard;
    
    @ViewInject(R.id.people_num)
    private TextView peopleNum;
    
    @ViewInject(R.id.people_card)
    private TextView peopleCard;
    
    @ViewInject(R.id.use_num)
    private TextView useNum;
    
    @ViewInject(R.id.use_card)
    private TextView useCard;
    
    @ViewInject(R.id.shopapply)
    private LinearLayout shopapply;
    
    @ViewInject(R.id.huiyuanapply)
    private LinearLayout huiyuanapply;
    
    @ViewInject(R.id.successapply)
    private LinearLayout apply;
    
    private String sic_bh;
    
    private CardDetailImpl detailImpl;
    
    private ZanTingCardImpl cardImpl;
    
    private EditCardImpl editCardImpl;
    
    @ViewInject(R.id.show)
    private LinearLayout show;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_detail);
        initView();
        initData();
        
    }
    
    public void initView()
    {
        // Read before injection; every request and every child screen uses this value.
        sic_bh = getIntent().getStringExtra("sic_bh");
        ViewUtils.inject(this);
        // Placeholder title until detailSuccess replaces it with the card name and a right-hand
        // label.
        TitleUtis.setTitle(this, "示例商家优惠劵详情");
        cardImpl = new ZanTingCardImpl();
    }
    
    @OnClick({R.id.successapply, R.id.zanting, R.id.shopapply, R.id.huiyuanapply, R.id.right_name})
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.shopapply:
                intent = new Intent(this, ListShopActivity.class);
                intent.putExtra("sic_bh", sic_bh);
                startActivity(intent);
                break;
            case R.id.huiyuanapply:
                intent = new Intent(this, ListHuiYActivity.class);
                intent.putExtra("sic_bh", sic_bh);
                startActivity(intent);
                break;
            case R.id.successapply:
                intent = new Intent(this, ListSuccessActivity.class);
                intent.putExtra("sic_bh", sic_bh);
                startActivity(intent);
                break;
            case R.id.zanting:
                // The dialog stays up until zantingSuccess or zantingFailed closes it.
                showDialog();
                cardImpl.zanTing(sic_bh, this);
                break;
            case R.id.right_name:
                showDialog();
                // ChangeCard is not opened here; editSuccess opens it only once the server accepts
                // getEdit.
                editCardImpl.getEdit(sic_bh, this);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 1 is the ChangeCard screen opened in editSuccess, which returns 1 after a save.
        if (requestCode == 1 && resultCode == 1)
        {
            // Reloads under the dialog rather than the full loading overlay; detailSuccess,
            // detailFailed or error closes it.
            showDialog();
            detailImpl.getDetail(sic_bh, this);
        }
    }
    
    public void initData()
    {
        detailImpl = new CardDetailImpl();
        onLoading(show);
        detailImpl.getDetail(sic_bh, this);
        // Created after the detail request starts; it is only used from the edit click.
        editCardImpl = new EditCardImpl();
    }
    
    @Override
    public void detailSuccess(CardDetailBean bean)
    {
        PictureUtil.showImg(this, bean.getImg(), icon);
        TitleUtis.setTitle(this, bean.getSic_name(), "编辑");
        shopName.setText(bean.getSic_name());
        youhuiName.setText(bean.getStrpdt());
        money.setText(bean.getSic_val());
        tiaojian.setText(bean.getSic_lmu());
        startTime.setText(bean.getSic_ktime());
        endTime.setText(bean.getSic_etime());
        faNum.setText(bean.getSic_nb());
        liu.setText(bean.getSic_znb());
        shopMore.setText(bean.getSic_sapy());
        peopleMore.setText(bean.getSic_mapy());
        // sic_lma decides which radio button shows as checked: "0" checks button1 and "1" checks
        // button2, and both buttons are then disabled so the choice is display-only; any other
        // value leaves both buttons as they are.
        switch (bean.getSic_lma())
        {
            case "0":
                button1.setChecked(true);
                button1.setEnabled(false);
                button2.setEnabled(false);
                break;
            case "1":
                button2.setChecked(true);
                button1.setEnabled(false);
                button2.setEnabled(false);
                break;
            default:
                break;
        }
        faTime.setText(bean.getSic_ftime());
        // Total issued value is face value times issued count, e.g. sic_val "5" and sic_nb "20"
        // give "100"; both strings must be plain decimal integers for Integer.parseInt.
        totalMoney.setText(Integer.parseInt(bean.getSic_val()) * Integer.parseInt(bean.getSic_nb()) + "");
        weiling.setText(bean.getWeiling());
        weiyong.setText(bean.getWeiyong());
        shopNum.setText(bean.getShangjiacount());
        shopCard.setText(bean.getShangjialingcount());
        peopleNum.setText(bean.getHuiyuancount());
        peopleCard.setText(bean.getHuiyuanlingcount());
        useNum.setText(bean.getCountyong());
        // Used value is the count used times the face value, e.g. 3 used at 5 each shows "15".
        useCard.setText(Integer.parseInt(bean.getCountyong()) * Integer.parseInt(bean.getSic_val()) + "");
        // closeDialog covers a reload started from onActivityResult, and onDone clears the loading
        // overlay from the first load or a retry.
        closeDialog();
        onDone();
    }
    
    @Override
    public void detailFailed(String msg)
    {
        ShowUtils.showToash(this, msg);
        closeDialog();
        onDone();
    }
    
    @Override
    public void error()
    {
        closeDialog();
        onError();
        // The retry repeats the initial load under the loading overlay rather than the dialog.
        mLayout.setErrorButtonListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                onLoading(show);
                detailImpl.getDetail(sic_bh, CardDetail.this);
            }
        });
    }
    
    @Override
    public void zantingSuccess(String msg)
    {
        ShowUtils.showToash(this, msg);
        closeDialog();
        // Result 1 reaches a caller such as CardListActivity, which opens this screen with request
        // 1 and reloads its list from page 0 on that result.
        setResult(1);
        finish();
    }
    
    @Override
    public void zantingFailed(String msg)
    {
        ShowUtils.showToash(this, msg);
        closeDialog();
    }
    
    @Override
    public void editSuccess(String msg)
    {
        closeDialog();
        Intent intent = new Intent(this, ChangeCard.class);
        intent.putExtra("sic_bh", sic_bh);
        // The shop and user ids come from this screen's own intent, where CardListActivity put
        // them, and are passed on to ChangeCard.
        intent.putExtra("msi_bh", getIntent().getStringExtra("msi_bh"));
        intent.putExtra("mra_bh", getIntent().getStringExtra("mra_bh"));
        // Request code 1 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 1);
    }
    
    @Override
    public void editFailed(String msg)
    {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }
}
