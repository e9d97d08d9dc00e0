/*
 * Stands in for the shop's SOAP web service (POST /android.asmx, the calls of app.api.ServerApi)
 * and its shop images (GET /images/Shop/<file>), which can't be had here. The state lives in
 * memory, seeded at start from seed.json beside this class. Every parameter arrives encrypted as
 * AppHelper.encryptAes does it, and every reply is encrypted the same way.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
    /** The shared key; its first 16 UTF-8 bytes, zero-padded, are the AES key and the IV. */
    public static String aesKey = "AES_KEY_PLACEHOLDER";

    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SHORT = "Your balance is not enough";
    // Reply keys, each "Key" copied from the row or "Key=column" renamed (see pick).
    static final String PRICES = "Price1 Price2 Price3 Price4 Price1A Price2A Price3A Price4A Price1B Price2B Price3B Price4B Price1C Price2C Price3C Price4C";
    static final String LOGIN = "ID InstaLink=balance Name=name Mobile=mobile EndTime=email StartTime=company DeliverCost=fax CarTypeTxt=phone Notes=address IsShop IsPin RegType CarType PayType";
    static final String TYPE = "ID CompanyID CompanyName DescTitle DescValue FileName IsActive IsDeleted Name CardNo CardNoi new_price is_from_api product_id_from_api " + PRICES;
    static final String CARD = "ID CompanyName ProductName Price CardNumber CardSerial newbalance Date oldbalance";
    static final String MOVE = "ID OldBalance NewBalance RequestBalance Message InsertedDate accountname=name Email=email MobileNo=mobile UserName=username";
    static final String SUB_MOVE = "ID fromname=name InsertedDate MobileNo=mobile RequestBalance OldBalance Message UserName=username NewBalance UpdateDate Pnewbalance Poldbalance";
    static final String MY_REQUEST = "ID Email InsertedDate IsDeleted IsDone MobileNo NewBalance OldBalance Pnewbalance Poldbalance UserName=username RequestBalance Message accountname accountno";
    static final String SUB_REQUEST = SUB_MOVE.replace("=mobile", "") + " accountname accountno UserId Email IsDone";
    static final String SUB_SHOP = "ID ParentName RegDate DeliverTime=username EndTime=email InstaLink=balance IsActive=active Mobile=mobile Name=name Notes=address ParentCompany";

    /**
     * The tables by name, rows as in seed.json: accounts, companies, groups, types (with their
     * prices and their stock of [number, serial] cards), purchases, gains, movements, requests,
     * tickets, pages, ads.
     */
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    HttpServer http;

    interface Extra {
        JSONObject of(JSONObject row) throws Exception;
    }

    /** Seeds a server from seed.json and starts it on 127.0.0.1; port 0 takes a free one. */
    public static ShopServer start(int port) throws Exception {
        ShopServer s = new ShopServer();
        JSONObject seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("/server/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String name = it.next();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < seed.getJSONArray(name).length(); i++) rows.add(seed.getJSONArray(name).getJSONObject(i));
            s.tables.put(name, rows);
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Port from the first argument (default 8080), the shared key from the second. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) aesKey = args[1];
        System.out.println("Shop server at http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port() + "/");
        Thread.currentThread().join();
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = "Not found".getBytes(UTF_8);
        int code = 404;
        if (path.startsWith("/images/Shop/")) {
            try (InputStream in = ShopServer.class.getResourceAsStream("/server/images/" + path.substring(13))) {
                if (in != null) {
                    out = in.readAllBytes();
                    code = 200;
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                }
            }
        } else if (path.equals("/android.asmx") && ex.getRequestMethod().equals("POST")) {
            String body;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Element call = children(f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP, "Body").item(0)).get(0);
                JSONObject params = new JSONObject();
                for (Element e : children(call)) params.put(e.getLocalName(), crypt(Cipher.DECRYPT_MODE, e.getTextContent()));
                String m = call.getLocalName();
                body = "<" + m + "Response xmlns=\"http://tempuri.org/\"><" + m + "Result>" + esc(crypt(Cipher.ENCRYPT_MODE, call(m, params)))
                        + "</" + m + "Result></" + m + "Response>";
                code = 200;
            } catch (Exception e) {
                body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(e.toString()) + "</faultstring></soap:Fault>";
                code = 500;
            }
            out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + body
                    + "</soap:Body></soap:Envelope>").getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        }
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** One service method: q holds the decrypted parameters; the result is the reply before encryption. */
    String call(String m, JSONObject q) throws Exception {
        switch (m) {
            case "LOGIN_TO_SYSTEM" -> {
                JSONObject a = find("accounts", "username", q.get("username"));
                if (a == null) return "[]";
                if (!a.getString("password").equals(q.getString("password"))) return arr(msg("0", "Wrong username or password"));
                if (!a.getBoolean("active")) return arr(msg("0", "This account is not active"));
                return arr(pick(LOGIN, a));
            }
            case "ADD_SHOP" -> {
                if (find("accounts", "username", q.get("user")) != null) return arr(msg("0", "This username is already in use"));
                int parent = q.getInt("id");
                if (parent > 0) get("accounts", parent).put("IsShop", true);
                add("accounts", pick("username=user password name company=name email mobile phone fax address", q).put("balance", 0).put("active", true)
                        .put("parent", parent).put("IsShop", false).put("IsPin", parent > 0 ? 1 : 0).put("RegType", 2).put("CarType", 1).put("PayType", 1)
                        .put("token", "").put("RegDate", now()));
                return arr(msg("1", "The account was created"));
            }
            case "CHANGE_PASSWORD" -> {
                JSONObject a = get("accounts", q.get("ID"));
                if (!a.getString("password").equals(q.getString("oldpass"))) return "The current password is wrong";
                a.put("password", q.getString("newpass"));
                return "OK";
            }
            case "UPDATE_MY_ACCOUNT" -> {
                JSONObject a = get("accounts", q.get("ID")), other = find("accounts", "username", q.get("username"));
                if (other != null && other != a) return "This username is already in use";
                merge(a, pick("username company=cname phone address email name fax mobile", q));
                return "OK";
            }
            case "UPDATE_TOKEN", "LOGOUT" -> {
                get("accounts", q.get("ID")).put("token", q.optString("Token"));
                return "OK";
            }
            case "GET_COMPANY_DATA" -> {
                return list(rows("companies"), "ID ImageFile Title", null);
            }
            case "GET_COMPANY_CARD_DATA" -> {
                return list(where("groups", "CompanyID", q.get("id")), "ID ImageFile Title", null);
            }
            case "GET_CARDS_TYPES" -> {
                return list(where("types", "GroupID", q.get("id")).stream().filter(t -> !t.optBoolean("IsDeleted")).toList(), TYPE, t -> {
                    JSONObject x = new JSONObject().put("CardNo", t.getJSONArray("cards").length())
                            .put("CompanyName", get("companies", t.get("CompanyID")).get("Title"));
                    String[] keys = PRICES.split(" ");
                    for (int i = 0; i < keys.length; i++) x.put(keys[i], t.getJSONArray("prices").get(i));
                    return x;
                });
            }
            case "BUY" -> {
                JSONObject a = get("accounts", q.get("user")), t = get("types", q.get("idc"));
                JSONObject parent = find("accounts", "ID", a.get("parent"));
                JSONArray cards = t.getJSONArray("cards");
                int n = q.getInt("qtyno"), pay = nextId("purchases");
                double price = price(t, a);
                if (cards.length() < n) return arr(msg("0", "Not enough cards in stock"));
                if (a.getDouble("balance") < n * price) return arr(msg("0", SHORT));
                for (int i = 0; i < n; i++) {
                    JSONArray card = (JSONArray) cards.remove(0);
                    JSONObject b = add("purchases", new JSONObject().put("UserId", a.get("ID")).put("PaymentID", pay).put("ProductID", t.get("ID"))
                            .put("PackageID", t.get("GroupID")).put("ItemCount", 1).put("CompanyName", get("companies", t.get("CompanyID")).get("Title"))
                            .put("ProductName", t.get("Name")).put("Price", price).put("CardNumber", card.get(0)).put("CardSerial", card.get(1))
                            .put("oldbalance", a.get("balance")).put("newbalance", a.getDouble("balance") - price).put("Date", now()).put("IsPrint", false));
                    a.put("balance", b.get("newbalance"));
                    if (parent != null) add("gains", new JSONObject().put("UserId", parent.get("ID")).put("MId", a.get("ID")).put("MName", a.get("name"))
                            .put("CardName", t.get("Name")).put("CardPrice", price).put("CompanyPrice", price(t, parent)).put("MBalance", price - price(t, parent))
                            .put("oldbalance", b.get("oldbalance")).put("CBalance", b.get("newbalance")).put("DateOrder", b.get("Date"))
                            .put("IsPaid", false).put("IsDone", false));
                }
                return arr(msg("1", "The cards were bought").put("InstaLink", a.get("balance")));
            }
            case "GET_TO_PRINT" -> {
                List<JSONObject> mine = where("purchases", "UserId", q.get("ID"));
                int last = mine.stream().mapToInt(r -> r.optInt("PaymentID")).max().orElse(0);
                return list(mine.stream().filter(r -> r.optInt("PaymentID") == last).toList(), CARD, null);
            }
            case "GET_CARD_INFO" -> {
                JSONObject c = find("purchases", "ID", q.get("card_id"));
                if (c == null || !c.optString("UserId").equals(q.getString("shop_id"))) return "[]";
                return list(List.of(c.put("IsPrint", true)), CARD, null);
            }
            case "GET_MY_CARDS_BUYS" -> {
                long from = Long.parseLong(q.getString("date1")), to = Long.parseLong(q.getString("date2"));
                return list(where("purchases", "UserId", q.get("user_id")).stream().filter(r -> {
                    long s = Long.parseLong(r.optString("Date").replaceAll("\\D", "")) / 1000;
                    return from <= s && s <= to;
                }).toList(), CARD, null);
            }
            case "GET_USER_BUY_PRODUCT_REPORT" -> {
                return list(where("purchases", "UserId", q.get("ID")), CARD + " IsPrint ItemCount PackageID PaymentID ProductID UserName=username", null);
            }
            case "GET_MY_GAIN" -> {
                boolean paid = q.getString("status").equals("1");
                return list(where("gains", "UserId", q.get("ID")).stream().filter(g -> g.optBoolean("IsPaid") == paid).toList(),
                        "ID IsDone IsPaid CardName CardPrice DateOrder CompanyPrice CBalance MBalance MId MName oldbalance UserId", null);
            }
            case "GET_USER_ACCOUNT_REPORT" -> {
                return list(where("movements", "UserId", q.get("ID")), MOVE, null);
            }
            case "GET_USER_ACCOUNT_PAIED_REPORT" -> {
                return list(given(q),
                        MOVE + " UserId Paied sum_paied sum_request_balance", r -> {
                            List<JSONObject> pair = where("movements", "UserId", r.get("UserId")).stream()
                                    .filter(x -> x.optString("FromId").equals(r.optString("FromId"))).toList();
                            return new JSONObject().put("sum_paied", sum(pair, "Paied")).put("sum_request_balance", sum(pair, "RequestBalance"));
                        });
            }
            case "GET_MADIN_FULL" -> {
                List<JSONObject> moves = given(q);
                return arr(new JSONObject().put("full_requested", Math.round(sum(moves, "RequestBalance"))).put("full_paied", Math.round(sum(moves, "Paied"))));
            }
            case "ADD_BALANCE_TO_SUB_SHOP", "REMOVE_BALANCE_FROM_SUB_SHOP" -> {
                JSONObject sub = get("accounts", q.get("ID")), shop = get("accounts", q.get("shop_id"));
                if (!sub.optString("parent").equals(shop.optString("ID"))) return arr(msg("0", "This is not your sub-shop"));
                boolean add = m.startsWith("ADD");
                JSONObject move = move(shop, sub, add ? q.getDouble("balance") : -q.getDouble("balance"), add ? q.getDouble("paied") : 0,
                        add ? "Balance added by the shop" : "Balance taken back by the shop");
                return arr(move == null ? msg("0", SHORT) : msg("1", add ? "The balance was added" : "The balance was taken back"));
            }
            case "GET_BALANCE" -> {
                return arr(new JSONObject().put("InstaLink", get("accounts", q.get("ID")).get("balance")));
            }
            case "SEND_ADD_RASSED_REQUEST" -> {
                JSONObject a = get("accounts", q.get("ID"));
                add("requests", pick("accountname=name accountno=bacnkaccount Email=email MobileNo=mobile", q).put("RequestBalance", q.getDouble("rassed"))
                        .put("UserId", a.get("ID")).put("ToId", a.get("parent")).put("IsDone", false).put("IsDeleted", false).put("Paied", 0)
                        .put("OldBalance", a.get("balance")).put("NewBalance", a.get("balance")).put("Poldbalance", 0).put("Pnewbalance", 0)
                        .put("Message", "Balance request").put("InsertedDate", now()).put("UpdateDate", now()));
                return "OK";
            }
            case "GET_MY_RASSED_REQUEST" -> {
                return list(where("requests", "UserId", q.get("ID")), MY_REQUEST, null);
            }
            case "GET_SUB_SHOP_RASSED_REQUEST" -> {
                String name = q.optString("name");
                return list(where("requests", "ToId", q.get("ID")).stream().filter(r -> named(find("accounts", "ID", r.opt("UserId")), name)).toList(),
                        SUB_REQUEST, null);
            }
            case "ADD_RASSED_TO_SHOP" -> {
                JSONObject r = find("requests", "ID", q.get("id"));
                if (r == null || r.optBoolean("IsDone") || !r.optString("UserId").equals(q.getString("user")) || !r.optString("ToId").equals(q.getString("shop")))
                    return arr(msg("0", "This request is already charged or unknown"));
                JSONObject shop = get("accounts", q.get("shop"));
                JSONObject move = move(shop, get("accounts", r.get("UserId")), r.getDouble("RequestBalance"), q.getDouble("paied"), "Balance request charged");
                if (move == null) return arr(msg("0", SHORT));
                merge(r, pick("Paied OldBalance NewBalance Poldbalance Pnewbalance UpdateDate", move)).put("IsDone", true);
                return arr(msg("1", "The request was charged").put("InstaLink", shop.get("balance")));
            }
            case "GET_SUB_SHOP_ACCOUNT_REPORT" -> {
                return list(rows("movements").stream().filter(r -> get("accounts", r.opt("UserId")).optString("parent").equals(q.optString("ID"))).toList(),
                        SUB_MOVE, null);
            }
            case "GET_MY_SUB_SHOP" -> {
                JSONObject shop = get("accounts", q.get("ID"));
                JSONObject parent = new JSONObject().put("ParentName", shop.get("name")).put("ParentCompany", shop.get("company"));
                String name = q.optString("name");
                return list(where("accounts", "parent", q.get("ID")).stream().filter(a -> named(a, name)).toList(), SUB_SHOP, a -> parent);
            }
            case "SEND_NOTE_TICKET" -> {
                add("tickets", pick("Title=title Message=message", q).put("UserId", get("accounts", q.get("ID")).get("ID")).put("IsDone", false).put("InsertedDate", now()));
                return "OK";
            }
            case "GET_MY_TICKET" -> {
                return list(where("tickets", "UserId", q.get("ID")), "ID InsertedDate IsDone UserName=username Message Title", null);
            }
            case "GET_PAGE_DATA" -> {
                return get("pages", q.get("cid")).getString("Html");
            }
            case "GET_ADS" -> {
                return list(rows("ads"), "ID Image IsActive Link", null);
            }
            default -> throw new IllegalArgumentException("Unknown method " + m);
        }
    }

    List<JSONObject> rows(String table) {
        return tables.get(table);
    }

    List<JSONObject> where(String table, String key, Object value) {
        return rows(table).stream().filter(r -> r.optString(key).equals(String.valueOf(value))).toList();
    }

    /** The first row of the table whose key reads as value (e.g. find("accounts", "username", "shop")), or null. */
    public JSONObject find(String table, String key, Object value) {
        return where(table, key, value).stream().findFirst().orElse(null);
    }

    JSONObject get(String table, Object id) {
        JSONObject row = find(table, "ID", id);
        if (row == null) throw new IllegalArgumentException("No row " + id + " in " + table);
        return row;
    }

    int nextId(String table) {
        return rows(table).stream().mapToInt(r -> r.optInt("ID")).max().orElse(0) + 1;
    }

    JSONObject add(String table, JSONObject row) throws Exception {
        rows(table).add(row.put("ID", nextId(table)));
        return row;
    }

    /** The movements a shop gave to its sub-shops, or those a sub-shop was given. */
    /** The movements of the debt report's query: the shop's (IsShop) or the user's, of the accounts that the name matches. */
    List<JSONObject> given(JSONObject q) throws Exception {
        return where("movements", q.optBoolean("IsShop") ? "FromId" : "UserId", q.get("id")).stream()
                .filter(r -> named(find("accounts", "ID", r.opt("UserId")), q.optString("name"))).toList();
    }

    /** Moves amount (negative: back) from one account to another; null when either balance is short. */
    JSONObject move(JSONObject from, JSONObject to, double amount, double paied, String message) throws Exception {
        if (from.getDouble("balance") < amount || to.getDouble("balance") < -amount) return null;
        JSONObject m = new JSONObject().put("UserId", to.get("ID")).put("FromId", from.get("ID")).put("RequestBalance", amount).put("Paied", paied)
                .put("OldBalance", to.get("balance")).put("Poldbalance", from.get("balance")).put("Message", message).put("InsertedDate", now()).put("UpdateDate", now());
        to.put("balance", to.getDouble("balance") + amount);
        from.put("balance", from.getDouble("balance") - amount);
        return add("movements", m.put("NewBalance", to.get("balance")).put("Pnewbalance", from.get("balance")));
    }

    /** The card type's price for the account's price group (CarType) and column (PayType), as AmountsActivity picks it. */
    static double price(JSONObject type, JSONObject account) throws Exception {
        return type.getJSONArray("prices").getDouble((account.getInt("CarType") - 1) * 4 + account.getInt("PayType") - 1);
    }

    static boolean named(JSONObject account, String name) {
        return name.isEmpty() || account != null && account.optString("name").contains(name);
    }

    static double sum(List<JSONObject> rows, String key) {
        return rows.stream().mapToDouble(r -> r.optDouble(key)).sum();
    }

    /** A reply array: each row picked with keys, from the row, its account (UserId) and the extra object. */
    String list(List<JSONObject> rows, String keys, Extra extra) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) out.put(pick(keys, r, find("accounts", "ID", r.opt("UserId")), extra == null ? null : extra.of(r)));
        return out.toString();
    }

    /** A new object with the given keys, "Key" or "Key=column", each taken from the first source that has it. */
    static JSONObject pick(String keys, JSONObject... from) throws Exception {
        JSONObject out = new JSONObject();
        for (String k : keys.split(" ")) {
            String src = k.substring(k.indexOf('=') + 1);
            JSONObject s = Stream.of(from).filter(f -> f != null && f.has(src)).findFirst().orElseThrow(() -> new IllegalStateException("No " + src));
            out.put(k.split("=")[0], s.get(src));
        }
        return out;
    }

    static JSONObject merge(JSONObject into, JSONObject from) throws Exception {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            into.put(k, from.get(k));
        }
        return into;
    }

    static JSONObject msg(String id, String text) throws Exception {
        return new JSONObject().put("ID", id).put("Message", text);
    }

    static String arr(JSONObject row) {
        return new JSONArray().put(row).toString();
    }

    static String now() {
        return "/Date(" + System.currentTimeMillis() + ")/";
    }

    static List<Element> children(Node node) {
        List<Element> out = new ArrayList<>();
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) if (nodes.item(i) instanceof Element e) out.add(e);
        return out;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** AES/CBC/PKCS5Padding as AppHelper does it; encrypting gives Base64 in 76-character lines, each ending with "\n". */
    static String crypt(int mode, String text) throws Exception {
        byte[] key = Arrays.copyOf(aesKey.getBytes(UTF_8), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        if (mode == Cipher.DECRYPT_MODE) return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), UTF_8);
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(c.doFinal(text.getBytes(UTF_8))) + "\n";
    }
}
