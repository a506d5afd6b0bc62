/*
 * Translates Korean text to English by a POST to Configure.PAPAGO_URL. translate sends a form body
 * with the key pair as headers and returns the response body unparsed. PapagoData, Message and
 * Result mirror its message.result.translatedText nesting, ready for a JSON parser to fill. An
 * error status surfaces as an IOException from getInputStream.
 */
package com.jalsazo.textonphoto.utils;

import com.jalsazo.textonphoto.Configure;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Korean to English translation through the Papago text translation API at Configure.PAPAGO_URL.
 */
public class NaverPapago {
    // Placeholders: a real build puts its own NAVER Cloud API key here.
    private static final String CLIENT_ID = "YOUR_PAPAGO_CLIENT_ID";
    /**
     * Sent as request headers on every call.
     */
    private static final String CLIENT_SECRET = "YOUR_PAPAGO_CLIENT_SECRET";

    /**
     * Returns the raw JSON response, e.g. {"message":{"result":{"translatedText":"..."}}}.
     */
    public static String translate(String text) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Configure.PAPAGO_URL).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        connection.setRequestProperty("X-NCP-APIGW-API-KEY-ID", CLIENT_ID);
        connection.setRequestProperty("X-NCP-APIGW-API-KEY", CLIENT_SECRET);
        // Output has to be enabled before getOutputStream, otherwise no request body can be
        // written.
        connection.setDoOutput(true);

        OutputStream out = connection.getOutputStream();
        // Only the text is encoded; the source "ko" and the target "en" are fixed.
        out.write(("source=ko&target=en&text=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        out.close();

        // For an error status HttpURLConnection throws IOException here, so the caller gets an
        // exception, not an error body.
        InputStream in = connection.getInputStream();
        String json = StreamUtils.readStream(in);
        in.close();
        return json;
    }

    /**
     * The top level of the response; message and result are null if the body lacks them.
     */
    public static class PapagoData {
        private Message message;

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }
    }

    public static class Message {
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    public static class Result {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }

        public void setTranslatedText(String translatedText) {
            this.translatedText = translatedText;
        }
    }
}
