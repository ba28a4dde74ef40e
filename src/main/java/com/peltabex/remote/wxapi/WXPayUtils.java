/*
 * Starts an in-app payment through the WeChat SDK. payMoney registers the app with an IWXAPI and
 * requests an order through WXOrderImpl. On success it copies the order's fields into a PayReq,
 * signs it with getSign and sends it. On failure it shows the message as a toast.
 */
package com.peltabex.remote.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peltabex.remote.utils.ShowUtils;

import java.util.HashMap;

public class WXPayUtils {// 调用支付
	public static void payMoney(HashMap<String, String> hashMap, final Context context) {
		final WXOrderImpl orderImpl = new WXOrderImpl();
		final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		orderImpl.getOrder(hashMap, new WXOrderListener() {

			@Override
			public void success(OrderBean bean) {
				PayReq request = new PayReq();
				request.appId = bean.getAppid();
				request.partnerId = bean.getMch_id();
				request.prepayId = bean.getPrepay_id();
				request.packageValue = "Sign=WXPay";
				request.nonceStr = bean.getNonce_str();
				// The order's end time serves as the timestamp, and getSign reads the same
				// getters, so the signed values match the ones sent.
				request.timeStamp = bean.getEndtime();

				request.sign = WXPayUtils.getSign(bean);

				api.sendReq(request);

			}

			@Override
			public void failed(String msg) {
				ShowUtils.showToash(context, msg);
			}
		});
	}

	/**
	 * Joins the request fields with & in ascending key order: appid, noncestr, package, partnerid,
	 * prepayid and timestamp. The key entry is appended last. The method returns the
	 * MD5.getMessageDigest result of the string's bytes in the platform default charset,
	 * upper-cased.
	 */
	public static String getSign(OrderBean bean) {
		StringBuilder sbBuilder = new StringBuilder();
		sbBuilder.append("appid=").append(bean.getAppid()).append("&");
		sbBuilder.append("noncestr=").append(bean.getNonce_str()).append("&");
		sbBuilder.append("package=Sign=WXPay&partnerid=").append(bean.getMch_id()).append("&");
		sbBuilder.append("prepayid=").append(bean.getPrepay_id()).append("&");
		sbBuilder.append("timestamp=").append(bean.getEndtime()).append("&");
		sbBuilder.append("key=YOUR_WX_API_KEY");
		String sign = MD5.getMessageDigest(sbBuilder.toString().getBytes()).toUpperCase();
		return sign;
	}

}
