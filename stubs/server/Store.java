/*
 * Part of the stand-in for the app's backend, which can't be had here (see Backend).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data: named tables of rows, each row a map with a numeric "id".
 * Values are compared as text, so the id 3 matches the request parameter "3".
 */
public class Store {

	public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

	/** The table's rows, an empty table when it doesn't exist yet. */
	public List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The rows whose fields equal the given key/value pairs. */
	public List<Map<String, Object>> all(String table, Object... kv) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			boolean match = true;
			for (int i = 0; i < kv.length; i += 2) {
				match &= eq(row.get((String) kv[i]), kv[i + 1]);
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose fields equal the given key/value pairs, or null. */
	public Map<String, Object> find(String table, Object... kv) {
		List<Map<String, Object>> found = all(table, kv);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row made of key/value pairs, with the next free id; returns it. */
	public Map<String, Object> insert(String table, Object... kv) {
		long id = 0;
		for (Map<String, Object> row : table(table)) {
			id = Math.max(id, Long.parseLong(String.valueOf(row.get("id"))));
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id + 1);
		for (int i = 0; i < kv.length; i += 2) {
			row.put((String) kv[i], kv[i + 1]);
		}
		table(table).add(row);
		return row;
	}

	/** Removes the rows whose fields equal the given key/value pairs; returns how many. */
	public int delete(String table, Object... kv) {
		List<Map<String, Object>> found = all(table, kv);
		table(table).removeAll(found);
		return found.size();
	}

	/** The rows sorted by id, the newest (highest) first. */
	public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
		return rows;
	}

	/** A copy of the row's given fields, in that order ("" for a missing one). */
	public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> copy = new LinkedHashMap<>();
		for (String k : keys) {
			copy.put(k, row.getOrDefault(k, ""));
		}
		return copy;
	}

	/** The field as text, "" for a missing one or a missing (null) row. */
	public static String str(Map<String, Object> row, String key) {
		Object v = row == null ? null : row.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	public static boolean eq(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}
