/*
 * Contract-signing form with start and end dates, a 3, 6 or 12 month choice, a discount text and a
 * submit button. On open it fills default dates and requests existing contract details, whose
 * success callback may overwrite the dates and the discount. The num field holds the month count
 * shared by the radio group, both date pickers and the default end date. setParam rejects an end
 * date that is not after the start date, then submits through QianYueSuccessImpl, and the result
 * is shown as a toast.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.CompleteBean;
import com.peltabex.remote.dao.CompleteDetailListener;
import com.peltabex.remote.dao.QianYueSuccessListener;
import com.peltabex.remote.impl.CompleteDetailImpl;
import com.peltabex.remote.impl.QianYueSuccessImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TimeUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 类名称：ShopQianYueLayout
 * 类描述：签约
 */
public class ShopQianYueLayout extends BaseActivity implements QianYueSuccessListener,
        CompleteDetailListener {

    @ViewInject(R.id.select_starttime)
    private TextView startTime;        //开始时间选择

    @ViewInject(R.id.select_endtime)
    private TextView endTime;
    @ViewInject(R.id.zengzhi_text1)
    private TextView zengzhiText1;
    @ViewInject(R.id.zengzhi_text2)
    private TextView zengzhiText2;
    @ViewInject(R.id.youhui)
    private TextView yhtext;

    @ViewInject(R.id.money_group)
    private RadioGroup moneyGroup;    //选择时间长度的button集合点

    @ViewInject(R.id.money_button1)
    private RadioButton moneyButton1;

    @ViewInject(R.id.money_button2)
    private RadioButton moneyButton2;

    @ViewInject(R.id.money_button3)
    private RadioButton moneyButton3;

    @ViewInject(R.id.jieshao)
    private TextView jieshao;           //介绍

    private QianYueSuccessImpl successImpl;
    private CompleteDetailImpl detailImpl;
    /**
     * 商户名称
     */
    private String shopName;

    /**
     * 初始月份
     */
    private int num = 3;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_qianyue);
        TitleUtis.setTitle(ShopQianYueLayout.this, "商家签约基本信息");
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initView() {
        // The shop name comes from Config, not from the "name" extra the launching screen may
        // send.
        shopName = Config.getShopName(this);
        detailImpl = new CompleteDetailImpl();
        // The detail request starts before the default dates below are set; detailSuccess later
        // replaces them with the server's values.
        detailImpl.getDetail(Config.getshopID(this) + "", this);
        successImpl = new QianYueSuccessImpl();
        //商户名称高亮并加下划线
        String str = getResources().getString(R.string.shop_text) + shopName + getResources()
                .getString(R.string.shop_text1);
        // Example: with a prefix of "AB" and shopName "XY", str starts "ABXY", so l = 2 and n = 4,
        // and both spans cover exactly the name.
        int l = str.indexOf(shopName);
        int n = l + shopName.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // EXCLUSIVE_INCLUSIVE means text inserted at the end of the name would also take the
        // colour and underline, but text inserted at its start would not.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), l,
                n, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new UnderlineSpan(), l, n, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        jieshao.setText(style);
        // setFlags replaces every paint flag with the single flag given, instead of adding it to
        // the flags already set.
        zengzhiText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zengzhiText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //开始与结束时间
        startTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        endTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Defaults run from now to num months later, which is 3 months on first display.
        startTime.setText(TimeUtils.getNowTime());
        endTime.setText(TimeUtils.getEndTime(num));
    }

    @OnClick({R.id.next, R.id.select_starttime, R.id.select_endtime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                setParam();
                break;
            case R.id.select_starttime://开始时间
                // The start picker is passed 0; its callback sets the start text and takes the
                // month count it returns as the new num.
                TimeUtils.showTime(ShopQianYueLayout.this, 0, new TimeUtils.TimeListener() {
                    @Override
                    public void getTime(String time, int number) {
                        startTime.setText(time);
                        num = number;
                    }
                });
                break;
            case R.id.select_endtime: //结束时间
                // 结束时间为设置开始时间以后的时间
                TimeUtils.showTime(ShopQianYueLayout.this, num, new TimeUtils.TimeListener() {
                    @Override
                    public void getTime(String time, int number) {
                        if (TimeUtils.getDate(ShowUtils.getText(startTime), time)) {
                            ShowUtils.showToash(ShopQianYueLayout.this, "请选择开始时间以后的日期");
                        } else {
                            endTime.setText(time);
                            num = number;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void initData() {
        //radioGroup
        moneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.money_button1:
                        endTime.setText(TimeUtils.getEndTime(3));
                        num = 3;
                        break;
                    case R.id.money_button2:
                        endTime.setText(TimeUtils.getEndTime(6));
                        num = 6;
                        break;
                    case R.id.money_button3:
                        endTime.setText(TimeUtils.getEndTime(12));
                        num = 12;
                        break;
                    default:
                        break;
                }
            }
        });

        successImpl = new QianYueSuccessImpl();
    }

    /**
     * 方法描述：数据的提交
     */
    public void setParam() {
        // This is the same getDate check the end picker uses; a true result stops the submit
        // before any dialog or request.
        if (TimeUtils.getDate(ShowUtils.getText(startTime), ShowUtils.getText(endTime))) {
            ShowUtils.showToash(ShopQianYueLayout.this, "请选择开始时间以后的日期");
            return;
        }
        // The dialog is closed in both onSuccess and onFailed.
        showDialog();
        successImpl.setMsi_bh("");
        successImpl.setMtp_ktime(ShowUtils.getText(startTime));
        successImpl.setMtp_etime(ShowUtils.getText(endTime));
        // The discount is read from the view, which detailSuccess fills from the server.
        successImpl.setCdt(ShowUtils.getText(yhtext));
        successImpl.upData(this, this);
    }

    @Override
    public void onSuccess(String msg) {
        // This only closes the dialog and shows the message; no result is set and the screen stays
        // open.
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    /**
     * 数据获取失败
     *
     * @param msg msg
     */
    @Override
    public void detailFailed(String msg) {
        ShowUtils.showToash(this, msg);
        onDone();
    }

    /**
     * 数据获取成功
     */
    @Override
    public void detailSuccess(CompleteBean bean) {
        // The server's dates and discount replace what is shown, but num is left unchanged.
        startTime.setText(bean.getMsl_kdate());
        Log.e("tag", bean.getMsl_kdate() + "");
        endTime.setText(bean.getMsl_edate());
        yhtext.setText(bean.getMsl_cdt());
        onDone();
    }

    /**
     * 请求连接超时
     */
    @Override
    public void error() {
        // Unlike the other screens, a timeout offers no retry button, only a toast.
        onDone();
        ShowUtils.showToash(this, "请求超时，请重试");
    }
}
