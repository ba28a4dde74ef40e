/*
 * Sends an update of one discount item to the shop API as a form POST through the loopj async
 * client. The caller fills the nineteen fields through their setters first. upData copies each
 * field into a parameter of the same name, adds the action youhui_updatepdt, logs the parameter
 * set and posts it. Replies are reported through an AddServerListener. Status 1 gives the server's
 * msg to addSuccess and status 0 gives it to addFailed. Network failures, or a reply missing
 * status or msg, give addFailed a fixed timeout message.
 */
package com.peltabex.remote.card.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltabex.remote.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeServerImpl implements AddServerDao {

	/**
	 * Request values are sent unchanged under their own names, and none of them is checked or
	 * converted here.
	 */
	private String mtp_bh;
	private String msi_bh;
	private String mra_bh;
	private String mtp_cat;
	private String lowpay;
	private String mtp_met;
	private String type;
	private String name;
	private String content;
	private String img;
	private String mtp_ktime;
	private String mtp_etime;
	private String mtm_cats;
	private String mtm_zk;
	private String mtm_mj;
	private String mtm_jm;
	private String mtm_qbh;
	private String mtm_dk;
	private String shopstate;

	@Override
	public void upData(final AddServerListener listener) {
		// default SSL socket factory, so server certificates are verified
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "youhui_updatepdt");
		params.put("mtp_bh", mtp_bh);
		params.put("msi_bh", msi_bh);
		params.put("mra_bh", mra_bh);
		params.put("mtp_cat", mtp_cat);
		params.put("lowpay", lowpay);
		params.put("mtp_met", mtp_met);
		params.put("type", type);
		params.put("name", name);
		params.put("content", content);
		params.put("img", img);

		params.put("mtp_ktime", mtp_ktime);
		params.put("mtp_etime", mtp_etime);

		params.put("mtm_cats", mtm_cats);
		params.put("mtm_zk", mtm_zk);
		params.put("mtm_mj", mtm_mj);
		params.put("mtm_jm", mtm_jm);
		params.put("mtm_qbh", mtm_qbh);
		params.put("mtm_dk", mtm_dk);
		params.put("shopstate", shopstate);
		// The parameters are logged before sending, so the values of an update that later fails
		// still appear in the log.
		LogUtils.LogURL("修改优惠项目", params.toString());

		client.post("https://app.example/api/ShopApp.ashx?", params,
				new JsonHttpResponseHandler() {

					// Called when the error body parses as JSON. The overload below handles any
					// other error body. Both report the same fixed message, so the caller cannot
					// tell these cases apart.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (listener != null) {
							listener.addFailed("请求超时，请重试");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (listener != null) {
							listener.addFailed("请求超时，请重试");
						}
					}

					// Only a reply body that parses as a JSON object reaches this overload. Its
					// status then selects the callback, and a value other than 0 or 1 triggers
					// none.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							switch (response.getInt("status")) {
							case 0:
								if (listener != null) {
									listener.addFailed(response
											.getString("msg"));
								}
								break;

							case 1:
								if (listener != null) {
									listener.addSuccess(response
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							// A reply without status or msg is printed and reported through
							// addFailed.
							e.printStackTrace();
							if (listener != null) {
								listener.addFailed("请求超时，请重试");
							}
						}
					}

				});
	}

	public String getMtp_bh() {
		return mtp_bh;
	}

	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getMtp_cat() {
		return mtp_cat;
	}

	public void setMtp_cat(String mtp_cat) {
		this.mtp_cat = mtp_cat;
	}

	public String getLowpay() {
		return lowpay;
	}

	public void setLowpay(String lowpay) {
		this.lowpay = lowpay;
	}

	public String getMtp_met() {
		return mtp_met;
	}

	public void setMtp_met(String mtp_met) {
		this.mtp_met = mtp_met;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMtp_ktime() {
		return mtp_ktime;
	}

	public void setMtp_ktime(String mtp_ktime) {
		this.mtp_ktime = mtp_ktime;
	}

	public String getMtp_etime() {
		return mtp_etime;
	}

	public void setMtp_etime(String mtp_etime) {
		this.mtp_etime = mtp_etime;
	}

	public String getMtm_cats() {
		return mtm_cats;
	}

	public void setMtm_cats(String mtm_cats) {
		this.mtm_cats = mtm_cats;
	}

	public String getMtm_zk() {
		return mtm_zk;
	}

	public void setMtm_zk(String mtm_zk) {
		this.mtm_zk = mtm_zk;
	}

	public String getMtm_mj() {
		return mtm_mj;
	}

	public void setMtm_mj(String mtm_mj) {
		this.mtm_mj = mtm_mj;
	}

	public String getMtm_jm() {
		return mtm_jm;
	}

	public void setMtm_jm(String mtm_jm) {
		this.mtm_jm = mtm_jm;
	}

	public String getMtm_qbh() {
		return mtm_qbh;
	}

	public void setMtm_qbh(String mtm_qbh) {
		this.mtm_qbh = mtm_qbh;
	}

	public String getMtm_dk() {
		return mtm_dk;
	}

	public void setMtm_dk(String mtm_dk) {
		this.mtm_dk = mtm_dk;
	}

	public String getShopstate() {
		return shopstate;
	}

	public void setShopstate(String shopstate) {
		this.shopstate = shopstate;
	}

}
