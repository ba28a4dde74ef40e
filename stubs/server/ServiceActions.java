/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop's products, its 服务宝 bindings and the steps of orders. Tables:
 * <ul>
 * <li>products, CardActions' table, listed by its my_server_list (msi_bh, mra_bh, mtp_cat, type =
 * a sub-category of service_types, name, content, price, img, state "0" in service / "1" ended,
 * visits, favs, time), plus what addpdt sets: shopstate "0" on / "1" stopped / "2" taken off
 * (state "0" only for "0"), shoptype "0" home visit / "1" in the shop, advantage, mtp_pcat "0"
 * the price is the low price / "1" the standard price;</li>
 * <li>ssb_bindings (msi_bh, ssb_pin = the device number, ssb_name, ssb_sfz = ID number, ssb_tel,
 * ssb_rem = scope, img = the ID photo, ssb_lc = the device's count, ssb_dtime = bound at);</li>
 * <li>order_steps (kind "sp" / "gr" / "rc" = the orders table sp_orders / gr_orders / rc_orders,
 * order_id = the order's id, text, time): written by the order actions as an order moves, read
 * here newest (highest id) first.</li>
 * </ul>
 */
class ServiceActions {

	static void register(Map<String, Backend.Action> a) {
		// The categories a shop may publish in: all of them (HomeActions registers all_service first).
		a.put("all_service_shop", a.get("all_service"));
		a.put("addpdt", (p, db) -> {
			Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
			return shop == null ? reply(0, "请先开通店铺") : savePdt(p, db, null, shop.get("id"), "发布成功");
		});
		a.put("updatepdt", (p, db) -> {
			Map<String, Object> pdt = ownPdt(db, p.get("mtp_bh"), p.get("mra_bh"));
			return pdt == null ? reply(0, "产品不存在") : savePdt(p, db, pdt, pdt.get("msi_bh"), "修改成功");
		});
		a.put("select_pdt_detail", (p, db) -> {
			Map<String, Object> pdt = db.find("products", "id", p.get("id"));
			if (pdt == null) {
				return reply(0, "产品不存在");
			}
			Map<String, Object> small = db.find("service_types", "id", pdt.get("type"));
			Map<String, Object> big = db.find("service_types", "id", str(small, "parent"));
			boolean low = !"1".equals(str(pdt, "mtp_pcat"));
			return reply(1, "成功", "shoptype", str(pdt, "shoptype"), "samll_id", str(small, "id"),
					"samll_name", str(small, "name"), "big_id", str(big, "id"), "big_name", str(big, "name"),
					"shopsername", str(pdt, "name"), "shopcontent", str(pdt, "content"),
					"shopadvantage", str(pdt, "advantage"), "mtp_pcat", str(pdt, "mtp_pcat"),
					"lowpay", low ? str(pdt, "price") : "", "standardpay", low ? "" : str(pdt, "price"),
					"shopstate", str(pdt, "shopstate"), "img", str(pdt, "img"));
		});
		a.put("pdt_detail", (p, db) -> {
			Map<String, Object> pdt = ownPdt(db, p.get("id"), p.get("mra_bh"));
			if (pdt == null) {
				return reply(0, "产品不存在");
			}
			Map<String, Object> shop = db.find("shops", "id", pdt.get("msi_bh"));
			return reply(1, "成功", "img", str(pdt, "img"), "title", str(pdt, "name"), "shop_title", str(shop, "name"),
					"time", str(pdt, "time"), "total", str(pdt, "visits"),
					"tel", str(db.find("users", "id", shop.get("mra_bh")), "phone"), "pri", str(pdt, "price"),
					"dizhi", str(shop, "dizhi"), "msi_rem", str(shop, "msi_rem"), "shoprem", str(pdt, "content"));
		});
		a.put("ssbdata_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> b : Backend.page(Store.newestFirst(db.all("ssb_bindings", "msi_bh", p.get("msi_bh"))),
					p.get("start_page"))) {
				Map<String, Object> row = Store.pick(b, "img", "ssb_name", "ssb_rem", "ssb_tel", "ssb_lc", "ssb_dtime", "ssb_pin");
				row.put("ssb_bh", str(b, "id"));
				list.add(row);
			}
			return reply(1, "成功", "list", list);
		});
		a.put("select_ssbdata", (p, db) -> {
			Map<String, Object> b = db.find("ssb_bindings", "id", p.get("ssb_bh"));
			return b == null ? reply(0, "绑定不存在") : reply(1, "成功", "ssb_pin", str(b, "ssb_pin"),
					"ssb_name", str(b, "ssb_name"), "ssb_sfz", str(b, "ssb_sfz"), "ssb_rem", str(b, "ssb_rem"),
					"ssb_tel", str(b, "ssb_tel"), "img", str(b, "img"));
		});
		a.put("Update_ssbdata", ServiceActions::updateSsb);
		progress(a, "yyAjax_detail_message", "sp");
		progress(a, "dzAjax_detail_message", "gr");
		progress(a, "gyAjax_detail_message", "rc");
	}

	/** The product of that id if it belongs to the user's shop, else null. */
	private static Map<String, Object> ownPdt(Store db, String id, String mraBh) {
		Map<String, Object> shop = db.find("shops", "mra_bh", mraBh);
		return shop == null ? null : db.find("products", "id", id, "msi_bh", shop.get("id"));
	}

	/**
	 * Checks the form of addpdt / updatepdt and stores it in the product (a new one of the shop when
	 * pdt is null); an empty img keeps the old picture.
	 */
	private static Object savePdt(Map<String, String> p, Store db, Map<String, Object> pdt, Object shop, String done) {
		String pcat = "1".equals(p.get("mtp_pcat")) ? "1" : "0";
		String price = p.get(pcat.equals("1") ? "standardpay" : "lowpay");
		Map<String, Object> cat = db.find("service_types", "id", p.get("shop_catp"));
		if (p.getOrDefault("shopsername", "").trim().isEmpty()) {
			return reply(0, "请填写服务名称");
		} else if (cat == null || Store.eq(cat.get("parent"), 0)) {
			return reply(0, "请选择服务分类");
		} else if (!positive(price)) {
			return reply(0, "请填写正确的服务价格");
		}
		if (pdt == null) {
			pdt = db.insert("products", "msi_bh", shop, "mra_bh", p.get("mra_bh"), "mtp_cat", "0", "visits", 0, "favs", 0,
					"time", Backend.now());
		}
		String img = Backend.upload(db, p.get("img"));
		pdt.put("name", p.get("shopsername").trim());
		pdt.put("price", new BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
		pdt.put("mtp_pcat", pcat);
		pdt.put("type", p.get("shop_catp"));
		pdt.put("shoptype", p.getOrDefault("shoptype", "0"));
		pdt.put("shopstate", p.getOrDefault("shopstate", "0"));
		pdt.put("state", pdt.get("shopstate").equals("0") ? "0" : "1");
		pdt.put("content", p.getOrDefault("shopcontent", ""));
		pdt.put("advantage", p.getOrDefault("shopadvantage", ""));
		pdt.put("img", img.isEmpty() ? str(pdt, "img") : img);
		return reply(1, done);
	}

	/** A reply row made of key/value pairs, in order. */
	private static Map<String, Object> row(Object... kv) {
		Map<String, Object> r = new java.util.LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	private static boolean positive(String money) {
		try {
			return new BigDecimal(money).signum() > 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Adds a binding (ssb_bh "") or changes one of the shop's; a device is bound once. */
	private static Object updateSsb(Map<String, String> p, Store db) {
		if (db.find("shops", "id", p.get("msi_bh"), "mra_bh", p.get("mra_bh")) == null) {
			return reply(0, "请先开通店铺");
		}
		boolean add = p.getOrDefault("ssb_bh", "").isEmpty();
		Map<String, Object> b = add ? null : db.find("ssb_bindings", "id", p.get("ssb_bh"), "msi_bh", p.get("msi_bh"));
		if (!add && b == null) {
			return reply(0, "绑定不存在");
		}
		Map<String, Object> other = db.find("ssb_bindings", "ssb_pin", p.get("ssb_pin"));
		if (other != null && other != b) {
			return reply(0, "该设备已绑定");
		}
		String img = Backend.upload(db, p.get("img"));
		if (add && img.isEmpty()) {
			return reply(0, "请上传身份证正面照片");
		}
		if (add) {
			b = db.insert("ssb_bindings", "msi_bh", p.get("msi_bh"), "ssb_lc", "0", "ssb_dtime", Backend.now());
		}
		for (String k : new String[] {"ssb_pin", "ssb_name", "ssb_sfz", "ssb_tel", "ssb_rem"}) {
			b.put(k, p.getOrDefault(k, ""));
		}
		if (!img.isEmpty()) {
			b.put("img", img);
		}
		return reply(1, add ? "绑定成功" : "修改成功");
	}

	/**
	 * The steps of an order of the kind, newest first. The sp detail passes its xianshi_id as id,
	 * the others the order's id.
	 */
	private static void progress(Map<String, Backend.Action> a, String action, String kind) {
		a.put(action, (p, db) -> {
			Map<String, Object> order = db.find(kind + "_orders", "xianshi_id", p.get("id"));
			order = order != null ? order : db.find(kind + "_orders", "id", p.get("id"));
			if (order == null) {
				return reply(0, "订单不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : Store.newestFirst(db.all("order_steps", "kind", kind, "order_id", order.get("id")))) {
				list.add(row("tst_time", str(s, "time"), "tst_ms", str(s, "text")));
			}
			return reply(1, "成功", "list", list);
		});
	}
}
