/*
 * Lets a user open a shop. The screen shows a loading state, fetches the service categories, and
 * lists the first level in grid_first. Tapping a category rebuilds the flow layout with one
 * checkbox per subcategory. Checked subcategory ids are collected in hashMap and stay there across
 * category switches. The logo comes from CarmerUtils, and the location comes back from
 * BaiduMapGetAddress under request code 100. The "dredge" button copies everything into
 * MyShopImpl, checks the required fields and uploads. On success Config records the shop type and
 * name before the screen closes with result 1.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ShopSetFirstAdapter;
import com.peltabex.remote.bean.ServerTypeBean;
import com.peltabex.remote.bean.ServerTypeOne;
import com.peltabex.remote.bean.ServerTypeTwo;
import com.peltabex.remote.dao.MyShopListener;
import com.peltabex.remote.impl.MyShopImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.CityData;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.GridViewHeight;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;
import com.peltabex.remote.utils.UriToUri;
import com.peltabex.remote.utils.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 开通商铺
 *
 */
public class OpenShop extends BaseActivity implements CarmerUtils.PhotoListenter, MyShopListener {

    /**
     * Checking person_resource sets Msi_aut to "0" and company_resource sets it to "1". initData
     * presets "0" before any change.
     */
    @ViewInject(R.id.rg_type)
    private RadioGroup rg_type;

    @ViewInject(R.id.img_logo)
    private ImageView img_logo;

    @ViewInject(R.id.yaoqingnumbertext)
    private EditText yaoqingnumberview;
    
    @ViewInject(R.id.name)
    private EditText name;

    @ViewInject(R.id.content)
    private EditText content;

    @ViewInject(R.id.city)
    private TextView city;

    @ViewInject(R.id.keyword)
    private EditText keyword;

    @ViewInject(R.id.layout)
    private XCFlowLayout layout;

    @ViewInject(R.id.grid_first)
    private GridViewHeight grid_first;
    
    @ViewInject(R.id.show)
    private LinearLayout show;

    /**
     * Comma-joined ids of the checked subcategories, rebuilt from hashMap on every submit.
     */
    private String ranges = "";
    /**
     * lng, lat and dizhi stay empty until the map screen returns, and submission is refused while
     * any of them is empty.
     */
    private String lng = "";
    private String lat = "";
    private String dizhi = "";
    private CarmerUtils carmerUtils;
    private MyShopImpl shopImpl;
    /**
     * Maps subcategory id to name for every checked box. Because keys are ids, checking the same
     * subcategory twice keeps one entry.
     */
    private HashMap<String, String> hashMap;
    private String path;
    private ShopSetFirstAdapter firstAdapter;
    private String yaoqingnumbertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_shop);
        TitleUtis.setTitle(OpenShop.this, "商铺开通");
        ViewUtils.inject(this);
        layout.setHorizontalSpacing(10);
        layout.setVerticalSpacing(10);
        // The loading state is cleared by onDone in setAdapter or onFailed, or replaced by the
        // error view on a network error.
        onLoading(show);

        initData();
        getServerType();

    }

    private void getServerType() {
        // A local request map, separate from the selections field of the same name.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "news_news_all_service");
        NetCall.getInstance(this).get(hashMap,
                new UIReFlashHandle<ServerTypeBean>(
                        new MyDataListener<ServerTypeBean>() {

                            @Override
                            public void onErrorNet(String msg) {
                                NoNetReflash();
                            }

                            @Override
                            public void onSuccess(ServerTypeBean t) {
                                setAdapter(t.getList());
                            }

                            @Override
                            public void onFailed(String msg) {
                                onDone();
                            }
                        }, ServerTypeBean.class));
    }

    /**
     * The error view's button shows the loading state again and repeats the same request.
     */
    protected void NoNetReflash() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLoading(show);
                getServerType();
            }
        });
    }

    /**
     * The list is captured so a clicked position indexes the same data the adapter shows.
     */
    protected void setAdapter(final ArrayList<ServerTypeOne> list) {
        firstAdapter = new ShopSetFirstAdapter(this, list,
                R.layout.shop_class_first_item);
        grid_first.setAdapter(firstAdapter);
        grid_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                firstAdapter.setIndex(position);
                // Old checkboxes are removed first so only the chosen category's subcategories are
                // shown; their selections remain in hashMap.
                layout.removeAllViews();
                changeSecond(list.get(position).getList());
            }
        });

        onDone();
    }

    private void initData() {
        yaoqingnumbertext = getIntent().getStringExtra("yaoqingnumbertext");
        
        yaoqingnumberview.setText(yaoqingnumbertext);

        shopImpl = new MyShopImpl();
        // The icon starts empty and is not among the required fields, so a shop can be submitted
        // without a logo.
        shopImpl.setIcon("");
        shopImpl.setMsi_aut("0");
        carmerUtils = new CarmerUtils(this, this);
        hashMap = new HashMap<String, String>();

        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.person_resource:

                    shopImpl.setMsi_aut("0");
                    break;

                case R.id.company_resource:
                    shopImpl.setMsi_aut("1");
                    break;
                }
            }
        });
    }

    @OnClick({ R.id.img_logo, R.id.service_agreement, R.id.city,
            R.id.dredge })
    private void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_logo:
            // 从相机或本地得到图片
            carmerUtils.show();
            break;

        case R.id.service_agreement:
            // 阅读协议
            startActivity(new Intent(OpenShop.this, XieYiActivity.class));
            break;

        case R.id.city:
            // 获取地点
            Intent intent = new Intent(OpenShop.this, BaiduMapGetAddress.class);
            // onActivityResult uses the location only when this request returns result code 1.
            startActivityForResult(intent, 100);
            break;

        case R.id.dredge:
            // 确定开通
            setParam();
            // Msi_rem, icon and YQNumber are not checked, so they may be empty when sent.
            if (TextUtils.isEmpty(shopImpl.getKeyword())
                    || TextUtils.isEmpty(shopImpl.getMsi_aut())
                    || TextUtils.isEmpty(shopImpl.getName())
                    || TextUtils.isEmpty(shopImpl.getQu_id())
                    || TextUtils.isEmpty(shopImpl.getRange())
                    || TextUtils.isEmpty(shopImpl.getLng())
                    || TextUtils.isEmpty(shopImpl.getLat())
                    || TextUtils.isEmpty(shopImpl.getDizhi())) {

                ShowUtils.showToash(OpenShop.this, "请填写以上完整内容");
                return;
            }
            showDialog();
            shopImpl.upData(this, this);
            break;
        }
    }

    private void setParam() {
        // Example: keys "3" and "7" build "3,7," and the trailing comma is cut to give "3,7".
        // HashMap gives no defined order, so the ids may come out in either order.
        ranges = "";
        for (String str : hashMap.keySet()) {
            ranges += str + ",";
        }
        if (!TextUtils.isEmpty(ranges)) {
            ranges = ranges.substring(0, ranges.length() - 1);
        }
        shopImpl.setRange(ranges);
        shopImpl.setName(ShowUtils.getText(name));
        shopImpl.setMsi_rem(ShowUtils.getText(content));
        shopImpl.setKeyword(ShowUtils.getText(keyword));
        shopImpl.setLng(lng);
        shopImpl.setLat(lat);
        shopImpl.setDizhi(dizhi);
        
        shopImpl.setYQNumber(ShowUtils.getText(yaoqingnumberview));
    }

    private void changeSecond(final ArrayList<ServerTypeTwo> secondList) {
        for (int i = 0; i < secondList.size(); i++) {
            final int index = i;
            // Each subcategory gets its own inflated checkbox, and index is copied into a final
            // local for the listener.
            View view = LayoutInflater.from(OpenShop.this).inflate(
                    R.layout.shop_class_second_item, null);
            CheckBox text = (CheckBox) view.findViewById(R.id.text);
            text.setText(secondList.get(i).getName());

            // The box is checked before its listener is attached, so restoring an earlier
            // selection does not call put again.
            for (String str : hashMap.keySet()) {
                if (str.equals(secondList.get(i).getId())) {
                    text.setChecked(true);
                }
            }

            text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
                    if (isChecked) {
                        hashMap.put(secondList.get(index).getId(),
                                secondList.get(index).getName());
                    } else {
                        hashMap.remove(secondList.get(index).getId());
                    }
                }
            });

            layout.addView(view);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 uses the camera path from getBitmap and deletes the temp file on cancel.
        // The icon string is built from the path here, but from the decoded bitmap for request
        // code 2.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                PictureUtil.galleryAddPic(this, path);
                img_logo.setImageBitmap(PictureUtil.getSmallBitmap(path));
                shopImpl.setIcon(PictureUtil.bitmapToString(path));
            } else {
                PictureUtil.deleteTempFile(path);
            }
        } else if (requestCode == 2) {
            if (data != null) {
                bitmap = PictureUtil.getSmallBitmap(UriToUri
                        .getImageAbsolutePath(this, data.getData()));

                img_logo.setImageBitmap(bitmap);
                shopImpl.setIcon(PictureUtil.bitmapToString(bitmap));
            }

        } else if (requestCode == 100 && resultCode == 1) {
            // The returned "chengshi" and "city" extras are resolved through CityData into the
            // Qu_id the required-field check needs.
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            dizhi = data.getStringExtra("dizhi");
            city.setText(data.getStringExtra("dizhi"));
            shopImpl.setQu_id(CityData.getCity(
                    data.getStringExtra("chengshi"),
                    data.getStringExtra("city"), this));

        }
    }

    /**
     * The last image decoded from a gallery result, used for the logo preview and its string.
     */
    private Bitmap bitmap;

    @Override
    public void getBitmap(String path) {
        this.path = path;
    }

    @Override
    public void myshopSuccess(String msg) {
        ShowUtils.showToash(this, msg);
        // The shop type "1" and the entered name are saved in Config before the screen finishes
        // with result 1.
        Config.setShopType(this, "1");
        Config.setShopName(this, ShowUtils.getText(name));
        setResult(1);
        finish();
        closeDialog();
    }

    @Override
    public void myshopFailed(String msg) {
        // The dialog is closed and the form stays filled, so the user can change it and submit
        // again.
        closeDialog();
        ShowUtils.showToash(this, msg);
    }
}
