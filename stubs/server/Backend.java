/*
 * Stand-in for the app's backend (the shop API at https://HOST/api/ShopApp.ashx and the update
 * file version_shop.xml), which can't be had here. Tests and the app's start run it in their JVM.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in backend: an HTTPS server on port 443 of the address that the hosts file
 * (system property jdk.net.hosts.file) gives the app's hosts, with the key of stubs/server.p12.
 * <ul>
 * <li>{@code /api/ShopApp.ashx}: the parameters of the query string and of a form body are merged;
 * {@code action} picks an {@link Action} from {@link #ACTIONS}. Each area's class (AccountActions,
 * ...) registers its actions there: a new area adds its line {@code XxxActions.register(ACTIONS);}
 * to the static block below.
 * An action reads and changes the {@link Store} and returns a reply: a map, sent as JSON in its
 * key order (see {@link #reply}), or a String, sent as it is.</li>
 * <li>{@code /version_shop.xml}: the last row of table "versions", with the url of the apk.</li>
 * <li>{@code /files/NAME}: the row of table "files" with that name (the apk, uploaded images,
 * seeded images with their data as Base64), with Range requests.</li>
 * </ul>
 * The data lives in memory; {@link #reset()} reloads it from stubs/server/data/*.json, each a map
 * of table name to a list of rows (tables named in several files are joined).
 */
public class Backend {

	/** An API action: the request's parameters and the data in, the reply out. */
	public interface Action {
		Object run(Map<String, String> p, Store db);
	}

	static final String HOST = "https://app.merchant.example";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	static final Map<String, Action> ACTIONS = new HashMap<>();
	static {
		MoneyActions.register(ACTIONS);
		SpOrderActions.register(ACTIONS);
		RcOrderActions.register(ACTIONS);
		GrOrderActions.register(ACTIONS);
		AccountActions.register(ACTIONS);
		MessageActions.register(ACTIONS);
		HomeActions.register(ACTIONS);
		CardActions.register(ACTIONS);
		ServiceActions.register(ACTIONS);
		ShopActions.register(ACTIONS);
		PromotionActions.register(ACTIONS);
	}

	private static HttpsServer server;
	private static Store store;
	/** The query strings of the API requests since the last reset, as a server's access log keeps them. */
	private static final List<String> QUERIES = new ArrayList<>();

	/** Starts the server once per JVM, with the data of the seed files. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		reset();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] password = "changeit".toCharArray();
		try (InputStream in = new FileInputStream("stubs/server.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", Backend::handle);
		server.start();
	}

	/** The first address of the hosts file, 127.0.0.1 without one. */
	static String address() throws IOException {
		String file = System.getProperty("jdk.net.hosts.file");
		if (file != null) {
			for (String line : Files.readAllLines(new File(file).toPath())) {
				line = line.replaceAll("#.*", "").trim();
				if (!line.isEmpty()) {
					return line.split("\\s+")[0];
				}
			}
		}
		return "127.0.0.1";
	}

	/** Drops all changes: the data is read again from the seed files. */
	public static synchronized void reset() throws IOException {
		Store s = new Store();
		File[] files = new File("stubs/server/data").listFiles((d, n) -> n.endsWith(".json"));
		Arrays.sort(files);
		for (File f : files) {
			try (Reader in = Files.newBufferedReader(f.toPath())) {
				Map<String, List<Map<String, Object>>> tables = GSON.fromJson(in,
						new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
				tables.forEach((name, rows) -> s.table(name).addAll(rows));
			}
		}
		byte[] apk = new byte[64 * 1024];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		s.insert("files", "name", "merchant.apk", "data", apk);
		store = s;
		QUERIES.clear();
	}

	public static synchronized List<String> queries() {
		return new ArrayList<>(QUERIES);
	}

	public static Store store() {
		return store;
	}

	/** A JSON reply: status, msg, then the given key/value pairs in order. */
	public static Map<String, Object> reply(int status, String msg, Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", status);
		r.put("msg", msg);
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	/** The current time as the app shows it. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** Page start_page (0-based) of the rows, PAGE rows a page. */
	public static final int PAGE = 10;

	public static <T> List<T> page(List<T> rows, String startPage) {
		int from = Math.min(rows.size(), PAGE * Integer.parseInt(startPage == null || startPage.isEmpty() ? "0" : startPage));
		return rows.subList(from, Math.min(rows.size(), from + PAGE));
	}

	/** Keeps an uploaded image (Base64, or else the text itself) as a file; returns its url. */
	public static String upload(Store db, String data) {
		if (data == null || data.isEmpty()) {
			return "";
		}
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			bytes = data.getBytes(StandardCharsets.UTF_8);
		}
		Map<String, Object> row = db.insert("files", "data", bytes);
		row.put("name", row.get("id") + ".jpg");
		return HOST + "/files/" + row.get("name");
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			int code = 200;
			synchronized (Backend.class) {
				if (path.equals("/api/ShopApp.ashx")) {
					Map<String, String> p = new HashMap<>();
					QUERIES.add(ex.getRequestURI().getRawQuery());
					parse(ex.getRequestURI().getRawQuery(), p);
					parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
					Action action = ACTIONS.get(p.getOrDefault("action", ""));
					Object r = action == null ? reply(0, "未知的操作: " + p.get("action")) : action.run(p, store);
					body = (r instanceof String ? (String) r : GSON.toJson(r)).getBytes(StandardCharsets.UTF_8);
					ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				} else if (path.equals("/version_shop.xml")) {
					List<Map<String, Object>> versions = store.table("versions");
					Map<String, Object> v = versions.get(versions.size() - 1);
					body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + Store.str(v, "version")
							+ "</version><url>" + HOST + "/files/merchant.apk</url><description>"
							+ Store.str(v, "description") + "</description></update>")
							.getBytes(StandardCharsets.UTF_8);
					ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				} else {
					Map<String, Object> file = path.startsWith("/files/")
							? store.find("files", "name", path.substring(7)) : null;
					Object data = file == null ? new byte[0] : file.get("data");
					// A seeded file holds its bytes as Base64 text.
					body = data instanceof String ? Base64.getDecoder().decode((String) data) : (byte[]) data;
					code = file == null ? 404 : 200;
					String range = ex.getRequestHeaders().getFirst("Range");
					if (file != null && range != null && range.startsWith("bytes=")) {
						String[] r = range.substring(6).split("-", -1);
						int from = Integer.parseInt(r[0]);
						int to = r[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(r[1]));
						if (from >= body.length) {
							ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
							code = 416;
							body = new byte[0];
						} else {
							ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
							code = 206;
							body = Arrays.copyOfRange(body, from, to + 1);
						}
					}
				}
			}
			ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}
}
