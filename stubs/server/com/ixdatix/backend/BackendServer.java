// Stand-in for the app's backend (the PHP directory API under /su/api and the .NET SOAP services
// webservice.asmx / webservice_studnet_wall.asmx) and for the places service's nearby search
// (/maps/api/place/nearbysearch/json): the real servers can't be had here. Runs get
// the app's plain http:// URLs here through the JVM proxy setting http.proxyHost/http.proxyPort.
package com.ixdatix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One in-process HTTP server on 127.0.0.1 that answers the app's directory (/su/api/*.php),
 * SOAP (*.asmx) and nearby-places calls from its {@link Store}. Requests arrive through the
 * proxy with the full URL; only the URI's path is used for routing, the host is ignored.
 */
public class BackendServer {

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String TOKEN = "sdp";
    private static final Pattern DIRECTORY_PATH = Pattern.compile("/su/api/([A-Za-z]+)\\.php");
    private static final String PLACES_PATH = "/maps/api/place/nearbysearch/json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * A directory endpoint: the table it lists and, for detail calls, the form parameter
     * holding the parent id and the row key it must equal.
     */
    private static final class Listing {
        final String table;
        final String param;
        final String parentKey;

        Listing(String table, String param, String parentKey) {
            this.table = table;
            this.param = param;
            this.parentKey = parentKey;
        }
    }

    /** Directory endpoints by the name in /su/api/{name}.php, spelled as the app's URLs spell them. */
    private static final Map<String, Listing> DIRECTORY = new HashMap<>();

    static {
        DIRECTORY.put("univercity", new Listing("university", null, null));
        DIRECTORY.put("senatemember", new Listing("senate_member", null, null));
        DIRECTORY.put("departmentdetails", new Listing("department", null, null));
        DIRECTORY.put("sectionhead", new Listing("section_head", null, null));
        DIRECTORY.put("sectionheaddetails", new Listing("section_head_member", "section_id", "section_head_id"));
        DIRECTORY.put("goverementcollegecity", new Listing("city", null, null));
        DIRECTORY.put("goverementcollegecitydetails", new Listing("government_college", "city_id", "city_id"));
        DIRECTORY.put("affilatedcollegecity", new Listing("city", null, null));
        DIRECTORY.put("selffinancecity", new Listing("city", null, null));
        DIRECTORY.put("pgcity", new Listing("city", null, null));
        DIRECTORY.put("pgcitydetails", new Listing("pg_college", "city_id", "city_id"));
        DIRECTORY.put("pressmedia", new Listing("press_media", null, null));
        DIRECTORY.put("tvchannels", new Listing("tv_channel", null, null));
        DIRECTORY.put("provisechancellor", new Listing("pro_vice_chancellor", null, null));
        DIRECTORY.put("visechancellor", new Listing("vice_chancellor", null, null));
        DIRECTORY.put("syndicate", new Listing("syndicate", null, null));
        DIRECTORY.put("academiccounclingdept", new Listing("academic_department", null, null));
        DIRECTORY.put("academiccouncling", new Listing("academic_member", "department_id", "academic_department_id"));
        DIRECTORY.put("financecommitte", new Listing("finance_committee", null, null));
        DIRECTORY.put("minister", new Listing("minister", null, null));
        DIRECTORY.put("commissionersofhigher", new Listing("commissioner", null, null));
    }

    private final HttpServer server;
    private final Store store;

    /**
     * SOAP methods per service path: method name to a handler that takes the call's parameters
     * and returns the JSON text of the result. The token is checked before a handler runs.
     * Each service class registers its methods in the constructor through {@link #soap}.
     */
    private final Map<String, Map<String, Function<Map<String, String>, String>>> soapServices = new HashMap<>();

    /** The SOAP services' paths (Webservice.URL and Webservice.STUDENTURL). */
    public static final String SERVICE = "/webservice.asmx";
    public static final String STUDENT_SERVICE = "/webservice_studnet_wall.asmx";

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        soapServices.put(SERVICE, new HashMap<>());
        soapServices.put(STUDENT_SERVICE, new HashMap<>());
        server.createContext("/", this::handle);
        UserService.register(this);
        PostService.register(this);
        VideoService.register(this);
        EventService.register(this);
    }

    /** Registers a SOAP method of the service at {@code path}. */
    public void soap(String path, String method, Function<Map<String, String>, String> handler) {
        soapServices.get(path).put(method, handler);
    }

    /** The JSON text most SOAP methods answer: {"Success":success,"result":[rows]}. */
    public static String answer(String success, List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.add("result", Store.toArray(rows));
        return GSON.toJson(answer);
    }

    /** The port the app's requests reach: the JVM proxy port, 18089 when unset. */
    public static int defaultPort() {
        return Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
    }

    /** Binds 127.0.0.1:{@code port} with a store freshly seeded from {@link Store#DATA_FILE}, and starts. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, Store.load(Store.DATA_FILE));
        http.start();
        return backend;
    }

    /** Stops at once and frees the port. */
    public void stop() {
        server.stop(0);
    }

    /** The state behind every answer; tests read or seed it. */
    public Store store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Matcher directory = DIRECTORY_PATH.matcher(path != null ? path : "");
            if (directory.matches()) {
                handleDirectory(exchange, directory.group(1), body);
            } else if (PLACES_PATH.equals(path)) {
                handlePlaces(exchange);
            } else if (soapServices.containsKey(path)) {
                handleSoap(exchange, soapServices.get(path), body);
            } else if (path != null && path.startsWith(PostService.UPLOAD_PATH)) {
                handleUpload(exchange, PostService.uploadedFile(store, path.substring(PostService.UPLOAD_PATH.length())));
            } else if (path != null && path.startsWith(UserService.UPLOAD_PATH)) {
                handleUpload(exchange, UserService.uploadedPhoto(store, path.substring(UserService.UPLOAD_PATH.length())));
            } else if (path != null && path.startsWith(EventService.IMAGE_PATH)) {
                handleUpload(exchange, EventService.talkImage(store, path.substring(EventService.IMAGE_PATH.length())));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    /** Answers {"success":"1","result":[rows]} for a known endpoint, "0" with no rows, 404 otherwise. */
    private void handleDirectory(HttpExchange exchange, String name, byte[] body) throws IOException {
        Listing listing = DIRECTORY.get(name);
        if (listing == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found: " + name + ".php");
            return;
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        List<JsonObject> rows = listing.param == null
                ? store.all(listing.table)
                : store.where(listing.table, listing.parentKey, params.get(listing.param));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", rows.isEmpty() ? "0" : "1");
        answer.add("result", Store.toArray(rows));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    /** An uploaded file (a wall post's file, a user's photo, a talk's image): its stored bytes, 404 when none. */
    private void handleUpload(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found: " + exchange.getRequestURI().getPath());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The places service's nearby search (GET location=lat,lng, radius in metres, type): the
     * "place" rows whose comma-separated kinds hold the type and that lie within the radius
     * (haversine), as {"status":"OK","results":[…]}; "ZERO_RESULTS" with an empty list when none.
     */
    private void handlePlaces(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        String[] location = params.get("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(params.get("radius"));
        JsonArray results = new JsonArray();
        for (JsonObject row : store.all("place")) {
            double placeLat = row.get("lat").getAsDouble();
            double placeLng = row.get("lng").getAsDouble();
            if (!Arrays.asList(row.get("kinds").getAsString().split(",")).contains(params.get("type"))
                    || haversineMetres(lat, lng, placeLat, placeLng) > radius) {
                continue;
            }
            JsonObject point = new JsonObject();
            point.addProperty("lat", placeLat);
            point.addProperty("lng", placeLng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", point);
            JsonObject place = new JsonObject();
            place.add("name", row.get("name"));
            place.add("vicinity", row.get("vicinity"));
            place.add("geometry", geometry);
            if (row.has("open_now")) {
                JsonObject hours = new JsonObject();
                hours.add("open_now", row.get("open_now"));
                place.add("opening_hours", hours);
            }
            if (row.has("rating")) {
                place.add("rating", row.get("rating"));
            }
            results.add(place);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        answer.add("results", results);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    /** Great-circle distance in metres between two points given in degrees (mean Earth radius). */
    private static double haversineMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * Reads a SOAP 1.1 call (the Body's first element is the method, its child elements the
     * parameters) and wraps the handler's JSON in {method}Response/{method}Result. An unknown
     * method or an unreadable envelope is a soap:Fault with HTTP 500; a token other than "sdp"
     * gets {"Success":"0","result":[]}.
     */
    private void handleSoap(HttpExchange exchange, Map<String, Function<Map<String, String>, String>> methods,
                            byte[] body) throws IOException {
        Element call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Document document = builder.parse(new ByteArrayInputStream(body));
            Node soapBody = document.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            call = soapBody != null ? firstElement(soapBody.getFirstChild()) : null;
        } catch (Exception e) {
            call = null;
        }
        if (call == null) {
            sendFault(exchange, "No SOAP call in the request");
            return;
        }
        String method = call.getLocalName();
        Function<Map<String, String>, String> handler = methods.get(method);
        if (handler == null) {
            sendFault(exchange, "Unknown method " + method);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (Element param = firstElement(call.getFirstChild()); param != null; param = firstElement(param.getNextSibling())) {
            params.put(param.getLocalName(), param.getTextContent());
        }
        String json = TOKEN.equals(params.get("token")) ? handler.apply(params) : "{\"Success\":\"0\",\"result\":[]}";
        send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                + escapeXml(json)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    private void sendFault(HttpExchange exchange, String reason) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + escapeXml(reason) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>");
    }

    /** The first element node at or after {@code node} among its siblings, or null. */
    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    /** Decodes an application/x-www-form-urlencoded string (as Volley sends it). */
    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
