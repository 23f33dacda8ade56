import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here; not the real server. It listens where
 * the app's API_URL points (localhost:8089), reads data.json anew on every request and builds the
 * answer to each "action" from it, in the JSON shapes the app parses. Team logos are served under
 * /logo/ as solid-colour PNGs, one colour per team.
 */
public class ApiServer {

    static final int PORT = 8089;
    static final String LOGOS = "http://localhost:" + PORT + "/logo/";
    static Path dataFile;

    public static void main(String[] args) throws IOException {
        dataFile = Path.of(args.length > 0 ? args[0] : "data.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/api", ApiServer::api);
        server.createContext("/logo/", ApiServer::logo);
        server.start();
        System.out.println("API stand-in on http://localhost:" + PORT + "/api, data from " + dataFile);
    }

    static void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject db = new JSONObject(Files.readString(dataFile));
        Object data;
        switch (query.getOrDefault("action", "")) {
            case "get_series_list":
                data = seriesList(db);
                break;
            case "get_point_list":
                data = pointList(db, query.get("seriesId"));
                break;
            case "get_upcomming_match_list":
                data = matches(db, "upcoming");
                break;
            case "get_recent_match_list":
                data = matches(db, "finished");
                break;
            case "get_live_match_list":
                data = live(db);
                break;
            default:
                data = null;
        }
        JSONObject body = new JSONObject().put("status", data != null)
                .put("displyMessage", data != null ? "success" : "no data").putOpt("data", data);
        System.out.println(exchange.getRequestURI() + " -> status " + (data != null));
        send(exchange, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JSONArray seriesList(JSONObject db) {
        JSONArray list = new JSONArray();
        for (Object item : db.getJSONArray("series")) {
            JSONObject series = (JSONObject) item;
            list.put(new JSONObject().put("id", series.get("id")).put("series_name", series.get("name")));
        }
        return list;
    }

    /** The points groups of one series, each with its teams' standings; null for no such series. */
    static JSONArray pointList(JSONObject db, String seriesId) {
        JSONObject series = find(db.getJSONArray("series"), seriesId);
        if (series == null) {
            return null;
        }
        JSONArray groups = new JSONArray();
        for (Object item : series.getJSONArray("groups")) {
            JSONObject group = (JSONObject) item;
            JSONArray rows = new JSONArray();
            for (Object standing : group.getJSONArray("standings")) {
                JSONObject row = (JSONObject) standing;
                rows.put(new JSONObject().put("id", row.get("team")).put("team_name", teamName(db, row.getString("team")))
                        .put("total", row.get("played")).put("wins", row.get("won")).put("loses", row.get("lost"))
                        .put("pts", row.get("points")).put("cup", row.get("cup")));
            }
            groups.put(new JSONObject().put("id", group.get("id")).put("groupId", series.get("id"))
                    .put("group_name", group.get("name")).put("key", rows));
        }
        return groups;
    }

    /** The matches in the given state, each with its series, details and teams. */
    static JSONArray matches(JSONObject db, String state) {
        JSONArray list = new JSONArray();
        for (Object item : db.getJSONArray("matches")) {
            JSONObject match = (JSONObject) item;
            if (match.getString("state").equals(state)) {
                list.put(details(db, match).put("wining_status", match.optString("result")).put("key", teams(db, match)));
            }
        }
        return list;
    }

    /** The live match: its details, both sides, and the sections of its current state. */
    static JSONObject live(JSONObject db) {
        JSONObject live = db.getJSONObject("live");
        JSONObject match = find(db.getJSONArray("matches"), live.getString("match"));
        JSONArray teams = teams(db, match);
        JSONArray balls = null;
        if (!live.isNull("balls")) {
            balls = new JSONArray();
            for (Object item : live.getJSONArray("balls")) {
                JSONObject ball = (JSONObject) item;
                balls.put(new JSONObject().put("id", String.valueOf(balls.length() + 1))
                        .put("ball_update", ball.optString("event", String.valueOf(ball.optInt("runs"))))
                        .put("runs", String.valueOf(ball.optInt("runs")))
                        .put("no_ball", flag(ball, "no_ball")).put("wide_ball", flag(ball, "wide"))
                        .put("wicket", flag(ball, "wicket")));
            }
        }
        return new JSONObject().put("0", details(db, match))
                .put("team_stats", new JSONArray().put(teams.get(0)))
                .put("team_stats_balling", new JSONArray().put(teams.get(1)))
                .put("players_in_match_batting", live.getJSONArray("batsmen"))
                .put("baller", new JSONArray().put(new JSONObject().put("playerName", live.get("bowler"))))
                .put("hitBall", section("ball_update", live.get("next_ball")))
                .put("personalWrites", section("title", live.get("commentary")))
                .put("BittingOver", section("over", live.get("batting_over")))
                .put("SsnOver", live.isNull("session") ? JSONObject.NULL
                        : new JSONArray().put(live.getJSONObject("session").put("id", "1")))
                .put("teamBitting", live.isNull("favour") ? JSONObject.NULL
                        : new JSONArray().put(live.getJSONObject("favour").put("id", "1")
                        .put("team_name", teamName(db, live.getJSONObject("favour").getString("team")))))
                .put("balling", balls == null ? JSONObject.NULL : balls);
    }

    static JSONObject details(JSONObject db, JSONObject match) {
        JSONObject series = find(db.getJSONArray("series"), match.getString("series"));
        return new JSONObject().put("id", match.get("id")).put("series_name", series.get("name"))
                .put("match_date", match.optString("date")).put("match_time", match.optString("time"))
                .put("match_place", match.optString("place"));
    }

    /** A match's teams with their names, logos and, where played, runs, wickets and overs. */
    static JSONArray teams(JSONObject db, JSONObject match) {
        JSONArray teams = new JSONArray();
        for (Object item : match.getJSONArray("teams")) {
            JSONObject side = (JSONObject) item;
            String code = side.getString("team");
            teams.put(new JSONObject().put("id", code).put("team_name", teamName(db, code))
                    .put("image", LOGOS + code + ".png").put("runs", side.optString("runs"))
                    .put("wicket", side.optString("wickets")).put("overs", side.optString("overs")));
        }
        return teams;
    }

    static JSONArray section(String key, Object value) {
        return new JSONArray().put(new JSONObject().put("id", "1").put(key, value));
    }

    static String flag(JSONObject ball, String key) {
        return ball.optBoolean(key) ? "1" : "0";
    }

    static String teamName(JSONObject db, String code) {
        return db.getJSONObject("teams").getJSONObject(code).getString("name");
    }

    static JSONObject find(JSONArray list, String id) {
        for (Object item : list) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** /logo/CODE.png: a 64 by 64 PNG filled with the team's colour. */
    static void logo(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String code = path.substring("/logo/".length()).replace(".png", "");
        JSONObject team = new JSONObject(Files.readString(dataFile)).getJSONObject("teams").optJSONObject(code);
        if (team == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.decode(team.getString("colour")));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
