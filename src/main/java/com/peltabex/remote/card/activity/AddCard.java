/*
 * Collects the settings for a new voucher on one form, validates them with noEmpty and submits
 * them through YouHuiShopCouponImpl, whose outcome arrives in onSuccess or onFail. At start the
 * activity reads mra_bh and msi_bh from the launching intent and, when msi_bh is present, loads
 * service items through ServerListImpl into AddCardAdapter. On submit, the selected values in that
 * adapter's map are joined into mtp_bhs. Radio groups, two hand-managed exclusive buttons and date
 * pickers keep sic_lma, sic_lmu and num in step with the form, and two text watchers keep the
 * total equal to quantity times face value. AddServer is opened with request code 1, and the list
 * reloads when it returns result 1.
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
import com.peltabex.remote.card.adapter.AddCardAdapter;
import com.peltabex.remote.card.bean.ServerListBean;
import com.peltabex.remote.card.net.CouponListener;
import com.peltabex.remote.card.net.ServerListImpl;
import com.peltabex.remote.card.net.ServerListListener;
import com.peltabex.remote.card.net.YouHuiShopCouponImpl;
import com.peltabex.remote.utils.ListViewHeight;
import com.peltabex.remote.utils.PopWindowUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 优惠券中心添加优惠券
 */
public class AddCard extends BaseActivity implements CouponListener,
        ServerListListener {

    private Context context = this;
    @ViewInject(R.id.cb)
    private RadioButton cb;
    @ViewInject(R.id.cb2)
    private RadioButton cb2;
    private Intent intent;
    private String mra_bh;
    private String msi_bh;
    @ViewInject(R.id.month)
    private RadioButton month;
    @ViewInject(R.id.month2)
    private RadioButton month2;
    @ViewInject(R.id.month3)
    private RadioButton month3;
    /**
     * Month span for the end date: 1 to 3 from group2, or the ekey returned by a date picker; it
     * also seeds the end-date picker.
     */
    private int num = 1;
    private YouHuiShopCouponImpl couponimpl;// 添加优惠券的接口
    /**
     * Never changed here, so setParam always sends "0".
     */
    private int sic_fzt = 0;
    /**
     * 0 for sic_lma1 and 1 for sic_lma2, as set by the group listener.
     */
    private int sic_lma = 0;
    @ViewInject(R.id.sic_lma1)
    private RadioButton sic_lma1;
    @ViewInject(R.id.sic_lma2)
    private RadioButton sic_lma2;
    /**
     * Every assignment in this class sets 0, so whenever setParam falls back to this field it
     * sends "0".
     */
    private int sic_lmu;
    @ViewInject(R.id.sic_lmutext)
    private EditText sic_lmutext;
    @ViewInject(R.id.sic_mapy)
    private EditText sic_mapy;// 会员最多可领取的数量
    @ViewInject(R.id.sic_name)
    private EditText sic_name;// 名称
    @ViewInject(R.id.sic_nb)
    private EditText sic_nb;// 发行总量
    @ViewInject(R.id.sic_rem)
    private EditText sic_rem;
    @ViewInject(R.id.sic_sapy)
    private EditText sic_sapy;// 商家最多的可领取数量
    @ViewInject(R.id.sic_val)
    private EditText sic_val;// 抵扣券面值
    @ViewInject(R.id.sic_znb)
    private EditText sic_znb;// 商铺自留数量
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.group2)
    private RadioGroup group2;
    @ViewInject(R.id.sic_ktime)
    private TextView sic_ktime;// 开始时间
    @ViewInject(R.id.sic_etime)
    private TextView sic_etime;// 结束时间
    private ServerListImpl listimpl;
    @ViewInject(R.id.list)
    private ListViewHeight list;
    /**
     * Comma-joined values from the adapter's selection map, rebuilt on each submit; stays empty if
     * no list ever loaded.
     */
    private String mtp_bhs = "";
    /**
     * Whichever of cb and cb2 was clicked last, as tracked by seleted; null before the first
     * click.
     */
    private RadioButton text;
    @ViewInject(R.id.zongjia)
    private TextView zongjia;// 总价
    @ViewInject(R.id.title)
    private LinearLayout title;
    @ViewInject(R.id.addcard)
    private TextView addcard;
    @ViewInject(R.id.text1)
    private TextView text1;
    private AddCardAdapter adapter;// 服务项为list的适配器
    @ViewInject(R.id.show)
    private LinearLayout show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card);
        // Must run before initView and initData, which use the @ViewInject fields; without it
        // those fields stay null.
        ViewUtils.inject(AddCard.this);
        initView();
        initData();
    }

    /**
     * Gives cb and cb2 exclusive selection by hand: a different, previously selected button is
     * unchecked and the clicked one becomes the selection. The caller must store the result back
     * into text, as both click cases do.
     */
    private RadioButton seleted(RadioButton text, RadioButton cb) {
        if (text == null) {
            text = cb;
        } else if (text != cb) {
            text.setChecked(false);
            text = cb;
        }
        return text;
    }

    public void initView() {
        intent = new Intent();
        onLoading(show);
        mra_bh = getIntent().getStringExtra("mra_bh");
        msi_bh = getIntent().getStringExtra("msi_bh");
        sic_ktime.setText(TimeUtils.getNowTime());
        sic_etime.setText(TimeUtils.getEndTime(num));
        couponimpl = new YouHuiShopCouponImpl();
        listimpl = new ServerListImpl();
        // Without msi_bh no list is requested, so adapter stays null and submit sends an empty
        // mtp_bhs.
        if (msi_bh != null) {
            listimpl.getList(msi_bh, "", this);
        }
    }

    @OnClick({ R.id.sure, R.id.title_left, R.id.title_right, R.id.cb,
            R.id.cb2, R.id.sic_ktime, R.id.sic_etime, R.id.addcard })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sure:
            if (adapter != null && adapter.getHashMap().size() > 0) {
                mtp_bhs = "";
                // Each value gets a trailing comma, in the map's key iteration order; two values A
                // and B build "A,B,", which the next step cuts to "A,B".
                for (Integer key : adapter.getHashMap().keySet()) {
                    mtp_bhs += adapter.getHashMap().get(key) + ",";
                }
                mtp_bhs = mtp_bhs.substring(0, mtp_bhs.length() - 1);
            }
            if (noEmpty()) {
                couponimpl.setMtp_bhs(mtp_bhs);
                setParam();
            }
            break;
        case R.id.title_left:
            this.finish();
            break;
        case R.id.title_right:
            PopWindowUtils.showCardHelp(context, title);
            break;
        case R.id.cb:
            // The limited option resets sic_lmu to 0 only when no limit is typed, and restores
            // text1's normal colour.
            if (ShowUtils.getText(sic_lmutext).equals("")) {
                sic_lmu = 0;
            }
            text1.setTextColor(getResources().getColor(R.color.title_color));
            text = seleted(text, cb);
            break;
        case R.id.cb2:
            sic_lmu = 0;
            text1.setTextColor(getResources().getColor(R.color.color77));
            text = seleted(text, cb2);
            break;
        case R.id.sic_ktime:
            // The start picker opens with 0; the ekey it returns replaces num, which later seeds
            // the end-date picker.
            TimeUtils.showTime(this, 0, new TimeUtils.TimeListener() {

                @Override
                public void getTime(String time, int ekey) {
                    sic_ktime.setText(time);
                    num = ekey;
                }
            });
            break;
        case R.id.sic_etime:
            TimeUtils.showTime(this, num, new TimeUtils.TimeListener() {

                @Override
                public void getTime(String ktime, int ekey) {
                    // On true the toast asks for a date after the start, and both sic_etime and
                    // num stay unchanged; only a false result keeps the pick.
                    if (TimeUtils.getDate(ShowUtils.getText(sic_ktime), ktime)) {
                        ShowUtils.showToash(AddCard.this, "请选择开始时间以后的日期");
                    } else {
                        sic_etime.setText(ktime);
                        num = ekey;
                    }
                }
            });
            break;
        case R.id.addcard:
            intent.setClass(context, AddServer.class);
            intent.putExtra("msi_bh", msi_bh);
            intent.putExtra("mra_bh", mra_bh);
            startActivityForResult(intent, 1);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with result 1 reloads the list, so an item added in AddServer appears;
        // any other return changes nothing.
        if (requestCode == 1 && resultCode == 1) {

            listimpl.getList(msi_bh, "", this);
        }
    }

    public void initData() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                switch (arg1) {
                case R.id.sic_lma1:
                    sic_lma = 0;
                    break;
                case R.id.sic_lma2:
                    sic_lma = 1;
                    break;
                }
            }
        });
        group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Each option rewrites the end date and sets num to the same count, overwriting an
                // end date picked by hand.
                switch (arg1) {
                case R.id.month:
                    sic_etime.setText(TimeUtils.getEndTime(1));
                    num = 1;
                    break;
                case R.id.month2:
                    sic_etime.setText(TimeUtils.getEndTime(2));
                    num = 2;
                    break;
                case R.id.month3:
                    sic_etime.setText(TimeUtils.getEndTime(3));
                    num = 3;
                    break;
                }
            }
        });
        sic_nb.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Runs on every edit of the quantity; the face-value watcher below does the same,
                // so the total tracks both fields.
                zongjia.setText(getMoney());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sic_val.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                zongjia.setText(getMoney());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * An empty field, a decimal, or any text Integer.parseInt rejects (including numbers beyond
     * int range) counts as 0: quantity "100" and value "5" give "500", while value "5.5" gives
     * "0".
     */
    private String getMoney() {
        int money;
        int sic_val2;
        int sic_nb2;
        if (ShowUtils.isEmpty(sic_nb)) {
            sic_nb2 = 0;
        } else {
            try {
                sic_nb2 = Integer.parseInt(ShowUtils.getText(sic_nb));
            } catch (NumberFormatException e) {
                sic_nb2 = 0;
            }
        }
        if (ShowUtils.isEmpty(sic_val)) {
            sic_val2 = 0;
        } else {
            try {
                sic_val2 = Integer.parseInt(ShowUtils.getText(sic_val));
            } catch (NumberFormatException e) {
                sic_val2 = 0;
            }
        }
        money = sic_nb2 * sic_val2;
        return money + "";
    }

    // 返回false表示自留数量不大于发行总量
    private boolean isbig() {
        // Returns true, which blocks submit, when either field is empty or has a decimal point, or
        // when total is below retained. For total 100 and retained 20 it returns false; for 10 and
        // 20 it toasts and returns true. Equal values pass.
        int big;
        if (ShowUtils.isEmpty(sic_nb)) {
        } else if (ShowUtils.isEmpty(sic_znb)) {
        } else if (!isInteger(ShowUtils.getText(sic_nb))) {
        } else if (!isInteger(ShowUtils.getText(sic_znb))) {

        } else {
            big = Integer.parseInt(ShowUtils.getText(sic_nb));
            int small = Integer.parseInt(ShowUtils.getText(sic_znb));
            if (big < small) {
                ShowUtils.showToash(AddCard.this, "商家自留数量必须小于发行总量");
            } else {
                return false;
            }
        }
        return true;
    }

    public void setParam() {
        showDialog();
        couponimpl.setMra_bh(mra_bh);
        couponimpl.setMsi_bh(msi_bh);
        couponimpl.setSic_etime(ShowUtils.getText(sic_etime));
        couponimpl.setSic_fzt(sic_fzt + "");
        couponimpl.setSic_ktime(ShowUtils.getText(sic_ktime));
        couponimpl.setSic_lma(sic_lma + "");

        // A typed limit wins unless cb2 (no limit) is checked; otherwise the value last set by the
        // cb/cb2 handlers is sent.
        if (cb2.isChecked() || ShowUtils.getText(sic_lmutext).equals("")) {
            couponimpl.setSic_lmu(sic_lmu + "");
        } else {
            couponimpl.setSic_lmu(ShowUtils.getText(sic_lmutext));
        }
        // A value with a decimal point is rejected by noEmpty before the request is sent.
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
        couponimpl.coupon(this, this);
    }

    /**
     * 含小数点时提示填写整数并返回false
     */
    public boolean isInteger(String val) {
        // Null counts as an integer. Only a decimal point is checked, so other non-digit text
        // passes.
        if (val == null) {
            return true;
        }
        if (val.contains(".")) {
            ShowUtils.showToash(this, "请填写整数");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Toasts for the first empty field only and returns false. The fixed order (name, quantity,
     * face value, retained count, merchant limit, member limit, start, end) decides which message
     * appears.
     */
    private boolean noEmpty() {
        if (ShowUtils.isEmpty(sic_name)) {
            ShowUtils.showToash(AddCard.this, "请填写名称！");
        } else if (ShowUtils.isEmpty(sic_nb)) {
            // These isInteger calls do not affect the result, which is false in every branch but
            // the last.
            isInteger(ShowUtils.getText(sic_nb));
            ShowUtils.showToash(AddCard.this, "请填写数量，并且是整数");
        } else if (ShowUtils.isEmpty(sic_val)) {
            isInteger(ShowUtils.getText(sic_val));
            ShowUtils.showToash(AddCard.this, "请填写抵扣券面值，并且是整数");
        } else if (ShowUtils.isEmpty(sic_znb)) {
            isInteger(ShowUtils.getText(sic_znb));
            ShowUtils.showToash(AddCard.this, "请填写商铺自留数量,并且是整数");
        } else if (ShowUtils.isEmpty(sic_sapy)) {
            ShowUtils.showToash(AddCard.this, "请填写商家最多可领取的数量");
        } else if (ShowUtils.isEmpty(sic_mapy)) {
            ShowUtils.showToash(AddCard.this, "请填写会员最多可领取的数量");
        } else if (ShowUtils.isEmpty(sic_ktime)) {
            ShowUtils.showToash(AddCard.this, "请填写开始时间");
        } else if (ShowUtils.isEmpty(sic_etime)) {
            ShowUtils.showToash(AddCard.this, "请填写结束时间");
        } else {
            // Runs only after every required field is non-empty; the retained-versus-total check
            // and the integer checks on both limits are the last gates before submitting.
            if (!isbig() && isInteger(ShowUtils.getText(sic_mapy))
                    && isInteger(ShowUtils.getText(sic_sapy))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccess(String msg) {
        ShowUtils.showToash(AddCard.this, msg);
        // Result code 1 goes back to the caller, the same code this class waits for from
        // AddServer.
        setResult(1);
        closeDialog();
        finish();

    }

    @Override
    public void onFail(String msg) {
        // The screen stays open, so the user can edit and submit again.
        ShowUtils.showToash(AddCard.this, msg);
        closeDialog();
    }

    @Override
    public void getSuccess(ArrayList<ServerListBean> list2) {
        // Each load replaces the adapter, so submit reads the selection map of the newest list.
        adapter = new AddCardAdapter(AddCard.this, list2,
                R.layout.addcardlistitem);
        list.setAdapter(adapter);
        onDone();
    }

    @Override
    public void getFailed(String msg) {
        ShowUtils.showToash(context, msg);
        // onDone also ends the loading state here; adapter keeps its previous value.
        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retry reloads the list and resubmits once the fields pass validation.
                if (msi_bh != null) {
                    onLoading(show);
                    listimpl.getList(msi_bh, "", AddCard.this);
                }
                // setParam does not set mtp_bhs, so this resubmit passes no newly joined selection
                // string.
                if (noEmpty()) {
                    setParam();
                }
            }
        });
    }
}
