/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop's own settings and paid plans: shop details, level and VIP, the old tier levels, the
 * discount contract, the integrity guarantee, reviews; and the payment steps they share.
 * Tables: shops (also range = service type ids joined ",", shopvip 0/1 with vip_kdate/vip_edate,
 * tier 0..4 with tier_edate), youhui_signs (msi_bh, ktime, etime, cdt), baozhang (mra_bh, type
 * B/C/D, money), temp_pays (third-party payments begun: key_id =
 * id, orderid, ordtitle, orderbh, paid "0"/"1"), wx_orders (WeChat prepay orders), money_log
 * (mra_bh, title, money signed, mli_cat, time: every balance movement). Reviews come from
 * order_reviews and coupons from coupons and coupon_member_claims (see SpOrderActions, CardActions).
 * Third-party payers (Alipay, WeChat) never confirm a payment here, so their paths are refused.
 */
class ShopActions {

	static final String[] LEVELS = {"普通商铺", "VIP商铺", "签约商铺"};
	static final String[] TIERS = {"普通用户", "铜牌", "银牌", "金牌", "钻石"};
	static final int[] TIER_PRICES = {0, 10, 20, 50, 100};
	static final List<String> PLANS = Arrays.asList("A", "B", "C", "D");
	static final int[] PLAN_PRICES = {0, 300, 500, 1000};

	static void register(Map<String, Backend.Action> a) {
		a.put("select_shop", ShopActions::selectShop);
		a.put("update_shop", ShopActions::updateShop);
		a.put("get_shop_lev", ShopActions::shopLevel);
		a.put("shop_vip_upgrade", ShopActions::vipUpgrade);
		a.put("shop_lev", (p, db) -> {
			Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
			if (shop == null) {
				return reply(0, "您还未开通商铺");
			}
			int tier = tier(shop);
			return reply(1, "成功", "type", tier, "typename", TIERS[tier], "endtime", str(shop, "tier_edate"),
					"acct", str(shop, "name"), "img", str(shop, "img"));
		});
		a.put("shop_diff", ShopActions::tierDiff);
		a.put("shop_tovip", (p, db) -> buyTier(p, db, false));
		a.put("shop_pay", (p, db) -> buyTier(p, db, true));
		a.put("temp_pay", (p, db) -> {
			Map<String, Object> row = db.insert("temp_pays", "ordtitle", p.get("ordtitle"), "orderbh", p.get("orderbh"),
					"paid", "0", "time", Backend.now());
			row.put("orderid", Backend.now().replaceAll("\\D", "") + row.get("id"));
			return reply(1, "成功", "key_id", str(row, "id"), "orderid", row.get("orderid"));
		});
		a.put("WxPay_shop_vip_upgrade", ShopActions::wxOrder);
		a.put("WxPay_open_baozhang", ShopActions::wxOrder);
		a.put("get_sign_content", (p, db) -> {
			Map<String, Object> sign = db.find("youhui_signs", "msi_bh", p.get("msi_bh"));
			if (sign == null) {
				return reply(0, "您还未签约");
			}
			long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date(str(sign, "etime"))));
			return reply(1, "成功", "msl_kdate", str(sign, "ktime"), "msl_edate", str(sign, "etime"),
					"msl_cdt", left + "天");
		});
		a.put("youhui_sign", ShopActions::sign);
		a.put("get_youhui_count", (p, db) -> {
			long shops = db.table("youhui_signs").stream().filter(s -> !date(str(s, "etime")).isBefore(LocalDate.now()))
					.map(s -> str(s, "msi_bh")).distinct().count();
			int used = 0;
			for (Map<String, Object> c : db.table("coupon_member_claims")) {
				used += Integer.parseInt("0" + str(c, "mis_szt"));
			}
			return reply(1, "成功", "shangjiacount", shops + "", "quancount", db.table("coupons").size() + "",
					"shiyongcount", used + "");
		});
		a.put("select_baozhang", (p, db) -> db.find("shops", "mra_bh", p.get("mra_bh")) == null
				? reply(0, "您还未开通商铺") : reply(1, "成功", "type", PLANS.get(plan(db, p.get("mra_bh")))));
		a.put("is_zhifupassword", (p, db) -> {
			Map<String, Object> refused = checkPassword(db.find("users", "id", p.get("mra_bh")), p.get("password"));
			return refused != null ? refused : reply(1, "验证成功");
		});
		a.put("open_baozhang", ShopActions::openPlan);
		a.put("close_baozhang", (p, db) -> {
			Map<String, Object> row = db.find("baozhang", "mra_bh", p.get("mra_bh"), "type", p.get("type"));
			if (row == null) {
				return reply(0, "您未开通消费保障" + p.get("type"));
			}
			db.delete("baozhang", "id", row.get("id"));
			credit(db, p.get("mra_bh"), new BigDecimal(str(row, "money")), "消费保障" + p.get("type") + "解冻", "保证金退还");
			return reply(1, "解冻成功，保证金已退回账户余额");
		});
		a.put("my_evainfo_list", ShopActions::reviews);
	}

	private static Object selectShop(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		}
		List<String> range = Arrays.asList(str(shop, "range").split(","));
		List<Map<String, Object>> types = new ArrayList<>();
		for (Map<String, Object> t : db.table("service_types")) {
			if (range.contains(str(t, "id"))) {
				types.add(Store.pick(t, "id", "name"));
			}
		}
		return reply(1, "成功", "id", str(shop, "id"), "title", str(shop, "name"), "img", str(shop, "img"),
				"msi_aut", Store.eq(shop.get("msi_aut"), "0") ? "个人" : "企业", "msi_grd", LEVELS[level(db, shop)],
				"msi_zt", str(shop, "msi_zt"), "msi_rem", str(shop, "msi_rem"), "dizhi", str(shop, "dizhi"),
				"lng", str(shop, "lng"), "lat", str(shop, "lat"), "msi_kwords", str(shop, "msi_kwords"),
				"qu_id", str(shop, "qu_id"), "list", types);
	}

	private static Object updateShop(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		} else if (p.getOrDefault("name", "").isEmpty()) {
			return reply(0, "请填写商铺名称");
		}
		for (String k : new String[] {"name", "msi_aut", "msi_zt", "qu_id", "range", "lng", "lat", "dizhi", "msi_rem"}) {
			if (p.get(k) != null) {
				shop.put(k, p.get(k));
			}
		}
		if (p.get("keyword") != null) {
			shop.put("msi_kwords", p.get("keyword"));
		}
		if (!p.getOrDefault("icon", "").isEmpty()) {
			shop.put("img", Backend.upload(db, p.get("icon")));
		}
		return reply(1, "修改成功");
	}

	/** 0 plain, 1 VIP, 2 with a running discount contract. */
	private static int level(Store db, Map<String, Object> shop) {
		Map<String, Object> sign = db.find("youhui_signs", "msi_bh", shop.get("id"));
		if (sign != null && !date(str(sign, "etime")).isBefore(LocalDate.now())) {
			return 2;
		}
		return Integer.parseInt("0" + str(shop, "shopvip")) > 0 ? 1 : 0;
	}

	private static Object shopLevel(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		}
		int lev = level(db, shop);
		Map<String, Object> sign = db.find("youhui_signs", "msi_bh", shop.get("id"));
		return reply(1, "成功", "name", str(shop, "name"), "msi_zt", lev > 0 ? "已开通" : "未开通",
				"kdate", lev == 2 ? str(sign, "ktime") : str(shop, "vip_kdate"),
				"edate", lev == 2 ? str(sign, "etime") : str(shop, "vip_edate"),
				"levname", LEVELS[lev], "lev", lev, "cost", lev == 1 ? "360" : "0");
	}

	/** The VIP shop for 12, 6 or 3 months (360, 220, 160 yuan), counted on from a running VIP. */
	private static Object vipUpgrade(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "id", p.get("msi_bh"), "mra_bh", p.get("mra_bh"));
		int i = Arrays.asList("12", "6", "3").indexOf(p.get("month"));
		if (shop == null) {
			return reply(0, "商铺不存在");
		} else if (i < 0) {
			return reply(0, "请选择其中一种服务费用");
		}
		Map<String, Object> refused = pay(db, p, new BigDecimal(new int[] {360, 220, 160}[i]), "升级VIP商铺");
		if (refused != null) {
			return refused;
		}
		LocalDate from = later(str(shop, "vip_edate"));
		if (Integer.parseInt("0" + str(shop, "shopvip")) == 0) {
			shop.put("vip_kdate", LocalDate.now().toString());
		}
		shop.put("vip_edate", from.plusMonths(Integer.parseInt(p.get("month"))).toString());
		shop.put("shopvip", 1);
		shop.put("typepage", p.get("typepage"));
		return reply(1, "升级成功");
	}

	private static int tier(Map<String, Object> shop) {
		return Integer.parseInt("0" + str(shop, "tier"));
	}

	/** What moving to tier "type" costs: a renewal the full year, an upgrade the difference. */
	private static Object tierDiff(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		int to = Integer.parseInt(p.getOrDefault("type", "0"));
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		} else if (to < tier(shop) || to < 1 || to > 4) {
			return reply(0, "不能降低商铺等级");
		} else if (!p.getOrDefault("password", "").isEmpty()) {
			Map<String, Object> refused = checkPassword(db.find("users", "id", p.get("mra_bh")), p.get("password"));
			if (refused != null) {
				return refused;
			}
		}
		int cha = TIER_PRICES[to] - (to == tier(shop) ? 0 : TIER_PRICES[tier(shop)]);
		return reply(1, (to == tier(shop) ? "续费" : "升级") + TIERS[to] + "需支付" + cha + "元", "chamoney", cha + "");
	}

	/** shop_tovip (first tier or a renewal, a year on) and shop_pay (a higher tier, the difference). */
	private static Object buyTier(Map<String, String> p, Store db, boolean upgrade) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		int to = Integer.parseInt(p.getOrDefault("type", "0"));
		int from = shop == null ? 0 : tier(shop);
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		} else if (to < 1 || to > 4 || (upgrade ? to <= from || from == 0 : from != 0 && from != to)) {
			return reply(0, "商铺等级不符，请重新选择");
		}
		Map<String, Object> refused = pay(db, p, new BigDecimal(TIER_PRICES[to] - (upgrade ? TIER_PRICES[from] : 0)),
				"商铺等级" + TIERS[to]);
		if (refused != null) {
			return refused;
		}
		shop.put("tier", to);
		if (!upgrade) {
			shop.put("tier_edate", later(str(shop, "tier_edate")).plusMonths(12).toString());
		}
		return reply(1, upgrade ? "升级成功" : "开通成功");
	}

	private static Object sign(Map<String, String> p, Store db) {
		LocalDate from = date(p.get("mtp_ktime"));
		LocalDate to = date(p.get("mtp_etime"));
		if (db.find("shops", "id", p.get("msi_bh")) == null) {
			return reply(0, "商铺不存在");
		} else if (from == LocalDate.MIN || to == LocalDate.MIN) {
			return reply(0, "请选择签约时间");
		} else if (!to.isAfter(from)) {
			return reply(0, "请选择开始时间以后的日期");
		}
		db.delete("youhui_signs", "msi_bh", p.get("msi_bh"));
		db.insert("youhui_signs", "msi_bh", p.get("msi_bh"), "ktime", from.toString(), "etime", to.toString(),
				"cdt", p.get("cdt"), "time", Backend.now());
		return reply(1, "签约成功");
	}

	/** The guarantee plan of the user: an index into PLANS, 0 (A, the free one) when none was bought. */
	private static int plan(Store db, Object mraBh) {
		Map<String, Object> row = db.find("baozhang", "mra_bh", mraBh);
		return row == null ? 0 : PLANS.indexOf(str(row, "type"));
	}

	/** A higher plan costs its deposit less the one already held. */
	private static Object openPlan(Map<String, String> p, Store db) {
		int to = PLANS.indexOf(p.get("type"));
		int from = plan(db, p.get("mra_bh"));
		if (db.find("shops", "mra_bh", p.get("mra_bh")) == null) {
			return reply(0, "您还未开通商铺");
		} else if (to < 1) {
			return reply(0, "请选择保障计划");
		} else if (to <= from) {
			return reply(0, "您已开通消费保障" + PLANS.get(from) + ",无需在开通");
		}
		Map<String, Object> refused = pay(db, p, new BigDecimal(PLAN_PRICES[to] - PLAN_PRICES[from]),
				"开通消费保障" + p.get("type"));
		if (refused != null) {
			return refused;
		}
		db.delete("baozhang", "mra_bh", p.get("mra_bh"));
		db.insert("baozhang", "mra_bh", p.get("mra_bh"), "type", p.get("type"), "money", PLAN_PRICES[to] + "",
				"time", Backend.now());
		return reply(1, "开通成功");
	}

	/** The customers' reviews (order_reviews of type "0") of the orders of the shop of mra_bh. */
	private static Object reviews(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "mra_bh", p.get("mra_bh"));
		if (shop == null) {
			return reply(0, "您还未开通商铺");
		}
		List<Map<String, Object>> all = new ArrayList<>();
		int good = 0;
		for (Map<String, Object> r : Store.newestFirst(db.all("order_reviews", "type", "0"))) {
			Map<String, Object> o = db.find(str(r, "kind") + "_orders", "id", r.get("order_id"), "msi_bh", shop.get("id"));
			if (o != null) {
				Map<String, Object> u = db.find("users", "id", o.get("mra_bh"));
				Map<String, Object> row = Store.pick(r, "tei_ms", "pt_img");
				row.put("img", str(u, "mra_img"));
				row.put("name", str(u, "mra_nc"));
				row.put("tei_time", str(r, "time"));
				row.put("pt_title", str(o, "service_name"));
				row.put("pt_cotent", str(o, "service_content"));
				int sum = 0;
				for (String k : new String[] {"fwxl", "fwtd", "fwzl"}) {
					row.put(k, Integer.parseInt("0" + str(r, k)));
					sum += (Integer) row.get(k);
				}
				good += sum <= 3 ? 1 : 0;
				all.add(row);
			}
		}
		return reply(1, "成功", "list", Backend.page(all, p.get("start_page")),
				"good_er", (all.isEmpty() ? 0 : good * 100 / all.size()) + "%");
	}

	/** A WeChat prepay order for the request; the WeChat app, which would pay it, isn't here. */
	static Object wxOrder(Map<String, String> p, Store db) {
		Map<String, Object> row = db.insert("wx_orders", "action", p.get("action"), "request", p.toString(),
				"time", Backend.now());
		return reply(1, "成功", "appid", "YOUR_WX_APP_ID", "mch_id", "0", "prepay_id", "wx" + row.get("id"),
				"nonce_str", Long.toHexString(System.nanoTime()), "endtime", System.currentTimeMillis() / 1000 + "");
	}

	/**
	 * Takes a payment for the request: pay_type "2" from the balance of mra_bh with the pay password
	 * (see payFromBalance); "0" (Alipay) and "1" (WeChat) only with the temp_pay row key_id marked paid.
	 * Returns null when paid, else the refusal to send.
	 */
	static Map<String, Object> pay(Store db, Map<String, String> p, BigDecimal amount, String title) {
		if ("2".equals(p.get("pay_type"))) {
			return payFromBalance(db, p.get("mra_bh"), p.get("password"), amount, title);
		}
		return db.find("temp_pays", "id", p.get("key_id"), "paid", "1") == null ? reply(0, "支付未完成") : null;
	}

	/**
	 * Pays amount from the balance (users.mva_total) of user mraBh with the pay password: null when
	 * paid (the balance falls and money_log gets the row), else the refusal to send (no pay password
	 * set, a wrong one, a balance too small).
	 */
	static Map<String, Object> payFromBalance(Store db, Object mraBh, String password, BigDecimal amount, String title) {
		Map<String, Object> u = db.find("users", "id", mraBh);
		Map<String, Object> refused = checkPassword(u, password);
		if (refused != null) {
			return refused;
		} else if (new BigDecimal(str(u, "mva_total")).compareTo(amount) < 0) {
			return reply(0, "账户余额不足");
		}
		credit(db, mraBh, amount.negate(), title, "余额支付");
		return null;
	}

	/** Adds amount (negative: takes it) to the balance of user mraBh and logs it in money_log. */
	static void credit(Store db, Object mraBh, BigDecimal amount, String title, String cat) {
		Map<String, Object> u = db.find("users", "id", mraBh);
		u.put("mva_total", new BigDecimal(str(u, "mva_total")).add(amount).setScale(2).toPlainString());
		db.insert("money_log", "mra_bh", str(u, "id"), "title", title, "money", amount.setScale(2).toPlainString(),
				"mli_cat", cat, "time", Backend.now());
	}

	/** Null when the user has a pay password and it is the one given, else the refusal. */
	static Map<String, Object> checkPassword(Map<String, Object> u, String password) {
		if (u == null) {
			return reply(0, "用户不存在");
		} else if (str(u, "mva_pwd").isEmpty()) {
			return reply(0, "请先设置支付密码");
		}
		return str(u, "mva_pwd").equals(password) ? null : reply(0, "支付密码错误");
	}

	private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

	/** The date in a text such as 2024-06-01 or 2024年6月1日; LocalDate.MIN for none. */
	static LocalDate date(String text) {
		Matcher m = DATE.matcher(text == null ? "" : text);
		return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
				Integer.parseInt(m.group(3))) : LocalDate.MIN;
	}

	/** The later of today and the given end date: where a renewed period starts. */
	private static LocalDate later(String end) {
		LocalDate d = date(end);
		return d.isAfter(LocalDate.now()) ? d : LocalDate.now();
	}
}
