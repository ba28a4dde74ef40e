/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paid promotions and promotion coupons; the shop's customers, their records and the shop
 * coupons handed to them.
 * Tables: promotions (msi_bh, mra_bh, type, title, content, bem_cost, bem_ktime, bem_etime,
 * pay_type: each paid promotion); promotion_coupons (mra_bh, mdc_name, mdc_val, mdc_rem = "限用" +
 * the promotions it serves joined "、" + "推广抵扣", mdc_ktime, mdc_etime, mdc_sta "0" unused / "1"
 * used), which the platform gives. A shop's customers are the users of its orders (sp_orders,
 * gr_orders, rc_orders: online) and of its face-to-face receipts (face_pays: in store); a
 * marketing message is a messages row with the sending shop's msi_bh (see MessageActions); shop
 * coupons are CardActions' tables.
 * Promotion types: "sp" (the shop's categories) or "gs" (its products), then "sd" top placement,
 * "fs" refresh, "jz" accurate or "pp" brand (shop only). The price is the daily rate of the chosen
 * area or regions, times the days (refresh: one), times the products.
 */
class PromotionActions {

	private static final Map<String, String> KINDS = Map.of("sd", "置顶", "fs", "刷新", "jz", "精准", "pp", "品牌");
	/** Daily rates of the areas (sarea "0" national, "1" local): top placement, then refresh. */
	private static final String[][] AREA_RATES = {{"20", "10"}, {"1", "0.5"}};
	/** Daily rate and name of each region code (stutas): A-D accurate, E-F brand. */
	private static final Map<String, String[]> REGIONS = new HashMap<>();
	static {
		for (String r : new String[] {"QGA 10 全国A位", "QGB 5 全国B位", "QGC 5 全国C位", "QGD 5 全国D位", "BSA 5 本地A位",
				"BSB 2 本地B位", "BSC 2 本地C位", "BSD 2 本地D位", "QGE 100 全国首页", "QGF 50 全国列表", "BSF 30 本地首页",
				"BSE 20 本地列表"}) {
			String[] f = r.split(" ");
			REGIONS.put(f[0], new String[] {f[1], f[2]});
		}
	}
	private static final String[] COUPON = {"id", "mdc_cat", "mdc_name", "mdc_val", "mdc_rem", "mdc_ktime", "mdc_etime",
			"mdc_sta"};

	static void register(Map<String, Backend.Action> a) {
		a.put("job_class_pdt", (p, db) -> {
			Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
			if (shop == null) {
				return reply(0, "您还未开通商铺");
			}
			List<Object> list = new ArrayList<>();
			categories(db, shop).forEach(t -> list.add(Store.pick(t, "id", "name")));
			return reply(1, "成功", "list", list);
		});
		a.put("tuiguang_paysuccess", PromotionActions::promote);
		a.put("WxPay_tuiguang_paysuccess", ShopActions::wxOrder);
		a.put("my_tuiguang_list", (p, db) -> reply(1, "成功", "list", picks(Backend.page(
				Store.newestFirst(db.all("promotions", "mra_bh", p.get("mra_bh"))), p.get("start_page")),
				"bem_ktime", "title", "content", "bem_cost")));
		a.put("tuiguang_cop", (p, db) -> {
			List<Map<String, Object>> usable = new ArrayList<>();
			for (Map<String, Object> c : db.all("promotion_coupons", "mra_bh", p.get("mra_bh"), "mdc_sta", "0")) {
				if (!expired(c)) {
					usable.add(c);
				}
			}
			return reply(1, "成功", "list", picks(Backend.page(Store.newestFirst(usable), p.get("start_page")), COUPON));
		});
		a.put("my_dis_cop", (p, db) -> reply(1, "成功", "list", picks(Backend.page(Store.newestFirst(db.all(
				"promotion_coupons", "mra_bh", p.get("mra_bh"), "mdc_sta", "1".equals(p.get("type")) ? "1" : "0")),
				p.get("start_page")), COUPON)));

		a.put("kehu_shop_log", PromotionActions::customers);
		a.put("kehu_daodian_shop_log", (p, db) -> reply(1, "成功", "list", picks(Backend.page(
				records(db, p.get("msi_bh"), p.get("mra_bh"), true), p.get("start_page")), "content", "mtm_rem", "money", "time")));
		a.put("kehu_wangyue_shop_log", (p, db) -> reply(1, "成功", "list", picks(Backend.page(
				records(db, p.get("msi_bh"), p.get("mra_bh"), false), p.get("start_page")), "content", "mtm_rem", "money", "time")));
		a.put("kehu_yingxiao_log", (p, db) -> {
			List<Map<String, Object>> sent = new ArrayList<>();
			for (Map<String, Object> m : db.all("messages", "mra_bh", p.get("mra_bh"), "type", "1")) {
				if (!str(m, "msi_bh").isEmpty()) {
					sent.add(m);
				}
			}
			return reply(1, "成功", "list", picks(Backend.page(Store.newestFirst(sent), p.get("start_page")),
					"id", "mes_con", "mes_time"));
		});
		a.put("my_coupon_list", PromotionActions::shopCoupons);
		a.put("youhui_fafang", PromotionActions::handOut);
	}

	/** The shop's categories: the service types of its range, or every second-level one. */
	private static List<Map<String, Object>> categories(Store db, Map<String, Object> shop) {
		List<String> range = List.of(str(shop, "range").split(","));
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> t : db.table("service_types")) {
			if (range.contains(str(t, "id")) || str(shop, "range").isEmpty() && !Store.eq(t.get("parent"), 0)) {
				found.add(t);
			}
		}
		return found;
	}

	/** tuiguang_paysuccess: prices the promotion from the request, takes the payment and records it. */
	private static Object promote(Map<String, String> p, Store db) {
		String type = p.getOrDefault("type", "");
		String kind = type.length() == 4 ? KINDS.get(type.substring(2)) : null;
		boolean products = type.startsWith("gs");
		Map<String, Object> shop = db.find("shops", "id", p.get("msi_bh"), "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "店铺不存在");
		} else if (kind == null || !products && !type.startsWith("sp") || type.equals("gspp")) {
			return reply(0, "推广类型错误");
		}
		List<String> names = new ArrayList<>();
		List<Map<String, Object>> mine = categories(db, shop);
		for (String id : p.getOrDefault(products ? "mpt_bhs" : "stb_types", "").split(",")) {
			Map<String, Object> row = products ? db.find("products", "id", id, "msi_bh", shop.get("id"))
					: mine.stream().filter(t -> str(t, "id").equals(id)).findFirst().orElse(null);
			if (row == null) {
				return reply(0, products ? "请选择推广服务产品" : "请选择推广分类");
			}
			names.add(str(row, "name"));
		}
		BigDecimal rate = BigDecimal.ZERO;
		List<String> where = new ArrayList<>();
		if (kind.equals("置顶") || kind.equals("刷新")) {
			int area = List.of("0", "1").indexOf(p.get("sarea"));
			if (area < 0) {
				return reply(0, "请选择推广区域");
			}
			rate = new BigDecimal(AREA_RATES[kind.equals("置顶") ? 0 : 1][area]);
			where.add(area == 0 ? "全国" : "本地");
		} else {
			for (String code : new LinkedHashSet<>(List.of(p.getOrDefault("stutas", "").split(",")))) {
				if (!code.matches(kind.equals("精准") ? "(QG|BS)[A-D]" : "(QG|BS)[EF]")) {
					return reply(0, "请选择推广区域");
				}
				rate = rate.add(new BigDecimal(REGIONS.get(code)[0]));
				where.add(REGIONS.get(code)[1]);
			}
			if (kind.equals("品牌") && where.size() > 1) {
				return reply(0, "请选择一个推广区域");
			}
		}
		String sdays = kind.equals("刷新") ? "1" : p.getOrDefault("sdays", "");
		if (!sdays.matches("[1-9]\\d{0,3}")) {
			return reply(0, "请选择推广天数");
		}
		int days = Integer.parseInt(sdays);
		BigDecimal price = rate.multiply(new BigDecimal(days * (products ? names.size() : 1)));
		String title = kind + "推广" + (type.equals("sppp") ? "" : products ? "(服务产品)" : "(商铺)");
		Map<String, Object> refused = "3".equals(p.get("pay_type")) ? payWithCoupons(db, p, kind, price)
				: ShopActions.pay(db, p, price, title);
		if (refused != null) {
			return refused;
		}
		db.insert("promotions", "msi_bh", shop.get("id"), "mra_bh", p.get("mra_bh"), "type", type, "title", title,
				"content", (products ? "产品：" : "分类：") + String.join("、", names) + "；" + String.join("、", where) + "；"
						+ (kind.equals("刷新") ? "刷新1次" : days + "天"),
				"bem_cost", price.setScale(2, RoundingMode.HALF_UP).toPlainString(), "bem_ktime", LocalDate.now().toString(),
				"bem_etime", LocalDate.now().plusDays(days).toString(), "pay_type", p.get("pay_type"));
		return reply(1, "推广成功");
	}

	/**
	 * Pays the price with the promotion coupons tuiguang_ids of the user: each unused, in date and
	 * made for this kind of promotion, together worth the price at least. Null when paid (they are
	 * used up), else the refusal.
	 */
	private static Map<String, Object> payWithCoupons(Store db, Map<String, String> p, String kind, BigDecimal price) {
		List<Map<String, Object>> coupons = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		for (String id : new LinkedHashSet<>(List.of(p.getOrDefault("tuiguang_ids", "").split(",")))) {
			Map<String, Object> c = db.find("promotion_coupons", "id", id, "mra_bh", p.get("mra_bh"), "mdc_sta", "0");
			if (c == null || expired(c)) {
				return reply(0, "请选择可用的推广券");
			} else if (!str(c, "mdc_rem").contains(kind)) {
				return reply(0, str(c, "mdc_name") + "不能用于" + kind + "推广");
			}
			coupons.add(c);
			total = total.add(new BigDecimal(str(c, "mdc_val")));
		}
		if (total.compareTo(price) < 0) {
			return reply(0, "卡券总额不足");
		}
		coupons.forEach(c -> c.put("mdc_sta", "1"));
		return null;
	}

	private static boolean expired(Map<String, Object> coupon) {
		return ShopActions.date(str(coupon, "mdc_etime")).isBefore(LocalDate.now());
	}

	private static List<Map<String, Object>> picks(List<Map<String, Object>> rows, String... keys) {
		List<Map<String, Object>> list = new ArrayList<>();
		rows.forEach(r -> list.add(Store.pick(r, keys)));
		return list;
	}

	/**
	 * The consumptions at the shop (of one customer, or of all for customer null), newest first:
	 * face-to-face receipts (inStore) or the orders of the three kinds, each as content, mtm_rem
	 * (the price before a discount, or the order's kind), money, time, mra_bh and city.
	 */
	private static List<Map<String, Object>> records(Store db, Object shop, Object customer, boolean inStore) {
		List<Map<String, Object>> found = new ArrayList<>();
		String[][] kinds = inStore ? new String[][] {{"face_pays", ""}}
				: new String[][] {{"sp_orders", "预约订单"}, {"gr_orders", "需求订单"}, {"rc_orders", "网约订单"}};
		for (String[] k : kinds) {
			for (Map<String, Object> o : customer == null ? db.all(k[0], "msi_bh", shop)
					: db.all(k[0], "msi_bh", shop, "mra_bh", customer)) {
				Map<String, Object> demand = db.find("demands", "id", o.get("demand"));
				String what = inStore ? str(db.find("products", "id", o.get("mtp_bh")), "name")
						: str(o, "service_name").isEmpty() ? str(demand, "title") : str(o, "service_name");
				String address = str(o, "address").isEmpty() ? str(demand, "adr") : str(o, "address");
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("content", !what.isEmpty() ? what : inStore ? "到店消费" : k[1]);
				r.put("mtm_rem", inStore ? "原价" + str(o, "yuan_money") + "元" : k[1]);
				r.put("money", str(o, "show_money").isEmpty() ? "0" : str(o, "show_money"));
				r.put("time", str(o, "time"));
				r.put("mra_bh", str(o, "mra_bh"));
				r.put("city", address.contains("市") ? address.substring(0, address.indexOf("市") + 1) : "");
				found.add(r);
			}
		}
		found.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "time")).reversed());
		return found;
	}

	/** kehu_shop_log: the shop's customers (those with the phone given), the latest first. */
	private static Object customers(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "id", p.get("msi_bh"), "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "店铺不存在");
		}
		List<Map<String, Object>> all = records(db, shop.get("id"), null, true);
		all.addAll(records(db, shop.get("id"), null, false));
		all.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "time")).reversed());
		Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
		for (Map<String, Object> r : all) {
			Map<String, Object> u = db.find("users", "id", r.get("mra_bh"));
			String phone = p.getOrDefault("phone", "");
			if (u == null || !phone.isEmpty() && !phone.equals(str(u, "phone"))) {
				continue;
			}
			Map<String, Object> c = customers.computeIfAbsent(str(u, "id"), id -> new LinkedHashMap<>(Map.of("name",
					str(u, "mra_nc"), "city", "", "tel", str(u, "phone"), "mra_bh", id, "xiaofeicishu", "0", "money", "0.00",
					"time", str(r, "time"), "img", str(u, "mra_img"))));
			c.put("xiaofeicishu", String.valueOf(Integer.parseInt(str(c, "xiaofeicishu")) + 1));
			c.put("money", new BigDecimal(str(c, "money")).add(new BigDecimal(str(r, "money"))).toPlainString());
			if (str(c, "city").isEmpty()) {
				c.put("city", str(r, "city"));
			}
		}
		return reply(1, "成功", "count", String.valueOf(customers.size()), "list", new ArrayList<>(customers.values()));
	}

	/** How many of the coupon the shop may hand to customers: what it kept of its own, or its claims in use. */
	private static int holds(Store db, Map<String, Object> coupon, Object shop) {
		return Store.eq(coupon.get("msi_bh"), shop) ? CardActions.num(coupon, "sic_znb")
				: CardActions.sum(db.all("coupon_shop_claims", "sic_bh", coupon.get("id"), "ql_msi_bh", shop, "sis_uzt", "0"),
						"sis_snb");
	}

	private static int handedOut(Store db, Map<String, Object> coupon, Object shop) {
		return CardActions.sum(db.all("coupon_member_claims", "sic_bh", coupon.get("id"), "msi_bh", shop), "mis_mnb");
	}

	/** my_coupon_list: the valid coupons the shop holds, with the distance to their issuer. */
	private static Object shopCoupons(Map<String, String> p, Store db) {
		Map<String, Object> me = db.find("shops", "id", p.get("msi_bh"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> c : Store.newestFirst(db.all("coupons", "sic_fzt", "0"))) {
			if (holds(db, c, p.get("msi_bh")) > 0) {
				Map<String, Object> from = db.find("shops", "id", c.get("msi_bh"));
				Map<String, Object> row = CardActions.card(db, c, "sic_bh", "sic_name", "sic_val", "img", "sic_fzt", "strpdt",
						"sic_lmu", "sic_ktime", "sic_etime");
				row.put("name", str(from, "name"));
				row.put("shopname", str(from, "name"));
				row.put("jl", distance(me, from));
				row.put("ling", String.valueOf(handedOut(db, c, p.get("msi_bh"))));
				list.add(row);
			}
		}
		return reply(1, "成功", "list", Backend.page(list, p.get("start_page")));
	}

	/** The distance between two shops in km (haversine), "" when one has no position. */
	private static String distance(Map<String, Object> a, Map<String, Object> b) {
		try {
			double la1 = Math.toRadians(Double.parseDouble(str(a, "lat"))), la2 = Math.toRadians(Double.parseDouble(str(b, "lat")));
			double dLng = Math.toRadians(Double.parseDouble(str(b, "lng")) - Double.parseDouble(str(a, "lng")));
			double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
			return String.format("%.1fkm", 2 * 6371 * Math.asin(Math.sqrt(h)));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** youhui_fafang: hands one of the shop's coupon to each customer in mra_bhs, within its stock and their cap. */
	private static Object handOut(Map<String, String> p, Store db) {
		Object shop = p.get("fx_msi_bh");
		Map<String, Object> c = db.find("coupons", "id", p.get("sic_bh"));
		if (c == null || !str(c, "sic_fzt").equals("0")) {
			return reply(0, c == null ? "优惠劵不存在" : "该优惠劵已暂停发行");
		} else if (holds(db, c, shop) == 0) {
			return reply(0, "本店没有该优惠劵");
		}
		Set<String> ids = new LinkedHashSet<>(List.of(p.getOrDefault("mra_bhs", "").split(",")));
		ids.remove("");
		int left = holds(db, c, shop) - handedOut(db, c, shop);
		if (ids.isEmpty()) {
			return reply(0, "请选择客户");
		} else if (ids.size() > left) {
			return reply(0, "优惠劵数量不足，仅剩" + left + "张");
		}
		for (String id : ids) {
			Map<String, Object> u = db.find("users", "id", id);
			if (u == null) {
				return reply(0, "用户不存在");
			} else if (CardActions.sum(db.all("coupon_member_claims", "sic_bh", c.get("id"), "mra_bh", id), "mis_mnb")
					>= CardActions.num(c, "sic_mapy")) {
				return reply(0, str(u, "mra_nc") + "已领满" + str(c, "sic_mapy") + "张");
			}
		}
		for (String id : ids) {
			db.insert("coupon_member_claims", "sic_bh", c.get("id"), "mra_bh", id, "msi_bh", shop, "mis_mnb", 1,
					"mis_szt", 0, "mis_ktime", Backend.now());
		}
		return reply(1, "已发放给" + ids.size() + "位客户");
	}
}
