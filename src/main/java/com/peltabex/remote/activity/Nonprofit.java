/*
 * Shows an application form with four text fields and three pictures, and submits it through
 * CompanyImpl. On create it reads the "tag" extra. That extra sets the button label and whether
 * the form is locked. It then asks GetCompanyImpl for the saved record, which comes back in the
 * two-argument companySuccess and fills the fields. Tapping a picture stores imageSlot and opens
 * CarmerUtils. onActivityResult then writes a preview and a string form of the image into that
 * slot. Submit checks the ID number and that every field and image is present, copies the values
 * into CompanyImpl through setParam, and uploads.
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

/**
 * 非盈利组织
 * 
 */
public class Nonprofit extends BaseActivity implements CarmerUtils.PhotoListenter,
		CompanyListener, GetCompanyListener {
	/**
	 * Status string from the launching intent. "0" and "1" lock the whole form, and "2" stops the
	 * saved images from being loaded. Each of "", "0", "1" and "2" also picks a button label.
	 */
	private String tag;
	/**
	 * Which picture the next result belongs to: 0 is img_zz, 1 is img_left and 2 is img_right. It
	 * is set on click before CarmerUtils.show(), so only one pending pick can be routed at a time.
	 */
	private int imageSlot;
	@ViewInject(R.id.company)
	private EditText company;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.img_zz)
	private ImageView img_zz;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.id_card)
	private EditText id_card;
	@ViewInject(R.id.img_left)
	private ImageView img_left;
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	@ViewInject(R.id.updata)
	private Button updata;

	/**
	 * These stay null until a picture is picked in this session. Images shown from the saved
	 * record do not set them, so a resubmission still needs all three pictures to be picked again.
	 */
	private String img_zzString;
	private String img_leftString;
	private String img_rightString;

	private GetCompanyImpl getCompanyImpl;
	private CompanyImpl companyImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nonprofit);
		TitleUtis.setTitle(Nonprofit.this, "非盈利组织机构");
		tag = getIntent().getStringExtra("tag");
		ViewUtils.inject(this);

		initView();

	}

	private void initView() {
		// Any tag value other than these four leaves the button with the label from the layout.
		if (tag.equals("")) {
			updata.setText("提交");
		} else if (tag.equals("0")) {
			updata.setText("审核中");
		} else if (tag.equals("1")) {
			updata.setText("通过");
		} else if (tag.equals("2")) {
			updata.setText("未通过,重新提交");
		}
		// For "0" and "1" every input and the button are disabled, so the screen can only be
		// viewed.
		if (getIntent().getStringExtra("tag").equals("0")
				|| getIntent().getStringExtra("tag").equals("1")) {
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
		// The result arrives in companySuccess(String, CompanyBean), which overwrites the text
		// fields with the saved values.
		getCompanyImpl.getData(this, "1", this);

		// This activity is passed as the PhotoListenter, so getBitmap receives the file path that
		// request code 1 later reads.
		carmerUtils = new CarmerUtils(this, this);

		companyImpl = new CompanyImpl();
	}

	private String img_path;
	private CarmerUtils carmerUtils;
	private Bitmap bitmap;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reads the file at img_path from getBitmap. If the user cancels, the temp
		// file is deleted so no empty image is left behind.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				switch (imageSlot) {
				case 0:
					PictureUtil.galleryAddPic(this, img_path);
					img_zz.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_zzString = PictureUtil.bitmapToString(img_path);
					break;
				case 1:
					PictureUtil.galleryAddPic(this, img_path);
					img_left.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_leftString = PictureUtil.bitmapToString(img_path);
					break;
				case 2:
					PictureUtil.galleryAddPic(this, img_path);
					img_right.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					img_rightString = PictureUtil.bitmapToString(img_path);
					break;
				}
			} else {
				PictureUtil.deleteTempFile(img_path);
			}
		} else if (requestCode == 2) {
			if (data != null) {
				switch (imageSlot) {
				case 0:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this,
							data.getData()));

					img_zz.setImageBitmap(bitmap);
					img_zzString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this,
							data.getData()));
					break;
				case 1:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this,
							data.getData()));

					img_left.setImageBitmap(bitmap);
					img_leftString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(
							this, data.getData()));
					break;
				case 2:
					bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this,
							data.getData()));

					img_right.setImageBitmap(bitmap);
					img_rightString = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(
							this, data.getData()));
					break;
				}
			}

		}
	}

	@OnClick({ R.id.img_zz, R.id.img_left, R.id.img_right, R.id.updata })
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
				// The ID number is lower-cased before validation. A ParseException counts as a
				// wrong number.
				if (!EdittextUtil.IDCardValidate(ShowUtils.getText(id_card).toLowerCase())) {
					ShowUtils.showToash(Nonprofit.this, "请输入正确的身份证号");
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				ShowUtils.showToash(Nonprofit.this, "请输入正确的身份证号");
				return;
			}

			// All four text fields must be non-empty and all three image strings set. Otherwise
			// only a toast is shown and nothing is sent.
			if (ShowUtils.noEmpty(company) && ShowUtils.noEmpty(card)
					&& ShowUtils.noEmpty(name) && ShowUtils.noEmpty(id_card)
					& img_zzString != null & img_leftString != null & img_rightString != null) {
				// The dialog opened here is closed by companySuccess or companyFailed.
				showDialog();
				setParam();
				companyImpl.upData(this, this);
			} else {
				ShowUtils.showToash(Nonprofit.this, "请填写以上完整内容");
			}
			break;
		}
	}

	private void setParam() {
		companyImpl.setMrm_name(ShowUtils.getText(company));
		companyImpl.setMrm_don(ShowUtils.getText(card));
		companyImpl.setMrm_front(img_zzString);
		companyImpl.setMrm_cper(ShowUtils.getText(name));
		companyImpl.setMrm_cdon(ShowUtils.getText(id_card));
		companyImpl.setImg_front(img_leftString);
		companyImpl.setImg_verso(img_rightString);
		// The same "1" is the value passed to getData when the saved record is loaded.
		companyImpl.setMrm_cat("1");
	}

	@Override
	public void getBitmap(String path) {
		// Kept until the camera result arrives in onActivityResult.
		img_path = path;
	}

	@Override
	public void companySuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Result code 1 tells the launching activity that the upload succeeded.
		setResult(1);
		finish();
	}

	@Override
	public void companyFailed(String msg) {
		closeDialog();
		// The dialog is closed but the screen stays open with its input, so the user can retry.
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void companySuccess(String msg, CompanyBean bean) {
		company.setText(bean.getMrm_name());
		card.setText(bean.getMrm_don());
		name.setText(bean.getMrm_cper());
		id_card.setText(bean.getMrm_cdon());
		// When tag is "2" only the text is restored; the picture views keep their layout images
		// until new ones are picked.
		if (!tag.equals("2")) {
			ImageLoadUtils.showImg(this, bean.getMrm_front(), img_zz);
			ImageLoadUtils.showImg(this, bean.getImg_front(), img_left);
			ImageLoadUtils.showImg(this, bean.getImg_verso(), img_right);
		}

	}

}
