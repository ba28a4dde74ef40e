/*
 * Collects a name, ID card number and front and back ID photos for identity verification and
 * submits them. The "tag" extra gives the current review state, which picks the submit button text
 * and, for "0" or "1", locks every input. Existing data is fetched at start and filled in by
 * personSuccess. Tapping either image opens CarmerUtils, and onActivityResult loads the camera or
 * gallery picture into the slot chosen by num, keeping it as a string for upload. Submission
 * validates the ID number first, then the other fields, and returns result 1 on success.
 */
package com.peltabex.remote.activity;

import android.content.Context;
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
import com.peltabex.remote.dao.GetPersonNameListener;
import com.peltabex.remote.dao.PersonalNameListener;
import com.peltabex.remote.impl.GetPersonNameImpl;
import com.peltabex.remote.impl.PersonalNameImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UriToUri;

import java.text.ParseException;

public class PersonalName extends BaseActivity
		implements CarmerUtils.PhotoListenter, GetPersonNameListener, PersonalNameListener {
	@ViewInject(R.id.personal_et_name)
	private EditText name;
	@ViewInject(R.id.personal_et_number)
	private EditText number;
	@ViewInject(R.id.front_img)
	private ImageView front_img;
	@ViewInject(R.id.verso_img)
	private ImageView verso_img;
	@ViewInject(R.id.btn_submit)
	private Button submit;
	/**
	 * Which image slot the next picked picture fills: 1 for front, 2 for back.
	 */
	private int num;
	private Bitmap bitmap;
	private String img_front;
	private String img_verso;
	private CarmerUtils camerautils;
	/**
	 * Camera photo path delivered through getBitmap and read when request code 1 returns.
	 */
	private String photopath;
	private GetPersonNameImpl nameImpl;
	private PersonalNameImpl personalNameImpl;
	private String tag;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_name);
		context = this;
		tag = getIntent().getStringExtra("tag");
		TitleUtis.setTitle(PersonalName.this, "个人认证");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// The "tag" extra must be present; going by the button texts, "" means not yet submitted,
		// "0" under review, "1" approved and "2" rejected.
		if (tag.equals("")) {
			submit.setText("提交");
		} else if (tag.equals("0")) {
			submit.setText("审核中");
		} else if (tag.equals("1")) {
			submit.setText("通过");
		} else if (tag.equals("2")) {
			submit.setText("未通过,重新提交");
		}
		// Under review or approved, nothing can be edited or resubmitted.
		if (getIntent().getStringExtra("tag").equals("0") || getIntent().getStringExtra("tag").equals("1")) {
			name.setEnabled(false);
			number.setEnabled(false);
			front_img.setEnabled(false);
			verso_img.setEnabled(false);
			submit.setEnabled(false);
		}
		nameImpl = new GetPersonNameImpl();
		nameImpl.getData(this, this);
		camerautils = new CarmerUtils(PersonalName.this, this);
		personalNameImpl = new PersonalNameImpl();
	}

	// 通过拍照和相册回传数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the camera: the picture is already at photopath, so it is added to the
		// gallery and shown; on cancel the temporary file is deleted.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, photopath);
				if (num == 1) {
					front_img.setImageBitmap(PictureUtil.getSmallBitmap(photopath));
					img_front = PictureUtil.bitmapToString(photopath);
				} else if (num == 2) {
					verso_img.setImageBitmap(PictureUtil.getSmallBitmap(photopath));
					img_verso = PictureUtil.bitmapToString(photopath);
				}
			} else {
				PictureUtil.deleteTempFile(photopath);
			}

		} else if (requestCode == 2) {
			// Request code 2 is the gallery: the picked URI is turned into a file path used for
			// both the preview and the upload string; data is null when nothing was picked, and
			// then nothing changes.
			if (null != data) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
				if (num == 1) {
					img_front = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
					front_img.setImageBitmap(bitmap);
				} else if (num == 2) {
					img_verso = PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
					verso_img.setImageBitmap(bitmap);
				}
			}
		}
	}

	@OnClick({ R.id.btn_submit, R.id.front_img, R.id.verso_img })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.front_img:
			camerautils.show();
			// Setting num after show() is enough, because the picture only arrives later in
			// onActivityResult.
			num = 1;
			break;
		case R.id.verso_img:
			camerautils.show();
			num = 2;
			break;
		case R.id.btn_submit:
			try {
				// The ID number is checked before anything else, so an invalid number is reported
				// even when other fields are empty; a ParseException from the validator gets the
				// same message.
				if (!EdittextUtil.IDCardValidate(ShowUtils.getText(number).toLowerCase())) {
					ShowUtils.showToash(this, "请输入正确的身份证号");
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				ShowUtils.showToash(this, "请输入正确的身份证号");
				break;
			}
			// Both photos must have been picked on this screen, since only onActivityResult sets
			// img_front and img_verso.
			if (!ShowUtils.noEmpty(name) || !ShowUtils.noEmpty(number) || img_front == null || img_verso == null) {
				ShowUtils.showToash(context, "请填写以上完整内容");
			} else {
				showDialog();
				// The images go into personalNameImpl through setParam before DKautonym sends the
				// request with the name and number.
				setParam();
				personalNameImpl.DKautonym(context, ShowUtils.getText(name), ShowUtils.getText(number), this);
			}
			break;
		default:
			break;
		}
	}

	private void setParam() {
		personalNameImpl.setFront(img_front);
		personalNameImpl.setVerso(img_verso);
	}

	@Override
	public void getBitmap(String path) {
		photopath = path;
	}

	@Override
	public void personSuccess(String msg) {
		name.setText(nameImpl.getName());
		number.setText(nameImpl.getId_card());
		// For a rejected submission ("2") the old photos are not shown, so both must be picked
		// again before submit passes.
		if (!tag.equals("2")) {
			ImageLoadUtils.showImg(this, nameImpl.getImg_front(), front_img);
			ImageLoadUtils.showImg(this, nameImpl.getImg_verso(), verso_img);
		}
	}

	@Override
	public void personFailed(String msg) {
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void nameSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Result 1 is returned to the caller only when the submission succeeds.
		setResult(1);
		finish();
	}

	@Override
	public void nameFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
