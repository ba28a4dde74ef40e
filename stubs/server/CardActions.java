/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shop coupons, other shops' claims of them, and the shop's service items (products).
 * Tables: coupons (id = sic_bh, msi_bh = issuing shop, sic_name, sic_val, sic_nb issued, sic_znb
 * kept by the issuer, sic_sapy / sic_mapy most per shop / per member, sic_ktime, sic_etime, sic_lma
 * "0" nationwide / "1" same city, sic_lmu spend threshold ("0" none), sic_rem, sic_fzt "0" valid /
 * "1" paused, mtp_bhs the products it applies to, sic_ftime); coupon_shop_claims (id = sis_bh,
 * sic_bh, fx_msi_bh issuer, ql_msi_bh claiming shop, sis_snb count, sis_ktime, sis_etime, sis_uzt
 * "0" in use / "1" paused, sis_stime); coupon_member_claims (sic_bh, mra_bh member, msi_bh the shop
 * it came through, mis_mnb count, mis_szt how many used, mis_ktime); products (id = mtp_bh, msi_bh,
 * mra_bh, mtp_cat "0" service / "1" goods, type = service_types id, name, content, price, unit = row
 * of units, ktime, etime, img, state "0" in service / "1" ended, mtm_cats "0,1,2,", mtm_zk, mtm_mj,
 * mtm_jm, mtm_qbh, mtm_dk, visits, favs, time); units (name).
 * A coupon's shops may claim sic_nb - sic_znb in all, each at most sic_sapy.
 */
class CardActions {

	static final String[] COUPON = {"sic_name", "sic_val", "sic_nb", "sic_znb", "sic_sapy", "sic_mapy", "sic_ktime",
			"sic_etime", "sic_lma", "sic_lmu", "sic_rem", "sic_fzt", "mtp_bhs"};
	static final String[] CARD_ROW = {"sic_bh", "sic_name", "sic_val", "img", "sic_fzt", "strpdt", "sic_lmu",
			"sic_ktime", "sic_etime", "zong", "ling"};

	static void register(Map<String, Backend.Action> a) {
		a.put("youhui_shop_coupon", (p, db) -> saveCoupon(p, db, null));
		a.put("youhui_shop_update_coupon", (p, db) -> {
			Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"), "msi_bh", p.get("msi_bh"));
			return c == null ? reply(0, "优惠劵不存在") : saveCoupon(p, db, c);
		});
		a.put("youhui_shop_coupon_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : pageOrAll(Store.newestFirst(db.all("coupons", "msi_bh", p.get("msi_bh"))), p)) {
				Map<String, Object> row = card(db, c, CARD_ROW);
				row.put("yong", used(db, c));
				list.add(row);
			}
			return reply(1, "成功", "list", list);
		});
		a.put("youhui_shop_coupon_detail", (p, db) -> {
			Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
			if (c == null) {
				return reply(0, "优惠劵不存在");
			}
			Map<String, Object> r = reply(1, "成功");
			r.putAll(card(db, c, "sic_bh", "fx_msi_bh", "sic_name", "img", "strpdt", "sic_val", "sic_nb", "sic_znb",
					"sic_sapy", "sic_mapy", "sic_ktime", "sic_etime", "sic_ftime", "sic_lma", "sic_lmu", "sic_rem",
					"mtp_bhs", "shangjiacount", "shangjialingcount", "huiyuancount", "huiyuanlingcount"));
			int claimed = sum(shopClaims(db, c), "sis_snb") + sum(memberClaims(db, c, null), "mis_mnb");
			r.put("sic_lmu_money", str(c, "sic_lmu"));
			r.put("lingqushu", String.valueOf(claimed));
			r.put("weiling", String.valueOf(num(c, "sic_nb") - claimed));
			r.put("countyong", used(db, c));
			r.put("weiyong", String.valueOf(claimed - Integer.parseInt(used(db, c))));
			return r;
		});
		a.put("youhui_zanting", (p, db) -> {
			Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
			if (c == null || str(c, "sic_fzt").equals("1")) {
				return reply(0, c == null ? "优惠劵不存在" : "该优惠劵已暂停发行");
			}
			c.put("sic_fzt", "1");
			return reply(1, "已暂停发行");
		});
		// A coupon stays editable until a shop or a member has claimed it.
		a.put("youhui_bianji_yanzheng", (p, db) -> {
			Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
			return c == null ? reply(0, "优惠劵不存在") : !shopClaims(db, c).isEmpty() || !memberClaims(db, c, null).isEmpty()
					? reply(0, "该优惠劵已被领取，不能编辑") : reply(1, "可以编辑");
		});
		a.put("youhui_shop_ling_coupon_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : Backend.page(Store.newestFirst(db.all("coupon_shop_claims", "sic_bh", p.get("sic_bh"))),
					p.get("start_page"))) {
				Map<String, Object> shop = db.find("shops", "id", s.get("ql_msi_bh"));
				Map<String, Object> row = Store.pick(s, "sis_snb", "sis_stime");
				row.put("shopname", str(shop, "name"));
				row.put("img", str(shop, "img"));
				list.add(row);
			}
			return reply(1, "成功", "list", list);
		});
		a.put("youhui_huiyuan_ling_coupon_list", (p, db) -> members(p, db, "mis_mnb", false));
		a.put("youhui_huiyuan_yong_coupon_list", (p, db) -> members(p, db, "mis_szt", true));
		a.put("youhui_all_shop_coupon_list", (p, db) -> {
			List<Map<String, Object>> found = new ArrayList<>();
			String key = p.getOrDefault("key_name", "");
			for (Map<String, Object> c : Store.newestFirst(db.all("coupons", "sic_fzt", "0"))) {
				String shop = str(db.find("shops", "id", c.get("msi_bh")), "name");
				if ((p.getOrDefault("sic_lma", "").isEmpty() || Store.eq(c.get("sic_lma"), p.get("sic_lma")))
						&& (str(c, "sic_name").contains(key) || shop.contains(key))) {
					Map<String, Object> row = card(db, c, CARD_ROW);
					row.put("ling", String.valueOf(sum(shopClaims(db, c), "sis_snb")));
					row.put("yu", String.valueOf(left(db, c)));
					found.add(row);
				}
			}
			return reply(1, "成功", "list", Backend.page(found, p.get("start_page")));
		});
		a.put("youhui_apply_detail", (p, db) -> {
			Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
			if (c == null) {
				return reply(0, "优惠劵不存在");
			}
			Map<String, Object> r = reply(1, "成功");
			r.putAll(card(db, c, "sic_bh", "fx_msi_bh", "sic_name", "sic_val", "img", "sic_fzt", "strpdt", "sic_lmu",
					"sic_ktime", "sic_etime", "sic_ftime", "sic_znb", "sic_nb", "sic_sapy", "sic_mapy", "sic_lma",
					"shangjiacount", "shangjialingcount", "huiyuancount", "huiyuanlingcount"));
			return r;
		});
		a.put("youhui_apply", CardActions::apply);
		a.put("youhui_my_coupon_list", (p, db) -> {
			List<Map<String, Object>> found = new ArrayList<>();
			String key = p.getOrDefault("key_name", "");
			for (Map<String, Object> s : Store.newestFirst(db.all("coupon_shop_claims", "ql_msi_bh", p.get("msi_bh")))) {
				Map<String, Object> c = db.find("coupons", "id", s.get("sic_bh"));
				if (c != null && str(c, "sic_name").contains(key)
						&& (p.getOrDefault("sis_uzt", "").isEmpty() || Store.eq(s.get("sis_uzt"), p.get("sis_uzt")))) {
					Map<String, Object> row = card(db, c, CARD_ROW);
					row.put("ling", str(s, "sis_snb"));
					row.put("yu", String.valueOf(num(s, "sis_snb") - sum(memberClaims(db, c, s.get("ql_msi_bh")), "mis_mnb")));
					row.put("sis_bh", str(s, "id"));
					found.add(row);
				}
			}
			return reply(1, "成功", "list", Backend.page(found, p.get("start_page")));
		});
		a.put("youhui_my_coupon_detail", CardActions::myClaim);
		a.put("youhui_shiyong", (p, db) -> {
			Map<String, Object> s = db.find("coupon_shop_claims", "id", p.get("sis_bh"));
			if (s == null) {
				return reply(0, "申领记录不存在");
			}
			s.put("sis_uzt", p.get("type"));
			return reply(1, "1".equals(p.get("type")) ? "已暂停使用" : "已启用");
		});
		a.put("youhui_chexiao", (p, db) -> {
			Map<String, Object> s = db.find("coupon_shop_claims", "id", p.get("sis_bh"), "ql_msi_bh", p.get("msi_bh"));
			if (s == null) {
				return reply(0, "申领记录不存在");
			}
			if (!db.all("coupon_member_claims", "sic_bh", s.get("sic_bh"), "msi_bh", p.get("msi_bh")).isEmpty()) {
				return reply(0, "已有会员领取，不能撤销");
			}
			db.delete("coupon_shop_claims", "id", s.get("id"));
			return reply(1, "撤销成功");
		});

		a.put("select_serve_unit", (p, db) -> reply(1, "成功", "list", db.table("units")));
		a.put("all_service_shop_sign", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> t : db.table("service_types")) {
				if (!Store.eq(t.get("parent"), 0)) {
					list.add(Store.pick(t, "id", "name"));
				}
			}
			return reply(1, "成功", "list", list);
		});
		a.put("youhui_addpdt", (p, db) -> saveProduct(p, db, null));
		a.put("youhui_updatepdt", (p, db) -> {
			Map<String, Object> pdt = db.find("products", "id", p.get("mtp_bh"), "msi_bh", p.get("msi_bh"));
			return pdt == null ? reply(0, "项目不存在") : saveProduct(p, db, pdt);
		});
		a.put("youhui_pdt_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> pdt : pageOrAll(Store.newestFirst(db.all("products", "msi_bh", p.get("msi_bh"))), p)) {
				Map<String, Object> row = Store.pick(pdt, "img");
				row.put("mtp_bh", str(pdt, "id"));
				row.put("mtp_title", str(pdt, "name"));
				row.put("mtp_zt", str(pdt, "state"));
				row.put("mtp_time", str(pdt, "time"));
				row.put("mtm_rem", (str(pdt, "mtm_zk").isEmpty() ? "" : "打" + str(pdt, "mtm_zk") + "折 ")
						+ (str(pdt, "mtm_mj").isEmpty() ? "" : "满" + str(pdt, "mtm_mj") + "减" + str(pdt, "mtm_jm")));
				list.add(row);
			}
			return reply(1, "成功", "list", list);
		});
		a.put("youhui_select_pdt", (p, db) -> {
			Map<String, Object> pdt = db.find("products", "id", p.get("mtp_bh"));
			if (pdt == null) {
				return reply(0, "项目不存在");
			}
			Map<String, Object> r = reply(1, "成功");
			r.putAll(Store.pick(pdt, "mtm_zk", "mtm_mj", "mtm_jm", "img", "mra_bh", "msi_bh", "mtp_cat", "price",
					"ktime", "etime", "content"));
			for (String cat : str(pdt, "mtm_cats").split(",")) {
				r.put("mtm_cat" + cat, cat);
			}
			r.put("mtm_qbh0", str(pdt, "mtm_qbh"));
			r.put("mtm_dk0", str(pdt, "mtm_dk"));
			r.put("mtm_name0", str(db.find("coupons", "id", pdt.get("mtm_qbh")), "sic_name"));
			r.put("sci_name", str(db.find("service_types", "id", pdt.get("type")), "name"));
			r.put("mtp_id", str(pdt, "type"));
			r.put("mtp_bh", str(pdt, "id"));
			r.put("title", str(pdt, "name"));
			r.put("danwei", str(pdt, "unit"));
			r.put("danweiname", unit(db, pdt));
			r.put("mtp_zt", str(pdt, "state"));
			return r;
		});
		// type "0": in service, "1": ended.
		a.put("my_server_list", (p, db) -> {
			Object shop = str(db.find("shops", "mra_bh", p.get("mra_bh")), "id");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> pdt : Backend.page(Store.newestFirst(db.all("products", "msi_bh", shop,
					"state", p.get("type"))), p.get("start_page"))) {
				Map<String, Object> type = db.find("service_types", "id", pdt.get("type"));
				Map<String, Object> row = Store.pick(pdt, "id", "img");
				row.put("title", str(pdt, "name"));
				row.put("bigtype", str(db.find("service_types", "id", str(type, "parent")), "name"));
				row.put("smalltype", str(type, "name"));
				row.put("mtp_vist", str(pdt, "visits"));
				row.put("msi_col", str(pdt, "favs"));
				row.put("msi_regtime", str(pdt, "time"));
				list.add(row);
			}
			return reply(1, "成功", "list", list);
		});
	}

	/** Issues a coupon (old null) or changes it; an edit that pauses nothing makes it valid again. */
	private static Object saveCoupon(Map<String, String> p, Store db, Map<String, Object> old) {
		if (db.find("shops", "id", p.get("msi_bh")) == null) {
			return reply(0, "店铺不存在");
		}
		for (String k : new String[] {"sic_val", "sic_nb", "sic_znb", "sic_sapy", "sic_mapy"}) {
			if (!p.getOrDefault(k, "").matches("\\d+")) {
				return reply(0, "数量和面值须为整数");
			}
		}
		if (p.getOrDefault("sic_name", "").isEmpty()) {
			return reply(0, "请填写名称");
		}
		if (Integer.parseInt(p.get("sic_znb")) > Integer.parseInt(p.get("sic_nb"))) {
			return reply(0, "商家自留数量必须小于发行总量");
		}
		Map<String, Object> c = old != null ? old : db.insert("coupons", "msi_bh", p.get("msi_bh"), "mra_bh",
				p.get("mra_bh"), "sic_ftime", Backend.now());
		for (String k : COUPON) {
			c.put(k, p.getOrDefault(k, ""));
		}
		if (str(c, "sic_lmu").isEmpty()) {
			c.put("sic_lmu", "0");
		}
		return reply(1, old == null ? "发行成功" : "修改成功");
	}

	/**
	 * A shop's claim (ql_msi_bh) within what is left for shops and the per-shop cap, or a member's
	 * (mra_bh) within the per-member cap.
	 */
	private static Object apply(Map<String, String> p, Store db) {
		Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
		String n = p.getOrDefault("sis_snb", "");
		if (c == null || !str(c, "sic_fzt").equals("0")) {
			return reply(0, c == null ? "优惠劵不存在" : "该优惠劵已暂停发行");
		}
		if (!n.matches("\\d+") || Integer.parseInt(n) == 0) {
			return reply(0, "请输入领取数量");
		}
		int count = Integer.parseInt(n);
		String shop = p.getOrDefault("ql_msi_bh", "");
		if (shop.isEmpty()) {
			List<Map<String, Object>> mine = db.all("coupon_member_claims", "sic_bh", c.get("id"), "mra_bh", p.get("mra_bh"));
			if (sum(mine, "mis_mnb") + count > num(c, "sic_mapy")) {
				return reply(0, "每位会员最多可领取" + str(c, "sic_mapy") + "张");
			}
			db.insert("coupon_member_claims", "sic_bh", c.get("id"), "mra_bh", p.get("mra_bh"), "msi_bh",
					str(c, "msi_bh"), "mis_mnb", count, "mis_szt", 0, "mis_ktime", Backend.now());
			return reply(1, "领取成功");
		}
		if (Store.eq(c.get("msi_bh"), shop)) {
			return reply(0, "不能申领本店发行的优惠劵");
		}
		if (sum(db.all("coupon_shop_claims", "sic_bh", c.get("id"), "ql_msi_bh", shop), "sis_snb") + count > num(c, "sic_sapy")) {
			return reply(0, "每个商家最多可申领" + str(c, "sic_sapy") + "张");
		}
		if (count > left(db, c)) {
			return reply(0, "可申领数量不足，仅剩" + left(db, c) + "张");
		}
		db.insert("coupon_shop_claims", "sic_bh", c.get("id"), "fx_msi_bh", str(c, "msi_bh"), "ql_msi_bh", shop,
				"sis_snb", count, "sis_ktime", p.get("sis_ktime"), "sis_etime", p.get("sis_etime"),
				"sis_uzt", p.getOrDefault("sis_uzt", "0"), "sis_stime", Backend.now());
		return reply(1, "申领成功");
	}

	/** One claim of this shop: the coupon, the claim, the coupon's totals and those of this shop's members. */
	private static Object myClaim(Map<String, String> p, Store db) {
		Map<String, Object> s = db.find("coupon_shop_claims", "id", p.get("sis_bh"));
		Map<String, Object> c = s == null ? null : db.find("coupons", "id", s.get("sic_bh"));
		if (c == null) {
			return reply(0, "申领记录不存在");
		}
		List<Map<String, Object>> all = memberClaims(db, c, null), mine = memberClaims(db, c, s.get("ql_msi_bh"));
		int claimed = sum(shopClaims(db, c), "sis_snb") + sum(all, "mis_mnb");
		Map<String, Object> r = reply(1, "成功");
		r.putAll(card(db, c, "sic_bh", "sic_name", "img", "strpdt", "sic_lma", "sic_lmu", "sic_znb", "sic_nb", "sic_mapy",
				"sic_sapy", "sic_val", "sic_ktime", "sic_ftime", "sic_etime"));
		r.put("fxl_youhui", str(c, "sic_nb"));
		r.put("lql_youhui", String.valueOf(claimed));
		r.put("type", str(s, "sis_uzt"));
		r.put("lingqutime", str(s, "sis_stime"));
		r.put("woling", str(s, "sis_snb"));
		r.put("yu", String.valueOf(num(s, "sis_snb") - sum(mine, "mis_mnb")));
		r.put("dq_shangjiacount", String.valueOf(shops(shopClaims(db, c))));
		r.put("dq_shangjialingcount", String.valueOf(sum(shopClaims(db, c), "sis_snb")));
		r.put("dq_huiyuancount", String.valueOf(people(all)));
		r.put("dq_huiyuanlingcount", String.valueOf(sum(all, "mis_mnb")));
		r.put("dq_huiyuanyongcount", String.valueOf(sum(all, "mis_szt")));
		r.put("bd_huiyuancount", String.valueOf(people(mine)));
		r.put("bd_huiyuanlingcount", String.valueOf(sum(mine, "mis_mnb")));
		r.put("bd_huiyuanleijicount", String.valueOf(mine.size()));
		r.put("bd_huiyuanshiyongcount", String.valueOf(sum(mine, "mis_szt")));
		r.put("countweiling", String.valueOf(num(c, "sic_nb") - claimed));
		r.put("countweiyong", String.valueOf(claimed - sum(all, "mis_szt")));
		return r;
	}

	/** Publishes a service item (old null) or changes it; an empty img keeps the old picture. */
	private static Object saveProduct(Map<String, String> p, Store db, Map<String, Object> old) {
		if (db.find("shops", "id", p.get("msi_bh")) == null) {
			return reply(0, "店铺不存在");
		}
		if (db.find("service_types", "id", p.get("type")) == null || p.getOrDefault("name", "").isEmpty()) {
			return reply(0, "请选择产品类型并填写名称");
		}
		if (!p.getOrDefault("lowpay", "").matches("\\d+(\\.\\d+)?")) {
			return reply(0, "请输入正确的价格");
		}
		String card = p.getOrDefault("mtm_qbh", "");
		if (!card.isEmpty() && db.find("coupons", "id", card, "msi_bh", p.get("msi_bh")) == null) {
			return reply(0, "优惠劵不存在");
		}
		Map<String, Object> pdt = old != null ? old : db.insert("products", "msi_bh", p.get("msi_bh"), "visits", 0,
				"favs", 0, "time", Backend.now());
		String[][] fields = {{"mra_bh", "mra_bh"}, {"mtp_cat", "mtp_cat"}, {"type", "type"}, {"name", "name"},
				{"content", "content"}, {"price", "lowpay"}, {"unit", "mtp_met"}, {"ktime", "mtp_ktime"},
				{"etime", "mtp_etime"}, {"state", "shopstate"}, {"mtm_cats", "mtm_cats"}, {"mtm_zk", "mtm_zk"},
				{"mtm_mj", "mtm_mj"}, {"mtm_jm", "mtm_jm"}, {"mtm_qbh", "mtm_qbh"}, {"mtm_dk", "mtm_dk"}};
		for (String[] f : fields) {
			pdt.put(f[0], p.getOrDefault(f[1], ""));
		}
		if (old == null || !p.getOrDefault("img", "").isEmpty()) {
			pdt.put("img", Backend.upload(db, p.get("img")));
		}
		return reply(1, old == null ? "发布成功" : "修改成功");
	}

	/** The members' claims of a coupon (usedOnly: those with a use), with count as the number shown. */
	private static Object members(Map<String, String> p, Store db, String count, boolean usedOnly) {
		List<Object> list = new ArrayList<>();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> m : Store.newestFirst(db.all("coupon_member_claims", "sic_bh", p.get("sic_bh")))) {
			if (!usedOnly || num(m, "mis_szt") > 0) {
				rows.add(m);
			}
		}
		for (Map<String, Object> m : Backend.page(rows, p.get("start_page"))) {
			Map<String, Object> user = db.find("users", "id", m.get("mra_bh"));
			Map<String, Object> row = Store.pick(m, count, "mis_ktime");
			row.put("huiyuanname", str(user, "mra_nc"));
			row.put("img", str(user, "mra_img"));
			list.add(row);
		}
		return reply(1, "成功", "list", list);
	}

	/** The coupon's fields as text, with its shop's picture, its products' names and its counts. */
	static Map<String, Object> card(Store db, Map<String, Object> c, String... keys) {
		List<Map<String, Object>> shops = shopClaims(db, c), members = memberClaims(db, c, null);
		List<String> names = new ArrayList<>();
		for (String id : str(c, "mtp_bhs").split(",")) {
			Map<String, Object> pdt = db.find("products", "id", id);
			if (pdt != null) {
				names.add(str(pdt, "name"));
			}
		}
		Map<String, Object> all = new HashMap<>(c);
		all.put("sic_bh", str(c, "id"));
		all.put("fx_msi_bh", str(c, "msi_bh"));
		all.put("img", str(db.find("shops", "id", c.get("msi_bh")), "img"));
		all.put("strpdt", names.isEmpty() ? "全部服务" : String.join("、", names));
		all.put("zong", str(c, "sic_nb"));
		all.put("ling", String.valueOf(sum(shops, "sis_snb") + sum(members, "mis_mnb")));
		all.put("shangjiacount", String.valueOf(shops(shops)));
		all.put("shangjialingcount", String.valueOf(sum(shops, "sis_snb")));
		all.put("huiyuancount", String.valueOf(people(members)));
		all.put("huiyuanlingcount", String.valueOf(sum(members, "mis_mnb")));
		Map<String, Object> row = Store.pick(all, keys);
		row.replaceAll((k, v) -> String.valueOf(v));
		return row;
	}

	private static List<Map<String, Object>> shopClaims(Store db, Map<String, Object> c) {
		return db.all("coupon_shop_claims", "sic_bh", c.get("id"));
	}

	private static List<Map<String, Object>> memberClaims(Store db, Map<String, Object> c, Object shop) {
		return shop == null ? db.all("coupon_member_claims", "sic_bh", c.get("id"))
				: db.all("coupon_member_claims", "sic_bh", c.get("id"), "msi_bh", shop);
	}

	/** What shops may still claim: the issue less what the issuer keeps and what shops hold. */
	private static int left(Store db, Map<String, Object> c) {
		return num(c, "sic_nb") - num(c, "sic_znb") - sum(shopClaims(db, c), "sis_snb");
	}

	private static String used(Store db, Map<String, Object> c) {
		return String.valueOf(sum(memberClaims(db, c, null), "mis_szt"));
	}

	private static String unit(Store db, Map<String, Object> pdt) {
		List<Map<String, Object>> units = db.table("units");
		int i = str(pdt, "unit").matches("\\d+") ? num(pdt, "unit") : -1;
		return i >= 0 && i < units.size() ? str(units.get(i), "name") : "";
	}

	private static int shops(List<Map<String, Object>> claims) {
		Set<String> ids = new LinkedHashSet<>();
		claims.forEach(s -> ids.add(str(s, "ql_msi_bh")));
		return ids.size();
	}

	private static int people(List<Map<String, Object>> claims) {
		Set<String> ids = new LinkedHashSet<>();
		claims.forEach(m -> ids.add(str(m, "mra_bh")));
		return ids.size();
	}

	static int sum(List<Map<String, Object>> rows, String key) {
		int total = 0;
		for (Map<String, Object> r : rows) {
			total += num(r, key);
		}
		return total;
	}

	static int num(Map<String, Object> row, String key) {
		String v = str(row, key);
		return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
	}

	/** A page, or every row when start_page is "" (the pickers load all). */
	private static List<Map<String, Object>> pageOrAll(List<Map<String, Object>> rows, Map<String, String> p) {
		return p.getOrDefault("start_page", "").isEmpty() ? rows : Backend.page(rows, p.get("start_page"));
	}
}
