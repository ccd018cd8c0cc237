/*
 * Stand-in for OpenWeatherMap's current-weather API, which can't be reached here: a small HTTP
 * server on 127.0.0.1 and a free port. GET /data/2.5/weather answers, on one line of JSON, the
 * reading its caller put for the lat and lon asked for, or 404 for a place with no reading. Runs
 * and tests point WeatherImpl.WEATHER_URL at getWeatherUrl().
 */
package openweathermap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeatherServer {

    private static final String PATH = "/data/2.5/weather";

    private final HttpServer server;
    private final Map<String, String> readings = new ConcurrentHashMap<>();

    public WeatherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    /** The value for WeatherImpl.WEATHER_URL, with the query parameters that it puts first. */
    public String getWeatherUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?mode=json&units=metric&";
    }

    /** Sunrise and sunset are Unix seconds, as the real API sends them. */
    public void putReading(double lat, double lon, int id, String main, double temp, long sunrise, long sunset) {
        readings.put(place(lat, lon), String.format(Locale.US,
                "{\"weather\":[{\"id\":%d,\"main\":\"%s\"}],\"main\":{\"temp\":%s},"
                        + "\"sys\":{\"sunrise\":%d,\"sunset\":%d}}",
                id, main, temp, sunrise, sunset));
    }

    public void stop() {
        server.stop(0);
    }

    private static String place(double lat, double lon) {
        return lat + "," + lon;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        // Answers only for the exact lat and lon given to putReading; the real API answers for any
        // coordinates.
        String reading = readings.get(place(Double.parseDouble(query.get("lat")),
                Double.parseDouble(query.get("lon"))));
        int status = reading == null ? 404 : 200;
        byte[] body = (reading == null ? "{\"cod\":\"404\",\"message\":\"city not found\"}" : reading)
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
