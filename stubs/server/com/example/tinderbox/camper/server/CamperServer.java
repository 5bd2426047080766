/*
 * Stand-in for the camper server, which is not served here: a small working replacement on the
 * JDK's HTTP server with Gson. It keeps users, SMS codes (printed instead of sent), sessions,
 * camps (from camps.json), orders and travel notes in memory and answers the app's calls in
 * the shapes it parses: {"status":"1","data":...} or {"status":"0","error":{"msg":...}}.
 */
package com.example.tinderbox.camper.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CamperServer {
    private static final String SESSION = "CAMPERSESSION";
    private static final BigDecimal GARAGE_DAY_PRICE = new BigDecimal("300.00");
    private static final BigDecimal PRODUCT_PRICE = new BigDecimal("99.00");
    private static final Pattern CODE_PATH = Pattern.compile("(register|forgetPassword)/phone/([^/]*)/verificationCode");

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> camps = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private int orderCount;

    /** What user/center answers: the fields of the app's UserDataInfo. */
    private static class Profile {
        String nickName;
        String sex;
        String birthDay;
        String email;
        String phone;
        String avatar;
    }

    private static class User {
        final Profile profile = new Profile();
        String password;
    }

    private static class Order {
        String code;
        String phone;
        String kind;
        String subject;
        BigDecimal amount;
        boolean paid;

        String payString() {
            return "out_trade_no=" + code + "&total_amount=" + amount + "&subject=" + subject;
        }
    }

    private static class Note {
        String text;
        int photos;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A refused request: its message goes to the app as error.msg. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private CamperServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(CamperServer.class.getResourceAsStream("/camps.json"), StandardCharsets.UTF_8)) {
            for (JsonElement camp : JsonParser.parseReader(reader).getAsJsonArray()) {
                camps.add(camp.getAsJsonObject());
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: any free port) of 127.0.0.1. */
    public static CamperServer start(int port) {
        try {
            return new CamperServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code issued for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized boolean orderPaid(String code) {
        Order order = orders.get(code);
        return order != null && order.paid;
    }

    /** The number of photos published with the travel note of that text, -1 if there is none. */
    public synchronized int travelNotePhotos(String text) {
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (notes.get(i).text.equals(text)) {
                return notes.get(i).photos;
            }
        }
        return -1;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = route(exchange, path, body);
            answer.addProperty("status", "1");
            answer.add("data", data);
        } catch (Refusal refusal) {
            answer = error(refusal.getMessage());
        } catch (UnsupportedOperationException unknown) {
            status = 404;
            answer = error("找不到 " + path);
        } catch (RuntimeException e) {
            answer = error("请求有误");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static JsonObject error(String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.add("error", error);
        return answer;
    }

    private JsonElement route(HttpExchange exchange, String path, byte[] body) {
        Matcher codePath = CODE_PATH.matcher(path);
        if (codePath.matches()) {
            return issueCode(codePath.group(1), codePath.group(2));
        }
        if (path.startsWith("productOrder/doPay/")) {
            return payAgain(exchange, "product", path.substring("productOrder/doPay/".length()));
        }
        if (path.startsWith("garageOrder/garage/doPay/")) {
            return payAgain(exchange, "garage", path.substring("garageOrder/garage/doPay/".length()));
        }
        switch (path) {
            case "doRegister":
                return register(json(body));
            case "login/check":
                return login(exchange, json(body));
            case "retrievePassword":
                return retrievePassword(json(body));
            case "user/center":
                return gson.toJsonTree(user(exchange).profile);
            case "user/persistent":
                return saveProfile(user(exchange), json(body));
            case "user/avatar":
                return saveAvatar(user(exchange), parts(exchange, body));
            case "camper/list":
                return campList(json(body));
            case "garageOrder/garage/doReserve":
                return reserveGarage(user(exchange), json(body));
            case "productOrder/doReserve":
                return reserveProduct(user(exchange), json(body));
            case "alipay/order/sync/check":
                return syncCheck(user(exchange), json(body));
            case "travelnotes/publish":
                return publish(user(exchange), parts(exchange, body));
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    private JsonElement issueCode(String purpose, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号不正确");
        }
        if (purpose.equals("register") && users.containsKey(phone)) {
            throw new Refusal("该手机号已注册");
        }
        if (purpose.equals("forgetPassword") && !users.containsKey(phone)) {
            throw new Refusal("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("短信验证码 " + phone + ": " + code);
        return null;
    }

    /** Checks the SMS code issued for that purpose and phone, and uses it up. */
    private void checkCode(String purpose, String phone, String code) {
        if (code == null || !code.equals(codes.get(purpose + ":" + phone))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(purpose + ":" + phone);
    }

    private JsonElement register(JsonObject info) {
        String phone = string(info, "phone");
        if (phone == null || users.containsKey(phone)) {
            throw new Refusal(phone == null ? "手机号不正确" : "该手机号已注册");
        }
        checkCode("register", phone, string(info, "verificationCode"));
        User user = new User();
        user.password = decode(string(info, "password"));
        user.profile.phone = phone;
        user.profile.nickName = phone;
        users.put(phone, user);
        return null;
    }

    private JsonElement login(HttpExchange exchange, JsonObject info) {
        User user = users.get(decode(string(info, "account")));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        if (!user.password.equals(decode(string(info, "password")))) {
            throw new Refusal("密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.profile.phone);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + token + "; Path=/");
        return null;
    }

    private JsonElement retrievePassword(JsonObject info) {
        User user = users.get(string(info, "phone"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        checkCode("forgetPassword", user.profile.phone, string(info, "verificationCode"));
        user.password = decode(string(info, "password"));
        return null;
    }

    private static String decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            throw new Refusal("账号或密码为空");
        }
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    /** The user of the request's session cookie. */
    private User user(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION) && sessions.containsKey(pair[1])) {
                    return users.get(sessions.get(pair[1]));
                }
            }
        }
        throw new Refusal("请先登录");
    }

    private JsonElement saveProfile(User user, JsonObject info) {
        user.profile.nickName = string(info, "nickName");
        user.profile.sex = string(info, "sex");
        user.profile.birthDay = string(info, "birthDay");
        user.profile.email = string(info, "email");
        return null;
    }

    private JsonElement saveAvatar(User user, List<Part> parts) {
        for (Part part : parts) {
            if (part.name.equals("file") && part.fileName != null) {
                user.profile.avatar = user.profile.phone + "_" + part.fileName;
                return null;
            }
        }
        throw new Refusal("请选择图片");
    }

    private JsonElement campList(JsonObject info) {
        String title = string(info, "title");
        String regionId = string(info, "regionId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject camp : camps) {
            if ((title == null || camp.get("title").getAsString().contains(title))
                    && (regionId == null || camp.get("regionId").getAsString().equals(regionId))) {
                found.add(camp);
            }
        }
        JsonObject page = info.has("page") && info.get("page").isJsonObject() ? info.getAsJsonObject("page") : new JsonObject();
        Comparator<JsonObject> order = (a, b) -> 0;
        if (page.has("sorts") && page.get("sorts").isJsonArray()) {
            for (JsonElement element : page.getAsJsonArray("sorts")) {
                String property = string(element.getAsJsonObject(), "property");
                Comparator<JsonObject> next = (a, b) -> compare(a.get(property), b.get(property));
                order = order.thenComparing("DESC".equals(string(element.getAsJsonObject(), "order")) ? next.reversed() : next);
            }
        }
        found.sort(order);
        int pageNo = Math.max(1, page.has("pageNo") ? page.get("pageNo").getAsInt() : 1);
        int pageSize = page.has("pageSize") && page.get("pageSize").getAsInt() > 0 ? page.get("pageSize").getAsInt() : found.size();
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            data.add(found.get(i));
        }
        return data;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private JsonElement reserveGarage(User user, JsonObject bill) {
        int days = bill.has("arrivalDay") ? bill.get("arrivalDay").getAsInt() : 0;
        if (days < 1) {
            throw new Refusal("租车天数有误");
        }
        return newOrder(user, "garage", null, "房车租赁" + days + "天", GARAGE_DAY_PRICE.multiply(BigDecimal.valueOf(days)));
    }

    private JsonElement reserveProduct(User user, JsonObject mail) {
        String fee = string(mail, "shippingFee");
        BigDecimal shippingFee;
        try {
            shippingFee = fee == null || fee.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(fee.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("运费有误");
        }
        return newOrder(user, "product", string(mail, "orderCode"), "商城订单", PRODUCT_PRICE.add(shippingFee));
    }

    /** Makes an unpaid order (or prices again the user's unpaid order of that code) and answers its pay string. */
    private JsonElement newOrder(User user, String kind, String code, String subject, BigDecimal amount) {
        if (code == null || code.trim().isEmpty()) {
            code = (kind.equals("garage") ? "G" : "P") + System.currentTimeMillis() + (++orderCount);
        }
        Order order = orders.get(code);
        if (order != null && (order.paid || !order.phone.equals(user.profile.phone) || !order.kind.equals(kind))) {
            throw new Refusal(order.paid ? "订单已支付" : "订单不存在");
        }
        order = new Order();
        order.code = code;
        order.phone = user.profile.phone;
        order.kind = kind;
        order.subject = subject;
        order.amount = amount;
        orders.put(code, order);
        return gson.toJsonTree(order.payString());
    }

    private JsonElement payAgain(HttpExchange exchange, String kind, String code) {
        User user = user(exchange);
        Order order = orders.get(code);
        if (order == null || !order.phone.equals(user.profile.phone) || !order.kind.equals(kind)) {
            throw new Refusal("订单不存在");
        }
        if (order.paid) {
            throw new Refusal("订单已支付");
        }
        return gson.toJsonTree(order.payString());
    }

    private JsonElement syncCheck(User user, JsonObject request) {
        Map<String, String> result = new HashMap<>();
        String text = string(request, "result");
        for (String pair : (text == null ? "" : text).split("&")) {
            String[] keyValue = pair.split("=", 2);
            result.put(keyValue[0], keyValue.length == 2 ? keyValue[1] : "");
        }
        Order order = orders.get(result.get("out_trade_no"));
        if (order == null || !order.phone.equals(user.profile.phone)) {
            throw new Refusal("订单不存在");
        }
        if (!"TRADE_SUCCESS".equals(result.get("trade_status"))) {
            throw new Refusal("订单未支付");
        }
        order.paid = true;
        return gson.toJsonTree(true);
    }

    private JsonElement publish(User user, List<Part> parts) {
        Note note = new Note();
        for (Part part : parts) {
            if (part.name.equals("content")) {
                note.text = part.text();
            } else if (part.name.equals("file") && part.fileName != null) {
                note.photos++;
            }
        }
        if (note.text == null || note.text.trim().isEmpty()) {
            throw new Refusal("请输入游记内容");
        }
        notes.add(note);
        return null;
    }

    private static JsonObject json(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A member as a string; null when it is missing or null. */
    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            throw new Refusal("请求有误");
        }
        // ISO-8859-1 keeps one char per byte, so the bytes of each part can be taken back.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String section : raw.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headersEnd);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Part part = new Part();
            part.name = name.group(1);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            part.fileName = fileName.find() ? fileName.group(1) : null;
            String content = section.substring(headersEnd + 4);
            part.bytes = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
        }
        return parts;
    }

    /** Runs the stand-in alone: the port is the first argument, 8080 by default. */
    public static void main(String[] args) {
        CamperServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Camper server stand-in at " + server.address());
    }
}
