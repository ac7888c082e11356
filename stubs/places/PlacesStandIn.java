/*
 * Stand-in for the Places web service, which can't be had here. It serves on 127.0.0.1:
 *   nearbysearch/json?location=lat,lng&radius=metres&types=TYPE  the places of its data file of
 *     that type within the radius (great-circle distance), nearest first: OK or ZERO_RESULTS;
 *   details/json?reference=REF  that place, or NOT_FOUND;
 * and INVALID_REQUEST when a parameter is missing. The data file has one tab-separated place a
 * line: reference, name, lat, lng, types (comma-separated), address, phone.
 * Run: PlacesStandIn PORT DATA_FILE
 */
package places;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlacesStandIn {
	private final List<String[]> places = new ArrayList<String[]>();
	private final HttpServer server;

	public PlacesStandIn(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				places.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/nearbysearch/json", exchange -> reply(exchange, nearby(query(exchange))));
		server.createContext("/details/json", exchange -> reply(exchange, details(query(exchange))));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private Map<String, Object> nearby(Map<String, String> q) {
		// Only location, radius and types are checked, and the key parameter is ignored. The real
		// Places service answers REQUEST_DENIED when the key is missing or invalid.
		if (!q.containsKey("location") || !q.containsKey("radius") || !q.containsKey("types")) {
			return status("INVALID_REQUEST");
		}
		String[] latLng = q.get("location").split(",");
		double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
		double radius = Double.parseDouble(q.get("radius"));
		List<double[]> near = new ArrayList<double[]>(); // {distance, index}
		for (int i = 0; i < places.size(); i++) {
			String[] p = places.get(i);
			double d = distance(lat, lng, Double.parseDouble(p[2]), Double.parseDouble(p[3]));
			if (d <= radius && Arrays.asList(p[4].split(",")).contains(q.get("types"))) {
				near.add(new double[] { d, i });
			}
		}
		// Results are ordered by distance here. The real nearby search ranks by prominence unless
		// distance ranking is requested.
		near.sort((a, b) -> Double.compare(a[0], b[0]));
		List<Object> results = new ArrayList<Object>();
		// All matches are returned in one answer. The real nearby search gives at most 20 per page
		// and a next_page_token for the rest.
		for (double[] n : near) {
			results.add(place(places.get((int) n[1])));
		}
		Map<String, Object> answer = status(results.isEmpty() ? "ZERO_RESULTS" : "OK");
		answer.put("results", results);
		return answer;
	}

	private Map<String, Object> details(Map<String, String> q) {
		if (!q.containsKey("reference")) {
			return status("INVALID_REQUEST");
		}
		for (String[] p : places) {
			if (p[0].equals(q.get("reference"))) {
				Map<String, Object> answer = status("OK");
				answer.put("result", place(p));
				return answer;
			}
		}
		return status("NOT_FOUND");
	}

	private static Map<String, Object> place(String[] p) {
		Map<String, Object> location = new LinkedHashMap<String, Object>();
		location.put("lat", Double.parseDouble(p[2]));
		location.put("lng", Double.parseDouble(p[3]));
		Map<String, Object> place = new LinkedHashMap<String, Object>();
		place.put("reference", p[0]);
		place.put("name", p[1]);
		place.put("formatted_address", p[5]);
		place.put("formatted_phone_number", p[6]);
		place.put("geometry", Collections.singletonMap("location", location));
		return place;
	}

	/** Great-circle (haversine) distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static Map<String, Object> status(String status) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", status);
		return answer;
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		PlacesStandIn standIn = new PlacesStandIn(Integer.parseInt(args[0]), args[1]);
		System.out.println("Places stand-in on http://127.0.0.1:" + standIn.getPort() + "/");
	}
}
