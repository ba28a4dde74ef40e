/*
 * Collects a product listing from a form and submits it through addpdtImpl. onCreate asks
 * all_service_shopImpl for the category list, and serverSuccess stores it for the category picker.
 * It also wires the radio groups and price fields so that shoptype, shopstate and mtp_pcat follow
 * the form. The image arrives in onActivityResult and is kept as an encoded string in logoString.
 * The sure button checks the required fields and the agreement box, shows a progress dialog, then
 * setParams copies everything into addpdtImpl and sends it. addpdtsuccess closes the screen, while
 * addpdtfail leaves the form open for another try.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.dao.ServerClassListener;
import com.peltabex.remote.dao.addpdtListener;
import com.peltabex.remote.impl.addpdtImpl;
import com.peltabex.remote.impl.all_service_shopImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UriToUri;

import java.util.ArrayList;

public class ServiceRelease extends BaseActivity implements ShowUtils.onSelectClassListener, ServerClassListener,
        CarmerUtils.PhotoListenter, addpdtListener {

    /**
     * Shows the photo source chooser and reports the capture file path through getBitmap before
     * the camera result comes back.
     */
    private CarmerUtils carmerUtils;
    /**
     * Set by getBitmap and read in onActivityResult for request code 1, both to load the photo and
     * to delete the temporary file on cancel.
     */
    private String img_path;
    @ViewInject(R.id.xieyi_cb)
    private CheckBox xieyi_cb;
    /**
     * Null until serverSuccess runs; while it is null, clicking the category view does nothing.
     */
    private ArrayList<FirstServerBean> arrayList2;
    @ViewInject(R.id.category)
    private TextView category;
    @ViewInject(R.id.img_logo)
    private ImageView img_logo;
    private all_service_shopImpl classImpl;
    private Bitmap bitmap;
    /**
     * Stays empty until a photo is taken or picked; setParams sends whatever it holds.
     */
    private String logoString = "";
    private addpdtImpl addpdtImpl;
    private Intent intent;
    @ViewInject(R.id.lowpay)
    private EditText lowpay;

    @ViewInject(R.id.standardpay)
    private EditText standardpay;

    @ViewInject(R.id.shoptype)
    private RadioGroup rgshoptype;

    /**
     * 0 when st1 is checked and 1 when st2 is checked; it stays 0 until the group changes.
     */
    private int shoptype;

    @ViewInject(R.id.rgshopstate)
    private RadioGroup rgshopstate;
    /**
     * Maps btn1, btn2 and btn3 to 0, 1 and 2.
     */
    private int shopstate;

    @ViewInject(R.id.shopadvantage)
    private EditText shopadvantage;

    @ViewInject(R.id.shopcontent)
    private EditText shopcontent;
    @ViewInject(R.id.shopsername)
    private EditText shopsername;
    /**
     * Records which price field was filled last: 0 for lowpay and 1 for standardpay. It is sent as
     * a string.
     */
    private int mtp_pcat;
    /**
     * Category id delivered by onSelect; the picker is the only place that sets the category text,
     * which submission requires.
     */
    private String shop_catp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_release);
        TitleUtis.setTitle(this, "发布产品");
        // Injection must run before any annotated view is used, which includes the radio groups
        // and edit texts wired below.
        ViewUtils.inject(this);
        classImpl = new all_service_shopImpl();
        // Starts the asynchronous category load; the result comes back through serverSuccess or
        // serverFailed.
        classImpl.getData(this, this);
        carmerUtils = new CarmerUtils(this, this);
        initView();
        addpdtImpl = new addpdtImpl();
        rgshoptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.st1:
                        shoptype = 0;
                        break;
                    case R.id.st2:
                        shoptype = 1;
                        break;
                }
            }
        });
        rgshopstate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn1:
                        shopstate = 0;
                        break;
                    case R.id.btn2:
                        shopstate = 1;
                        break;
                    case R.id.btn3:
                        shopstate = 2;
                        break;
                }
            }
        });

        // the two price fields are mutually exclusive
        lowpay.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the other field fires its watcher, but that watcher only acts on
                // non-empty text, so the pair does not loop. Example: typing "50" here sets
                // mtp_pcat to 0 and blanks standardpay, whose watcher then sees empty text and
                // stops.
                if (!TextUtils.isEmpty(lowpay.getText().toString())) {
                    mtp_pcat = 0;
                    standardpay.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        standardpay.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(standardpay.getText().toString())) {
                    mtp_pcat = 1;
                    lowpay.setText("");
                }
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
     * Called only from the validated sure branch; it fills addpdtImpl from the fields and starts
     * the upload, with this activity as the result listener.
     */
    private void setParams() {
        addpdtImpl.setImg(logoString);
        // Ints are turned into strings by appending "" before they are handed over.
        addpdtImpl.setMtp_pcat(mtp_pcat + "");
        if (mtp_pcat == 0) {
            addpdtImpl.setLowpay(lowpay.getText().toString());
            addpdtImpl.setStandardpay(standardpay.getText().toString());
        }
        if (mtp_pcat == 1) {
            addpdtImpl.setLowpay(lowpay.getText().toString());
            addpdtImpl.setStandardpay(standardpay.getText().toString());
        }
        addpdtImpl.setShop_catp(shop_catp);
        addpdtImpl.setShopadvantage(shopadvantage.getText().toString());
        addpdtImpl.setShopcontent(shopcontent.getText().toString());
        addpdtImpl.setShoptype(shoptype + "");
        addpdtImpl.setShopstate(shopstate + "");
        addpdtImpl.setShopsername(shopsername.getText().toString());
        addpdtImpl.addpdt(this, this);
    }

    private void initView() {
        intent = new Intent();
    }

    @OnClick({R.id.sure, R.id.category, R.id.img_logo, R.id.xieyi})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.xieyi:
                intent.setClass(this, XieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.sure:
                // Required: a chosen category, a name, content, advantage text and the ticked
                // agreement box. The price fields are not among them.
                if (!TextUtils.isEmpty(category.getText().toString())
                        && ShowUtils.noEmpty(shopsername)
                        && ShowUtils.noEmpty(shopcontent)
                        && ShowUtils.noEmpty(shopadvantage) && xieyi_cb.isChecked()) {
                    // The dialog opened here is closed in addpdtsuccess or addpdtfail.
                    showDialog();
                    setParams();

                } else {
                    ShowUtils.showToash(this, "请填写以上完整内容");
                }
                break;
            case R.id.category:
                // The picker opens only after the category list has arrived.
                if (arrayList2 != null) {
                    ShowUtils.show(this, arrayList2, this);
                }
                break;
            case R.id.img_logo:
                carmerUtils.show();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 1: camera capture, 2: gallery pick
        if (requestCode == 1) {
            // For a camera result, a cancel deletes the temporary file at img_path. On success,
            // the photo is added to the gallery, a scaled bitmap is shown, and the string is built
            // from the file path.
            if (resultCode == RESULT_OK) {
                PictureUtil.galleryAddPic(this, img_path);
                img_logo.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
                logoString = PictureUtil.bitmapToString(img_path);
            } else {
                PictureUtil.deleteTempFile(img_path);
            }
        } else if (requestCode == 2) {
            // A gallery cancel returns null data. Otherwise the content URI is resolved to a file
            // path through UriToUri before the image is scaled and encoded.
            if (data != null) {
                bitmap = PictureUtil.getSmallBitmap(UriToUri
                        .getImageAbsolutePath(this, data.getData()));
                logoString = PictureUtil.bitmapToString(bitmap);
                img_logo.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onSelect(String name, String id) {
        category.setText(name);
        shop_catp = id;
    }

    @Override
    public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
        arrayList2 = arrayList;
    }

    @Override
    public void serverFailed(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    @Override
    public void getBitmap(String path) {
        img_path = path;
    }

    @Override
    public void addpdtsuccess(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
        finish();
    }

    @Override
    public void addpdtfail(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

}
