/*
 * 替身（stand-in）：商城服务器（BaseServer.WEB_SITE）在此无法访问。这是本机回环上的小 HTTP 服务器，
 * 地址取自系统属性 shop.web.site，按请求参数（查询串与 POST 表单）和数据文件 shop-data.json 计算每个回答。
 */
package net.selrozo.shop.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

public class ShopStubServer {

    private static HttpServer sServer;

    //一周节目表与话题
    private static JsonObject sData;

    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sData = new Gson().fromJson(new FileReader("stubs/server/shop-data.json", StandardCharsets.UTF_8), JsonObject.class);
        URI site = URI.create(System.getProperty("shop.web.site"));
        try {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), site.getPort()), 0);
        } catch (BindException e) {
            return; // 同一进程里另一个类加载器已启动
        }
        sServer.createContext(site.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                byte[] body = new Gson().toJson(answer(params)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        sServer.start();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static JsonObject answer(Map<String, String> params) {
        String call = params.get("act") + "/" + params.get("op");
        JsonObject datas = null;
        if ("tv/index".equals(call)) {
            datas = schedule(params.get("date"));
        } else if ("theme/detail".equals(call)) {
            datas = theme(params.get("theme_id"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", datas == null ? 400 : 200);
        if (datas == null) {
            datas = new JsonObject();
            datas.addProperty("error", "bad request: " + params);
        }
        reply.add("datas", datas);
        return reply;
    }

    //该日期星期几的节目，只有今天正在播的节目 is_playing 为 1
    private static JsonObject schedule(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return null;
        }
        String weekday = String.valueOf(day.getDayOfWeek().getValue());
        String now = LocalTime.now().toString().substring(0, 5);
        JsonArray list = new JsonArray();
        for (JsonElement element : sData.getAsJsonArray("programmes")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (!row.remove("days").getAsString().contains(weekday)) {
                continue;
            }
            boolean playing = day.equals(LocalDate.now()) && now.compareTo(row.get("start_time").getAsString()) >= 0
                    && now.compareTo(row.get("end_time").getAsString()) < 0;
            row.addProperty("is_playing", playing ? "1" : "0");
            list.add(row);
        }
        JsonObject datas = new JsonObject();
        datas.add("tv_list", list);
        return datas;
    }

    private static JsonObject theme(String themeId) {
        for (JsonElement element : sData.getAsJsonArray("themes")) {
            if (element.getAsJsonObject().get("theme_id").getAsString().equals(themeId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
