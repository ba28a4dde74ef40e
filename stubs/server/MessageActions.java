/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Backend.reply;
import static server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages and news. Tables: messages (mra_bh = the receiver, type "0" system / "1" user,
 * mes_send, mes_con, mes_acc, mes_time, mes_sta 0 unread / 1 read; a shop's marketing push also
 * keeps msi_bh), news (title, number, time, content = HTML, imglist = [{imgurl}]).
 */
class MessageActions {

	static void register(Map<String, Backend.Action> a) {
		a.put("msg_count", (p, db) -> reply(1, "成功",
				"yonghuweicount", db.all("messages", "mra_bh", p.get("mra_bh"), "type", "1", "mes_sta", 0).size(),
				"yonghuzongcount", db.all("messages", "mra_bh", p.get("mra_bh"), "type", "1").size(),
				"xitongweicount", db.all("messages", "mra_bh", p.get("mra_bh"), "type", "0", "mes_sta", 0).size(),
				"xitongzongcount", db.all("messages", "mra_bh", p.get("mra_bh"), "type", "0").size()));
		a.put("msg_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> m : Backend.page(Store.newestFirst(
					db.all("messages", "mra_bh", p.get("mra_bh"), "type", p.get("type"))), p.get("start_page"))) {
				list.add(Store.pick(m, "id", "mes_send", "mes_con", "mes_acc", "mes_time", "mes_sta"));
			}
			return reply(1, "成功", "list", list);
		});
		a.put("del_msg", (p, db) -> db.delete("messages", "id", p.get("id")) == 0
				? reply(0, "消息不存在") : reply(1, "删除成功"));
		a.put("del_all_msg", (p, db) -> {
			db.delete("messages", "mra_bh", p.get("mra_bh"), "type", p.get("type"));
			return reply(1, "删除成功");
		});
		a.put("msg_detail", (p, db) -> {
			Map<String, Object> m = db.find("messages", "id", p.get("id"));
			if (m == null) {
				return reply(0, "消息不存在");
			}
			m.put("mes_sta", 1);
			return reply(1, "成功", "mes_send", str(m, "mes_send"), "mes_con", str(m, "mes_con"),
					"mes_acc", str(m, "mes_acc"), "mes_time", str(m, "mes_time"));
		});
		a.put("yingxiao_add", MessageActions::push);
		a.put("news_list", (p, db) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> n : Backend.page(Store.newestFirst(db.all("news")), p.get("start_page"))) {
				list.add(Store.pick(n, "id", "title", "number", "imglist"));
			}
			return reply(1, "成功", "list", list);
		});
		a.put("news_detail", (p, db) -> {
			Map<String, Object> n = db.find("news", "id", p.get("id"));
			// The client cuts this text before "content" and takes the HTML from "<html" as it
			// stands, so every reply ends with the content, unescaped.
			String head = Backend.GSON.toJson(n == null ? reply(0, "新闻不存在") : reply(1, "成功",
					"title", str(n, "title"), "number", str(n, "number"), "time", str(n, "time")));
			return head.substring(0, head.length() - 1) + ",\"content\":\""
					+ (n == null ? "<html></html>" : str(n, "content")) + "\"}";
		});
	}

	/** A shop's marketing message to each of the customers mra_bhs ("1,2,3"). */
	private static Object push(Map<String, String> p, Store db) {
		Map<String, Object> shop = db.find("shops", "id", p.get("msi_bh"));
		String[] ids = p.getOrDefault("mra_bhs", "").split(",");
		if (shop == null || p.getOrDefault("content", "").isEmpty()) {
			return reply(0, "推送失败");
		}
		for (String id : ids) {
			if (db.find("users", "id", id.trim()) == null) {
				return reply(0, "用户不存在: " + id);
			}
		}
		String account = str(db.find("users", "id", shop.get("mra_bh")), "phone");
		for (String id : ids) {
			db.insert("messages", "mra_bh", id.trim(), "type", "1", "msi_bh", shop.get("id"),
					"mes_send", str(shop, "name"), "mes_con", p.get("content"), "mes_acc", account,
					"mes_time", Backend.now(), "mes_sta", 0);
		}
		return reply(1, "推送成功");
	}
}
