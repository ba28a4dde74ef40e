/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import static server.Store.str;

import java.util.Map;

/**
 * The customers' online orders at a shop (客户网约, rcAjax_*): the same states, steps, reviews and
 * complaints as the appointment orders of SpOrderActions, in table rc_orders, whose rows also hold
 * dizhi (where to serve, "area~street"), lat, lng, start_time, end_time (the hours booked), type
 * ("0" at the shop / "1" a home visit), zhekou (the discount the customer booked with, in tenths,
 * "0" none) and, once quoted, zhekou_money (the service fee after it). The revocation is
 * jd_detail_undo with type "rc".
 */
class RcOrderActions {

	static void register(Map<String, Backend.Action> a) {
		SpOrderActions.orders(a, "rc");
		Backend.Action detail = a.get("rcAjax_detail");
		a.put("rcAjax_detail", (p, db) -> {
			@SuppressWarnings("unchecked")
			Map<String, Object> r = (Map<String, Object>) detail.run(p, db);
			Map<String, Object> o = db.find("rc_orders", "id", r.get("id"));
			if (o != null) {
				r.putAll(Store.pick(o, "dizhi", "lat", "lng", "start_time", "end_time", "type"));
				// The client reckons with these three: an order not yet quoted has none.
				for (String k : new String[] {"fuwu_money", "zhekou", "zhekou_money"}) {
					r.put(k, str(o, k).isEmpty() ? "0" : str(o, k));
				}
			}
			return r;
		});
	}
}
