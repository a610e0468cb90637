/*
 * Stand-in for the app's server, which is not part of this project: a small working replacement that
 * answers the four actions the app sends (api:user_login, api:change_pass, api:step_counter_update,
 * api:system_common_property) from its own data, the users of stubs/users.txt and the step records
 * uploaded to it, and serves the update file that it offers. Everything is kept in memory.
 * It answers over HTTPS with the key in the keystore that the system property stubserver.keystore names
 * (password "stubserver"); the build makes that keystore and the trust store that the tests' JVM is given.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
	public static final int PORT = 8886;
	private static final String UPDATE_PATH = "/healthlife.apk";

	private static class User {
		String loginName, passwordMd5, userId, userName;
	}

	private final Map<String, User> users = new HashMap<>();
	/** userId, then date, then the day's largest count */
	private final Map<String, Map<String, Long>> steps = new HashMap<>();
	private String latestVersion;
	private byte[] updateFile = new byte[0];
	private HttpsServer server;
	/** URL scheme of the update file that is offered */
	private String updateScheme = "https";

	public StubServer(Path usersFile, String latestVersion) throws IOException {
		for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8)) {
			String[] f = line.split(",");
			if (line.startsWith("#") || f.length < 4) {
				continue;
			}
			User user = new User();
			user.loginName = f[0].trim();
			user.passwordMd5 = md5(f[1].trim());
			user.userId = f[2].trim();
			user.userName = f[3].trim();
			users.put(user.loginName, user);
		}
		this.latestVersion = latestVersion;
	}

	/** Offers file as the update to version. */
	public synchronized void setLatestVersion(String version, byte[] file) {
		latestVersion = version;
		updateFile = file;
	}

	/** Offers the update file under scheme, such as "http", while the server itself still answers over HTTPS. */
	public synchronized void setUpdateScheme(String scheme) {
		updateScheme = scheme;
	}

	/** Keeps count for userId's date where it is larger than the one stored. */
	public synchronized void putSteps(String userId, String date, long count) {
		steps.computeIfAbsent(userId, k -> new HashMap<>()).merge(date, count, Math::max);
	}

	/** The stored day counts of userId, by date. */
	public synchronized Map<String, Long> stepsOf(String userId) {
		return new TreeMap<>(steps.getOrDefault(userId, new HashMap<>()));
	}

	public void start() throws Exception {
		char[] password = "stubserver".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stubserver.keystore")))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		if (exchange.getRequestURI().getPath().equals(UPDATE_PATH)) {
			synchronized (this) {
				body = updateFile;
			}
			exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		} else {
			Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
			JsonObject request = JsonParser.parseString(form.getOrDefault("jsonstr", "{}")).getAsJsonObject();
			String host = exchange.getRequestHeaders().getFirst("Host");
			body = new Gson().toJson(answer(form.get("action"), request, host)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized Map<String, Object> answer(String action, JsonObject request, String host) {
		JsonObject business = request.has("business") ? request.getAsJsonObject("business") : new JsonObject();
		if ("api:user_login".equals(action)) {
			User user = users.get(text(business, "username"));
			if (user == null || !user.passwordMd5.equals(text(business, "password"))) {
				return failure("用户名或密码错误");
			}
			return success(userValue(user));
		} else if ("api:change_pass".equals(action)) {
			User user = users.get(text(business, "username"));
			if (user == null || !user.passwordMd5.equals(text(business, "password"))) {
				return failure("原密码错误");
			}
			user.passwordMd5 = text(business, "newPassword");
			return success(userValue(user));
		} else if ("api:step_counter_update".equals(action)) {
			String userId = text(request, "user");
			if (users.values().stream().noneMatch(u -> u.userId.equals(userId))) {
				return failure("用户不存在");
			}
			if (business.has("datas")) {
				for (JsonElement data : business.getAsJsonArray("datas")) {
					JsonObject record = data.getAsJsonObject();
					putSteps(userId, text(record, "date"), Long.parseLong(text(record, "steps")));
				}
			}
			return success(null);
		} else if ("api:system_common_property".equals(action)) {
			Map<String, Object> value = new LinkedHashMap<>();
			if (newer(latestVersion, text(request, "version"))) {
				value.put("is_update", "2");
				value.put("url_update", updateScheme + "://" + host + UPDATE_PATH);
				value.put("length", updateFile.length);
			} else {
				value.put("is_update", "1");
			}
			return success(value);
		}
		return failure("未知的请求: " + action);
	}

	private Map<String, Object> userValue(User user) {
		List<Map<String, String>> last7Days = new ArrayList<>();
		Map<String, Long> days = steps.getOrDefault(user.userId, new HashMap<>());
		for (int i = 0; i < 7; i++) {
			String date = LocalDate.now().minusDays(i).toString();
			if (days.containsKey(date)) {
				Map<String, String> day = new LinkedHashMap<>();
				day.put("record_date", date);
				day.put("count", String.valueOf(days.get(date)));
				last7Days.add(day);
			}
		}
		Map<String, Object> value = new LinkedHashMap<>();
		value.put("userId", user.userId);
		value.put("userName", user.userName);
		value.put("last7DayArray", last7Days);
		return value;
	}

	/** Whether dotted version a is later than b. */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}

	private static Map<String, Object> success(Object value) {
		return result(1, "200", "操作成功", value);
	}

	private static Map<String, Object> failure(String msg) {
		return result(0, "201", msg, null);
	}

	private static Map<String, Object> result(int status, String code, String msg, Object value) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("status", status);
		result.put("code", code);
		result.put("msg", msg);
		result.put("timestamp", String.valueOf(System.currentTimeMillis()));
		result.put("value", value);
		return result;
	}

	private static String text(JsonObject object, String name) {
		JsonElement e = object.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	static String md5(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, hash));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
