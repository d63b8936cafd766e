/*
 * Stand-in for the shop API server (https://api.shop.example/customer/api/global.php), which can't be
 * had: a small JDK HttpServer on 127.0.0.1 that answers the two calls the app makes, from the files
 * in its data folder (settings.properties and cs.json), every reply encrypted with the app's MCrypt.
 *   getversion: decrypts "version" and compares it with the latest and the lowest supported version:
 *               "0000|0" up to date, "0000|1|<text>" older but supported, "0000|2|<text>" below the
 *               lowest, "<other code>|<message>" when the version or the settings can't be read.
 *   getdatacs:  the customer-service hours and contacts as a CSBean JSON, or another code and a
 *               message when cs.json is missing.
 * Run: java example.shop.api.ShopApiServer [port] [data folder]  (defaults 8089, stubs/shop-api)
 */
package example.shop.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import invent.rtmart.customer.utils.MCrypt;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ShopApiServer {

    private final File dataFolder;
    private final MCrypt mCrypt = new MCrypt();

    private ShopApiServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free one (read it from getAddress()).
     */
    public static HttpServer start(int port, File dataFolder) throws IOException {
        ShopApiServer api = new ShopApiServer(dataFolder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/customer/api/global.php", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/shop-api"));
        System.out.println("Shop API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        String apiname = String.valueOf(form.get("apiname"));
        String reply;
        if (apiname.equals("getversion")) {
            reply = version(form.get("version"));
        } else if (apiname.equals("getdatacs")) {
            reply = dataCs();
        } else {
            reply = "0404|API " + apiname + " tidak dikenal";
        }
        byte[] bytes = mCrypt.encrypt(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String version(String encrypted) {
        String version = encrypted == null ? "" : mCrypt.decrypt(encrypted).trim();
        if (!version.matches("\\d+(\\.\\d+)*")) {
            return "0001|Versi aplikasi tidak terbaca";
        }
        Properties settings = new Properties();
        try (Reader reader = new FileReader(new File(dataFolder, "settings.properties"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        } catch (IOException e) {
            return "0002|Data versi belum tersedia";
        }
        if (compare(version, settings.getProperty("latest")) >= 0) {
            return "0000|0";
        }
        if (compare(version, settings.getProperty("lowest")) >= 0) {
            return "0000|1|" + settings.getProperty("updateText");
        }
        return "0000|2|" + settings.getProperty("forceText");
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.4.11" is above "1.4.9".
     */
    private static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private String dataCs() {
        JsonObject reply = new JsonObject();
        File cs = new File(dataFolder, "cs.json");
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(cs.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            reply.addProperty("responseCode", "0000");
            reply.addProperty("message", "Sukses");
            reply.add("data", data);
        } catch (IOException e) {
            reply.addProperty("responseCode", "0002");
            reply.addProperty("message", "Data customer service belum tersedia");
        }
        return new Gson().toJson(reply);
    }
}
