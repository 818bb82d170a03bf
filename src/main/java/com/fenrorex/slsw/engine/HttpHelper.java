/*
 * Sends HTTP POST requests, either JSON bodies or multipart forms with text, image and file parts,
 * through one pooled Apache HttpClient built once in the static initializer and shared by all
 * callers. Each synchronous post method builds an HttpPost carrying the AppSources and DeviceId
 * headers and hands it to request, which returns the status code and body text. The async variants
 * queue the same work on Dispatcher's default Manager and report to an OnResponseListener. A
 * background thread sweeps the pool for expired and idle connections until shutdown stops it and
 * closes the client.
 */
package com.fenrorex.slsw.engine;

import android.util.Log;

import com.fenrorex.slsw.engine.exception.NetworkException;
import com.fenrorex.slsw.util.DeviceManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

    /*
     * POST Json 异步回调监听
     */
    public interface OnResponseListener {
        /**
         * Called through the Manager's Handler with whatever status came back, including 4xx and
         * 5xx, since request treats no status code as an error.
         */
        void onContent(final ResponseContent content);

        /**
         * Called on the pool thread when the request throws IOException, with a NetworkException
         * wrapping it; onContent is then not called for that request.
         */
        void onError(Throwable e);
    }

    private static final String LOG_TAG = "CLASS:HttpHelper";
    private static HttpHelper instance = new HttpHelper();

    public static HttpHelper getInstance() {
        return instance;
    }

    /**
     * Timeouts in milliseconds: 100 ms to lease a pooled connection, 5 s to connect, 10 s of read
     * inactivity, and 30 s keep-alive when the server names none.
     */
    private static final int DEFAULT_CONNECTION_REQUEST_TIMEOUT = 100;
    private static final int DEFAULT_CONNECTION_TIMEOUT = 5 * 1000;
    private static final int DEFAULT_SO_TIMEOUT = 10 * 1000;
    private static final long DEFAULT_KEEP_ALIVE = 30 * 1000;

    /**
     * With 10 per route, an 11th concurrent request to the same host waits for a lease and fails
     * after the 100 ms lease timeout.
     */
    private static final int DEFAULT_MAX_CONNECTION = 100;
    private static final int DEFAULT_MAX_CONNECTION_PER_ROUTE = 10;
    private static final int DEFAULT_IDLE_CONNECTION_LIFE_CYCLE = 30; // sec
    /**
     * The monitor wakes every 5000 ms, and each pass closes connections idle longer than 30
     * seconds.
     */
    private static final int DEFAULT_IDLE_CONNECTION_MONITOR_CYCLE = 5 * 1000;

    private static PoolingHttpClientConnectionManager sHttpClientConnectionManager = null;
    private static IdleConnectionMonitorThread sIdleConnectionMonitorThread = null;
    private static HttpClientBuilder sHttpClientBuilder = null;
    private static CloseableHttpClient sCloseableHttpClient = null;

    /**
     * Background sweeper holding the pool manager; it runs until shutdown sets the flag or the
     * thread is interrupted.
     */
    private static class IdleConnectionMonitorThread extends Thread {
        private HttpClientConnectionManager httpClientConnectionManager = null;
        /**
         * volatile so the flag set by shutdown on another thread is seen by the loop.
         */
        private volatile boolean shutdown;

        public IdleConnectionMonitorThread(HttpClientConnectionManager httpClientConnectionManager) {
            this.httpClientConnectionManager = httpClientConnectionManager;
        }

        @Override
        public void run() {
            try {
                while (!shutdown) {
                    synchronized (IdleConnectionMonitorThread.this) {
                        // Waits up to 5 s but returns early on notifyAll from shutdown; either way
                        // one cleanup pass follows before the flag is checked again.
                        wait(DEFAULT_IDLE_CONNECTION_MONITOR_CYCLE);
                        // 关闭失效连接
                        httpClientConnectionManager.closeExpiredConnections();
                        // 可选的,关闭30秒内不活动的连接
                        httpClientConnectionManager.closeIdleConnections(DEFAULT_IDLE_CONNECTION_LIFE_CYCLE, TimeUnit.SECONDS);
                    }
                }
            } catch (InterruptedException e) {
                // Interruption ends the loop, and the pool is no longer swept after this.
                Log.e(LOG_TAG, "");
            }
        }

        public void shutdown() {
            shutdown = true;
            // notifyAll needs the same monitor that run waits on; this wakes a sleeping sweeper at
            // once instead of after up to 5 s.
            synchronized (IdleConnectionMonitorThread.this) {
                notifyAll();
            }
        }
    }

    static {
        // Any exception here is only logged; since build is the last step, a failure leaves
        // sCloseableHttpClient null.
        try {
            // create the instance
            sHttpClientBuilder = HttpClientBuilder.create();

            // set the connection manager
            sHttpClientConnectionManager = new PoolingHttpClientConnectionManager();
            sHttpClientConnectionManager.setMaxTotal(DEFAULT_MAX_CONNECTION);
            sHttpClientConnectionManager.setDefaultMaxPerRoute(DEFAULT_MAX_CONNECTION_PER_ROUTE);

            // to start the background thread
            sIdleConnectionMonitorThread = new IdleConnectionMonitorThread(sHttpClientConnectionManager);
            // Started before the client is built, so it keeps running even if a later step in this
            // block throws.
            sIdleConnectionMonitorThread.start();
            sHttpClientBuilder.setConnectionManager(sHttpClientConnectionManager);

            // set the default request config
            RequestConfig defaultRequestConfig = RequestConfig.custom()
                    .setConnectionRequestTimeout(DEFAULT_CONNECTION_REQUEST_TIMEOUT)// 指从连接池获取连接的timeout
                    .setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT) // 指客户端和服务器建立连接的timeout
                    .setSocketTimeout(DEFAULT_SO_TIMEOUT) // 指客户端从服务器读取数据的timeout
                    .setStaleConnectionCheckEnabled(true) // 指检查连接是否可用的过程
                    .build();
            sHttpClientBuilder.setDefaultRequestConfig(defaultRequestConfig);

            // set the keep alive strategy: 连接长存
            ConnectionKeepAliveStrategy connectionKeepAliveStrategy = new ConnectionKeepAliveStrategy() {
                @Override
                public long getKeepAliveDuration(HttpResponse httpResponse, HttpContext httpContext) {
                    // Splits the Keep-Alive header into name=value elements, so "timeout=5,
                    // max=100" gives timeout with 5 and max with 100.
                    HeaderElementIterator headerElementIterator =
                            new BasicHeaderElementIterator(httpResponse.headerIterator("Keep-Alive"));
                    while (headerElementIterator.hasNext()) {
                        HeaderElement headerElement = headerElementIterator.nextElement();
                        String headerName = headerElement.getName();
                        String headerValue = headerElement.getValue();
                        if (headerValue != null && headerName.equalsIgnoreCase("timeout")) {
                            try {
                                // Seconds to milliseconds: timeout=5 keeps the connection 5000 ms;
                                // a non-numeric value is logged and the search moves on.
                                return Long.parseLong(headerValue) * 1000;
                            } catch (NumberFormatException e) {
                                Log.e(LOG_TAG, "");
                            }
                        }
                    }
                    // Used when there is no Keep-Alive header or no parsable timeout element.
                    return DEFAULT_KEEP_ALIVE; // 设置长存30s
                }
            };
            sHttpClientBuilder.setKeepAliveStrategy(connectionKeepAliveStrategy);

            // build
            sCloseableHttpClient = sHttpClientBuilder.build();
        } catch (Exception e) {
            Log.e(LOG_TAG, "");
        } finally {
            Log.i(LOG_TAG, "");
        }
    }

    /**
     * Runs on the calling thread and throws IOException on connection or I/O failure; any HTTP
     * status is returned, not thrown.
     */
    public ResponseContent postJson(String urlString, String json) throws IOException {
        HttpPost httpPost = new HttpPost(urlString);
        httpPost.setHeader("Content-Type", "application/json;charset=utf-8");
        // AppSources is always 8 and DeviceId is read from DeviceManager on every call; postEntity
        // and postMultiEntity set the same two headers.
        httpPost.setHeader("AppSources", String.valueOf(8));
        httpPost.setHeader("DeviceId", DeviceManager.getInstance().getDeviceId());
        // Encodes the JSON as UTF-8 bytes, matching the charset in the Content-Type header.
        StringEntity stringEntity = new StringEntity(json, "UTF-8");
        httpPost.setEntity(stringEntity);
        return request(httpPost);
    }

    // POST Json 异步
    public boolean asyncPostJson(final String urlStr, final String json, final OnResponseListener listener) {
        // The null second argument becomes the params passed to running, which ignores them.
        Dispatcher.getInstance().defaultManager().exec(new Task<Object, ResponseContent>() {

            @Override
            public ResponseContent running(Object o) {
                ResponseContent rc = null;
                try {
                    // On IOException, onError runs on the worker thread, and end() gets null, which
                    // is not passed on.
                    rc = postJson(urlStr, json);
                } catch (IOException e) {
                    listener.onError(new NetworkException("网络连接失败，请检查您的网络设置", e));
                }
                return rc;
            }

            @Override
            public void end(ResponseContent responseContent) {
                if (responseContent != null) {
                    listener.onContent(responseContent);
                }
            }

        }, null);
        // exec's boolean is ignored, so this returns true whether or not the task was queued.
        return true;
    }

    // POST 文本信息，文件Map<String,String> picMap
    public boolean asyncPostEntity(final String url, final Map<String, String> jsonMap,
                                   final Map<String, String> picMap, final OnResponseListener listener) {
        Dispatcher.getInstance().defaultManager().exec(new Task<Object, ResponseContent>() {

            @Override
            public ResponseContent running(Object o) {
                ResponseContent rc = null;
                try {
                    // Passes null for the plain-text and generic file maps, so the form holds only
                    // JSON parts and JPEG parts.
                    rc = postEntity(url, null, jsonMap, picMap, null);
                } catch (IOException e) {
                    // Same failure path as asyncPostJson: onError on the pool thread and no
                    // onContent.
                    listener.onError(new NetworkException("网络连接失败，请检查您的网络设置", e));
                }
                return rc;
            }

            @Override
            public void end(ResponseContent responseContent) {
                if (responseContent != null) {
                    listener.onContent(responseContent);
                }
            }

        }, null);
        return true;
    }

    /**
     * Builds a multipart form in which any of the maps may be null and is then skipped. Parts go
     * in group order text, JSON, images, files, and within a group in the map's iteration order.
     */
    public ResponseContent postEntity(String url, Map<String, String> stringMap, Map<String, String> jsonMap, Map<String, String> picMap, Map<String, String> fileMap) throws IOException {

        HttpEntity entity;

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();

        // The platform default charset encodes part headers such as names and filenames.
        builder.setCharset(Charset.defaultCharset());

        if (stringMap != null) {
            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.TEXT_PLAIN);
            }
        }

        if (jsonMap != null) {
            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.APPLICATION_JSON);
            }
        }

        if (picMap != null) {
            for (Map.Entry<String, String> entry : picMap.entrySet()) {
                // The map value is a file path and the key is both part name and filename:
                // {"avatar" -> "dir/a.jpg"} sends dir/a.jpg as part avatar, filename avatar, typed
                // image/jpeg whatever the file holds.
                builder.addBinaryBody(entry.getKey(), new File(entry.getValue()), ContentType.create("image/jpeg"), entry.getKey());
            }
        }

        if (fileMap != null) {
            for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                // Same layout as the images, typed application/octet-stream.
                builder.addBinaryBody(entry.getKey(), new File(entry.getValue()), ContentType.DEFAULT_BINARY, entry.getKey());
            }
        }

        entity = builder.build();

        HttpPost httpPost = new HttpPost(url);

        httpPost.setEntity(entity);
        httpPost.setHeader("AppSources", String.valueOf(8));
        httpPost.setHeader("DeviceId", DeviceManager.getInstance().getDeviceId());

        // No Content-Type header is set here, so the entity's own multipart type, with its
        // boundary, is the one sent.
        return request(httpPost);
    }


    // 批量 POST 文本信息和多张图片
    public void asyncPostMultiEntity(final String url, final Map<String, String> jsonData, final Map<String, Map<String, String>> picMap, final OnResponseListener listener) {
        // Unlike the other async posts this returns nothing; failures reach onError on the pool
        // thread in the same way.
        Dispatcher.getInstance().defaultManager().exec(new Task<Object, ResponseContent>() {

            @Override
            public ResponseContent running(Object o) {
                ResponseContent rc = null;
                try {
                    rc = postMultiEntity(url, jsonData, picMap);
                } catch (IOException e) {
                    listener.onError(new NetworkException("网络连接失败，请检查您的网络设置", e));
                }
                return rc;
            }

            @Override
            public void end(ResponseContent responseContent) {
                if (responseContent != null) {
                    listener.onContent(responseContent);
                }
            }

        }, null);

    }

    /**
     * Each outer key names a group of images, and every file in its inner map becomes a part under
     * that same name; each inner map must be non-null, since entrySet is called on it.
     */
    private ResponseContent postMultiEntity(String url, Map<String, String> jsonMap, Map<String, Map<String, String>> picMap) throws IOException {

        HttpEntity entity;

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();

        builder.setCharset(Charset.defaultCharset());

        if (jsonMap != null) {
            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.APPLICATION_JSON);
            }
        }

        if (picMap != null) {
            for (Map.Entry<String, Map<String, String>> entry : picMap.entrySet()) {
                String key = entry.getKey();
                Map<String, String> value = entry.getValue();
                Set<Map.Entry<String, String>> entrySet = value.entrySet();
                for (Map.Entry<String, String> nestEntry : entrySet) {
                    // Inner keys are ignored and the filename is the full path: {"photos" -> {"0":
                    // "d/a.jpg", "1": "d/b.jpg"}} gives two parts both named photos, with
                    // filenames d/a.jpg and d/b.jpg.
                    builder.addBinaryBody(key, new File(nestEntry.getValue()), ContentType.create("image/jpeg"), nestEntry.getValue());
                }
            }
        }

        entity = builder.build();

        HttpPost httpPost = new HttpPost(url);

        httpPost.setEntity(entity);
        httpPost.setHeader("AppSources", String.valueOf(8));
        httpPost.setHeader("DeviceId", DeviceManager.getInstance().getDeviceId());
        return request(httpPost);
    }

    /**
     * Shared by all post methods: executes on the pooled client with a fresh context per call,
     * reads the whole body into a string and then releases the response.
     */
    private ResponseContent request(HttpUriRequest httpRequest) throws IOException {
        CloseableHttpResponse closeableHttpResponse = null;

        try {
            // An IOException here propagates to the caller; the finally block still runs but has
            // nothing to close, since the response is null.
            closeableHttpResponse = sCloseableHttpClient.execute(httpRequest, HttpClientContext.create());
            HttpEntity entity = closeableHttpResponse.getEntity();
            // A reply without a body, such as 204, gives null content.
            return new ResponseContent(closeableHttpResponse.getStatusLine().getStatusCode(), entity == null ? null : EntityUtils.toString(entity));
        } finally {
            if (closeableHttpResponse != null) {
                // Closing the stream and then the response returns the connection to the pool;
                // otherwise leased connections stay out, and once 10 per host are held new calls
                // hit the 100 ms lease timeout.
                HttpEntity httpEntity = closeableHttpResponse.getEntity();
                if (httpEntity != null) {
                    try {
                        httpEntity.getContent().close();
                    } catch (IOException e) {
                        // Close failures are only logged, so they never replace the returned
                        // result or an exception already in flight.
                        Log.e(LOG_TAG, "", e);
                    } finally {
                        Log.i(LOG_TAG, "");
                    }
                }
                try {
                    closeableHttpResponse.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "", e);
                }
            }
        }
    }

    /**
     * Stops the sweeper, waits for its last pass, then closes the client even if the wait was
     * interrupted. Nothing rebuilds these static objects, so this ends HTTP use for the whole
     * process.
     */
    public void shutdown() {
        try {
            sIdleConnectionMonitorThread.shutdown();
            sIdleConnectionMonitorThread.join();
        } catch (InterruptedException e) {
            Log.e(LOG_TAG, "");
        } finally {
            try {
                sCloseableHttpClient.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "");
            }
        }
    }

    /**
     * Status code and body text of one reply; with no setters, both are fixed when request builds
     * it.
     */
    public static class ResponseContent {
        private int mStatusCode = -1;
        private String mContentData = null;

        public ResponseContent(int statusCode, String contentData) {
            mStatusCode = statusCode;
            mContentData = contentData;
        }

        public int statusCode() {
            return mStatusCode;
        }

        public String contentData() {
            return mContentData;
        }
    }
}
