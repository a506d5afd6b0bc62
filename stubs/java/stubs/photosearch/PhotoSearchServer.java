// Stand-in for the photo-search service (Unsplash API) and the translation service (Papago), which
// can't be had here: an HTTP server on 127.0.0.1 answering from a small photo catalogue and a
// Korean-English word list in a data folder (stubs/photosearch).
package stubs.photosearch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /photos (page, per_page, order_by popular or latest): a JSON array of photos.
 * GET /search/photos (query, page, per_page): {"total", "total_pages", "results"} with the
 * catalogue entries whose words contain every word of the query.
 * GET /images/NAME: a JPEG of the data folder's images/.
 * POST /nmt/v1/translation (form source=ko, target=en, text): each word looked up in ko-en.json,
 * in the Papago response shape {"message":{"@type",...,"result":{"translatedText"}}}.
 */
public class PhotoSearchServer {
    private final HttpServer mServer;
    private final File mDir;
    private final List<JSONObject> mCatalogue = new ArrayList<>();
    private final JSONObject mWords;

    private PhotoSearchServer(File dir) throws IOException {
        mDir = dir;
        for (Object entry : JSON.parseArray(read(new File(dir, "catalogue.json")))) {
            mCatalogue.add((JSONObject) entry);
        }
        mWords = JSON.parseObject(read(new File(dir, "ko-en.json")));
        // The server binds to a free loopback port. No path checks an Authorization or
        // X-Naver-Client-Id header, while the real services refuse requests without keys.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/photos", new Handler() {
            String answer(HttpExchange exchange, Map<String, String> params) {
                String order = params.containsKey("order_by") ? params.get("order_by") : "latest";
                // Only popular and latest are known here, so any other order_by, such as
                // Unsplash's oldest, gets a 400.
                final String key = "popular".equals(order) ? "likes" : "latest".equals(order) ? "created_at" : null;
                if (key == null) {
                    return null;
                }
                List<JSONObject> list = new ArrayList<>(mCatalogue);
                Collections.sort(list, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        // Most liked or newest first.
                        return key.equals("likes") ? Integer.compare(b.getIntValue(key), a.getIntValue(key))
                                : b.getString(key).compareTo(a.getString(key));
                    }
                });
                return page(list, params, base(exchange)).toJSONString();
            }
        });
        mServer.createContext("/search/photos", new Handler() {
            String answer(HttpExchange exchange, Map<String, String> params) {
                String query = params.get("query");
                if (query == null || query.trim().isEmpty()) {
                    return null;
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject entry : mCatalogue) {
                    List<String> words = entry.getJSONArray("words").toJavaList(String.class);
                    boolean match = true;
                    // Unlike Unsplash's ranked search, a photo matches only when every lower-cased
                    // query word is one of its listed words. Results keep catalogue order.
                    for (String word : query.trim().toLowerCase().split("\\s+")) {
                        match &= words.contains(word);
                    }
                    if (match) {
                        list.add(entry);
                    }
                }
                int perPage = number(params, "per_page", 10);
                JSONObject search = new JSONObject(true);
                search.put("total", list.size());
                search.put("total_pages", (list.size() + perPage - 1) / perPage);
                search.put("results", page(list, params, base(exchange)));
                return search.toJSONString();
            }
        });
        mServer.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The w parameter on the regular, small and thumb URLs is ignored, so each size
                // returns the same full file, where Unsplash serves resized images.
                File file = new File(new File(mDir, "images"), new File(exchange.getRequestURI().getPath()).getName());
                if (file.isFile()) {
                    send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        mServer.createContext("/nmt/v1/translation", new Handler() {
            String answer(HttpExchange exchange, Map<String, String> params) {
                if (!"POST".equals(exchange.getRequestMethod()) || !"ko".equals(params.get("source"))
                        || !"en".equals(params.get("target")) || params.get("text") == null) {
                    return null;
                }
                StringBuilder text = new StringBuilder();
                // Papago translates whole sentences, but here each space-separated word is looked
                // up alone and stays in Korean when ko-en.json lacks it. Any method but POST, or
                // any pair other than ko to en, gets a 400.
                for (String word : params.get("text").trim().split("\\s+")) {
                    String english = mWords.getString(word);
                    text.append(text.length() > 0 ? " " : "").append(english != null ? english : word);
                }
                JSONObject result = new JSONObject(true);
                result.put("srcLangType", "ko");
                result.put("tarLangType", "en");
                result.put("translatedText", text.toString());
                JSONObject message = new JSONObject(true);
                message.put("@type", "response");
                message.put("@service", "naverservice.nmt.proxy");
                message.put("@version", "1.0.0");
                message.put("result", result);
                JSONObject data = new JSONObject(true);
                data.put("message", message);
                return data.toJSONString();
            }
        });
        mServer.start();
    }

    /** Starts a server on a free port of 127.0.0.1 serving the data folder. */
    public static PhotoSearchServer start(File dir) throws IOException {
        return new PhotoSearchServer(dir);
    }

    /** The base address, e.g. http://127.0.0.1:41234 (the Unsplash API root). */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** The translation address (Configure.PAPAGO_URL). */
    public String getTranslationUrl() {
        return getUrl() + "/nmt/v1/translation";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** One page of entries as Unsplash photo objects; page counts from 1, per_page at most 30. */
    private static JSONArray page(List<JSONObject> list, Map<String, String> params, String base) {
        int perPage = Math.min(30, number(params, "per_page", 10));
        int from = (number(params, "page", 1) - 1) * perPage;
        JSONArray photos = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + perPage); i++) {
            JSONObject entry = list.get(i);
            String image = base + "/images/" + entry.getString("image");
            // Unlike Unsplash's photo objects, urls has no full entry and the photo carries only
            // the listed fields.
            JSONObject urls = new JSONObject(true);
            urls.put("raw", image);
            urls.put("regular", image + "?w=1080");
            urls.put("small", image + "?w=400");
            urls.put("thumb", image + "?w=200");
            JSONObject photo = new JSONObject(true);
            for (String key : new String[]{"id", "created_at", "width", "height", "color", "likes", "user"}) {
                photo.put(key, entry.get(key));
            }
            photo.put("urls", urls);
            photos.add(photo);
        }
        return photos;
    }

    private static int number(Map<String, String> params, String name, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(params.get(name)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String base(HttpExchange exchange) {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Parses the query string (and a form body), answers JSON, or 400 when answer gives null. */
    private abstract static class Handler implements HttpHandler {
        abstract String answer(HttpExchange exchange, Map<String, String> params);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            parse(body.toString("UTF-8"), params);
            String json = answer(exchange, params);
            if (json == null) {
                send(exchange, 400, "application/json", "{\"errors\":[\"bad request\"]}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        }

        private static void parse(String query, Map<String, String> params) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
    }
}
