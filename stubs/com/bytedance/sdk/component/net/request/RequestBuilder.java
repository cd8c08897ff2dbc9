// Stand-in for the ad SDK's HTTP request (not served by any registry): sent with HttpURLConnection on the client's scheduler
package com.bytedance.sdk.component.net.request;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.core.impl.client.HttpClientImpl;
import com.bytedance.sdk.component.net.NetClient;
import com.bytedance.sdk.component.net.NetResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder implements NetCall {
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    private final HttpClientImpl client;
    private final String method;
    private String body;

    public RequestBuilder(HttpClientImpl client, String method) {
        this.client = client;
        this.method = method;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void enqueue(NetClient.Callback callback) {
        client.scheduler.submit(() -> {
            IOException error = null;
            for (int i = client.config.retryOnFailure ? 2 : 1; i > 0; i--) {
                try {
                    callback.onResponse(this, execute());
                    return;
                } catch (IOException e) {
                    error = e;
                }
            }
            callback.onFailure(this, error);
        });
    }

    public NetResponse execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout((int) client.config.connectTimeout);
            c.setReadTimeout((int) client.config.readTimeout);
            c.setRequestMethod(method);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // a header needs a name and a value
                if (!TextUtils.isEmpty(h.getKey()) && h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> received = new HashMap<>();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null) received.put(h.getKey(), h.getValue().get(0));
            }
            return new NetResponse(code >= 200 && code < 300, code, text, received);
        } finally {
            c.disconnect();
        }
    }
}
