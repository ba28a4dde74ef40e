/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: log in and out, register, codes, passwords, profile, identity checks, feedback, and
 * opening the user's shop (my_shop, a row of shops).
 * Tables: users (phone, password, mra_nc, mra_img, mva_pwd = pay password, mva_total = balance,
 * is_wx, is_zhiyin, appid), sms (the codes sent; register, forgetpsw, update_phone and
 * pay_forgetpsw take only the last one sent to the phone), dk_autonyms and qy_autonyms (identity
 * papers, status "0" under review, "1" passed, "2" refused), feedback, shop_ids (mra_bh: the id
 * of the user's shop before it is opened). get_person also reads shops, bank_cards and alipays.
 */
class AccountActions {

	static void register(Map<String, Backend.Action> a) {
		a.put("login", AccountActions::login);
		a.put("App_Add", (p, db) -> setField(db, p.get("mra_bh"), "appid", p.get("appid")));
		a.put("App_Delete", (p, db) -> setField(db, p.get("mra_bh"), "appid", ""));
		a.put("getcode", AccountActions::code);
		a.put("forgetcode", AccountActions::code);
		a.put("register", AccountActions::registerUser);
		a.put("forgetpsw", (p, db) -> {
			Map<String, Object> u = db.find("users", "phone", p.get("phone"));
			return u == null ? reply(0, "该手机号未注册") : !codeHolds(db, p.get("phone"), p.get("code")) ? reply(0, "验证码不正确")
					: setField(db, u.get("id"), "password", p.get("password"));
		});
		a.put("change_pass01", (p, db) -> {
			Map<String, Object> u = db.find("users", "id", p.get("mra_bh"));
			return u == null || !str(u, "password").equals(p.get("old_psw")) ? reply(0, "原密码错误")
					: setField(db, u.get("id"), "password", p.get("new_psw"));
		});
		a.put("update_phone", (p, db) -> db.find("users", "phone", p.get("phone")) != null ? reply(0, "该手机号已注册")
				: !codeHolds(db, p.get("phone"), p.get("code")) ? reply(0, "验证码不正确")
				: setField(db, p.get("mra_bh"), "phone", p.get("phone")));
		a.put("select_paypsw", (p, db) -> {
			Map<String, Object> u = db.find("users", "id", p.get("mra_bh"));
			return u == null || str(u, "mva_pwd").isEmpty() ? reply(0, "未设置支付密码")
					: reply(1, "已设置支付密码", "mva_pwd", str(u, "mva_pwd"));
		});
		a.put("set_paypsw", (p, db) -> {
			Map<String, Object> u = db.find("users", "id", p.get("mra_bh"));
			return u != null && !str(u, "mva_pwd").isEmpty() && !str(u, "mva_pwd").equals(p.get("oldpassword"))
					? reply(0, "原支付密码错误") : setField(db, p.get("mra_bh"), "mva_pwd", p.get("password"));
		});
		a.put("pay_forgetpsw", (p, db) -> db.find("users", "id", p.get("mra_bh"), "phone", p.get("phone")) == null
				|| !codeHolds(db, p.get("phone"), p.get("code")) ? reply(0, "验证码不正确")
				: setField(db, p.get("mra_bh"), "mva_pwd", p.get("password")));
		a.put("get_person", AccountActions::person);
		a.put("get_dk_autonym", (p, db) -> papers(db.find("dk_autonyms", "mra_bh", p.get("mra_bh")),
				"name", "id_card", "img_front", "img_verso"));
		a.put("dk_autonym", (p, db) -> {
			if (db.find("users", "id", p.get("mra_bh")) == null) {
				return reply(0, "用户不存在");
			}
			db.delete("dk_autonyms", "mra_bh", p.get("mra_bh"));
			db.insert("dk_autonyms", "mra_bh", p.get("mra_bh"), "name", p.get("name"), "id_card", p.get("id_card"),
					"img_front", Backend.upload(db, p.get("img_front")),
					"img_verso", Backend.upload(db, p.get("img_verso")), "status", "0");
			return reply(1, "提交成功，请等待审核");
		});
		a.put("get_qy_autonym", (p, db) -> papers(db.find("qy_autonyms", "mra_bh", p.get("mra_bh"), "mrm_cat",
				p.get("mrm_cat")), "mrm_name", "mrm_don", "mrm_cper", "mrm_cdon", "mrm_front", "img_front", "img_verso"));
		a.put("qy_autonym", (p, db) -> {
			if (db.find("users", "id", p.get("mra_bh")) == null) {
				return reply(0, "用户不存在");
			}
			db.delete("qy_autonyms", "mra_bh", p.get("mra_bh"), "mrm_cat", p.get("mrm_cat"));
			db.insert("qy_autonyms", "mra_bh", p.get("mra_bh"), "mrm_cat", p.get("mrm_cat"),
					"mrm_name", p.get("mrm_name"), "mrm_don", p.get("mrm_don"), "mrm_cper", p.get("mrm_cper"),
					"mrm_cdon", p.get("mrm_cdon"), "mrm_front", Backend.upload(db, p.get("mrm_front")),
					"img_front", Backend.upload(db, p.get("img_front")),
					"img_verso", Backend.upload(db, p.get("img_verso")), "status", "0");
			return reply(1, "提交成功，请等待审核");
		});
		// Opens the user's one shop; icon is the logo (Base64), range the service type ids.
		a.put("my_shop", (p, db) -> {
			if (db.find("users", "id", p.get("mra_bh")) == null) {
				return reply(0, "用户不存在");
			} else if (db.find("shops", "mra_bh", p.get("mra_bh")) != null) {
				return reply(0, "您已开通店铺");
			}
			db.insert("shops", "id", shopId(db, p.get("mra_bh")), "mra_bh", p.get("mra_bh"), "name", p.get("name"),
					"msi_aut", p.get("msi_aut"), "msi_zt", p.get("msi_zt"), "msi_grd", "0", "img", Backend.upload(db, p.get("icon")),
					"msi_rem", p.get("msi_rem"), "dizhi", p.get("dizhi"), "lng", p.get("lng"), "lat", p.get("lat"),
					"msi_kwords", p.get("keyword"), "qu_id", p.get("qu_id"), "shopvip", 0, "range", p.get("range"),
					"daili_bh", p.get("daili_bh"));
			return reply(1, "店铺开通成功");
		});
		a.put("add_feedback", (p, db) -> {
			if (p.getOrDefault("content", "").isEmpty()) {
				return reply(0, "请填写反馈内容");
			}
			db.insert("feedback", "mra_bh", p.get("mra_bh"), "tel", p.get("tel"), "content", p.get("content"),
					"time", Backend.now());
			return reply(1, "感谢您的反馈");
		});
	}

	private static Object login(Map<String, String> p, Store db) {
		Map<String, Object> u = db.find("users", "phone", p.get("phone"));
		if (u == null || !str(u, "password").equals(p.get("password"))) {
			return reply(0, "手机号或密码错误");
		}
		Map<String, Object> shop = db.find("shops", "mra_bh", u.get("id"));
		return reply(1, "登录成功", "phone", str(u, "phone"), "is_shop", shop == null ? 0 : 1,
				"msi_bh", shop == null ? shopId(db, u.get("id")) : shop.get("id"), "mra_nc", str(u, "mra_nc"),
				"mra_bh", str(u, "id"));
	}

	/**
	 * The id of the user's shop before it is opened, kept in table shop_ids: the app keeps the
	 * id from the login reply, and my_shop opens the shop under it.
	 */
	private static Object shopId(Store db, Object mraBh) {
		Map<String, Object> kept = db.find("shop_ids", "mra_bh", mraBh);
		if (kept != null) {
			return kept.get("id");
		}
		long id = 0;
		for (Map<String, Object> s : db.table("shops")) {
			id = Math.max(id, Long.parseLong(str(s, "id")));
		}
		for (Map<String, Object> s : db.table("shop_ids")) {
			id = Math.max(id, Long.parseLong(str(s, "id")));
		}
		return db.insert("shop_ids", "id", id + 1, "mra_bh", mraBh).get("id");
	}

	/** getcode wants a new phone, forgetcode a registered one; the code sent is kept in table sms. */
	static Object code(Map<String, String> p, Store db) {
		String phone = p.getOrDefault("phone", "");
		boolean known = db.find("users", "phone", phone) != null;
		if (!phone.matches("1\\d{10}")) {
			return reply(0, "请输入正确的手机号");
		} else if (known && p.get("action").equals("getcode")) {
			return reply(2, "该手机号已注册");
		} else if (!known && p.get("action").equals("forgetcode")) {
			return reply(0, "该手机号未注册");
		}
		String code = String.format("%06d", new Random().nextInt(1000000));
		db.insert("sms", "phone", phone, "value", code, "time", Backend.now());
		return reply(1, "验证码已发送", "value", code);
	}

	/** Whether code is the last one sent to the phone (table sms). */
	static boolean codeHolds(Store db, String phone, String code) {
		List<Map<String, Object>> sent = db.all("sms", "phone", phone);
		return !sent.isEmpty() && str(sent.get(sent.size() - 1), "value").equals(code);
	}

	private static Object registerUser(Map<String, String> p, Store db) {
		String phone = p.getOrDefault("phone", "");
		if (!phone.matches("1\\d{10}") || p.getOrDefault("password", "").isEmpty()) {
			return reply(0, "请输入正确的手机号和密码");
		} else if (db.find("users", "phone", phone) != null) {
			return reply(2, "该手机号已注册");
		} else if (!codeHolds(db, phone, p.get("code"))) {
			return reply(0, "验证码不正确");
		}
		db.insert("users", "phone", phone, "password", p.get("password"), "mra_nc", phone, "mra_img", "",
				"mva_pwd", "", "mva_total", "0.00", "is_wx", 0, "is_zhiyin", 0, "appid", "");
		return reply(1, "注册成功");
	}

	private static Object person(Map<String, String> p, Store db) {
		Map<String, Object> u = db.find("users", "id", p.get("mra_bh"));
		if (u == null) {
			return reply(0, "用户不存在");
		}
		Object id = u.get("id");
		Map<String, Object> shop = db.find("shops", "mra_bh", id);
		Map<String, Object> dk = db.find("dk_autonyms", "mra_bh", id);
		Map<String, Object> company = db.find("qy_autonyms", "mra_bh", id, "mrm_cat", "0");
		Map<String, Object> nonprofit = db.find("qy_autonyms", "mra_bh", id, "mrm_cat", "1");
		return reply(1, "成功", "is_shop", shop == null ? 0 : 1, "is_pay", str(u, "mva_pwd").isEmpty() ? 0 : 1,
				"is_bank", db.all("bank_cards", "mra_bh", id).size(), "is_wx", u.getOrDefault("is_wx", 0),
				"is_zhifubao", db.all("alipays", "mra_bh", id).size(), "is_zhiyin", u.getOrDefault("is_zhiyin", 0),
				"mra_nc", str(u, "mra_nc"), "mra_img", str(u, "mra_img"), "mva_total", str(u, "mva_total"),
				"mra_rzt", str(dk, "status"), "mra_mzt", str(company, "status"), "mra_fzt", str(nonprofit, "status"),
				"msi_aut", shop == null ? "" : Store.eq(shop.get("msi_aut"), "0") ? "个人" : "企业",
				"adress", str(shop, "dizhi"), "msi_bh", str(shop, "id"),
				"shopvip", shop == null ? 0 : shop.getOrDefault("shopvip", 0));
	}

	/** The given fields of the identity papers, status 0 when none were sent. */
	private static Object papers(Map<String, Object> r, String... fields) {
		if (r == null) {
			return reply(0, "未提交认证");
		}
		Map<String, Object> reply = reply(1, "成功");
		reply.putAll(Store.pick(r, fields));
		return reply;
	}

	/** Sets a field of user mra_bh: the usual reply of the account actions. */
	private static Object setField(Store db, Object mraBh, String field, String value) {
		Map<String, Object> u = db.find("users", "id", mraBh);
		if (u == null) {
			return reply(0, "用户不存在");
		}
		u.put(field, value == null ? "" : value);
		return reply(1, "修改成功");
	}
}
