/*
 * Home tab fragment that inflates its layout, binds the annotated views, then starts several
 * independent loads whose callbacks fill the screen: shop counts, period statistics, a news list,
 * person data and a one-off location lookup. A successful location fix is stored in Config and
 * handed through the handler to getMakeMoney, whose result becomes the pages of the flipper. Most
 * navigation taps pass through getLogin, which can send the user to Login or show the shop dialog
 * instead. One Intent field is shared by all of these launches, and listImpl and makeMoneyImpl
 * keep the loaded data that later clicks and the scroll timer read.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.HomeNewsAdapter;
import com.peltabex.remote.bean.TongJiBean;
import com.peltabex.remote.card.activity.AddServer;
import com.peltabex.remote.card.activity.ApplyCardList;
import com.peltabex.remote.card.activity.CardListActivity;
import com.peltabex.remote.dao.MakeMoneyListener;
import com.peltabex.remote.dao.New_listListener;
import com.peltabex.remote.dao.PersonListener;
import com.peltabex.remote.dao.ShopCountListener;
import com.peltabex.remote.dao.TongJiListener;
import com.peltabex.remote.impl.MakeMoneyImpl;
import com.peltabex.remote.impl.New_listImpl;
import com.peltabex.remote.impl.PersonImpl;
import com.peltabex.remote.impl.ShopCountImpl;
import com.peltabex.remote.impl.TongJiImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MyViewFlipper;
import com.peltabex.remote.utils.ShopDialog;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideShowAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each interface is a callback from a loader or widget that this fragment passes itself to, so
 * every callback writes to views and expects ViewUtils.inject to have already run.
 */
public class TabHomeActivity01 extends BaseFragment implements New_listListener, ShopDialog.onSureLinstener, TongJiListener, ShopCountListener, BDLocationListener, PersonListener,
        SlideShowAdView.setOnPagerListener, MakeMoneyListener {
    /**
     * Created in initView; its data arrives through tongSuccess or tongFailed.
     */
    private TongJiImpl jiImpl;
    /**
     * The nine groups below (show_money, shoucang and vist, each for periods 1, 3 and 7) each have
     * a _top, a _jiantou and a _Qty view, and tongSuccess fills all of them from one bean.
     */
    @ViewInject(R.id.show_money_1_top)
    private TextView show_money_1_top;
    @ViewInject(R.id.show_money_1_jiantou)
    private TextView show_money_1_jiantou;
    @ViewInject(R.id.show_money_1_Qty)
    private TextView show_money_1_Qty;
    @ViewInject(R.id.show_money_3_top)
    private TextView show_money_3_top;
    @ViewInject(R.id.show_money_3_jiantou)
    private TextView show_money_3_jiantou;
    @ViewInject(R.id.show_money_3_Qty)
    private TextView show_money_3_Qty;
    @ViewInject(R.id.show_money_7_top)
    private TextView show_money_7_top;
    @ViewInject(R.id.show_money_7_jiantou)
    private TextView show_money_7_jiantou;
    @ViewInject(R.id.show_money_7_Qty)
    private TextView show_money_7_Qty;
    @ViewInject(R.id.shoucang_1_top)
    private TextView shoucang_1_top;
    @ViewInject(R.id.shoucang_1_jiantou)
    private TextView shoucang_1_jiantou;
    @ViewInject(R.id.shoucang_1_Qty)
    private TextView shoucang_1_Qty;
    @ViewInject(R.id.shoucang_3_top)
    private TextView shoucang_3_top;
    @ViewInject(R.id.shoucang_3_jiantou)
    private TextView shoucang_3_jiantou;
    @ViewInject(R.id.shoucang_3_Qty)
    private TextView shoucang_3_Qty;
    @ViewInject(R.id.shoucang_7_top)
    private TextView shoucang_7_top;
    @ViewInject(R.id.shoucang_7_jiantou)
    private TextView shoucang_7_jiantou;
    @ViewInject(R.id.shoucang_7_Qty)
    private TextView shoucang_7_Qty;
    @ViewInject(R.id.vist_1_top)
    private TextView vist_1_top;
    @ViewInject(R.id.vist_1_jiantou)
    private TextView vist_1_jiantou;
    @ViewInject(R.id.vist_1_Qty)
    private TextView vist_1_Qty;
    @ViewInject(R.id.vist_3_top)
    private TextView vist_3_top;
    @ViewInject(R.id.vist_3_jiantou)
    private TextView vist_3_jiantou;
    @ViewInject(R.id.vist_3_Qty)
    private TextView vist_3_Qty;
    @ViewInject(R.id.vist_7_top)
    private TextView vist_7_top;
    @ViewInject(R.id.vist_7_jiantou)
    private TextView vist_7_jiantou;
    @ViewInject(R.id.vist_7_Qty)
    private TextView vist_7_Qty;
    /**
     * Set from Config on creation, on every resume and after OpenShop returns success.
     */
    @ViewInject(R.id.shop_name)
    private TextView shop_name;
    /**
     * These three show the strings passed to getCount for the type chosen last.
     */
    @ViewInject(R.id.visit)
    private TextView visitText;
    @ViewInject(R.id.shoucang)
    private TextView shoucangText;
    @ViewInject(R.id.money)
    private TextView moneyText;
    /**
     * Holds the loaded news data; the scroll timer and item clicks read it through getData after
     * new_listsuccess.
     */
    private New_listImpl listImpl;
    @ViewInject(R.id.news_list)
    private ListView news_list;
    @ViewInject(R.id.slideshowView)
    private SlideShowAdView slideShowAdView;
    /**
     * Drawable resource ids passed to the banner, not addresses.
     */
    private int[] url;
    @ViewInject(R.id.xuqiu_more)
    private ImageView xuqiuMore;
    @ViewInject(R.id.xuqiu_flipper)
    private MyViewFlipper xuqiuFlipper;
    /**
     * Kept from onCreateView so makeSuccess can inflate flipper pages later; makeSuccess builds no
     * pages while it is null.
     */
    private LayoutInflater inflater;
    private View view;
    private ShopDialog shopDialog;
    /**
     * A single Intent reused by every launch except the news screens; setClass changes only the
     * target, so extras added to it (such as "id" in makeSuccess) stay on it for later launches.
     */
    private Intent intent;
    private HomeNewsAdapter newsAdapter;
    private LocationClient client;
    private MakeMoneyImpl makeMoneyImpl;
    private PersonImpl personImpl;
    /**
     * Row the news list was last scrolled to, moved forward by two per timer tick and reset to 0
     * on each load.
     */
    private int index = 0;
    private Timer autoUpdate;
    /**
     * Count category sent to ShopCountImpl: "0" to "3", chosen by the four type buttons, "0" at
     * first.
     */
    private String type = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the fragment machinery attaches the returned view.
        view = inflater.inflate(R.layout.tab_home_layout_01, null);
        // Injection must come before initView, which writes to the injected views and sets their
        // listeners.
        ViewUtils.inject(this, view);
        initView();
        getCity();

        return view;
    }

    /**
     * Built while the fragment is created, so it runs on that thread's looper; onReceiveLocation
     * sends message 1 here so the request starts from this thread and not from the location
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                getMakeMoney();
        }
    };

    /**
     * Stops the news scroll timer so its ticks no longer post scrolls to a list that has been torn
     * down.
     */
    @Override
    public void onDestroyView() {
        if (autoUpdate != null) {
            autoUpdate.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Refreshes the shop name and locates again only when lat or lng is blank, for example after
     * onReceiveLocation stored "" on a failed fix.
     */
    @Override
    public void onResume() {
        super.onResume();
        shop_name.setText(Config.getShopName(getActivity()));
        if (TextUtils.isEmpty(Config.getLat(getActivity())) || TextUtils.isEmpty(Config.getLng(getActivity()))) {
            getCity();
        }

    }

    /**
     * Returns true only when a user ID is stored and the shop type is not "0". With no user it
     * opens Login for request 100 and returns false; with type "0" it shows shopDialog and returns
     * false, so callers launch nothing in either case.
     */
    private boolean getLogin() {
        if (TextUtils.isEmpty(Config.getUserID(getActivity()))) {
            intent.setClass(getActivity(), Login.class);
            startActivityForResult(intent, 100);
        } else {
            if (Config.getShopType(getActivity()).equals("0")) {
                shopDialog.show();
            } else
                return true;

        }
        return false;
    }

    /**
     * Builds intent and shopDialog before any tap can reach getLogin. The counts request uses the
     * default type "0", and person data is asked for only when a user is stored and the shop type
     * is not "0".
     */
    private void initView() {
        url = new int[]{R.drawable.banner3};
        // One banner image; setListener routes taps to onPager.
        slideShowAdView.setImages(url);
        slideShowAdView.setListener(this);
        ShopCountImpl.getCount(getActivity(), type, this);

        intent = new Intent();
        jiImpl = new TongJiImpl();
        jiImpl.getTongji(getActivity(), this);
        listImpl = new New_listImpl();
        // The result arrives in new_listsuccess or new_listfail.
        listImpl.newlist("0", this);
        shopDialog = new ShopDialog(getActivity(), this);
        shop_name.setText(Config.getShopName(getActivity()));
        personImpl = new PersonImpl();
        if (!TextUtils.isEmpty(Config.getUserID(getActivity()))) {
            if (!Config.getShopType(getActivity()).equals("0"))
                personImpl.getData(getActivity(), this);
        }
    }

    /**
     * Every target except news goes through getLogin first, so it opens only for a logged-in user
     * whose shop type is not "0".
     */
    @OnClick({R.id.fb_service, R.id.shop_service, R.id.shop_vip, R.id.shenling, R.id.shop_tuiguang, R.id.shop_pingjia, R.id.shop_manage, R.id.shop_chengxin, R.id.make_money,
            R.id.my_erweima, R.id.fangwen, R.id.xuqiu_more, R.id.news})

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.fangwen:
                if (getLogin()) {
                    intent.setClass(getActivity(), FuWuBaoList.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_erweima:
                if (getLogin()) {
                    intent.setClass(getActivity(), MyShopMoney.class);
                    startActivity(intent);
                }
                break;
            case R.id.fb_service:
                if (getLogin()) {
                    intent.setClass(getActivity(), AddServer.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_service:
                if (getLogin()) {
                    intent.setClass(getActivity(), MyServerTab.class);
                    startActivity(intent);
                }


                break;
            case R.id.shop_vip:
                if (getLogin()) {
                    intent.setClass(getActivity(), CardListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.shenling:
                if (getLogin()) {
                    intent.setClass(getActivity(), ApplyCardList.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_pingjia:
                if (getLogin()) {
                    intent.setClass(getActivity(), ShopCustomerList.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_manage:
                if (getLogin()) {
                    intent.setClass(getActivity(), ShopSetting.class);
                    startActivity(intent);
                }
                break;
            // Both ids open the same screen.
            case R.id.make_money:
            case R.id.xuqiu_more:
                if (getLogin()) {
                    intent.setClass(getActivity(), MakeMoney.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_tuiguang:
                if (getLogin()) {
                    intent.setClass(getActivity(), ShopTuiGuang.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_chengxin:
                if (getLogin()) {
                    intent.setClass(getActivity(), ChengXinManage.class);
                    startActivity(intent);
                }
                break;
            case R.id.news:
                // Uses a new Intent and skips the login check.
                startActivity(new Intent(getActivity(), NewsList.class));
                break;
        }
    }

    @Override
    public void new_listsuccess(String msg) {
        newsAdapter = new HomeNewsAdapter(getActivity(), listImpl.getData(), R.layout.home_news_item);
        news_list.setAdapter(newsAdapter);
        index = 0;
        // Fires immediately and then every 3000 ms on the Timer's own thread, which posts the
        // scroll to the list's thread. Each successful load replaces the Timer, and the end of the
        // view cancels it.
        if (autoUpdate != null) {
            autoUpdate.cancel();
        }
        autoUpdate = new Timer();
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                news_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Lists shorter than four rows never scroll. With 5 rows the ticks move to
                        // 2, then 4, then 6 is at least 5 so it goes back to 0; the first tick
                        // runs at once, so the first jump to row 2 happens right after loading.
                        if (listImpl.getData().size() >= 4) {
                            index = index + 2;
                            if (index >= listImpl.getData().size()) {
                                index = 0;
                                news_list.smoothScrollToPositionFromTop(index, 0);
                            } else {
                                news_list.smoothScrollToPositionFromTop(index, 0);
                            }
                        }
                    }
                });
            }
        }, 0, 3000);
        // position indexes straight into listImpl's data, whose item id is sent as "newid".
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetail.class);
                intent.putExtra("newid", listImpl.getData().get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * A failed news load leaves the list and any running timer as they were.
     */
    @Override
    public void new_listfail(String msg) {

    }

    @Override
    public void error() {

    }

    /**
     * Called from shopDialog; result code 1 from OpenShop is handled in onActivityResult.
     */
    @Override
    public void onSure() {
        intent.setClass(getActivity(), OpenShop.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Request 1 reacts only to result code 1, closing the dialog and showing the new shop name.
     * Request 100 reacts to any result, so a canceled login simply finds no user ID and loads
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            if (shopDialog != null)
                shopDialog.dismiss();
            shop_name.setText(Config.getShopName(getActivity()));
        } else if (requestCode == 100) {
            if (!TextUtils.isEmpty(Config.getUserID(getActivity()))) {
                if (!Config.getShopType(getActivity()).equals("0"))
                    personImpl.getData(getActivity(), this);
            }
        }
    }

    /**
     * Each _Qty string is read as a signed change. If it contains "-" the _jiantou view becomes a
     * green "↓" and the text after the first "-" is shown, so "-12%" shows "12%"; otherwise it
     * becomes an orange rgb(254, 108, 61) "↑" and the string is shown as is, so "8%" stays "8%".
     * Each getter result must be non-null, since contains is called on it.
     */
    @Override
    public void tongSuccess(TongJiBean bean) {
        vist_1_top.setText(bean.getVist_1_top());
        if (bean.getVist_1_Qty().contains("-")) {
            vist_1_jiantou.setTextColor(Color.GREEN);
            vist_1_jiantou.setText("↓");
            vist_1_Qty.setText(bean.getVist_1_Qty().subSequence(bean.getVist_1_Qty().indexOf("-") + 1, bean.getVist_1_Qty().length()));
        } else {
            vist_1_jiantou.setTextColor(Color.rgb(254, 108, 61));
            vist_1_jiantou.setText("↑");
            vist_1_Qty.setText(bean.getVist_1_Qty());
        }

        // Same sign handling for period 3, then period 7.
        vist_3_top.setText(bean.getVist_3_top());
        if (bean.getVist_3_Qty().contains("-")) {
            vist_3_jiantou.setTextColor(Color.GREEN);
            vist_3_jiantou.setText("↓");
            vist_3_Qty.setText(bean.getVist_3_Qty().subSequence(bean.getVist_3_Qty().indexOf("-") + 1, bean.getVist_3_Qty().length()));
        } else {
            vist_3_jiantou.setTextColor(Color.rgb(254, 108, 61));
            vist_3_jiantou.setText("↑");
            vist_3_Qty.setText(bean.getVist_3_Qty());
        }
        vist_7_top.setText(bean.getVist_7_top());
        if (bean.getVist_7_Qty().contains("-")) {
            vist_7_jiantou.setTextColor(Color.GREEN);
            vist_7_jiantou.setText("↓");
            vist_7_Qty.setText(bean.getVist_7_Qty().subSequence(bean.getVist_7_Qty().indexOf("-") + 1, bean.getVist_7_Qty().length()));
        } else {
            vist_7_jiantou.setTextColor(Color.rgb(254, 108, 61));
            vist_7_jiantou.setText("↑");
            vist_7_Qty.setText(bean.getVist_7_Qty());
        }


        //钱包
        show_money_1_top.setText(bean.getShow_money_1_top());
        // The show_money group uses the same rule as the vist group.
        if (bean.getShow_money_1_Qty().contains("-")) {
            show_money_1_jiantou.setTextColor(Color.GREEN);
            show_money_1_jiantou.setText("↓");
            show_money_1_Qty.setText(bean.getShow_money_1_Qty().subSequence(bean.getShow_money_1_Qty().indexOf("-") + 1, bean.getShow_money_1_Qty().length()));
        } else {
            show_money_1_jiantou.setTextColor(Color.rgb(254, 108, 61));
            show_money_1_jiantou.setText("↑");
            show_money_1_Qty.setText(bean.getShow_money_1_Qty());
        }

        show_money_3_top.setText(bean.getShow_money_3_top());
        if (bean.getShow_money_3_Qty().contains("-")) {
            show_money_3_jiantou.setTextColor(Color.GREEN);
            show_money_3_jiantou.setText("↓");
            show_money_3_Qty.setText(bean.getShow_money_3_Qty().subSequence(bean.getShow_money_3_Qty().indexOf("-") + 1, bean.getShow_money_3_Qty().length()));
        } else {
            show_money_3_jiantou.setTextColor(Color.rgb(254, 108, 61));
            show_money_3_jiantou.setText("↑");
            show_money_3_Qty.setText(bean.getShow_money_3_Qty());
        }
        show_money_7_top.setText(bean.getShow_money_7_top());
        if (bean.getShow_money_7_Qty().contains("-")) {
            show_money_7_jiantou.setTextColor(Color.GREEN);
            show_money_7_jiantou.setText("↓");
            show_money_7_Qty.setText(bean.getShow_money_7_Qty().subSequence(bean.getShow_money_7_Qty().indexOf("-") + 1, bean.getShow_money_7_Qty().length()));
        } else {
            show_money_7_jiantou.setTextColor(Color.rgb(254, 108, 61));
            show_money_7_jiantou.setText("↑");
            show_money_7_Qty.setText(bean.getShow_money_7_Qty());
        }

        //收藏
        shoucang_1_top.setText(bean.getShoucang_1_top());
        // The shoucang group uses the same rule.
        if (bean.getShoucang_1_Qty().contains("-")) {
            shoucang_1_jiantou.setTextColor(Color.GREEN);
            shoucang_1_jiantou.setText("↓");
            shoucang_1_Qty.setText(bean.getShoucang_1_Qty().subSequence(bean.getShoucang_1_Qty().indexOf("-") + 1, bean.getShoucang_1_Qty().length()));
        } else {
            shoucang_1_jiantou.setTextColor(Color.rgb(254, 108, 61));
            shoucang_1_jiantou.setText("↑");
            shoucang_1_Qty.setText(bean.getShoucang_1_Qty());
        }

        shoucang_3_top.setText(bean.getShoucang_3_top());
        if (bean.getShoucang_3_Qty().contains("-")) {
            shoucang_3_jiantou.setTextColor(Color.GREEN);
            shoucang_3_jiantou.setText("↓");
            shoucang_3_Qty.setText(bean.getShoucang_3_Qty().subSequence(bean.getShoucang_3_Qty().indexOf("-") + 1, bean.getShoucang_3_Qty().length()));
        } else {
            shoucang_3_jiantou.setTextColor(Color.rgb(254, 108, 61));
            shoucang_3_jiantou.setText("↑");
            shoucang_3_Qty.setText(bean.getShoucang_3_Qty());
        }
        shoucang_7_top.setText(bean.getShoucang_7_top());
        if (bean.getShoucang_7_Qty().contains("-")) {
            shoucang_7_jiantou.setTextColor(Color.GREEN);
            shoucang_7_jiantou.setText("↓");
            shoucang_7_Qty.setText(bean.getShoucang_7_Qty().subSequence(bean.getShoucang_7_Qty().indexOf("-") + 1, bean.getShoucang_7_Qty().length()));
        } else {
            shoucang_7_jiantou.setTextColor(Color.rgb(254, 108, 61));
            shoucang_7_jiantou.setText("↑");
            shoucang_7_Qty.setText(bean.getShoucang_7_Qty());
        }
    }

    /**
     * Shows the failure message as a toast; the statistics views keep their previous text.
     */
    @Override
    public void tongFailed(String msg) {
        ShowUtils.showToash(getActivity(), msg);
    }

    /**
     * Maps type_1 to type_4 onto "0" to "3". Only the newly checked button acts, so switching
     * buttons sends one request and the unchecked event of the old button is ignored.
     */
    @OnCompoundButtonCheckedChange({R.id.type_1, R.id.type_2, R.id.type_3, R.id.type_4})
    private void onCheckChange(View v, boolean check) {
        switch (v.getId()) {
            case R.id.type_1:
                if (check) {
                    type = "0";
                    ShopCountImpl.getCount(getActivity(), type, this);
                }
                break;
            case R.id.type_2:
                if (check) {
                    type = "1";
                    ShopCountImpl.getCount(getActivity(), type, this);
                }
                break;
            case R.id.type_3:
                if (check) {
                    type = "2";
                    ShopCountImpl.getCount(getActivity(), type, this);
                }
                break;
            case R.id.type_4:
                if (check) {
                    type = "3";
                    ShopCountImpl.getCount(getActivity(), type, this);
                }
                break;
        }
    }

    /**
     * Writes the three strings unchanged; no formatting or empty-value handling happens here.
     */
    @Override
    public void getCount(String visit, String shoucang, String money) {
        visitText.setText(visit);
        shoucangText.setText(shoucang);
        moneyText.setText(money);

    }

    /**
     * Each call creates and registers a new Baidu location client. bd09ll requests that coordinate
     * system, and a scan span of 0 asks for a single fix instead of repeated updates.
     */
    private void getCity() {
        client = new LocationClient(getActivity());
        client.registerLocationListener(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setIsNeedLocationPoiList(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setOpenGps(true);
        locationClientOption.setScanSpan(0);
        client.setLocOption(locationClientOption);
        client.start();
    }


    /**
     * Only GPS, network, offline and cached fixes count as success.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Without a GPS, network, offline or cached fix, blank lat/lng are stored on purpose. That
        // keeps getMakeMoney from sending a request and makes onResume try locating again.
        int locType = bdLocation.getLocType();
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
            Config.setLat(getActivity(), "");
            Config.setLng(getActivity(), "");
            ShowUtils.showToash(getActivity(), "请在 设置-权限管理-56商家助手 中设置允许定位,重试...");
        } else {
            // The city name and both coordinates are stored as strings, for example a latitude of
            // 39.915 becomes "39.915".
            Config.setLocationCity(getActivity(), bdLocation.getCity());
            Config.setLat(getActivity(), bdLocation.getLatitude() + "");
            Config.setLng(getActivity(), bdLocation.getLongitude() + "");
            // Message 1 makes the handler call getMakeMoney, which reads the coordinates just
            // stored.
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * Required by the location listener interface; hotspot messages are not used.
     */
    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * Creates a new loader on each call and fills it with fixed filter values plus the stored city
     * id and coordinates. The request is sent only when both coordinates are non-empty, so a
     * failed fix leaves the flipper unchanged.
     */
    private void getMakeMoney() {
        makeMoneyImpl = new MakeMoneyImpl();
        makeMoneyImpl.setCityid(Config.getCityID(getActivity()));
        makeMoneyImpl.setQuid("");
        makeMoneyImpl.setBigtype("");
        makeMoneyImpl.setTwm_type("");
        makeMoneyImpl.setTwm_zt("0");
        makeMoneyImpl.setLat(Config.getLat(getActivity()));
        makeMoneyImpl.setLng(Config.getLng(getActivity()));
        makeMoneyImpl.setJuli("");
        makeMoneyImpl.setJuli_type("0");
        if (!ShowUtils.isEmpty(Config.getLat(getActivity())) && !ShowUtils.isEmpty(Config.getLng(getActivity())))
            makeMoneyImpl.getData("0", this);
    }

    /**
     * Person data loaded after login or in initView is handed to onDone.
     */
    @Override
    public void personSuccess() {
        onDone();
    }

    @Override
    public void personFailed() {

    }

    /**
     * Any banner position leads to the same screen; position is not used.
     */
    @Override
    public void onPager(int position) {
        if (getLogin()) {
            intent.setClass(getActivity(), ShopQuanLianMeng.class);
            startActivity(intent);
        }
    }

    /**
     * Puts two items on each flipper page. With 5 items pages start at i = 0, 2 and 4, and the
     * page at 4 has no second item, so its second row is hidden. No items, or a null inflater,
     * gives the flipper an empty list.
     */
    @Override
    public void makeSuccess(String msg) {
        List<View> aViews = new ArrayList<View>();
        if (inflater != null) {
            for (int i = 0; i < makeMoneyImpl.getArrayList().size(); i += 2) {
                // A final copy of i so the click handlers can capture it.
                final int position = i;
                View view = inflater.inflate(R.layout.home_xuqiu_item, null);
                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(makeMoneyImpl.getArrayList().get(i).getName() + "：" + makeMoneyImpl.getArrayList().get(i).getTitle());
                TextView text2 = (TextView) view.findViewById(R.id.text2);
                LinearLayout text2Show = (LinearLayout) view.findViewById(R.id.text2_show);

                if (makeMoneyImpl.getArrayList().size() > i + 1) {

                    text2.setText(makeMoneyImpl.getArrayList().get(i + 1).getName() + "：" + makeMoneyImpl.getArrayList().get(i + 1).getTitle());
                } else {
                    text2Show.setVisibility(View.GONE);
                }
                // The first line opens the detail screen for item position with a slide animation,
                // through the shared intent.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(getActivity(), MakeMoneyDetail.class);
                        intent.putExtra("id", makeMoneyImpl.getArrayList().get(position).getId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }
                });
                // Reads item position + 1, which exists only when the second row was filled;
                // otherwise its container is GONE and cannot be tapped.
                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(getActivity(), MakeMoneyDetail.class);
                        intent.putExtra("id", makeMoneyImpl.getArrayList().get(position + 1).getId());
                        startActivity(intent);
                    }
                });

                aViews.add(view);
            }
        }
        // Replaces the flipper's pages with the newly built list.
        xuqiuFlipper.setViews(aViews);
    }

    /**
     * Shows the failure message; the flipper keeps its earlier pages.
     */
    @Override
    public void makeFailed(String msg) {
        ShowUtils.showToash(getActivity(), msg);
    }
}
