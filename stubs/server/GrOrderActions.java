/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The customers' demand orders at a shop (客户需求, grAjax_*): the shop's applications on customers'
 * demands, made in the demand hall (MoneyActions' detail_jiedan), and the orders they become.
 * Tables:
 * <ul>
 * <li>gr_orders (msi_bh = the shop, mra_bh = the customer, demand = the demand's id, time;
 * tsp_rem and tsp_ktime = the application's text and time, tsp_sta "1" = applied; twm_zt = the
 * state the client shows, as teo_sta of sp_orders, 0 while none is stored; status = its tab 1..5;
 * the quote, the last reason and the refund asked under the names of sp_orders);</li>
 * <li>gr_choices (demand, msi_bh): the shop that the customer chose for a demand. While in state
 * 0, that shop's application reads tsp_sta "3" (it may accept or refuse the order) and the
 * others' "2" (not chosen); without a choice an application waits with its own tsp_sta.</li>
 * </ul>
 * The steps that all kinds of order share are SpOrderActions.steps with kind "gr".
 */
class GrOrderActions {

	static void register(Map<String, Backend.Action> a) {
		a.put("grAjax_list", (p, db) -> SpOrderActions.list(db, "gr", p, o -> view(db, o)));
		a.put("grAjax_detail", (p, db) -> {
			Map<String, Object> o = SpOrderActions.order(db, "gr", p);
			if (o == null) {
				return reply(0, "订单不存在");
			}
			Map<String, Object> r = reply(1, "成功");
			r.putAll(view(db, o));
			return r;
		});
		a.put("grAjax_detail_openorder", (p, db) -> {
			Map<String, Object> o = SpOrderActions.order(db, "gr", p);
			return o != null && state(o) == 0 && !tsp(db, o).equals("3") ? reply(0, "TA还没有选择您，不能受理")
					: SpOrderActions.quote(db, "gr", o, p);
		});
		// Gives back an order whose customer chose this shop (state 0), or revokes an accepted one.
		a.put("grAjax_detail_refuse_order", (p, db) -> {
			Map<String, Object> o = SpOrderActions.order(db, "gr", p);
			return o != null && state(o) == 0 && tsp(db, o).equals("3")
					? SpOrderActions.move(db, "gr", o, 0, 5, p.get("content"), "商家不受理：", "已退单")
					: SpOrderActions.move(db, "gr", o, 1, 6, p.get("content"), "商家撤销了订单：", "撤销成功");
		});
		a.put("detail_jiedan_update", (p, db) -> {
			Map<String, Object> o = SpOrderActions.order(db, "gr", p);
			if (o == null || state(o) != 0 || !tsp(db, o).equals("1")) {
				return reply(0, o == null ? "订单不存在" : "订单状态已改变，请刷新后再试");
			} else if (p.getOrDefault("content", "").isEmpty()) {
				return reply(0, "请填写接单说明");
			}
			o.put("tsp_rem", p.get("content"));
			o.put("tsp_ktime", Backend.now());
			return reply(1, "修改成功");
		});
		// Withdraws an application that was not chosen (state 0; the demand counts one applicant
		// less), or deletes an order given back (5).
		a.put("grAjax_detail_delete", (p, db) -> {
			Map<String, Object> o = SpOrderActions.order(db, "gr", p);
			int s = o == null ? -1 : state(o);
			if (s != 5 && (s != 0 || tsp(db, o).equals("3"))) {
				return reply(0, o == null ? "订单不存在" : "该订单不能删除");
			}
			db.delete("gr_orders", "id", o.get("id"));
			Map<String, Object> d = db.find("demands", "id", o.get("demand"));
			if (s == 0 && d != null) {
				d.put("canyu", String.valueOf(Integer.parseInt("0" + str(d, "canyu")) - 1));
			}
			return reply(1, "删除成功");
		});
		SpOrderActions.steps(a, "gr");
	}

	private static int state(Map<String, Object> o) {
		return SpOrderActions.sta("gr", o);
	}

	/** The application's standing, by the customer's choice (see the class comment). */
	private static String tsp(Store db, Map<String, Object> o) {
		Map<String, Object> choice = db.find("gr_choices", "demand", o.get("demand"));
		return choice == null ? str(o, "tsp_sta") : Store.eq(choice.get("msi_bh"), o.get("msi_bh")) ? "3" : "2";
	}

	/**
	 * An order as the list and the detail show it: the customer, the demand, the application, the
	 * quote, the refund, and the shop's record of demand orders paid to it (service_count, service_acct).
	 */
	private static Map<String, Object> view(Store db, Map<String, Object> o) {
		Map<String, Object> u = db.find("users", "id", o.get("mra_bh"));
		Map<String, Object> d = db.find("demands", "id", o.get("demand"));
		Map<String, Object> shop = db.find("shops", "id", o.get("msi_bh"));
		List<?> imgs = d == null ? List.of() : (List<?>) d.getOrDefault("imglist", List.of());
		BigDecimal acct = BigDecimal.ZERO;
		List<Map<String, Object>> paid = db.all("gr_orders", "msi_bh", o.get("msi_bh"), "twm_zt", 4);
		for (Map<String, Object> e : paid) {
			acct = acct.add(new BigDecimal(str(e, "show_money")));
		}
		Map<String, Object> r = Store.pick(o, "id", "tsp_rem", "tsp_ktime", "show_money", "fuwu_time", "tuimoney",
				"tagtext", "tuiliyou");
		r.put("name", str(u, "mra_nc"));
		r.put("logo", str(u, "mra_img"));
		r.put("tel", str(u, "phone"));
		r.put("twm_zt", state(o));
		r.put("tsp_sta", tsp(db, o));
		r.put("twn_city", str(d, "adr"));
		r.put("dizhi", str(d, "adr"));
		r.put("lat", str(d, "lat"));
		r.put("lng", str(d, "lng"));
		r.put("twm_des", str(d, "twm_des"));
		r.put("twm_fbtime", str(d, "time"));
		r.put("twm_vis", str(d, "vis"));
		r.put("twn_teltype", d == null ? "0" : String.valueOf(d.getOrDefault("teltype", "0")));
		r.put("imglist", imgs);
		r.put("fujianshu", String.valueOf(imgs.size()));
		r.put("service_count", String.valueOf(paid.size()));
		r.put("service_acct", acct.toPlainString());
		r.put("chengxin", db.find("baozhang", "mra_bh", str(shop, "mra_bh")) == null ? "0" : "1");
		r.put("service_city", str(shop, "dizhi"));
		r.put("fw_money", str(o, "fuwu_money"));
		r.put("jj_money", str(o, "jiaji_money"));
		r.put("qt_money", str(o, "qita_money"));
		r.put("fuwu_rem", str(o, "service_content"));
		r.put("fuwu_beizhu", str(o, "service_not"));
		return r;
	}
}
