/*
 * Lets the user fill in and submit a company verification form made of four text fields and three
 * pictures. The tag extra sets the submit button label, and for "0" or "1" it disables every
 * input. initView asks GetCompanyImpl for the saved data, which arrives in companySuccess(msg,
 * bean). A tap on a picture records its slot and opens the CarmerUtils chooser; getBitmap receives
 * the camera file path, and onActivityResult loads the chosen picture into that slot. Submit
 * checks the ID number and that nothing is empty, shows a dialog, copies the values with setParam
 * and uploads through CompanyImpl, whose callbacks close the dialog.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CompanyBean;
import com.peltabex.remote.dao.CompanyListener;
import com.peltabex.remote.dao.GetCompanyListener;
import com.peltabex.remote.impl.CompanyImpl;
import com.peltabex.remote.impl.GetCompanyImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UriToUri;

import java.text.ParseException;

public class CompanyName extends BaseActivity implements CarmerUtils.PhotoListenter,CompanyListener ,GetCompanyListener{
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.img_zz)
    private ImageView img_zz;
    @ViewInject(R.id.updata)
    private Button updata;
    private CarmerUtils carmerUtils;
    /**
     * Set in onClick just before the chooser opens, and read by onActivityResult when the picture
     * comes back.
     */
    private int imageSlot;
    private String img_path;// 获取到的图片保存在本地的路径
    private Bitmap bitmap;
    @ViewInject(R.id.company)
    private EditText company;
    @ViewInject(R.id.card)
    private EditText card;
    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.id_card)
    private EditText id_card;
    private CompanyImpl companyImpl;
    /**
     * String forms of the three pictures that setParam passes on. They are set only in
     * onActivityResult, so pictures shown from saved data leave them null and must be picked again
     * before submitting.
     */
    private String img_leftString;
    private String img_rightString;
    private String img_zzString;
    /**
     * Status taken from the caller's tag extra. It decides the button label, whether the inputs
     * are locked and whether the saved pictures load.
     */
    private String tag;
    private GetCompanyImpl getCompanyImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_name);
        TitleUtis.setTitle(this, "企业认证");

        // initView calls equals on tag straight away, so the caller has to pass a tag extra.
        tag = this.getIntent().getStringExtra("tag");

        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        // An empty tag labels the button 提交, 0 gives 审核中, 1 gives 通过 and 2 gives 未通过,重新提交; any
        // other value keeps the layout's text.
        if (tag.equals("")) {
            updata.setText("提交");
        } else if (tag.equals("0")) {
            updata.setText("审核中");
        } else if (tag.equals("1")) {
            updata.setText("通过");
        } else if (tag.equals("2")) {
            updata.setText("未通过,重新提交");
        }

        // Under 0 or 1 every text field, picture and the button are disabled, making the form
        // read-only; 2 and the empty tag stay editable.
        if (getIntent().getStringExtra("tag").equals("0")||getIntent().getStringExtra("tag").equals("1")){
            company.setEnabled(false);
            card.setEnabled(false);
            img_zz.setEnabled(false);
            name.setEnabled(false);
            id_card.setEnabled(false);
            img_left.setEnabled(false);
            img_right.setEnabled(false);
            updata.setEnabled(false);
        }

        getCompanyImpl = new GetCompanyImpl();
        // Saved data is loaded even when the form is locked; the reply arrives in
        // companySuccess(msg, bean).
        getCompanyImpl.getData(this, "0", this);

        // This activity is the PhotoListenter, so getBitmap receives the camera file path.
        carmerUtils = new CarmerUtils(this, this);

        companyImpl = new CompanyImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1 handles a photo written to img_path, which getBitmap reported. Request 2
        // handles a picked image whose Uri is in data. imageSlot, set in onClick, picks the slot: 0
        // img_zz, 1 img_left, 2 img_right. Each slot gets a small preview plus the string form
        // that setParam uploads.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Each slot reads img_path twice, once scaled for the preview and once as the
                // upload string.
                switch (imageSlot) {
                    case 0:

                        // 调用系统方法对图片进行处理，使其显示到本地媒体文件中
                        PictureUtil.galleryAddPic(this, img_path);
                        img_zz.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
                        img_zzString = PictureUtil.bitmapToString(img_path);
                        break;
                    case 1:
                        // 调用系统方法对图片进行处理，使其显示到本地媒体文件中
                        PictureUtil.galleryAddPic(this, img_path);
                        img_left.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
                        img_leftString = PictureUtil.bitmapToString(img_path);
                        break;
                    case 2:
                        // 调用系统方法对图片进行处理，使其显示到本地媒体文件中
                        PictureUtil.galleryAddPic(this, img_path);
                        img_right.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
                        img_rightString = PictureUtil.bitmapToString(img_path);
                        break;

                }

            } else {
                PictureUtil.deleteTempFile(img_path);// 删除路径下的图片
            }
        } else if (requestCode == 2) {
            // A gallery pick that returns no data leaves the slot's picture and string unchanged.
            if (data == null) {
                return;
            } else {
                switch (imageSlot) {
                    case 0:
                        bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
                        img_zz.setImageBitmap(bitmap);
                        img_zzString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
                        break;
                    case 1:
                        bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
                        img_left.setImageBitmap(bitmap);
                        img_leftString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
                        break;
                    case 2:
                        bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
                        img_right.setImageBitmap(bitmap);
                        img_rightString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
                        break;

                }
            }
        }
    }

    /**
     * The picture cases differ only in the slot they record before the chooser opens.
     */
    @OnClick({R.id.img_zz, R.id.img_left, R.id.img_right, R.id.updata})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_zz:
                imageSlot = 0;
                carmerUtils.show();
                break;
            case R.id.img_left:
                imageSlot = 1;
                carmerUtils.show();
                break;
            case R.id.img_right:
                imageSlot = 2;
                carmerUtils.show();
                break;
            case R.id.updata:
                try {
                    // The ID number is checked first, and failure skips the upload. A
                    // ParseException counts as a wrong number.
                    if (!EdittextUtil.IDCardValidate(ShowUtils.getText(id_card).toLowerCase())) {
                        ShowUtils.showToash(CompanyName.this, "请输入正确的身份证号");
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ShowUtils.showToash(CompanyName.this, "请输入正确的身份证号");
                    break;
                }

                // Every text field must be non-empty and all three picture strings must be set;
                // otherwise only a toast shows and nothing is sent.
                if (!ShowUtils.noEmpty(company) || !ShowUtils.noEmpty(card) || !ShowUtils.noEmpty(name) || !ShowUtils.noEmpty(id_card) || img_zzString == null || img_leftString == null | img_rightString == null) {
                    ShowUtils.showToash(CompanyName.this, "请填写以上完整内容");
                } else {
                    // The dialog opens before upData and is closed by whichever companyImpl
                    // callback follows.
                    showDialog();
                    setParam();
                    companyImpl.upData(CompanyName.this, this);
                }
                break;

        }

    }

    /**
     * Copies the current fields into companyImpl just before upData, so edits made after a failed
     * upload go out on the next try. setMrm_cat is always "0".
     */
    private void setParam() {
        companyImpl.setMrm_name(ShowUtils.getText(company));
        companyImpl.setMrm_don(ShowUtils.getText(card));
        companyImpl.setMrm_front(img_zzString);
        companyImpl.setMrm_cper(ShowUtils.getText(name));
        companyImpl.setMrm_cdon(ShowUtils.getText(id_card));
        companyImpl.setImg_front(img_leftString);
        companyImpl.setImg_verso(img_rightString);
        companyImpl.setMrm_cat("0");
    }

    @Override
    public void getBitmap(String path) {
        // Stored before the camera returns. onActivityResult reads it under request 1 to load the
        // photo, or to delete it on cancel.
        img_path = path;
    }

    @Override
    public void companySuccess(String msg) {
        // Result code 1 tells the caller the upload succeeded, and then the screen closes.
        closeDialog();
        ShowUtils.showToash(this, msg);
        setResult(1);
        finish();
    }

    @Override
    public void companyFailed(String msg) {
        // The form stays open with its values, so the user can correct them and submit again.
        closeDialog();
        ShowUtils.showToash(this, msg);
    }

    @Override
    public void companySuccess(String msg, CompanyBean bean) {
        // Text fields are always overwritten with the saved values, even under tag 2 where they
        // stay editable.
        company.setText(bean.getMrm_name());
        card.setText(bean.getMrm_don());
        name.setText(bean.getMrm_cper());
        id_card.setText(bean.getMrm_cdon());

        // Under tag 2 the saved pictures are not loaded, and the views keep whatever they showed
        // before.
        if (!tag.equals("2")){
            ImageLoadUtils.showImg(this,bean.getMrm_front(),img_zz);
            ImageLoadUtils.showImg(this,bean.getImg_front(),img_left);
            ImageLoadUtils.showImg(this,bean.getImg_verso(),img_right);
        }
    }

}
