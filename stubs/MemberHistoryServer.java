/*
 * Stand-in for the app's server, which can't be had here: answers the member history call from
 * member_history.tsv (member id, house, role, from, to) and prints each request. Run from the root.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberHistoryServer {
    private static final Pattern ARGS = Pattern.compile("args=\\[(-?\\d{1,9})]");

    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/member_history.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8069), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            System.out.println(exchange.getRequestURI() + "  Authorization: " + exchange.getRequestHeaders().getFirst("Authorization"));
            Matcher member = ARGS.matcher(query == null ? "" : query);
            int status = !exchange.getRequestURI().getPath().equals("/call/res.member/api_get_member_ministry_history") ? 404 : member.matches() ? 200 : 400;
            String id = status == 200 ? String.valueOf(Integer.parseInt(member.group(1))) : null;
            StringJoiner data = new StringJoiner(",", "{\"status\":\"success\",\"data\":[", "]}");
            for (String line : lines) {
                String[] cells = line.replace("\\", "\\\\").replace("\"", "\\\"").split("\t");
                if (cells.length == 5 && cells[0].equals(id)) {
                    data.add(String.format("{\"house_id\":\"%s\",\"role\":\"%s\",\"date_from\":\"%s\",\"date_to\":\"%s\"}",
                            cells[1], cells[2], cells[3], cells[4]));
                }
            }
            byte[] body = (status == 200 ? data.toString() : "{\"status\":\"error\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
