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
import java.util.List;
import java.util.Map;

/**
 * The home screens' figures, the order counts, the demand hall and the service categories.
 * Tables: shop_events (msi_bh, kind "vist" / "show_money" / "shoucang", channel 1 / 3 / 7,
 * amount, time: what customers did at a shop), sp_orders, gr_orders and rc_orders (msi_bh = the
 * shop, mra_bh = the customer, status 1..5), demands (customers' demands: title, name, image,
 * xing, adr, vis, canyu, twm_des, time, twm_zt 0..4, cityid, quid, bigtype, twm_type, lng, lat),
 * service_types (name, parent: 0 for a top category).
 */
class HomeActions {

	static final String[] KINDS = {"vist", "show_money", "shoucang"};

	static void register(Map<String, Backend.Action> a) {
		// Per kind and channel: _top the total, _Qty today's amount less yesterday's.
		a.put("tongji_count", (p, db) -> {
			Map<String, Object> r = reply(1, "成功");
			for (String kind : KINDS) {
				for (int channel : new int[] {1, 3, 7}) {
					r.put(kind + "_" + channel + "_top", sum(db, p.get("msi_bh"), kind, channel, Long.MAX_VALUE, 0));
					r.put(kind + "_" + channel + "_Qty", new BigDecimal(sum(db, p.get("msi_bh"), kind, channel, 0, 0))
							.subtract(new BigDecimal(sum(db, p.get("msi_bh"), kind, channel, 1, 1))).toPlainString());
				}
			}
			return r;
		});
		// type "0" today, "1" the last 7 days, "2" the last 30 days, "3" all.
		a.put("shop_count", (p, db) -> {
			long days = new long[] {0, 6, 29, Long.MAX_VALUE}[Integer.parseInt(p.getOrDefault("type", "0"))];
			return reply(1, "成功", "vist_1_top", sum(db, p.get("msi_bh"), "vist", 0, days, 0),
					"shoucangcount", sum(db, p.get("msi_bh"), "shoucang", 0, days, 0),
					"moneycount", sum(db, p.get("msi_bh"), "show_money", 0, days, 0));
		});
		// yyN/yqN/gyN: the user's own orders of status N; khyyN...: the orders made at the user's shop.
		a.put("my_son_count", (p, db) -> {
			Map<String, Object> r = reply(1, "成功");
			Object shop = str(db.find("shops", "mra_bh", p.get("mra_bh")), "id");
			String[][] tables = {{"yy", "sp_orders"}, {"yq", "gr_orders"}, {"gy", "rc_orders"}};
			for (String[] t : tables) {
				for (int n = 1; n <= 5; n++) {
					r.put(t[0] + n, db.all(t[1], "mra_bh", p.get("mra_bh"), "status", n).size());
					r.put("kh" + t[0] + n, db.all(t[1], "msi_bh", shop, "status", n).size());
				}
			}
			return r;
		});
		a.put("hallhome_list", HomeActions::demands);
		a.put("news_news_all_service", HomeActions::serviceTypes);
		a.put("all_service", HomeActions::serviceTypes);
	}

	/** The amounts of a shop's events of a kind (channel 0: all) from maxDays to minDays ago. */
	static String sum(Store db, String shop, String kind, int channel, long maxDays, long minDays) {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> e : db.all("shop_events", "msi_bh", shop, "kind", kind)) {
			long ago = ChronoUnit.DAYS.between(LocalDate.parse(str(e, "time").substring(0, 10)), LocalDate.now());
			if ((channel == 0 || Store.eq(e.get("channel"), channel)) && ago >= minDays && ago <= maxDays) {
				total = total.add(new BigDecimal(str(e, "amount")));
			}
		}
		return total.stripTrailingZeros().toPlainString();
	}

	/**
	 * Customers' demands, newest first, or nearest first within juli_type km when juli_type isn't
	 * "0". Empty filters match all; twm_zt "0" is awaiting acceptance, "1" in hand (1..3), "2" done.
	 * jl is the distance from lat/lng when both are known.
	 */
	private static Object demands(Map<String, String> p, Store db) {
		List<Map<String, Object>> found = new ArrayList<>();
		String zt = p.getOrDefault("twm_zt", "");
		int km = Integer.parseInt(p.getOrDefault("juli_type", "0").isEmpty() ? "0" : p.get("juli_type"));
		for (Map<String, Object> d : Store.newestFirst(db.all("demands"))) {
			boolean match = true;
			for (String k : new String[] {"cityid", "quid", "bigtype", "twm_type"}) {
				match &= p.getOrDefault(k, "").isEmpty() || Store.eq(d.get(k), p.get(k));
			}
			int status = Integer.parseInt(str(d, "twm_zt"));
			match &= zt.isEmpty() || zt.equals(status == 0 ? "0" : status == 4 ? "2" : "1");
			double distance = distance(p.get("lat"), p.get("lng"), str(d, "lat"), str(d, "lng"));
			if (match && (km == 0 || distance <= km)) {
				Map<String, Object> row = Store.pick(d, "id", "name", "title", "image", "xing", "adr", "vis",
						"canyu", "twm_des", "time", "twm_zt");
				row.put("jl", Double.isNaN(distance) ? "" : String.format(java.util.Locale.ROOT, "%.1fkm", distance));
				row.put("km", distance);
				found.add(row);
			}
		}
		if (km != 0) {
			found.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
		}
		found.forEach(row -> row.remove("km"));
		return reply(1, "成功", "list", Backend.page(found, p.get("start_page")));
	}

	/** The distance in km, NaN when a position is missing. */
	static double distance(String lat1, String lng1, String lat2, String lng2) {
		try {
			double a = Math.toRadians(Double.parseDouble(lat1)), b = Math.toRadians(Double.parseDouble(lat2));
			double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
			return 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(dl)));
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** The service categories, each top one with its list of subcategories. */
	private static Object serviceTypes(Map<String, String> p, Store db) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> top : db.all("service_types", "parent", 0)) {
			Map<String, Object> one = Store.pick(top, "id", "name");
			List<Object> sub = new ArrayList<>();
			for (Map<String, Object> t : db.all("service_types", "parent", top.get("id"))) {
				sub.add(Store.pick(t, "id", "name"));
			}
			one.put("list", sub);
			list.add(one);
		}
		return reply(1, "成功", "list", list);
	}
}
