/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The merchant's money: withdrawal accounts, top-up, withdrawal, the money records; the demand
 * hall's detail and taking a demand; face-to-face receipts and their reviews.
 * Tables: bank_cards (mra_bh, bank_id, bank_name, name = holder, card, bank_phone) and alipays
 * (mra_bh, name, card = the account, bank_phone; add_bank takes one only with the last code sent
 * to bank_phone), whose ids are unique across both, as one id names an account of either kind; banks (name, bin = the first digits of its cards); money_log
 * (see ShopActions.credit); demands and gr_orders (see HomeActions): taking a demand adds the
 * shop's application, a gr_orders row (msi_bh, mra_bh = the customer, demand = the demand's id,
 * status 1, tsp_sta "1" = waiting for the customer's choice, tsp_rem = the shop's note,
 * tsp_ktime); face_pays (msi_bh, mra_bh = the paying customer, mtp_bh, yuan_money, show_money =
 * paid, time) and face_reviews (face_id, type "1" the shop's review of the customer / "0" the
 * customer's of the shop, fwxl, fwtd, fwzl 0 = best .. 4, tei_ms, time).
 */
class MoneyActions {

	static void register(Map<String, Backend.Action> a) {
		a.put("bank_list", (p, db) -> reply(1, "成功", "list",
				accounts(db, p.get("mra_bh"), "1".equals(p.get("type")) ? "alipays" : "bank_cards")));
		a.put("select_bankYH", (p, db) -> {
			List<Map<String, Object>> list = accounts(db, p.get("mra_bh"), "bank_cards");
			list.addAll(accounts(db, p.get("mra_bh"), "alipays"));
			return reply(1, "成功", "list", list);
		});
		a.put("delete_bankYH", (p, db) -> db.delete("bank_cards", "id", p.get("id"))
				+ db.delete("alipays", "id", p.get("id")) == 0 ? reply(0, "账户不存在") : reply(1, "删除成功"));
		a.put("select_bank", (p, db) -> {
			String card = p.getOrDefault("card_id", "");
			for (Map<String, Object> bank : db.table("banks")) {
				if (card.matches("\\d{12,19}") && card.startsWith(str(bank, "bin"))) {
					return reply(1, "成功", "bank_id", str(bank, "id"), "bank_name", str(bank, "name"));
				}
			}
			return reply(0, "无法识别该银行卡，请核对卡号");
		});
		a.put("add_bank", MoneyActions::addAccount);
		a.put("paycode", AccountActions::code);
		a.put("out_money", MoneyActions::withdraw);
		a.put("input_money", (p, db) -> {
			BigDecimal amount = amount(p.get("money"));
			Map<String, Object> refused = amount == null ? reply(0, "请输入正确金额")
					: ShopActions.pay(db, p, amount, "账户充值");
			if (refused != null) {
				return refused;
			}
			ShopActions.credit(db, p.get("mra_bh"), amount, "账户充值", "充值");
			return reply(1, "充值成功");
		});
		a.put("WxPay_money", ShopActions::wxOrder);
		a.put("money_list", MoneyActions::records);
		a.put("hallhome_detail", MoneyActions::demand);
		a.put("detail_jiedan", MoneyActions::takeDemand);
		a.put("rcAjax_face_to_face_list", (p, db) -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> f : Store.newestFirst(db.all("face_pays", "msi_bh", shopId(db, p)))) {
				Map<String, Object> u = db.find("users", "id", f.get("mra_bh"));
				Map<String, Object> row = Store.pick(f, "id", "logo", "mra_acct", "mra_tel", "yuan_money", "show_money",
						"time", "msi_bh", "mtp_bh");
				row.put("logo", str(u, "mra_img"));
				row.put("mra_acct", str(u, "phone"));
				row.put("mra_tel", str(u, "phone"));
				list.add(row);
			}
			return reply(1, "成功", "list", Backend.page(list, p.get("start_page")));
		});
		a.put("gyAjax_shop_pdt_pingjia_detail", (p, db) -> {
			Map<String, Object> r = db.find("face_reviews", "face_id", p.get("id"), "type", p.get("type"));
			return r == null ? reply(0, "暂无评价") : reply(1, "成功", "fwxl", r.get("fwxl"), "fwtd", r.get("fwtd"),
					"fwzl", r.get("fwzl"), "tei_ms", str(r, "tei_ms"));
		});
		a.put("gyAjax_shop_pdt_detail_pingjia", MoneyActions::review);
	}

	/** The user's accounts of one kind as {id, name = "bank-holder", no}. */
	private static List<Map<String, Object>> accounts(Store db, String mraBh, String table) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> r : db.all(table, "mra_bh", mraBh)) {
			String bank = table.equals("alipays") ? "支付宝" : str(r, "bank_name");
			list.add(Map.of("id", str(r, "id"), "name", bank + "-" + str(r, "name"), "no", str(r, "card")));
		}
		return list;
	}

	/** type "1" a bank card (bank_id from select_bank), "2" an Alipay account. */
	private static Object addAccount(Map<String, String> p, Store db) {
		String card = p.getOrDefault("card", "");
		String table = "2".equals(p.get("type")) ? "alipays" : "bank_cards";
		Map<String, Object> bank = db.find("banks", "id", p.get("bank_id"));
		if (db.find("users", "id", p.get("mra_bh")) == null) {
			return reply(0, "用户不存在");
		} else if (table.equals("bank_cards") && (bank == null || !card.startsWith(str(bank, "bin")))) {
			return reply(0, "请输入正确的银行卡帐号");
		} else if (db.find(table, "mra_bh", p.get("mra_bh"), "card", card) != null) {
			return reply(0, "该账户已添加");
		} else if (table.equals("alipays") && !AccountActions.codeHolds(db, p.get("bank_phone"), p.get("code"))) {
			return reply(0, "验证码不正确");
		}
		long id = 0;
		for (Map<String, Object> r : db.table("bank_cards")) {
			id = Math.max(id, Long.parseLong(str(r, "id")));
		}
		for (Map<String, Object> r : db.table("alipays")) {
			id = Math.max(id, Long.parseLong(str(r, "id")));
		}
		Map<String, Object> row = db.insert(table, "id", id + 1, "mra_bh", p.get("mra_bh"), "name", p.get("name"),
				"card", card, "bank_phone", p.get("bank_phone"), "time", Backend.now());
		if (bank != null && table.equals("bank_cards")) {
			row.put("bank_id", bank.get("id"));
			row.put("bank_name", bank.get("name"));
		}
		return reply(1, "添加成功");
	}

	/** Withdraws money to one of the user's accounts, with the pay password; the balance falls. */
	private static Object withdraw(Map<String, String> p, Store db) {
		String mraBh = p.get("mra_bh");
		Map<String, Object> account = db.find("bank_cards", "id", p.get("id"), "mra_bh", mraBh);
		account = account != null ? account : db.find("alipays", "id", p.get("id"), "mra_bh", mraBh);
		BigDecimal amount = amount(p.get("money"));
		Map<String, Object> u = db.find("users", "id", mraBh);
		Map<String, Object> refused = ShopActions.checkPassword(u, p.get("pay_password"));
		if (account == null) {
			return reply(0, "请选择提现账户信息");
		} else if (amount == null) {
			return reply(0, "请输入正确的提现金额");
		} else if (refused != null) {
			return refused;
		} else if (new BigDecimal(str(u, "mva_total")).compareTo(amount) < 0) {
			return reply(0, "账户余额不足");
		}
		String to = account.containsKey("bank_name") ? str(account, "bank_name") : "支付宝";
		ShopActions.credit(db, mraBh, amount.negate(), "提现到" + to + "(" + str(account, "card") + ")", "提现");
		return reply(1, "提现申请已提交");
	}

	/** A positive amount of at most two decimals, else null. */
	private static BigDecimal amount(String text) {
		try {
			BigDecimal a = new BigDecimal(text);
			return a.signum() > 0 && a.scale() <= 2 ? a : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The user's money records, newest first: mm "01".."12" keeps that month of this year, type
	 * "1" the money in, "2" the money out.
	 */
	private static Object records(Map<String, String> p, Store db) {
		String month = p.getOrDefault("mm", "").isEmpty() ? "" : LocalDate.now().getYear() + "-" + p.get("mm");
		String type = p.getOrDefault("type", "");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> r : Store.newestFirst(db.all("money_log", "mra_bh", p.get("mra_bh")))) {
			int sign = new BigDecimal(str(r, "money")).signum();
			String time = str(r, "time");
			if (time.startsWith(month) && (type.isEmpty() || type.equals(sign > 0 ? "1" : "2"))) {
				list.add(Map.of("title", str(r, "title"), "money", (sign > 0 ? "+" : "") + str(r, "money"),
						"mli_cat", str(r, "mli_cat"), "day", time.substring(0, 10), "time", time.substring(11, 16)));
			}
		}
		return reply(1, "成功", "list", list);
	}

	/**
	 * A demand in full (imglist: its pictures as {imgurl}); each look counts a visit. twm_zt:
	 * 0 waiting, 1 in hand, 2 done.
	 */
	private static Object demand(Map<String, String> p, Store db) {
		Map<String, Object> d = db.find("demands", "id", p.get("id"));
		if (d == null) {
			return reply(0, "需求不存在");
		}
		d.put("vis", String.valueOf(Integer.parseInt("0" + str(d, "vis")) + 1));
		Map<String, Object> u = db.find("users", "id", d.get("mra_bh"));
		int zt = Integer.parseInt(str(d, "twm_zt"));
		return reply(1, "成功", "image", str(d, "image"), "canyu", str(d, "canyu"), "title", str(d, "title"),
				"shiming", db.find("dk_autonyms", "mra_bh", d.get("mra_bh"), "status", "1") == null ? 0 : 1,
				"vis", str(d, "vis"), "mra_acct", str(u, "phone"), "time", str(d, "time"), "dizhi", str(d, "adr"),
				"phone", str(u, "phone"), "describe", str(d, "twm_des"), "twm_zt", zt == 0 ? 0 : zt == 4 ? 2 : 1,
				"list", d.getOrDefault("imglist", List.of()), "lng", str(d, "lng"), "lat", str(d, "lat"));
	}

	/** The shop of user mra_bh applies for demand id with a note. */
	private static Object takeDemand(Map<String, String> p, Store db) {
		Map<String, Object> d = db.find("demands", "id", p.get("id"));
		String shop = shopId(db, p);
		if (shop.isEmpty()) {
			return reply(0, "您还未开通商铺");
		} else if (d == null) {
			return reply(0, "需求不存在");
		} else if (!Store.eq(d.get("twm_zt"), 0)) {
			return reply(0, "该需求已停止接单");
		} else if (db.find("gr_orders", "msi_bh", shop, "demand", d.get("id")) != null) {
			return reply(0, "您已申请过该需求");
		} else if (p.getOrDefault("content", "").isEmpty()) {
			return reply(0, "请填写接单说明");
		}
		db.insert("gr_orders", "msi_bh", Long.parseLong(shop), "mra_bh", d.get("mra_bh"), "demand", d.get("id"),
				"status", 1, "tsp_sta", "1", "tsp_rem", p.get("content"), "tsp_ktime", Backend.now(),
				"time", Backend.now());
		d.put("canyu", String.valueOf(Integer.parseInt("0" + str(d, "canyu")) + 1));
		return reply(1, "接单成功");
	}

	/** The shop's review of a receipt at its shop (type "1"), once; tei_att is the attitude. */
	private static Object review(Map<String, String> p, Store db) {
		Map<String, Object> f = db.find("face_pays", "id", p.get("id"), "msi_bh", shopId(db, p));
		String att = p.getOrDefault("tei_att", "");
		if (f == null) {
			return reply(0, "订单不存在");
		} else if (!att.matches("[0-4]")) {
			return reply(0, "请对服务态度进行评分");
		} else if (db.find("face_reviews", "face_id", f.get("id"), "type", p.get("type")) != null) {
			return reply(0, "您已评价过");
		}
		db.insert("face_reviews", "face_id", f.get("id"), "type", p.get("type"), "fwtd", Integer.parseInt(att),
				"fwxl", Integer.parseInt(p.getOrDefault("tei_eff", "").isEmpty() ? att : p.get("tei_eff")),
				"fwzl", Integer.parseInt(p.getOrDefault("tei_cat", "").isEmpty() ? att : p.get("tei_cat")),
				"tei_ms", p.get("content"), "time", Backend.now());
		return reply(1, "评价成功");
	}

	/** The id of the shop of user mra_bh, "" without one. */
	private static String shopId(Store db, Map<String, String> p) {
		return str(db.find("shops", "mra_bh", p.get("mra_bh")), "id");
	}
}
