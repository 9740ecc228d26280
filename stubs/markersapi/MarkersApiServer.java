package markersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the markers API server that the app's URLs name (/api-maps/...), which these
 * machines cannot reach: an in-memory HTTP server on a free port of this machine. start() points
 * the JVM's HTTP proxy at it, so the app's plain-HTTP requests reach it with no URL changed.
 * The kinds it knows are in kinds.tsv beside it; its first users, sightings and gyms come from
 * a seed text in the shape of seed.tsv.
 */
public class MarkersApiServer implements HttpHandler {
    public static final String SEED_FILE = "stubs/markersapi/seed.tsv";
    private static final String KINDS_FILE = "stubs/markersapi/kinds.tsv";

    private final HttpServer server;
    private final Map<String, String[]> kinds = new HashMap<>();
    private final Map<String, String> userIds = new HashMap<>();
    private final Map<String, String> emails = new HashMap<>();
    private final Map<Integer, String[]> markers = new LinkedHashMap<>();
    private final Map<Integer, Map<String, String>> votes = new HashMap<>();
    private int lastMarkerId;

    private MarkersApiServer(String seed) throws IOException {
        for (String line : Files.readAllLines(Paths.get(KINDS_FILE))) {
            String[] kind = line.split("\t");
            kinds.put(kind[0], kind);
        }
        // sighting: latitude, longitude, kind id, user e-mail, date; gym: latitude, longitude, name, type
        for (String line : seed.split("\n")) {
            String[] f = line.split("\t");
            if (f[0].equals("sighting")) {
                markers.put(++lastMarkerId, new String[]{f[1], f[2], f[3], user(f[4]), f[5]});
            } else if (f[0].equals("gym")) {
                markers.put(++lastMarkerId, new String[]{f[1], f[2], null, f[3], f[4]});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api-maps/", this);
        server.start();
    }

    /** Starts the server with the given seed and sends the JVM's plain-HTTP requests to it. */
    public static MarkersApiServer start(String seed) throws IOException {
        MarkersApiServer api = new MarkersApiServer(seed);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
        return api;
    }

    public static MarkersApiServer start() throws IOException {
        return start(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    // The id of the user with that e-mail, registered now if it is new
    private String user(String email) {
        if (!userIds.containsKey(email)) {
            userIds.put(email, String.valueOf(userIds.size() + 1));
            emails.put(userIds.get(email), email);
        }
        return userIds.get(email);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api-maps/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(path, exchange.getRequestURI().getRawQuery(), body.isEmpty() ? null : new JSONObject(body));
            if (answer == null) {
                status = 404;
                answer = "{\"error\":\"no such path\"}";
            }
        } catch (Exception e) {
            status = 400;
            answer = "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, String query, JSONObject body) throws Exception {
        if (path.equals("Makers/view")) {
            return view(query);
        } else if (path.equals("ActionUsuario/add")) {
            int markerId = body.getInt("makers_idmakers");
            if (!markers.containsKey(markerId)) {
                throw new IllegalArgumentException("no marker " + markerId);
            }
            if (!votes.containsKey(markerId)) {
                votes.put(markerId, new HashMap<String, String>());
            }
            votes.get(markerId).put(body.getString("usuarios_idusuarios"), body.getString("like_dislike"));
            return body.toString();
        } else if (path.startsWith("Makers/delete/")) {
            int markerId = Integer.parseInt(path.substring("Makers/delete/".length()));
            markers.remove(markerId);
            votes.remove(markerId);
            return new JSONObject().put("id_markers", markerId).toString();
        } else if (path.equals("Makers/add")) {
            if (!kinds.containsKey(body.getString("pokemon_id")) || !emails.containsKey(body.getString("usuario_id"))) {
                throw new IllegalArgumentException("no such kind or user");
            }
            markers.put(++lastMarkerId, new String[]{body.getString("markers_x"), body.getString("markers_y"),
                    body.getString("pokemon_id"), body.getString("usuario_id"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())});
            return new JSONObject().put("id_markers", lastMarkerId).toString();
        } else if (path.equals("usuarios/add")) {
            return new JSONObject().put("id_usuario", user(body.getString("email"))).toString();
        }
        return null;
    }

    // The markers inside the bounds, of one kind when "pokemon" is given, with the asking user's votes
    private String view(String query) throws Exception {
        Map<String, String> q = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        double south = Double.parseDouble(q.get("boundsouth"));
        double north = Double.parseDouble(q.get("boundnorth"));
        double west = Double.parseDouble(q.get("boundwest"));
        double east = Double.parseDouble(q.get("boundeast"));
        JSONArray found = new JSONArray();
        for (Map.Entry<Integer, String[]> entry : markers.entrySet()) {
            String[] m = entry.getValue();
            double lat = Double.parseDouble(m[0]);
            double lng = Double.parseDouble(m[1]);
            if (lat < south || lat > north || lng < west || lng > east
                    || (q.containsKey("pokemon") && !q.get("pokemon").equals(m[2]))) {
                continue;
            }
            JSONObject marker = new JSONObject().put("id_markers", entry.getKey())
                    .put("markers_x", m[0]).put("markers_y", m[1]);
            if (m[2] == null) {
                marker.put("tipo_marker", new JSONObject().put("estruturas",
                        new JSONObject().put("nome_estrutura", m[3]).put("tipo_estrutura", m[4])));
            } else {
                String[] kind = kinds.get(m[2]);
                Map<String, String> markerVotes = votes.containsKey(entry.getKey())
                        ? votes.get(entry.getKey()) : new HashMap<String, String>();
                String vote = markerVotes.get(q.get("usuario_id"));
                marker.put("data_cadastro", m[4])
                        .put("usuario", new JSONObject().put("id_usuario", m[3]).put("email", emails.get(m[3])))
                        .put("like_dislike", vote == null ? "0" : vote)
                        .put("like_total", count(markerVotes, "1"))
                        .put("dislike_total", count(markerVotes, "2"))
                        .put("tipo_marker", new JSONObject().put("pokemons", new JSONObject()
                                .put("id_pokemon", kind[0]).put("nome_pokemon", kind[1])
                                .put("caracteristica", new JSONArray(Arrays.asList(kind).subList(2, kind.length)))));
            }
            found.put(marker);
        }
        return new JSONObject().put("markers", found).toString();
    }

    private static int count(Map<String, String> markerVotes, String vote) {
        int count = 0;
        for (String v : markerVotes.values()) {
            count += v.equals(vote) ? 1 : 0;
        }
        return count;
    }
}
