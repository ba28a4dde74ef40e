/*
 * Lets the user edit an existing coupon on an Android screen. onCreate reads the coupon, shop and
 * service ids from the launching intent and prefills the dates. It then requests the coupon
 * detail; detailSuccess fills the form through showdata, which in turn requests the service list
 * whose callback builds the adapter. Radio listeners and text watchers keep num, sic_lma, sic_lmu
 * and the total label in step with the input. On confirm, the selected service ids are joined,
 * noEmpty validates the form, and setParam copies every field into the update request, whose
 * callback sets result 1 and closes the screen.
 */
package com.peltabex.remote.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.adapter.UdateCardAdapter;
import com.peltabex.remote.card.bean.CardDetailBean;
import com.peltabex.remote.card.bean.ServerListBean;
import com.peltabex.remote.card.net.CardDetailImpl;
import com.peltabex.remote.card.net.CardDetailListener;
import com.peltabex.remote.card.net.ServerListImpl;
import com.peltabex.remote.card.net.ServerListListener;
import com.peltabex.remote.card.net.UdateListener;
import com.peltabex.remote.card.net.YouHuiShopUpdateCouponImpl;
import com.peltabex.remote.utils.ListViewHeight;
import com.peltabex.remote.utils.PopWindowUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 修改抵用券
 */
public class ChangeCard extends BaseActivity implements UdateListener, ServerListListener, CardDetailListener {

    /**
     * Holds this activity; used for toasts, the AddServer intent and the help popup.
     */
    private Context context = this;
    private String mra_bh, msi_bh, sic_bh;
    /**
     * Month count used for the end date: starts at 1, then is replaced by the month radio buttons
     * or by the numTime returned from either date picker, and is passed to the end-date picker as
     * its starting value.
     */
    private int num = 1;
    /**
     * Set to 0 or 1 by the group listener; setParam sends it as a string.
     */
    private int sic_lma = 0;
    /**
     * Only ever assigned 0 in this class; setParam sends it when the unlimited option is chosen or
     * the count box is empty.
     */
    private int sic_lmu = 0;
    /**
     * Never reassigned in this class, so setParam always sends "0".
     */
    private int sic_fzt = 0;
    /**
     * Comma-joined service ids built on confirm; stays "" when there is no adapter or nothing is
     * selected.
     */
    private String mtp_bhs = "";
    @ViewInject(R.id.title)
    private LinearLayout title;
    @ViewInject(R.id.sic_name)
    private EditText sic_name;
    @ViewInject(R.id.sic_val)
    private EditText sic_val;
    @ViewInject(R.id.sic_nb)
    private EditText sic_nb;
    @ViewInject(R.id.sic_znb)
    private EditText sic_znb;
    @ViewInject(R.id.sic_sapy)
    private EditText sic_sapy;
    @ViewInject(R.id.sic_mapy)
    private EditText sic_mapy;
    @ViewInject(R.id.sic_ktime)
    private TextView sic_ktime;
    @ViewInject(R.id.sic_etime)
    private TextView sic_etime;
    @ViewInject(R.id.sic_rem)
    private EditText sic_rem;
    @ViewInject(R.id.sic_lmutext)
    private EditText sic_lmutext;
    @ViewInject(R.id.sic_lma1)
    private RadioButton sic_lma1;
    @ViewInject(R.id.sic_lma2)
    private RadioButton sic_lma2;
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.group2)
    private RadioGroup group2;
    @ViewInject(R.id.cb2)
    private RadioButton cb2;
    @ViewInject(R.id.cb)
    private RadioButton cb;
    /**
     * Tracks whichever of cb and cb2 is checked so that seleted can uncheck the previous one.
     */
    private RadioButton text;//接收当前选中的radiobutton
    @ViewInject(R.id.text1)
    private TextView text1;
    /**
     * Kept so that getSuccess can pass the coupon's mtp_bhs to the adapter.
     */
    private CardDetailBean Bean;
    @ViewInject(R.id.list)
    private ListViewHeight list;
    @ViewInject(R.id.month)
    private RadioButton month;
    @ViewInject(R.id.month2)
    private RadioButton month2;
    @ViewInject(R.id.month3)
    private RadioButton month3;
    @ViewInject(R.id.zongjia)
    private TextView zongjia;
    @ViewInject(R.id.addcard)
    private TextView addcard;
    @ViewInject(R.id.show)
    private LinearLayout show;

    private YouHuiShopUpdateCouponImpl couponimpl;
    private ServerListImpl listimpl;
    private CardDetailImpl detailImpl;
    private UdateCardAdapter adapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_card);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * Returns the new current button: if a different one was current, it is unchecked first. For
     * example, with itemID=cb2 and cb=cb, cb2 is unchecked and cb is returned; if itemID is
     * already cb, it is returned unchanged.
     */
    private RadioButton seleted(RadioButton itemID, RadioButton cb) {
        if (itemID != null && itemID != cb) {
            itemID.setChecked(false);
            itemID = cb;
        } else if (itemID == null) {
            itemID = cb;
        }
        return itemID;
    }

    public void initView() {
        intent = new Intent();
        mra_bh = getIntent().getStringExtra("mra_bh");
        msi_bh = getIntent().getStringExtra("msi_bh");
        sic_bh = getIntent().getStringExtra("sic_bh");
        // These defaults (now, and the end time for num=1) are overwritten by showdata once the
        // detail arrives.
        sic_ktime.setText(TimeUtils.getNowTime());
        sic_etime.setText(TimeUtils.getEndTime(num));
        couponimpl = new YouHuiShopUpdateCouponImpl();

        listimpl = new ServerListImpl();
    }

    /**
     * Stores the bean and copies its values into the form.
     */
    private void showdata(CardDetailBean bean) {
        Bean = bean;
        sic_name.setText(bean.getSic_name());
        sic_val.setText(bean.getSic_val());
        sic_nb.setText(bean.getSic_nb());
        sic_znb.setText(bean.getSic_znb());
        sic_sapy.setText(bean.getSic_sapy());
        sic_mapy.setText(bean.getSic_mapy());
        sic_ktime.setText(bean.getSic_ktime());
        sic_etime.setText(bean.getSic_etime());
        // A sic_lma value other than "0" or "1" leaves both buttons as they were.
        if (bean.getSic_lma().equals("0")) {
            sic_lma1.setChecked(true);
            sic_lma2.setChecked(false);
        } else if (bean.getSic_lma().equals("1")) {
            sic_lma1.setChecked(false);
            sic_lma2.setChecked(true);
        }
        // Parses without a fallback, unlike getMoney; for example, val "5" and nb "20" show "100".
        zongjia.setText(Integer.parseInt(bean.getSic_val()) * Integer.parseInt(bean.getSic_nb()) + "");
        // "0" is shown as unlimited: cb2 is checked and the label is greyed. Any other value
        // checks cb and puts the limit in sic_lmutext; text is set in both cases so that later
        // clicks uncheck the right button.
        if (bean.getSic_lmu_money().equals("0")) {
            cb2.setChecked(true);
            cb.setChecked(false);
            text1.setTextColor(getResources().getColor(R.color.color77));
            text = cb2;
        } else {
            cb2.setChecked(false);
            cb.setChecked(true);
            text1.setTextColor(getResources().getColor(R.color.title_color));
            text = cb;
            sic_lmutext.setText(bean.getSic_lmu_money());
        }
        sic_rem.setText(bean.getSic_rem());
        // The service list is requested only when a shop id was passed; getSuccess then builds the
        // adapter.
        if (msi_bh != null) {
            // 获取服务列表
            listimpl.getList(msi_bh, "", this);
        }
    }

    @OnClick({ R.id.sure, R.id.title_left, R.id.cb, R.id.cb2, R.id.sic_ktime, R.id.sic_etime, R.id.title_right,R.id.addcard })
    public void onClick(View v) {
        switch (v.getId()) {
        // 取消
        case R.id.title_left:
            finish();
            break;
        // 帮助
        case R.id.title_right:
            PopWindowUtils.showCardHelp(context, title);
            break;
        // 设置不限次数
        case R.id.cb2:
            // Greys the label to mark the unlimited choice; setParam then sends sic_lmu.
            text1.setTextColor(getResources().getColor(R.color.color77));
            sic_lmu = 0;
            text = seleted(text, cb2);
            break;
        // 次数选择
        case R.id.cb:
            // With no count typed, sic_lmu stays 0, so setParam would still send "0".
            if (ShowUtils.getText(sic_lmutext).equals("")) {
                sic_lmu = 0;
            }
            text1.setTextColor(getResources().getColor(R.color.title_color));
            text = seleted(text, cb);
            break;
        // 选择开始时间
        case R.id.sic_ktime:
            // The start picker begins at offset 0; its numTime is stored in num so the end picker
            // starts from the chosen start.
            TimeUtils.showTime(this, 0, new TimeUtils.TimeListener() {
                @Override
                public void getTime(String time, int numTime) {
                    sic_ktime.setText(time);
                    num = numTime;
                }
            });
            break;
        // 选择结束时间
        case R.id.sic_etime:
            TimeUtils.showTime(this, num, new TimeUtils.TimeListener() {
                @Override
                public void getTime(String time, int numTime) {
                    // 如果选择的时间小于开始时间，则给提示
                    if (TimeUtils.getDate(ShowUtils.getText(sic_ktime), time)) {
                        ShowUtils.showToash(ChangeCard.this, "请选择开始时间以后的日期");
                    } else {
                        // Only a valid end date updates both the label and num; a rejected one
                        // changes neither.
                        sic_etime.setText(time);
                        num = numTime;
                    }
                }
            });
            break;
            case R.id.addcard://增加服务
                // Reuses the single intent field; AddServer is started with request code 1, which
                // onActivityResult checks.
                intent.setClass(context, AddServer.class);
                intent.putExtra("msi_bh", msi_bh);
                intent.putExtra("mra_bh", mra_bh);
                startActivityForResult(intent, 1);
                break;
            case R.id.sure:
                // Joins the adapter map's values in its key iteration order; for example, values
                // "a" and "b" give "a,b," and then the trailing comma is cut to "a,b".
                if (adapter != null && adapter.getHashMap().size()>0) {
                    String key;
                    // Cleared before joining so that a second tap does not append to the previous
                    // list.
                    mtp_bhs = "";
                    for (Integer itemID : adapter.getHashMap().keySet()) {
                        key = adapter.getHashMap().get(itemID);
                        mtp_bhs = mtp_bhs +key + ",";
                    }
                    mtp_bhs = mtp_bhs.substring(0,mtp_bhs.length()-1);
                }
                // The dialog opened here is closed in onSuccess or onFail.
                if (noEmpty()) {
                    showDialog();
                    couponimpl.setMtp_bhs(mtp_bhs);
                    setParam();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the service list only when AddServer returns result code 1 for request 1;
        // getSuccess then replaces the adapter.
        if (requestCode==1&&resultCode==1) {
            listimpl.getList(msi_bh, "", this);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Created here, after initView, because error retries reuse the same instance.
        detailImpl = new CardDetailImpl();
        // Shows the loading state over the show layout until onDone or onError runs.
        onLoading(show);
        detailImpl.getDetail(sic_bh,this);
        // Keeps sic_lma in sync with the checked button; setting the buttons in showdata triggers
        // this too when the check changes.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.sic_lma1:
                    sic_lma = 0;
                    break;
                case R.id.sic_lma2:
                    sic_lma = 1;
                    break;
                }
            }
        });
        // Each month button sets the end label from getEndTime with the same count it stores in
        // num.
        group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                // 一月期限
                case R.id.month:
                    sic_etime.setText(TimeUtils.getEndTime(1));
                    num = 1;
                    break;
                // 两月期限
                case R.id.month2:
                    sic_etime.setText(TimeUtils.getEndTime(2));
                    num = 2;
                    break;
                // 三月期限
                case R.id.month3:
                    sic_etime.setText(TimeUtils.getEndTime(3));
                    num = 3;
                    break;
                }

            }
        });
        //监听数量和面值的变化，更新总额
        sic_nb.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zongjia.setText(getMoney());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Face value changes update the total the same way as quantity changes.
        sic_val.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zongjia.setText(getMoney());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 计算总额
     */
    private String getMoney() {
        // An empty or non-integer field counts as 0; for example, nb "10" with val "abc" gives
        // "0", and nb "10" with val "5" gives "50". The product is plain int multiplication.
        int sicNbNum = 0, sicValNum = 0;
        if (!ShowUtils.isEmpty(sic_nb)) {
            try {
                sicNbNum = Integer.parseInt(ShowUtils.getText(sic_nb));
            } catch (NumberFormatException e) {
                sicNbNum = 0;
            }
        }
        if (!ShowUtils.isEmpty(sic_val)) {
            try {
                sicValNum = Integer.parseInt(ShowUtils.getText(sic_val));
            } catch (NumberFormatException e) {
                sicValNum = 0;
            }
        }
        return sicNbNum * sicValNum + "";
    }

    /**
     * 限制发行数量大于自留数量
     * 是大于或等于
     */
    private boolean isbig() {
        // Returns true to block submission. For example, nb 100 and znb 20 return false; znb 120
        // shows a toast and returns true. A value containing "." fails isInteger, which shows its
        // own toast, and this method returns true.
        if (sic_nb != null && sic_znb != null && isInteger(ShowUtils.getText(sic_nb)) && isInteger(ShowUtils.getText(sic_znb))) {
            int a = Integer.parseInt(ShowUtils.getText(sic_nb));
            int b = Integer.parseInt(ShowUtils.getText(sic_znb));
            if (a >= b) {
                return false;
            } else {
                ShowUtils.showToash(this, "请输入小于发行数量");
                return true;
            }
        }
        return true;
    }

    /**
     * 设置修改抵用券信息
     */
    public void setParam() {
        // Copies every form value into the shared couponimpl; mtp_bhs was set just before by
        // onClick.
        couponimpl.setMra_bh(mra_bh);
        couponimpl.setMsi_bh(msi_bh);
        couponimpl.setSic_bh(sic_bh);
        couponimpl.setSic_etime(ShowUtils.getText(sic_etime));
        couponimpl.setSic_fzt(sic_fzt + "");
        couponimpl.setSic_ktime(ShowUtils.getText(sic_ktime));
        couponimpl.setSic_lma(sic_lma + "");
        // 判断使用次数是否不限,设置次数和次数value值是否为空
        if (cb2.isChecked() || ShowUtils.getText(sic_lmutext).equals("")) {
            couponimpl.setSic_lmu(sic_lmu + "");
        } else {
            couponimpl.setSic_lmu(ShowUtils.getText(sic_lmutext));
        }

        // sapy and mapy are passed only when they contain no "."; noEmpty has already rejected
        // that case before this runs.
        if (isInteger(ShowUtils.getText(sic_mapy))) {
            couponimpl.setSic_mapy(ShowUtils.getText(sic_mapy));
        }
        couponimpl.setSic_name(ShowUtils.getText(sic_name));
        couponimpl.setSic_nb(ShowUtils.getText(sic_nb));
        couponimpl.setSic_rem(ShowUtils.getText(sic_rem));
        if (isInteger(ShowUtils.getText(sic_sapy))) {
            couponimpl.setSic_sapy(ShowUtils.getText(sic_sapy));
        }
        couponimpl.setSic_val(ShowUtils.getText(sic_val));
        couponimpl.setSic_znb(ShowUtils.getText(sic_znb));
        // Sends the update; the result comes back through onSuccess or onFail.
        couponimpl.UdateCoupon(this);
    }

    /**
     * Checks only for a "." and shows a toast when one is found. For example, "12.0" returns
     * false, while "abc" and null return true.
     */
    public boolean isInteger(String s) {
        if (s != null && s.contains(".")) {
            ShowUtils.showToash(this, "请填写整数");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查必填项是否都已填写
     */
    private boolean noEmpty() {
        // Checks the fields in a fixed order and stops at the first failure, so only one toast is
        // shown per tap.
        boolean b = false;
        if (ShowUtils.isEmpty(sic_name)) {
            ShowUtils.showToash(this, "请填写名称！");
            b = false;
        } else if (ShowUtils.isEmpty(sic_nb)) {
            isInteger(ShowUtils.getText(sic_nb));
            ShowUtils.showToash(this, "请填写数量，并且是整数");
            b = false;
        } else if (ShowUtils.isEmpty(sic_val)) {
            isInteger(ShowUtils.getText(sic_val));
            ShowUtils.showToash(this, "请填写抵扣券面值，并且是整数");
            b = false;
        } else if (ShowUtils.isEmpty(sic_znb)) {
            isInteger(ShowUtils.getText(sic_znb));
            ShowUtils.showToash(this, "请填写商铺自留数量,并且是整数");
            b = false;
        } else if (ShowUtils.isEmpty(sic_sapy)) {
            ShowUtils.showToash(this, "请填写商家最多可领取的数量");
            b = false;
        } else if (ShowUtils.isEmpty(sic_mapy)) {
            ShowUtils.showToash(this, "请填写会员最多可领取的数量");
            b = false;
        } else if (ShowUtils.isEmpty(sic_ktime)) {
            ShowUtils.showToash(this, "请填写开始时间");
            b = false;
        } else if (ShowUtils.isEmpty(sic_etime)) {
            ShowUtils.showToash(this, "请填写结束时间");
            b = false;
        } else if (ShowUtils.isEmpty(sic_rem)) {
            ShowUtils.showToash(this, "请填写使用规则");
            b = false;
        } else if (!isInteger(ShowUtils.getText(sic_sapy)) || !isInteger(ShowUtils.getText(sic_mapy))) {
            b = false;
        } else if (isbig()) {// 限制发行数量大于自留数量
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void onSuccess(String msg) {
        ShowUtils.showToash(this, msg);
        // Result code 1 tells the caller that the coupon changed.
        setResult(1);
        closeDialog();
        finish();
    }

    @Override
    public void onFail(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    @Override
    public void getSuccess(ArrayList<ServerListBean> arrayList) {
        // Bean must already be set; showdata assigns it before making its own list request.
        adapter = new UdateCardAdapter(this, arrayList, R.layout.addcardlistitem, Bean.getMtp_bhs());
        list.setAdapter(adapter);
        onDone();
    }

    @Override
    public void getFailed(String msg) {
        ShowUtils.showToash(context, msg);
        onDone();
    }

    @Override
    public void error() {
        // Shows the error layout, whose button shows the loading state again and repeats the
        // detail request with the same id.
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                // 再次请求
                detailImpl.getDetail(sic_bh, ChangeCard.this);
            }
        });
    }

    @Override
    public void detailSuccess(CardDetailBean bean) {
        showdata(bean);
    }

    @Override
    public void detailFailed(String msg) {
        // Shows the message and clears the loading state, leaving the form with its initView
        // defaults.
        ShowUtils.showToash(context, msg);
        onDone();
    }
}
