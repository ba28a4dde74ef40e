/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The customers' appointment orders at a shop (客户预约, spAjax_*). Tables:
 * <ul>
 * <li>sp_orders (msi_bh = the shop, mra_bh = the customer, time = booked at, teo_rem = the
 * customer's wish, address, service_name; teo_sta = the state the client shows: 0 awaiting the
 * shop, 1 quoted and awaiting payment, 2 paid, 3 done and awaiting the customer's confirmation,
 * 4 received, 5 refused by the shop, 6 revoked, 7 refund asked, 8 refund refused and disputed,
 * 9 refunded; status = its tab 1..5 (0 / 1-3 / 4 / 5-6 / 7-9), which my_son_count counts; the
 * quote: service_content, fuwu_money, jiaji_money, qita_money, show_money = their sum (after
 * a discount, see quote),
 * service_not = the note, fuwu_time = accepted at; tagtext = the reason of the last refusal,
 * revocation or refund request; tuimoney and tuiliyou = the refund asked);</li>
 * <li>order_reviews (kind "sp" / "gr" / "rc", order_id, type "0" the customer's of the shop / "1"
 * the shop's of the customer, fwxl, fwtd, fwzl = 5 - stars, tei_ms, time);</li>
 * <li>order_complaints (kind, order_id, tdh_cat, pdm_cat, content, time).</li>
 * </ul>
 * Each move of an order adds a row to order_steps (kind, order_id, text, time), the steps that
 * the progress screen lists.
 */
class SpOrderActions {

	/** The tab (status) of each teo_sta. */
	static final int[] TAB = {1, 2, 2, 2, 3, 4, 4, 5, 5, 5};

	static void register(Map<String, Backend.Action> a) {
		orders(a, "sp");
		// The revocation names the kind of order and no merchant.
		a.put("jd_detail_undo", (p, db) -> move(db, p.get("type"), db.find(p.get("type") + "_orders", "id", p.get("id")),
				1, 6, p.get("content"), "商家撤销了订单：", "撤销成功"));
	}

	/** The actions kind + "Ajax_*" on the orders of table kind + "_orders" (RcOrderActions uses them too). */
	static void orders(Map<String, Backend.Action> a, String kind) {
		a.put(kind + "Ajax_list", (p, db) -> list(db, kind, p, o -> {
			Map<String, Object> r = view(db, kind, o);
			r.put("shopName", str(o, "service_name"));
			r.putAll(Store.pick(o, "show_money", "tagtext", "tuimoney"));
			return r;
		}));
		a.put(kind + "Ajax_detail", (p, db) -> {
			Map<String, Object> o = order(db, kind, p);
			if (o == null) {
				return reply(0, "订单不存在");
			}
			Map<String, Object> r = reply(1, "成功");
			r.putAll(view(db, kind, o));
			r.putAll(Store.pick(o, "service_name", "service_content", "fuwu_money", "jiaji_money", "qita_money", "show_money",
					"fuwu_time", "tuimoney", "service_not", "tagtext", "tuiliyou"));
			r.put("xianshi_id", str(o, "id"));
			r.put("service_address", str(db.find("shops", "id", o.get("msi_bh")), "dizhi"));
			return r;
		});
		a.put(kind + "Ajax_detail_openorder", (p, db) -> quote(db, kind, order(db, kind, p), p));
		a.put(kind + "Ajax_detail_refuse_order", (p, db) -> move(db, kind, order(db, kind, p), 0, 5, p.get("content"),
				"商家不受理：", "已拒绝受理"));
		steps(a, kind);
	}

	/**
	 * The steps that the kinds of order ("sp", "gr", "rc": actions kindAjax_...) share: report the
	 * service done, refuse or agree to a refund, rate the customer, see the ratings, complain.
	 */
	static void steps(Map<String, Backend.Action> a, String kind) {
		String k = kind + "Ajax_";
		a.put(k + "detail_telltask", (p, db) -> move(db, kind, order(db, kind, p), 2, 3, null,
				"商家已完成服务，等待TA确认", "提交成功"));
		a.put(k + "detail_disagree", (p, db) -> move(db, kind, order(db, kind, p), 7, 8, p.get("content"),
				"商家拒绝退款：", "已拒绝退款"));
		a.put(k + "detail_agreetui", (p, db) -> {
			Map<String, Object> o = order(db, kind, p);
			Object r = move(db, kind, o, 7, 9, null, "商家同意退款，退还" + str(o, "tuimoney") + "元", "已同意退款");
			if (Store.eq(((Map<?, ?>) r).get("status"), 1)) {
				Map<String, Object> u = db.find("users", "id", o.get("mra_bh"));
				u.put("mva_total", new BigDecimal(str(u, "mva_total")).add(new BigDecimal(str(o, "tuimoney"))).toPlainString());
			}
			return r;
		});
		a.put(k + "pingjia_detail", (p, db) -> {
			Map<String, Object> o = order(db, kind, p);
			Map<String, Object> v = o == null ? null
					: db.find("order_reviews", "kind", kind, "order_id", o.get("id"), "type", p.get("type"));
			return v == null ? reply(0, "暂无评价") : reply(1, "成功", "fwxl", num(v, "fwxl"), "fwtd", num(v, "fwtd"),
					"fwzl", num(v, "fwzl"), "tei_ms", str(v, "tei_ms"));
		});
		a.put(k + "detail_pingjia", (p, db) -> review(db, kind, p));
		a.put(k + "detail_tousu", (p, db) -> {
			Map<String, Object> o = order(db, kind, p);
			if (o == null) {
				return reply(0, "订单不存在");
			} else if (db.find("order_complaints", "kind", kind, "order_id", o.get("id"), "tdh_cat", p.get("tdh_cat")) != null) {
				return reply(0, "您已经投诉过了");
			} else if (p.getOrDefault("content", "").isEmpty()) {
				return reply(0, "请填写投诉内容");
			}
			db.insert("order_complaints", "kind", kind, "order_id", o.get("id"), "tdh_cat", p.get("tdh_cat"),
					"pdm_cat", p.get("pdm_cat"), "content", p.get("content"), "time", Backend.now());
			return reply(1, "投诉成功，我们会尽快处理");
		});
		a.put(k + "tousu_detail", (p, db) -> {
			Map<String, Object> c = db.find("order_complaints", "kind", kind, "order_id", p.get("id"), "tdh_cat", p.get("tdh_cat"));
			return c == null ? reply(0, "暂无投诉") : reply(1, "成功", "tdh_rem", str(c, "content"));
		});
	}

	/** The order "id" of the kind at the shop of the merchant mra_bh, or null. */
	static Map<String, Object> order(Store db, String kind, Map<String, String> p) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		return shop == null ? null : db.find(kind + "_orders", "id", p.get("id"), "msi_bh", shop.get("id"));
	}

	/** Where an order keeps its state: teo_sta, in a demand order (gr) twm_zt. */
	static String staKey(String kind) {
		return kind.equals("gr") ? "twm_zt" : "teo_sta";
	}

	/** An order's state; 0 while none is stored. */
	static int sta(String kind, Map<String, Object> o) {
		return Integer.parseInt("0" + str(o, staKey(kind)));
	}

	private static int num(Map<String, Object> row, String key) {
		return str(row, key).isEmpty() ? 0 : Integer.parseInt(str(row, key));
	}

	/** The fields of an order that both the list and the detail show. */
	private static Map<String, Object> view(Store db, String kind, Map<String, Object> o) {
		Map<String, Object> u = db.find("users", "id", o.get("mra_bh"));
		Map<String, Object> r = Store.pick(o, "id", "address", "teo_rem");
		r.put("name", str(u, "mra_nc"));
		r.put("logo", str(u, "mra_img"));
		r.put("tel", str(u, "phone"));
		r.put("teo_ktime", str(o, "time"));
		r.put("teo_sta", sta(kind, o));
		return r;
	}

	/**
	 * The shop's orders of the kind whose state is in type ("1,2,3"), newest first, by pages, each
	 * as row gives it.
	 */
	static Object list(Store db, String kind, Map<String, String> p, Function<Map<String, Object>, Object> row) {
		List<String> types = Arrays.asList(p.getOrDefault("type", "").split(","));
		Object shop = str(db.find("shops", "mra_bh", p.get("mra_bh")), "id");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> o : Store.newestFirst(db.all(kind + "_orders", "msi_bh", shop))) {
			if (types.contains(String.valueOf(sta(kind, o)))) {
				found.add(o);
			}
		}
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> o : Backend.page(found, p.get("start_page"))) {
			list.add(row.apply(o));
		}
		return reply(1, "成功", "list", list);
	}

	/**
	 * Moves the order (of the kind's table) from state from to state to, keeping its tab in line,
	 * and writes the step: the text, followed by the reason when one is asked for (reason not
	 * null), which is then also kept as tagtext.
	 */
	static Object move(Store db, String kind, Map<String, Object> o, int from, int to, String reason, String text,
			String msg) {
		if (o == null) {
			return reply(0, "订单不存在");
		} else if (sta(kind, o) != from) {
			return reply(0, "订单状态已改变，请刷新后再试");
		} else if (reason != null && reason.isEmpty()) {
			return reply(0, "请填写原因");
		}
		if (reason != null) {
			o.put("tagtext", reason);
		}
		o.put(staKey(kind), to);
		o.put("status", TAB[to]);
		db.insert("order_steps", "kind", kind, "order_id", o.get("id"), "text", text + (reason == null ? "" : reason),
				"time", Backend.now());
		return reply(1, msg);
	}

	/**
	 * Accepts an order of the kind with a quote (state 0 to 1), or changes the quote (state 1). An
	 * order's discount (zhekou, in tenths: "8" = 80%) applies to the service fee alone; what is left
	 * of that fee is zhekou_money.
	 */
	static Object quote(Store db, String kind, Map<String, Object> o, Map<String, String> p) {
		String[] fees = {"fuwu_money", "jiaji_money", "qita_money"};
		BigDecimal total = BigDecimal.ZERO;
		try {
			for (String k : fees) {
				BigDecimal fee = new BigDecimal(p.getOrDefault(k, ""));
				if (fee.signum() < 0) {
					throw new NumberFormatException(k);
				}
				total = total.add(fee);
			}
		} catch (NumberFormatException e) {
			return reply(0, "请填写正确的金额");
		}
		if (p.getOrDefault("content", "").isEmpty()) {
			return reply(0, "请填写服务内容");
		}
		BigDecimal fuwu = new BigDecimal(p.get("fuwu_money"));
		BigDecimal paid = fuwu;
		if (!str(o, "zhekou").isEmpty() && new BigDecimal(str(o, "zhekou")).signum() > 0) {
			paid = fuwu.multiply(new BigDecimal(str(o, "zhekou"))).divide(BigDecimal.TEN).setScale(2, RoundingMode.HALF_EVEN);
			total = total.subtract(fuwu).add(paid);
		}
		boolean accept = o != null && sta(kind, o) == 0;
		Object r = accept ? move(db, kind, o, 0, 1, null, "商家已受理订单，报价" + total.toPlainString() + "元", "受理成功")
				: move(db, kind, o, 1, 1, null, "商家修改了报价，" + total.toPlainString() + "元", "修改成功");
		if (Store.eq(((Map<?, ?>) r).get("status"), 1)) {
			for (String k : fees) {
				o.put(k, new BigDecimal(p.get(k)).toPlainString());
			}
			o.put("zhekou_money", paid.toPlainString());
			o.put("show_money", total.toPlainString());
			o.put("service_content", p.get("content"));
			o.put("service_not", p.getOrDefault("fw_des", ""));
			if (accept) {
				o.put("fuwu_time", Backend.now());
			}
		}
		return r;
	}

	/** The shop's rating of the customer of an order it has been paid for (state 4), once. */
	private static Object review(Store db, String kind, Map<String, String> p) {
		Map<String, Object> o = order(db, kind, p);
		if (o == null || sta(kind, o) != 4) {
			return reply(0, o == null ? "订单不存在" : "订单完成后才能评价");
		} else if (db.find("order_reviews", "kind", kind, "order_id", o.get("id"), "type", p.get("type")) != null) {
			return reply(0, "您已经评价过了");
		} else if (!p.getOrDefault("tei_att", "").matches("[0-4]")) {
			return reply(0, "请选择评分");
		} else if (p.getOrDefault("content", "").isEmpty()) {
			return reply(0, "请填写评价内容");
		}
		// tei_att is the attitude (fwtd), tei_cat the quality (fwzl), tei_eff the efficiency (fwxl).
		db.insert("order_reviews", "kind", kind, "order_id", o.get("id"), "type", p.get("type"),
				"fwtd", p.get("tei_att"), "fwzl", p.getOrDefault("tei_cat", ""), "fwxl", p.getOrDefault("tei_eff", ""),
				"tei_ms", p.get("content"), "time", Backend.now());
		return reply(1, "评价成功");
	}
}
