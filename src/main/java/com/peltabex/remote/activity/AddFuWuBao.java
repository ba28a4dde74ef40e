/*
 * Form for binding or editing a service record: device id, person name, ID-card number, phone,
 * business scope and an ID-card photo. When the launching intent carries an ssb_bh, the screen
 * first fetches that record with a GET and fills the fields; otherwise it starts empty. The photo
 * comes from CarmerUtils, which reports the camera file path through getBitmap, and
 * onActivityResult shrinks the captured or chosen image and keeps it as a string in imgStrings. On
 * submit, upData validates the fields in order and posts them, plus the user and shop ids, in one
 * Update_ssbdata request, closing the screen on success.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.FuWuBaoDetailBean;
import com.peltabex.remote.bean.StringBean;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;
import com.peltabex.remote.utils.UriToUri;

import java.util.LinkedHashMap;

public class AddFuWuBao extends BaseActivity implements CarmerUtils.PhotoListenter {

	@ViewInject(R.id.biaoshihao)
	private EditText biaoshihaol;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.shop_name)
	private TextView shopName;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Offers the camera or gallery choice; built in initView with this activity as both the
	 * context and the PhotoListenter that receives the camera file path.
	 */
	private CarmerUtils carmerUtils;
	@ViewInject(R.id.img)
	private ImageView img;
	private Bitmap bitmap;
	/**
	 * File the camera writes to, set through getBitmap and read when request code 1 returns.
	 */
	private String path;
	private String imgStrings = "";// 身份证正面照图片
	/**
	 * Set from the intent extra in initView; when it is empty the screen creates a new binding,
	 * and upData then requires a photo.
	 */
	private String ssb_bh = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_fuwubao);
		TitleUtis.setTitle(this, "服务宝绑定");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		ssb_bh = getIntent().getStringExtra("ssb_bh");
		// A non-empty ssb_bh means an existing record is being edited, so its current values are
		// loaded while the form area shows the loading state.
		if (!ShowUtils.isEmpty(ssb_bh)) {
			onLoading(show);
			getDetail();
		}
		carmerUtils = new CarmerUtils(this, this);
		shopName.setText(Config.getShopName(this));
	}

	/**
	 * Fetches one record by ssb_bh. A network error swaps in the error view, whose button restarts
	 * loading and calls this method again; a server failure shows its message and ends the loading
	 * state.
	 */
	private void getDetail() {
		LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
		hashMap.put("action", "select_ssbdata");
		hashMap.put("ssb_bh", ssb_bh);

		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<FuWuBaoDetailBean>(
						new MyDataListener<FuWuBaoDetailBean>() {

							@Override
							public void onErrorNet(String errormessage) {
								onError();
								mLayout.setErrorButtonListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														onLoading(show);
														getDetail();
													}
												});
							}

							@Override
							public void onFailed(String message) {
								ShowUtils.showToash(AddFuWuBao.this, message);
								onDone();
							}

							@Override
							public void onSuccess(FuWuBaoDetailBean t) {
								setDetail(t);
							}
						}, FuWuBaoDetailBean.class));
	}

	/**
	 * Fills each field from the record and shows its stored image cropped to the view; onDone ends
	 * the loading state begun in initView.
	 */
	protected void setDetail(FuWuBaoDetailBean t) {
		biaoshihaol.setText(t.getSsb_pin());
		name.setText(t.getSsb_name());
		card.setText(t.getSsb_sfz());
		content.setText(t.getSsb_rem());
		phone.setText(t.getSsb_tel());
		ImageLoadUtils.showImg(this, t.getImg(), img);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		onDone();
	}

	@OnClick({ R.id.sure, R.id.img })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.sure:
			upData();
			break;
		case R.id.img:
			carmerUtils.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields top to bottom and stops at the first problem with a toast, so only one
	 * message shows per tap; the ID number must also pass EdittextUtil.IDCard. The photo is
	 * required only when ssb_bh is empty, so an edit without a new picture sends an empty img.
	 */
	private void upData() {
		if (ShowUtils.isEmpty(biaoshihaol)) {
			ShowUtils.showToash(this, "请填写设备标识号");
		} else if (ShowUtils.isEmpty(name)) {
			ShowUtils.showToash(this, "请填写人员姓名");
		} else if (ShowUtils.isEmpty(card)
				|| !EdittextUtil.IDCard(ShowUtils.getText(card))) {
			ShowUtils.showToash(this, "请填写正确身份证号");
		} else if (ShowUtils.isEmpty(phone)) {
			ShowUtils.showToash(this, "请填写联系电话");
		} else if (ShowUtils.isEmpty(content)) {
			ShowUtils.showToash(this, "请填写业务范围");
		} else if (ShowUtils.isEmpty(ssb_bh) && ShowUtils.isEmpty(imgStrings)) {
			ShowUtils.showToash(this, "请上传身份证正面照片");
		} else {

			// The progress dialog stays up until one of the three callbacks closes it; only
			// success also finishes the activity.
			showDialog();
			LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
			hashMap.put("action", "Update_ssbdata");
			hashMap.put("ssb_bh", ssb_bh);
			// Owner ids come from the stored login and shop settings, not from the form.
			hashMap.put("mra_bh", Config.getUserID(this));
			hashMap.put("msi_bh", Config.getshopID(this));
			hashMap.put("ssb_pin", ShowUtils.getText(biaoshihaol));
			hashMap.put("ssb_name", ShowUtils.getText(name));
			hashMap.put("ssb_sfz", ShowUtils.getText(card));
			hashMap.put("ssb_tel", ShowUtils.getText(phone));
			hashMap.put("ssb_rem", ShowUtils.getText(content));
			hashMap.put("img", imgStrings);
			NetCall.getInstance(this).post(hashMap,
					new UIReFlashHandle<StringBean>(
							new MyDataListener<StringBean>() {
								@Override
								public void onErrorNet(String errormessage) {
									ShowUtils.showToash(AddFuWuBao.this,
											errormessage);
									closeDialog();
								}

								@Override
								public void onFailed(String message) {
									ShowUtils.showToash(AddFuWuBao.this,
											message);
									closeDialog();
								}

								@Override
								public void onSuccess(StringBean t) {
									ShowUtils.showToash(AddFuWuBao.this,
											t.getMsg());
									closeDialog();
									finish();
								}
							}, StringBean.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:// 拍照
			// The camera writes to the file named by getBitmap, so the result intent is not read.
			if (resultCode == RESULT_OK) {
				// The full-size file is scaled down before display and before being encoded into
				// imgStrings, which is the value upData sends.
				bitmap = PictureUtil.getSmallBitmap(path);
				img.setImageBitmap(bitmap);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imgStrings = PictureUtil.bitmapToString(bitmap);
			}
			break;
		case 2:// 相册选择
			// The gallery result is only checked for a non-null intent; its content Uri is turned
			// into a file path so the same downscaling as the camera path applies.
			if (data != null) {
				Uri originalUri = data.getData();
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this,
						originalUri));
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setImageBitmap(bitmap);
				imgStrings = PictureUtil.bitmapToString(bitmap);

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getBitmap(String path) {
		this.path = path;
	}

}
