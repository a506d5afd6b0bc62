/*
 * Builds and opens a GET request. The constructor fixes the base URL, addParameter appends encoded
 * pairs to mQuery, and sendGet joins them onto the URL and opens the connection, wrapped in a
 * Result. Parameters have to be added before sendGet, because later ones are not seen by a
 * connection that is already open.
 */
package com.jalsazo.textonphoto.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP GET with URL-encoded query parameters. Without parameters the URL is used as it is.
 */
public class HttpRequestor {
    private final URL mUrl;
    /**
     * Already-encoded name=value pairs joined by '&'.
     */
    private final StringBuilder mQuery = new StringBuilder();

    public HttpRequestor(URL url) {
        mUrl = url;
    }

    public void addParameter(String name, String value) throws UnsupportedEncodingException {
        // The separator goes only between pairs, so the first pair has none.
        if (mQuery.length() > 0) {
            mQuery.append('&');
        }
        // Name and value are form-encoded in UTF-8; URLEncoder turns a space into '+', so "a b"
        // becomes "a+b".
        mQuery.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    public Result sendGet() throws IOException {
        URL url = mUrl;
        if (mQuery.length() > 0) {
            // The query is joined with '?' if the base URL has none, or with '&' if it already has
            // one; for example, "/photos" becomes "/photos?page=2", while "/photos?per_page=10"
            // becomes "/photos?per_page=10&page=2".
            url = new URL(mUrl.toString() + (mUrl.getQuery() == null ? "?" : "&") + mQuery);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // openConnection does not contact the server; the request goes out when Result first asks
        // for the response code or the stream.
        return new Result(connection);
    }

    /**
     * The open connection of one request. The caller reads and closes the stream.
     */
    public static class Result {
        private final HttpURLConnection mConnection;

        Result(HttpURLConnection connection) {
            mConnection = connection;
        }

        public int getResponseCode() throws IOException {
            return mConnection.getResponseCode();
        }

        public InputStream getInputStream() throws IOException {
            return mConnection.getInputStream();
        }

        /**
         * -1 when the response declares no length.
         */
        public int getContentLength() {
            return mConnection.getContentLength();
        }
    }
}
