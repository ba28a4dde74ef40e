/*
 * Shows one customer order, fetched by the "id" extra, and offers only the actions that fit the
 * order's status. onCreate injects the views, shows a loading state and asks
 * CustomerEmployDetailImpl for the detail. detailSuccess fills the views, and setShow turns on the
 * action buttons for the status number. Follow-up screens start with request code 1, and a result
 * code of 1 makes the shared CustomerEmployReceiver broadcast. This activity registers for that
 * broadcast, and its onUpData hides every button and fetches the detail again. Agreeing to a
 * refund calls CustomerEmployArgeeRefundImpl directly, and its result comes back through onSuccess
 * or onFailed.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerEmployDetailBean;
import com.peltabex.remote.dao.CustomerEmployDetailListener;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerEmployArgeeRefundImpl;
import com.peltabex.remote.impl.CustomerEmployDetailImpl;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.StepsView;
import com.peltabex.remote.utils.TitleUtis;

import java.text.DecimalFormat;

/**
 * Acts as the listener for the detail request, the refund request, the change broadcast and the
 * map's GPS button. All of these callbacks land on this one instance.
 */
public class CustomerEmployDetail extends BaseActivity implements CustomerEmployDetailListener,
        StringListener, CustomerEmployReceiver.CustomerEmployReceiverListener, MapViewLayout.OnGpsClickListener {

    @ViewInject(R.id.back)
    private LinearLayout back;
    @ViewInject(R.id.logo)
    private CircularImage logo;
    @ViewInject(R.id.nick)
    private TextView nick;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.card)
    private TextView card;
    @ViewInject(R.id.jindu)
    private TextView jindu;
    @ViewInject(R.id.show_money)
    private TextView show_money;
    @ViewInject(R.id.del_money)
    private TextView delMoney;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.stepsView)
    private StepsView stepsView;
    @ViewInject(R.id.type_text)
    private TextView typeText;
    @ViewInject(R.id.chexiao)
    private TextView chexiao;
    @ViewInject(R.id.xiugai)
    private TextView xiugai;
    @ViewInject(R.id.wancheng)
    private TextView wancheng;
    @ViewInject(R.id.pingjiatoyou)
    private TextView pingjiatoyou;
    @ViewInject(R.id.pingjia)
    private TextView pingjia;
    @ViewInject(R.id.text)
    private TextView text1;
    @ViewInject(R.id.shop)
    private LinearLayout shop;
    @ViewInject(R.id.no_shop)
    private LinearLayout no_shop;
    @ViewInject(R.id.tag)
    private TextView tag;
    @ViewInject(R.id.tagtext)
    private TextView tagtext;
    @ViewInject(R.id.tag_text)
    private TextView tag_text;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.service_address)
    private TextView service_address;
    @ViewInject(R.id.service_content)
    private TextView service_content;
    @ViewInject(R.id.tousu)
    private TextView tousu;
    @ViewInject(R.id.fuwu_money)
    private TextView fuwu_money;
    @ViewInject(R.id.jiaji_money)
    private TextView jiaji_money;
    @ViewInject(R.id.qita_money)
    private TextView qita_money;
    @ViewInject(R.id.beizhu_show)
    private LinearLayout beizhu_show;
    @ViewInject(R.id.beizhu)
    private TextView beizhu;
    @ViewInject(R.id.zhekou)
    private TextView zhekouText;
    @ViewInject(R.id.zhekou_show)
    private LinearLayout zhekouShow;
    @ViewInject(R.id.accpet)
    private TextView accpet;
    @ViewInject(R.id.no_accpet)
    private TextView no_accpet;
    @ViewInject(R.id.tuiliyou)
    private TextView tuiliyou;
    @ViewInject(R.id.start_time)
    private TextView startTime;
    @ViewInject(R.id.end_time)
    private TextView endTime;
    @ViewInject(R.id.tousuta)
    private TextView tousuta;
    @ViewInject(R.id.refuse_refund)
    private TextView refuse_refund;
    @ViewInject(R.id.agree_refund)
    private TextView agree_refund;
    @ViewInject(R.id.tuimoney)
    private TextView tuimoney;
    @ViewInject(R.id.fuwu_time)
    private TextView fuwu_time;
    @ViewInject(R.id.refund_show)
    private LinearLayout refund_show;
    @ViewInject(R.id.refund_button)
    private LinearLayout refund_button;
    @ViewInject(R.id.dizhi)
    private TextView dizhiText;
    @ViewInject(R.id.map_show)
    private RelativeLayout map_show;
    @ViewInject(R.id.map_img)
    private ImageView map_img;
    @ViewInject(R.id.map_view)
    private MapView mapView;
    /**
     * The address, longitude and latitude are copied out of the bean so that onGps can pass them
     * on after the bean has been shown.
     */
    private String dizhi;
    private String lng;
    private String lat;
    private CustomerEmployDetailBean bean;
    /**
     * Holds the five step captions drawn by stepsView in initstepview.
     */
    private final String labels[] = {"预约服务", "服务受理", "在线支付", "开始服务", "确认评价"};
    private Intent intent;
    private String id;
    private CustomerEmployReceiver receiver;
    private CustomerEmployDetailImpl detailImpl;
    /**
     * Holds the parsed service price from the last loaded detail; it is reset on every
     * detailSuccess.
     */
    private double fuwuMoney = 0.00d;
    private CustomerEmployArgeeRefundImpl refundImpl;
    /**
     * Formats with exactly two decimals, so 84.5 becomes "84.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_employ_detail);
        TitleUtis.setTitle(this,"客户网约");
        // The order id must be read before the request on the following lines; every action, retry
        // and reload reuses it.
        id = getIntent().getStringExtra("id");
        // Injection must come after setContentView and before any annotated field is used, or
        // those fields are still null.
        ViewUtils.inject(this);
        zhekouText.setTextColor(getResources().getColor(R.color.title_color));
        delMoney.setTextColor(getResources().getColor(R.color.title_color));
        text1.setTextColor(getResources().getColor(R.color.title_color));
        text1.setText("(元)");
        initstepview();
        onLoading(show);
        detailImpl = new CustomerEmployDetailImpl();
        detailImpl.getDetail(this,id,this);
        refundImpl = new CustomerEmployArgeeRefundImpl();
        // The receiver is created here and unregistered in onDestroy; other screens reach this
        // activity through the "CustomerEmployReceiver" action.
        receiver = new CustomerEmployReceiver(this,this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("CustomerEmployReceiver");
        registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (receiver != null){
            unregisterReceiver(receiver);
        }
        // Forwards the activity's destruction to the Baidu MapView so it can release its
        // resources.
        mapView.onDestroy();
    }

    /**
     * xUtils binds this handler to the listed view ids during ViewUtils.inject. Each case opens
     * another screen with either the order id or the whole bean as a Parcelable.
     */
    @OnClick({R.id.lianxi,R.id.jindu,R.id.accpet,R.id.chexiao,R.id.xiugai,R.id.no_accpet,
    R.id.pingjiatoyou,R.id.pingjia,R.id.wancheng,R.id.tousuta,R.id.refuse_refund,R.id.agree_refund,R.id.tousu})
    private void onClick(View v){
        // The phone number comes from the bean, so the call action does nothing until the detail
        // has loaded.
        if (bean == null && v.getId() == R.id.lianxi) return;
        switch (v.getId()){
            case R.id.lianxi:
                intent = new Intent(this,CallPhoneDialog.class);
                intent.putExtra("text","是否确认拨打电话？");
                intent.putExtra("phone", bean.getTel());
                startActivity(intent);
                break;
            case R.id.accpet:
                intent = new Intent(this,CustomerEmployAccpet.class);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("bean",bean);
                intent.putExtras(bundle1);
                // Request code 1 marks screens whose result can trigger a reload in
                // onActivityResult; screens started with plain startActivity never do.
                startActivityForResult(intent,1);
                break;
            case R.id.no_accpet:
                intent = new Intent(this,CustomerEmployNoAccpet.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,1);
                break;
            case R.id.jindu:
                intent = new Intent(this,Service_follow_Up_Activity.class);
                intent.putExtra("id",id);
                intent.putExtra("action","gyAjax_detail_message");
                startActivity(intent);
                break;
            case R.id.chexiao:
                intent = new Intent(this,CustomerEmployRevoke.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,1);
                break;
            case R.id.xiugai:
                intent = new Intent(this,CustomerEmployChange.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean",bean);
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
                break;
            case R.id.wancheng:
                intent = new Intent(this, CustomerEmployCommit.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,1);
                break;
            case R.id.tousu:
                intent = new Intent(this,CustomerEmployComplain.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.pingjiatoyou:
                intent = new Intent(this,CustomerEmployAssessToyou.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.pingjia:
                intent = new Intent(this,CustomerEmployAssess.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.tousuta:
                intent = new Intent(this,CustomerEmployComplain.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.refuse_refund:
                intent = new Intent(this,CustomerEmployRefuseRefund.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,1);
                break;
            case R.id.agree_refund:
                // Agreeing to a refund opens no form. The dialog stays up until onSuccess or
                // onFailed closes it.
                showDialog();
                refundImpl.argee(id,this,this);
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        intent = new Intent(this,CustomerAgreeRefund.class);
        startActivityForResult(intent,1);
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this,msg);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1); a cancelled screen
        // returns 0 and causes no reload.
        if (requestCode == 1 && resultCode == 1){
            // The broadcast reaches this activity and every registered list fragment, so the
            // detail and the lists refresh together.
            receiver.sendBroadCsat();
        }
    }

    private void initstepview(){
        // The completed position is fixed at 4, the index of the last of the five labels, whatever
        // the order status is.
        stepsView.setLabels(labels).setBarColorIndicator(0xFFDDDDDD)
                .setProgressColorIndicator(getResources().getColor(R.color.title_color))
                .setLabelColorIndicator(getResources().getColor(R.color.color77)).setCompletedPosition(4).drawView();
    }

    /**
     * Hides every action button that setShow can turn on. setShow only ever sets buttons to
     * VISIBLE, so without this step buttons from the previous status would remain after a reload.
     */
    private void setGone(){
        no_accpet.setVisibility(View.GONE);
        accpet.setVisibility(View.GONE);
        jindu.setVisibility(View.GONE);
        chexiao.setVisibility(View.GONE);
        xiugai.setVisibility(View.GONE);
        wancheng.setVisibility(View.GONE);
        tousu.setVisibility(View.GONE);
        pingjiatoyou.setVisibility(View.GONE);
        pingjia.setVisibility(View.GONE);
        tousuta.setVisibility(View.GONE);
        refuse_refund.setVisibility(View.GONE);
        agree_refund.setVisibility(View.GONE);
    }

    @Override
    public void detailSuccess(CustomerEmployDetailBean bean) {
        // The bean is stored first so that the click handlers and the call action can use it as
        // soon as any view is shown.
        this.bean = bean;
        closeDialog();
        // The status is applied before the fields are filled; setShow changes only visibility and
        // the status texts.
        setShow(bean.getTeo_sta());
        ImageLoadUtils.showImg(this,bean.getLogo(),logo);
        card.setText(bean.getId());
        nick.setText(bean.getName());
        address.setText(bean.getAddress());
        content.setText("TA的需求:"+bean.getTeo_rem());
        time.setText(bean.getTeo_ktime());
        name.setText(bean.getService_name());
        service_address.setText(bean.getService_address());
        service_content.setText("服务内容:"+bean.getService_content());
        fuwu_money.setText(bean.getFuwu_money());
        jiaji_money.setText(bean.getJiaji_money());
        qita_money.setText(bean.getQita_money());
        show_money.setText(bean.getShow_money());
        fuwu_time.setText(bean.getFuwu_time());
        tuimoney.setText(bean.getTuimoney());
        // A null or empty remark hides the whole remark row instead of showing a blank one.
        if (TextUtils.isEmpty(bean.getService_not())){
            beizhu_show.setVisibility(View.GONE);
        }else {
            beizhu_show.setVisibility(View.VISIBLE);
            beizhu.setText(bean.getService_not());
        }
        tagtext.setText(bean.getTagtext());
        tuiliyou.setText("退款理由:"+bean.getTuiliyou());
        dizhi = bean.getDizhi();
        lng = bean.getLng();
        lat = bean.getLat();
        dizhiText.setText("详细地址："+dizhi);
        // The map is shown only when both latitude and longitude are non-empty; otherwise the
        // whole map area is hidden.
        if ((!TextUtils.isEmpty(lat)) && (!TextUtils.isEmpty(lng))){
            MapViewLayout.getMapView(this,mapView,dizhi,lat,lng,map_img,map_show,this);
        }else {
            map_show.setVisibility(View.GONE);
        }
        zhekouShow.setVisibility(View.VISIBLE);
        zhekouText.setText("优惠");
        // Double.parseDouble throws on null or non-numeric text, so fuwu_money, zhekou and
        // zhekou_money must all hold numbers. If one does not, the method stops before onDone.
        fuwuMoney = Double.parseDouble(bean.getFuwu_money());
        double money = fuwuMoney / 10 * Double.parseDouble(bean.getZhekou());
        df.format(money);
        // Shows the service price minus the discount amount, so 100 and 15.5 give "84.50".
        delMoney.setText(df.format((fuwuMoney - Double.parseDouble(bean.getZhekou_money()))));
        startTime.setText(bean.getStart_time());
        endTime.setText(bean.getEnd_time());
        String type = bean.getType();
        // The switch compares the strings with equals. "0" and "1" each select a service-type
        // label, and any other value hides the label.
        switch (type){
            case "0":
                typeText.setText("到店服务");
                break;
            case "1":
                typeText.setText("上门服务");
                break;
            default:
                typeText.setVisibility(View.GONE);
                break;
        }
        onDone();
    }

    @Override
    public void detailFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this,msg);
        onDone();
    }

    @Override
    public void error() {
        closeDialog();
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.getDetail(CustomerEmployDetail.this,id,CustomerEmployDetail.this);
            }
        });
    }

    @Override
    public void onUpData() {
        setGone();
        showDialog();
        detailImpl.getDetail(CustomerEmployDetail.this,id,CustomerEmployDetail.this);
    }


    /**
     * Maps status numbers 0 to 9 to a status text, a banner line and a set of visible buttons; any
     * other number changes nothing. For example, status 2 shows the follow-up and finish buttons.
     */
    private void setShow(int num){
        switch (num){
            case 0:
                // Only status 0 shows the no_shop panel in place of shop, and it leaves the banner
                // line unchanged.
                no_shop.setVisibility(View.VISIBLE);
                shop.setVisibility(View.GONE);
                tag_text.setText("待受理");
                no_accpet.setVisibility(View.VISIBLE);
                accpet.setVisibility(View.VISIBLE);
                break;
            case 1:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("待支付");
                tag.setText("您已受理该业务，请等待TA确认支付");
                jindu.setVisibility(View.VISIBLE);
                chexiao.setVisibility(View.VISIBLE);
                xiugai.setVisibility(View.VISIBLE);
                break;
            case 2:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("已支付");
                tag.setText("TA已支付，您可以办理该业务了");
                jindu.setVisibility(View.VISIBLE);
                wancheng.setVisibility(View.VISIBLE);
                break;
            // Status 3 shows the shop panel but no action buttons.
            case 3:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("待收款");
                tag.setText("服务完成，等待收款");
                break;
            case 4:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                tag_text.setText("已收款");
                tag.setText("收款成功，您可以对TA进行评价");
                jindu.setVisibility(View.VISIBLE);
                tousu.setVisibility(View.VISIBLE);
                pingjiatoyou.setVisibility(View.VISIBLE);
                pingjia.setVisibility(View.VISIBLE);
                break;
            case 5:
                no_shop.setVisibility(View.GONE);
                // Statuses 5 and 6 hide both panels and offer no actions.
                shop.setVisibility(View.GONE);
                tag_text.setText("已退单");
                tag.setText("该服务已经被退单");
                break;
            case 6:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.GONE);
                tag_text.setText("已撤销");
                tag.setText("该服务已经被撤销");
                break;
            case 7:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                // Statuses 7 to 9 show the refund section. Only 7 offers the refuse and agree
                // buttons, and 9 hides the whole refund button row.
                refund_show.setVisibility(View.VISIBLE);
                tag_text.setText("待退款");
                tag.setText("TA正在申请退款，注意操作");
                refuse_refund.setVisibility(View.VISIBLE);
                agree_refund.setVisibility(View.VISIBLE);
                break;
            case 8:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                refund_show.setVisibility(View.VISIBLE);
                tag_text.setText("TA已投诉");
                tag.setText("TA已投诉");
                refuse_refund.setVisibility(View.GONE);
                agree_refund.setVisibility(View.GONE);
                break;
            case 9:
                no_shop.setVisibility(View.GONE);
                shop.setVisibility(View.VISIBLE);
                refund_show.setVisibility(View.VISIBLE);
                refund_button.setVisibility(View.GONE);
                tag_text.setText("已退款");
                tag.setText("您同意退款，金额已经返还");
                break;
        }
    }

    @Override
    public void onGps() {
        Intent intent = new Intent(this, BaiduMapGpsLayout.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("dizhi", dizhi);
        startActivity(intent);
    }
}
