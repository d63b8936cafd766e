/*
 * Stand-in for Fast Android Networking's ANRequest (com.androidnetworking.common): a form-encoded
 * HTTP POST run on a background thread, its reply handed to the listener on the main thread.
 * The system property "androidnetworking.redirect", as "<origin>=<other origin>", sends requests
 * for that origin elsewhere (the shop API stand-in on this machine); without it a request goes
 * where the code says.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "androidnetworking");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Map<String, String> bodyParameters;

    private ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.bodyParameters = builder.bodyParameters;
    }

    public void getAsString(StringRequestListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                String response = post();
                mainThread.post(() -> listener.onResponse(response));
            } catch (Exception e) {
                mainThread.post(() -> listener.onError(new ANError(e.getMessage(), e)));
            }
        });
    }

    private String post() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // A non-2xx reply becomes an error holding only "HTTP <status>"; the library's ANError
        // also exposes the error code and reply body.
        if (status / 100 != 2) {
            throw new Exception("HTTP " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    private static String redirect(String url) {
        String setting = System.getProperty("androidnetworking.redirect");
        if (setting != null) {
            String[] origins = setting.split("=", 2);
            if (url.startsWith(origins[0])) {
                return origins[1] + url.substring(origins[0].length());
            }
        }
        return url;
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new HashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> parameters) {
            bodyParameters.putAll(parameters);
            return this;
        }

        /**
         * The priority is ignored in this stub, and each request starts at once on a pooled
         * thread; the library uses the priority to order queued requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
