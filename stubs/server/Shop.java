// The stand-in back end's data and endpoints: catalogue and users in memory, each reply computed from the request.
package server;

import server.BookServer.Fail;
import server.BookServer.O;
import server.BookServer.Out;
import server.BookServer.Req;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Shop {
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static final String[] STATUS = {"ready", "pay", "send", "received", "refunding", "refunded", "finish", "cancel", "close"};
    private static final String[] ADDR = {"name", "tele", "province", "city", "county", "addr"};
    private static final String[] GLUED = {"book/detail.ashx", "user/addr/remove.ashx"};

    /** A registered user and everything stored for them. */
    private static final class User {
        final O p = new O();
        String phone = "", pwd = "", login = "";
        final List<String> shelf = new ArrayList<>();
        final List<O> favs = new ArrayList<>(), addrs = new ArrayList<>(), notes = new ArrayList<>(), msgs = new ArrayList<>(),
                orders = new ArrayList<>(), refunds = new ArrayList<>();

        String id() {
            return p.s("id");
        }
    }

    private final Map<String, O> cats = new LinkedHashMap<>(), books = new LinkedHashMap<>(), pages = new HashMap<>();
    private final List<O> ads = new ArrayList<>(), news = new ArrayList<>(), comments = new ArrayList<>(), expresses = new ArrayList<>(),
            feedback = new ArrayList<>();
    private final List<String> reasons = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>(), images = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The SMS codes sent, by phone number: the SMS stand-in (unnamed.SmsServiceClient) hands each here, as they are one service. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final O cfg = new O(), splash = new O(), refundaddr = new O(), share = new O();
    private final long started = now();
    /** The user the request being answered names (signedIn), or null. */
    private User cur;
    private int seq = 100;

    Shop(List<O> seed) {
        for (O rec : seed) {
            switch (rec.s("kind")) {
                case "config": cfg.putAll(rec); break;
                case "category": cats.put(rec.s("code"), rec); break;
                case "book": addBook(rec); break;
                case "ad": ads.add(rec); break;
                case "splash": splash.putAll(rec); break;
                case "message": news.add(rec); break;
                case "reason": reasons.add(rec.s("text")); break;
                case "express": expresses.add(O.of("code", rec.s("code"), "name", rec.s("name"))); break;
                case "refundaddr": refundaddr.putAll(O.of("addr", rec.s("addr"), "name", rec.s("name"), "tele", rec.s("tele"), "zipcode", rec.s("zipcode"))); break;
                case "page": pages.put(rec.s("name"), rec); break;
                case "share": share.putAll(rec); break;
                case "user": seedUser(rec); break;
                case "address": byPhone(rec.s("user")).addrs.add(address(rec, O.of("id", "a" + (++seq)))); break;
                case "order": seedOrder(rec); break;
                case "comment":
                    comments.add(0, O.of("id", "c" + (++seq), "book", rec.s("book"), "user", byPhone(rec.s("user")).id(),
                            "score", rec.d("score"), "content", rec.s("content"), "time", started - (long) (rec.d("days") * DAY)));
                    break;
                default: break;
            }
        }
        List<String> lib = new ArrayList<>(Arrays.asList("version.txt", cfg.s("arlib"), "dataset.xml", ""));
        StringBuilder xml = new StringBuilder("<dataset version=\"" + cfg.s("arlib") + "\">\n");
        for (O b : books.values()) {
            for (String[] ar : ars(b)) xml.append("  <target book=\"").append(b.s("id")).append("\" key=\"").append(ar[0]).append("\"/>\n");
        }
        lib.set(3, xml.append("</dataset>\n").toString());
        files.put(libPath(), BookServer.zip(lib));
    }

    // ---- seed ----

    private void addBook(O b) {
        String date = b.s("publishdate");
        b.put("publishdate", date.isEmpty() ? 0L : LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        books.put(b.s("id"), b);
        if (ars(b).isEmpty()) return;
        List<String> entries = new ArrayList<>(Arrays.asList("version.txt", b.s("arversion"), "models.txt", ""));
        StringBuilder models = new StringBuilder();
        for (String[] ar : ars(b)) {
            models.append(ar[0]).append('=').append(ar[1]).append('\n');
            entries.add(ar[0] + ".dat");
            entries.add("AR model '" + ar[1] + "' of book " + b.s("id") + ", version " + b.s("arversion") + "\n");
        }
        entries.set(3, models.toString());
        files.put(arPath(b), BookServer.zip(entries));
    }

    private void seedUser(O rec) {
        User u = newUser(rec.s("phone"), BookServer.md5(rec.s("password")), rec.s("name"));
        u.p.put("gender", rec.i("gender"));
        u.p.put("school", rec.s("school"));
        u.p.put("signature", rec.s("signature"));
    }

    /** order: user=phone | books=id*count,id | status=n | days=age | distribute=0/1 | express=code:number */
    private void seedOrder(O rec) {
        User u = byPhone(rec.s("user"));
        List<Object> list = new ArrayList<>();
        for (String item : split(rec.s("books"), ",")) {
            String[] idn = item.split("\\*");
            list.add(O.of("id", idn[0], "number", idn.length > 1 ? num(idn[1]) : 1));
        }
        long t = started - (long) (rec.d("days") * DAY);
        int st = rec.i("status");
        O o = newOrder(u, items(list, false), rec.i("distribute"), u.addrs.isEmpty() ? null : u.addrs.get(0), 0, null, "", t);
        o.put("status", st);
        if (st >= 1 && st <= 6) {
            o.put("paytime", t + HOUR);
            o.put("paytype", cfg.s("paytype"));
        }
        String[] ex = rec.s("express").split(":");
        if (st >= 2 && st <= 6 && ex.length == 2) {
            o.put("sendtime", t + DAY);
            o.put("sendexpress", O.of("code", ex[0], "name", carrier(ex[0]), "no", ex[1]));
            o.put("canfreightdelay", 1);
            o.put("autoreceive", t + DAY + (long) (cfg.d("autoreceivedays") * DAY));
        }
        if (st == 3 || st == 6) o.put("receivetime", t + 3 * DAY);
        if (st == 7) o.put("canceltime", t + HOUR);
    }

    // ---- dispatch ----

    synchronized Out api(Req r) {
        String path = r.path.substring("/api/".length()), glued = "";
        for (String g : GLUED) {
            if (path.startsWith(g)) {
                glued = path.substring(g.length()).replaceFirst("^[/?=]+", "");
                path = g;
            }
        }
        Object reply;
        try {
            signedIn(r, path);
            reply = call(path, glued, r);
        } catch (Fail f) {
            reply = O.of("code", f.code, "msg", f.getMessage());
        }
        return reply == null ? null : Out.json(reply);
    }

    private Object call(String path, String glued, Req r) {
        switch (path) {
            // system/, share/
            case "system/qiniu.ashx": return qiniu(r);
            case "system/version.ashx": {
                String mine = r.has("version", "ver") ? r.s("version", "ver") : cfg.s("appversion");
                return ok(O.of("hasnew", compareVersion(cfg.s("version"), mine) > 0 ? 1 : 0, "version", cfg.s("version"),
                        "desc", cfg.s("versiondesc"), "mandatory", cfg.i("mandatory"), "url", abs(r, cfg.s("versionurl"))));
            }
            case "system/feedback.ashx": {
                if (r.s("content").isEmpty()) throw new Fail("1", "Please write your feedback");
                feedback.add(O.of("contact", r.s("contact"), "content", r.s("content"), "time", now(), "user", cur == null ? "" : cur.id()));
                return ok();
            }
            case "system/splash.ashx":
                return ok(O.of("url", abs(r, splash.s("url")), "picture", base(r) + "img/splash.png", "begin", started - DAY,
                        "end", started + (long) (splash.d("days") * DAY), "display", splash.i("display")));
            case "system/telebook.ashx": return telebook(r);
            case "share/app.ashx": {
                String url = base(r) + "html/share.html?from=" + r.s("platform", "type") + (cur == null ? "" : "&u=" + cur.id());
                return ok(O.of("title", share.s("title"), "content", share.s("content"), "url", url, "pic", base(r) + "img/logo.png"));
            }
            case "share/book.ashx": {
                O b = book(r.s("bookid", "id"));
                String url = base(r) + "html/share.html?book=" + b.s("id") + "&from=" + r.s("platform", "type");
                return ok(O.of("title", b.s("name"), "content", b.s("brief"), "url", url, "pic", base(r) + "img/book-" + b.s("id") + ".png"));
            }
            // user/
            case "user/login.ashx": return login(r);
            case "user/regist.ashx": {
                String phone = r.s("phone", "mobile");
                if (phone.isEmpty() || r.s("pwd").isEmpty() || r.s("vc").isEmpty()) throw new Fail("1", "Phone number, password and code are required");
                if (byPhoneOrNull(phone) != null) throw new Fail("1", "This phone number is already registered");
                if (!r.s("vc").equals(smsCodes.get(phone))) throw new Fail("1", "Wrong verification code");
                User u = newUser(phone, r.s("pwd"), r.s("name").isEmpty() ? phone : r.s("name"));
                u.p.putAll(O.of("school", r.s("school"), "gender", r.i("gender"), "birthday", (long) r.d("birthday")));
                return ok();
            }
            case "sms/send.ashx":
                smsCodes.put(r.s("phone"), r.s("vc"));
                return ok();
            case "user/findpwd.ashx": return password(r, false);
            case "user/chgpwd.ashx": return password(r, true);
            case "user/getinfo.ashx": return ok(profile(r, me()));
            case "user/gethisinfo.ashx": {
                User u = users.get(r.s("userid", "id"));
                if (u == null) throw new Fail("1", "No such user");
                O p = profile(r, u);
                p.remove("mobile");
                return ok(p);
            }
            case "user/updateinfo.ashx": {
                User u = me();
                for (String k : new String[]{"name", "mobile", "school", "signature", "header"}) {
                    if (r.has(k)) u.p.put(k, r.s(k));
                }
                if (r.has("gender")) u.p.put("gender", r.i("gender"));
                if (r.has("birthday")) u.p.put("birthday", (long) r.d("birthday"));
                return ok();
            }
            // favourites, shelf
            case "user/fav/list.ashx":
                return ok(map(page(r, me().favs), f -> O.of("id", f.s("id"), "time", f.l("time"), "book", bookOut(r, book(f.s("book"))))));
            case "user/fav/add.ashx": {
                User u = me();
                O b = book(r.s("bookid", "id"));
                if (u.favs.stream().noneMatch(f -> f.s("book").equals(b.s("id")))) {
                    u.favs.add(0, O.of("id", "f" + (++seq), "book", b.s("id"), "time", now()));
                }
                return ok();
            }
            case "user/fav/remove.ashx": {
                String id = r.s("bookid", "id");
                if (!me().favs.removeIf(f -> f.s("book").equals(id) || f.s("id").equals(id))) throw new Fail("1", "This book is not in your favourites");
                return ok();
            }
            case "user/book/list.ashx": return ok(map(page(r, cur == null ? new ArrayList<>() : me().shelf), id -> bookOut(r, book(id))));
            case "user/book/add.ashx": {
                User u = me();
                String id = book(r.s("bookid", "id")).s("id");
                if (!u.shelf.contains(id)) u.shelf.add(0, id);
                return ok();
            }
            case "user/book/remove.ashx": {
                List<String> ids = strings(BookServer.parseJson(r.s("bookids")));
                if (ids.isEmpty() && r.has("bookid")) ids.add(r.s("bookid"));
                me().shelf.removeAll(ids);
                return ok();
            }
            // addresses
            case "user/addr/list.ashx": return ok(page(r, me().addrs));
            case "user/addr/add.ashx": {
                O a = address(r.p, O.of("id", "a" + (++seq)));
                if (a.s("name").isEmpty() || a.s("tele").isEmpty() || a.s("addr").isEmpty()) throw new Fail("1", "Name, phone and address are required");
                me().addrs.add(0, a);
                return ok(a);
            }
            case "user/addr/update.ashx": {
                O a = find(me().addrs, "id", r.s("", "id", "addrid"), "No such address");
                address(r.p, a);
                return ok(a);
            }
            case "user/addr/remove.ashx":
                me().addrs.remove(find(me().addrs, "id", glued.isEmpty() ? r.s("id", "addrid", "") : glued, "No such address"));
                return ok();
            // bookmarks ("remarks")
            case "user/remark/list.ashx": return ok(map(page(r, me().notes), n -> note(r, n)));
            case "user/remark/get.ashx": {
                O b = book(r.s("bookid", "id")), n = noteOf(me(), b.s("id"), r.s("arkey", "key"));
                return ok(note(r, n != null ? n : O.of("id", "", "remark", "", "time", now(), "arkey", r.s("arkey", "key"), "book", b.s("id"))));
            }
            case "user/remark/add.ashx":
            case "user/remark/update.ashx": return saveNote(r);
            case "user/remark/remove.ashx":
                me().notes.remove(find(me().notes, "id", r.s("id", "remarkid", "noteid", ""), "No such bookmark"));
                return ok();
            // messages
            case "message/list.ashx": {
                boolean orders = r.i("type", "listtype", "listType") == 1;
                return ok(page(r, me().msgs.stream().filter(m -> isOrderMsg(m) == orders).collect(Collectors.toList())));
            }
            case "message/unread.ashx": {
                if (cur == null) return ok(O.of("system", 0, "order", 0));
                long order = me().msgs.stream().filter(m -> m.i("is_read") == 0 && isOrderMsg(m)).count();
                long all = me().msgs.stream().filter(m -> m.i("is_read") == 0).count();
                return ok(O.of("system", all - order, "order", order));
            }
            case "message/detail.ashx": return ok(message(r));
            case "message/markread.ashx":
                message(r).put("is_read", 1);
                return ok();
            case "message/remove.ashx": {
                O m = message(r);
                if (m.i("can_del") != 1) throw new Fail("1", "This message can not be deleted");
                me().msgs.remove(m);
                return ok();
            }
            case "message/markreadall.ashx": {
                boolean any = !r.has("type", "listtype", "listType"), orders = r.i("type", "listtype", "listType") == 1;
                me().msgs.stream().filter(m -> any || isOrderMsg(m) == orders).forEach(m -> m.put("is_read", 1));
                return ok();
            }
            // books, comments
            case "book/category.ashx": return ok(map(new ArrayList<>(cats.values()), c -> O.of("code", c.s("code"), "name", c.s("name"))));
            case "book/list.ashx": {
                String cat = r.s("category", "code");
                O env = ok(map(page(r, books.values().stream().filter(b -> cat.isEmpty() || b.s("category").equals(cat)).collect(Collectors.toList())),
                        b -> bookOut(r, b)));
                env.put("", map(ads.stream().filter(a -> a.s("category").isEmpty() || a.s("category").equals(cat)).collect(Collectors.toList()),
                        a -> O.of("id", a.s("id"), "title", a.s("title"), "picture", base(r) + "img/ad-" + a.s("id") + ".png", "type", a.i("type"),
                                "business", a.i("type") == 1 || a.i("type") == 2 ? a.s("business") : abs(r, a.s("business")))));
                return env;
            }
            case "book/detail.ashx": return ok(bookOut(r, book(glued.isEmpty() ? r.s("id", "bookid", "") : glued)));
            case "book/search.ashx": {
                String key = r.s("keyword").toLowerCase();
                boolean shelf = r.i("type") == 1;
                return ok(map(page(r, books.values().stream().filter(b -> (shelf ? b.i("type") != 0 : !key.isEmpty())
                        && (b.s("name") + "\n" + b.s("author") + "\n" + b.s("isbn") + "\n" + b.s("publisher") + "\n" + b.s("brief")).toLowerCase().contains(key))
                        .collect(Collectors.toList())), b -> bookOut(r, b)));
            }
            case "comment/list.ashx": {
                String id = r.s("bookid", "id");
                return ok(map(page(r, comments.stream().filter(c -> c.s("book").equals(id)).collect(Collectors.toList())),
                        c -> O.of("id", c.s("id"), "content", c.s("content"), "score", c.d("score"), "time", c.l("time"), "user", profile(r, users.get(c.s("user"))))));
            }
            case "comment/add.ashx": {
                User u = me();
                O b = book(r.s("bookid", "id"));
                double score = Math.min(5, Math.round(r.d("score") * 10) / 10.0);
                if (score <= 0) throw new Fail("1", "Please give the book a score");
                comments.add(0, O.of("id", "c" + (++seq), "book", b.s("id"), "user", u.id(), "score", score, "content", r.s("content"), "time", now()));
                return ok();
            }
            case "comment/remove.ashx": {
                User u = me();
                O c = find(comments, "id", r.s("", "id", "commentid"), "No such comment");
                if (!c.s("user").equals(u.id())) throw new Fail("1", "You can only delete your own comments");
                comments.remove(c);
                return ok();
            }
            // cart, orders, express
            case "shopping/list.ashx":
                return ok(map(page(r, strings(BookServer.parseJson(r.s("bookids"))).stream().filter(books::containsKey).collect(Collectors.toList())),
                        id -> bookOut(r, books.get(id))));
            case "shopping/preorder.ashx":
            case "shopping/order.ashx": return order(r, path.equals("shopping/order.ashx"));
            case "order/list.ashx": {
                int st = status(r.s("status", "orderstatus", "orderStatus", "type"));
                return ok(map(page(r, me().orders.stream().filter(o -> st < 0 || (st == 4 ? o.i("hasrefund") == 1 : o.i("status") == st))
                        .collect(Collectors.toList())), o -> orderOut(r, o)));
            }
            case "order/detail.ashx": return ok(orderOut(r, myOrder(r)));
            case "order/update.ashx": return updateOrder(r);
            case "order/deliverydelay.ashx": {
                O o = myOrder(r);
                if (o.i("status") != 2 || o.i("canfreightdelay") != 1) throw new Fail("1", "Receipt of this order can not be delayed");
                o.put("autoreceive", o.l("autoreceive") + (long) (cfg.d("delaydays") * DAY));
                o.put("canfreightdelay", 0);
                return ok();
            }
            case "order/delete.ashx": {
                O o = myOrder(r);
                if (o.i("status") < 5) throw new Fail("1", "Only finished, cancelled or closed orders can be deleted");
                me().orders.remove(o);
                return ok();
            }
            case "express/trace.ashx": return ok(page(r, trace(r.s("code", "expresscode", "com"), r.s("no", "expressno", "number"))));
            // refunds
            case "refund/param.ashx": return ok(O.of("reasons", reasons, "refundaddr", refundaddr, "expresses", expresses));
            case "refund/list.ashx": {
                String id = r.s("orderid", "id", "refundid");
                return ok(map(page(r, me().refunds.stream().filter(f -> id.isEmpty() || f.s("orderid").equals(id) || f.s("id").equals(id))
                        .collect(Collectors.toList())), f -> refundOut(r, f)));
            }
            case "refund/detail.ashx": return ok(refundOut(r, myRefund(r)));
            case "refund/add.ashx": return addRefund(r);
            case "refund/cancel.ashx": {
                O f = myRefund(r);
                if (f.i("status") != 1 && f.i("status") != 2) throw new Fail("1", "This request can no longer be cancelled");
                f.put("status", 5);
                O o = find(me().orders, "orderid", f.s("orderid"), "No such order");
                for (Object x : f.a("items")) {
                    O it = find(items(o), "id", ((O) x).s("id"), "No such book in the order");
                    it.put("refundnum", Math.max(0, it.i("refundnum") - ((O) x).i("number")));
                    it.put("refunding", 0);
                }
                o.put("refunding", 0);
                o.put("status", o.i("prev"));
                return ok();
            }
            case "refund/sendback.ashx": {
                O f = myRefund(r), ex = asO(BookServer.parseJson(r.s("express")));
                if (ex == null) ex = O.of("code", r.s("code"), "no", r.s("no"));
                if (f.i("type") == 0 || f.i("status") != 1) throw new Fail("1", "No goods are to be sent back for this request");
                if (ex.s("code").isEmpty() || ex.s("no").isEmpty()) throw new Fail("1", "Please choose the carrier and enter the tracking number");
                f.o("customer").put("express", O.of("code", ex.s("code"), "name", carrier(ex.s("code")), "no", ex.s("no")));
                f.put("status", 2);
                f.put("backtime", now());
                return ok();
            }
            // payment: parameters for the pay SDKs; the order stays unpaid here
            case "pay/alipay.ashx": {
                O o = payable(r);
                return ok(O.of("payparam", "out_trade_no=\"" + o.s("orderid") + "\"&subject=\"" + subject(o) + "\"&total_fee=\"" + o.d("totalfee") + "\""));
            }
            case "pay/tenpay.ashx": {
                O o = payable(r);
                long ts = now() / 1000;
                String nonce = BookServer.md5(o.s("orderid") + now()).substring(0, 16), prepay = "wx" + o.s("orderid") + ts;
                String sign = BookServer.md5("appid=" + cfg.s("wxappid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + cfg.s("wxpartner")
                        + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
                return ok(O.of("appid", cfg.s("wxappid"), "partnerid", cfg.s("wxpartner"), "prepayid", prepay, "packagevalue", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", ts, "sign", sign));
            }
            default: return null;
        }
    }

    // ---- users ----

    private User me() {
        if (cur == null) throw new Fail("2", "Please log in");
        return cur;
    }

    /**
     * A logged-in app sends, under empty header names, its user id, MD5(user id + password in lower case), then
     * "0", the app version and the IMEI; a logged-out one only the last three. Each request is answered as the user
     * named that way, or as no one; a wrong hash means the session is void (code 2).
     */
    private void signedIn(Req r, String path) {
        cur = null;
        if (r.blank.size() < 4 || path.equals("user/login.ashx") || path.equals("user/regist.ashx")) return;
        User u = users.get(r.blank.get(0));
        if (u == null || !BookServer.md5(u.id() + u.pwd.toLowerCase()).equalsIgnoreCase(r.blank.get(1))) {
            throw new Fail("2", "Please log in again");
        }
        cur = u;
    }

    private User newUser(String phone, String pwd, String name) {
        User u = new User();
        u.phone = phone;
        u.pwd = pwd;
        u.p.putAll(O.of("id", "u" + (++seq), "name", name, "header", "", "gender", 0, "mobile", phone, "birthday", 0L, "school", "", "signature", ""));
        for (O m : news) {
            u.msgs.add(O.of("id", "m" + (++seq), "title", m.s("title"), "content", m.s("content"), "time", started - (long) (m.d("hours") * HOUR),
                    "is_read", 0, "can_del", m.containsKey("can_del") ? m.i("can_del") : 1, "business", m.s("business"), "type", O.of("name", m.s("name"), "value", m.i("type"))));
        }
        u.msgs.sort((a, b) -> Long.compare(b.l("time"), a.l("time")));
        users.put(u.id(), u);
        return u;
    }

    private User byPhoneOrNull(String phone) {
        String digits = digits(phone);
        return digits.isEmpty() ? null : users.values().stream().filter(u -> u.phone.equals(digits)).findFirst().orElse(null);
    }

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "").replaceFirst("^86(?=\\d{11}$)", "");
    }

    private User byPhone(String phone) {
        User u = byPhoneOrNull(phone);
        if (u == null) throw new IllegalStateException("seed: no user with phone " + phone);
        return u;
    }

    /** type 0: phone number + MD5 password as sent at registration; 1 WeChat / 2 QQ: platform user id + token. */
    private Object login(Req r) {
        int type = r.i("type");
        String code = r.s("code", "phone"), pwd = r.s("pwd", "password");
        if (code.isEmpty() || pwd.isEmpty()) throw new Fail("1", "Please enter your phone number and password");
        User u;
        if (type == 0) {
            u = byPhoneOrNull(code);
            if (u == null || !u.pwd.equalsIgnoreCase(pwd)) throw new Fail("1", "Wrong phone number or password");
        } else {
            String key = type + ":" + code;
            u = users.values().stream().filter(x -> x.login.equals(key)).findFirst().orElse(null);
            if (u == null) {
                u = newUser("", pwd, (type == 1 ? "WeChat user " : "QQ user ") + code.substring(0, Math.min(6, code.length())));
                u.login = key;
            }
            u.pwd = pwd;
        }
        return ok(profile(r, u));
    }

    /** findpwd: phone + new pwd + vc resets a password; chgpwd: oldpwd + newpwd changes the logged-in user's. */
    private Object password(Req r, boolean change) {
        if (change) {
            User u = me();
            if (!u.pwd.equalsIgnoreCase(r.s("oldpwd"))) throw new Fail("1", "The old password is wrong");
            if (r.s("newpwd").isEmpty()) throw new Fail("1", "Please enter a new password");
            u.pwd = r.s("newpwd");
            return ok();
        }
        User u = byPhoneOrNull(r.s("phone", "mobile"));
        if (u == null) throw new Fail("1", "This phone number is not registered");
        if (r.s("pwd").isEmpty() || r.s("vc").isEmpty()) throw new Fail("1", "Password and code are required");
        if (!r.s("vc").equals(smsCodes.get(r.s("phone", "mobile")))) throw new Fail("1", "Wrong verification code");
        u.pwd = r.s("pwd");
        return ok();
    }

    private O profile(Req r, User u) {
        if (u == null) return O.of("id", "", "name", "", "header", base(r) + "img/user.png");
        O p = new O();
        p.putAll(u.p);
        if (p.s("header").isEmpty()) p.put("header", base(r) + "img/user-" + u.id() + ".png");
        return p;
    }

    /** The phone's contacts (JSON array of numbers or of {name, mobile}, or a comma list): which of them use the app. */
    private Object telebook(Req r) {
        User me = me();
        String sent = r.s("mobiles", "contacts", "phones", "mobile", "telebook");
        Object list = BookServer.parseJson(sent);
        List<Object> entries = list instanceof List ? (List<Object>) list : new ArrayList<>(split(sent, ","));
        List<O> out = new ArrayList<>();
        for (Object e : entries) {
            O c = e instanceof O ? (O) e : O.of("mobile", String.valueOf(e));
            String mobile = digits(c.s(c.containsKey("mobile") ? "mobile" : c.containsKey("phone") ? "phone" : "tele"));
            String name = c.s("name").isEmpty() ? mobile : c.s("name");
            User u = byPhoneOrNull(mobile);
            if (mobile.isEmpty() || u == me) continue;
            out.add(O.of("id", u == null ? "" : u.id(), "name", name, "header", u == null ? "" : profile(r, u).s("header"),
                    "gender", u == null ? 0 : u.p.i("gender"), "mobile", mobile, "registed", u != null,
                    "key", name.substring(0, 1).matches("[A-Za-z]") ? name.substring(0, 1).toUpperCase() : "#", "pinyin", name.toLowerCase()));
        }
        O env = ok(page(r, out));
        env.put("smscode", cfg.s("invite").replace("{name}", me.p.s("name")));
        return env;
    }

    /** Upload token for a picture ("usage" userheader/refund); the picture is then POSTed or PUT to its url. */
    private Object qiniu(Req r) {
        User u = me();
        String usage = r.s("usage", "type").replaceAll("[^A-Za-z0-9]", "");
        String key = (usage.isEmpty() ? "userheader" : usage) + "/" + u.id() + "-" + (++seq) + ".jpg", token = BookServer.md5(key + System.nanoTime());
        tokens.put(token, key);
        return ok(O.of("key", key, "token", token, "url", base(r) + "upload/" + key));
    }

    // ---- books ----

    private O book(String id) {
        O b = books.get(id);
        if (b == null) throw new Fail("1", "No such book");
        return b;
    }

    private static List<String[]> ars(O b) {
        return split(b.s("ars"), ",").stream().map(s -> (s + ":" + s).split(":", 3)).collect(Collectors.toList());
    }

    private static String arPath(O b) {
        return "ar/" + b.s("id") + "-" + b.s("arversion") + ".zip";
    }

    private String libPath() {
        return "ar/arlib-" + cfg.s("arlib") + ".zip";
    }

    private O bookOut(Req r, O b) {
        String id = b.s("id"), res = base(r);
        O o = O.of("id", id, "name", b.s("name"), "author", b.s("author"), "brief", b.s("brief"), "desc", b.s("desc"), "isbn", b.s("isbn"),
                "publisher", b.s("publisher"), "publishdate", b.l("publishdate"), "price", b.d("price"), "salenumber", b.l("salenumber"),
                "inventory", b.l("inventory"), "page", b.i("page"), "type", b.i("type"), "thumb", res + "img/book-" + id + ".png");
        List<O> mine = comments.stream().filter(c -> c.s("book").equals(id)).collect(Collectors.toList());
        double avg = mine.stream().mapToDouble(c -> c.d("score")).average().orElse(b.d("score"));
        o.put("score", Math.round(avg * 10) / 10.0);
        o.put("comment", mine.size());
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= b.i("pics"); i++) pics.add(res + "img/book-" + id + "-" + i + ".png");
        o.put("pics", pics);
        o.put("isadd", cur != null && cur.shelf.contains(id) ? 1 : 0);
        o.put("isfav", cur != null && cur.favs.stream().anyMatch(f -> f.s("book").equals(id)) ? 1 : 0);
        List<O> videos = new ArrayList<>();
        for (String name : split(b.s("videos"), ",")) {
            String vid = id + "v" + (videos.size() + 1);
            videos.add(O.of("id", vid, "name", name, "thumb", res + "img/video-" + vid + ".png", "url", res + "html/video.html?id=" + vid));
        }
        o.put("videos", videos);
        o.put("ars", map(ars(b), a -> O.of("id", id + "-" + a[0], "arkey", a[0], "name", a[1], "thumb", res + "img/ar-" + a[0] + ".png")));
        if (files.containsKey(arPath(b))) {
            o.put("arres", O.of("url", res + arPath(b), "size", files.get(arPath(b)).length, "version", b.s("arversion")));
            o.put("arlibres", O.of("url", res + libPath(), "size", files.get(libPath()).length, "version", cfg.s("arlib")));
        }
        return o;
    }

    // ---- bookmarks, messages ----

    private O noteOf(User u, String bookid, String arkey) {
        return u.notes.stream().filter(n -> n.s("book").equals(bookid) && n.s("arkey").equals(arkey)).findFirst().orElse(null);
    }

    private O note(Req r, O n) {
        return O.of("id", n.s("id"), "remark", n.s("remark"), "time", n.l("time"), "arkey", n.s("arkey"), "book", bookOut(r, book(n.s("book"))));
    }

    /** Saves a bookmark: by id when one is sent, else the one for the same book and AR key, else a new one. */
    private Object saveNote(Req r) {
        User u = me();
        String id = r.s("id", "remarkid", "noteid", "");
        O n = id.isEmpty() ? noteOf(u, r.s("bookid"), r.s("arkey", "key")) : find(u.notes, "id", id, "No such bookmark");
        if (n == null) {
            n = O.of("id", "n" + (++seq), "book", book(r.s("bookid")).s("id"), "arkey", r.s("arkey", "key"));
            u.notes.add(0, n);
        }
        n.put("remark", r.s("remark", "content"));
        n.put("time", now());
        return ok(note(r, n));
    }

    private static boolean isOrderMsg(O m) {
        return m.o("type").i("value") == 2;
    }

    private O message(Req r) {
        return find(me().msgs, "id", r.s("id", "msgid", "messageid", ""), "No such message");
    }

    private void tell(User u, String title, String content, String orderid) {
        u.msgs.add(0, O.of("id", "m" + (++seq), "title", title, "content", content, "time", now(), "is_read", 0, "can_del", 1,
                "business", orderid, "type", O.of("name", cfg.s("ordermsg"), "value", 2)));
    }

    // ---- orders ----

    /**
     * Preorder/order. Books: "books" (JSON array of {id, number|num} or of ids; the Gson form of the app's Book
     * list fits), or "bookid"+"number". Also distribute, addrid (or addr JSON), delivery, invoice (JSON), remark;
     * or all of these inside one "order" JSON (the Gson form of Order).
     */
    private Object order(Req r, boolean create) {
        User u = me();
        O ord = asO(BookServer.parseJson(r.s("order")));
        if (ord == null) ord = new O();
        Object list = ord.containsKey("books") ? ord.get("books") : BookServer.parseJson(r.s("books", "bookids"));
        List<Object> sent = list instanceof List ? (List<Object>) list : new ArrayList<>();
        if (sent.isEmpty() && r.has("bookid")) sent.add(O.of("id", r.s("bookid"), "number", r.has("number", "num") ? r.i("number", "num") : 1));
        List<O> items = items(sent, true);
        int distribute = ord.containsKey("distribute") ? ord.i("distribute") : r.i("distribute");
        O addr = ord.o("addr") != null ? ord.o("addr") : asO(BookServer.parseJson(r.s("addr", "address")));
        String addrid = addr != null ? addr.s("id") : r.s("addrid", "addressid", "addr_id", "aid");
        O chosen = u.addrs.stream().filter(a -> a.s("id").equals(addrid)).findFirst().orElse(null);
        if (chosen == null && addr != null && !addr.s("addr").isEmpty()) chosen = address(addr, O.of("id", ""));
        if (chosen == null && !create && !u.addrs.isEmpty()) chosen = u.addrs.get(0);
        if (!create) {
            O pre = newOrder(null, items, distribute, chosen, 0, null, "", now());
            if (chosen == null) pre.put("addr", address(new O(), O.of("id", "")));
            return ok(O.of("books", map(items, it -> itemOut(r, it)), "addr", pre.get("addr"), "freight", pre.d("freight"),
                    "totalfee", pre.d("totalfee"), "distribute", distribute));
        }
        if (distribute == 1 && chosen == null) throw new Fail("1", "Please choose a delivery address");
        O invoice = ord.o("invoice") != null ? ord.o("invoice") : asO(BookServer.parseJson(r.s("invoice")));
        String remark = ord.containsKey("remark") ? ord.s("remark") : r.s("remark");
        O o = newOrder(u, items, distribute, chosen, ord.containsKey("delivery") ? ord.i("delivery") : r.i("delivery"), invoice, remark, now());
        for (O it : items) {
            O b = book(it.s("id"));
            b.put("inventory", b.l("inventory") - it.i("number"));
        }
        tell(u, "Order " + o.s("orderid") + " placed", "Your order of " + subject(o) + " totals " + o.d("totalfee") + ". Waiting for payment.", o.s("orderid"));
        return ok(orderOut(r, o));
    }

    /** Order lines at catalogue prices; with check, counts must be 1..inventory. */
    private List<O> items(List<Object> sent, boolean check) {
        Map<String, O> lines = new LinkedHashMap<>();
        for (Object e : sent) {
            O x = e instanceof O ? (O) e : O.of("id", String.valueOf(e), "number", 1);
            O b = book(x.s(x.containsKey("id") ? "id" : "bookid"));
            int n = x.containsKey("number") ? x.i("number") : x.containsKey("num") ? x.i("num") : 1;
            O line = lines.computeIfAbsent(b.s("id"), k -> O.of("id", k, "number", 0, "price", b.d("price"), "refundnum", 0, "refunding", 0));
            line.put("number", line.i("number") + n);
            if (check && (n < 1 || line.i("number") > b.l("inventory"))) throw new Fail("1", "Not enough stock of " + b.s("name"));
        }
        if (lines.isEmpty()) throw new Fail("1", "No books were chosen");
        return new ArrayList<>(lines.values());
    }

    private O newOrder(User u, List<O> items, int distribute, O addr, int delivery, O invoice, String remark, long t) {
        double goods = items.stream().mapToDouble(it -> it.d("price") * it.i("number")).sum();
        double freight = distribute == 1 && goods < cfg.d("freefrom") ? cfg.d("freight") : 0;
        O inv = O.of("required", 0, "title", 0, "name", "", "csss", "", "type", 0, "category", 0, "phone", "");
        if (invoice != null) inv.replaceAll((k, v) -> v instanceof Integer ? (Object) invoice.i(k) : invoice.s(k));
        O copy = addr == null ? null : address(addr, O.of("id", addr.s("id")));
        O o = O.of("orderid", new SimpleDateFormat("yyyyMMdd").format(new Date(t)) + String.format("%05d", ++seq), "status", 0, "time", t,
                "paytime", 0L, "sendtime", 0L, "receivetime", 0L, "canceltime", 0L, "finishtime", 0L, "paytype", "", "items", items, "addr", copy,
                "freight", freight, "freightrefund", 0, "totalfee", money(goods + freight), "distribute", distribute, "delivery", delivery,
                "invoice", inv, "remark", remark, "storeremark", "", "sendexpress", null, "canfreightdelay", 0, "refunding", 0, "hasrefund", 0,
                "prev", 0, "autoreceive", 0L);
        if (u != null) u.orders.add(0, o);
        return o;
    }

    private static List<O> items(O o) {
        return map(o.a("items"), x -> (O) x);
    }

    private O itemOut(Req r, O it) {
        O b = bookOut(r, book(it.s("id")));
        b.putAll(O.of("number", it.i("number"), "price", it.d("price"), "refundnum", it.i("refundnum"), "refunding", it.i("refunding")));
        return b;
    }

    private O orderOut(Req r, O o) {
        O out = new O();
        out.putAll(o);
        out.remove("items");
        out.remove("prev");
        out.remove("autoreceive");
        out.put("autoreceivetime", o.i("status") == 2 ? Math.max(0, o.l("autoreceive") - now()) : 0L);
        out.put("books", map(items(o), it -> itemOut(r, it)));
        return out;
    }

    private O myOrder(Req r) {
        return find(me().orders, "orderid", r.s("orderid", "id", ""), "No such order");
    }

    private static int status(String s) {
        for (int i = 0; i < STATUS.length; i++) {
            if (STATUS[i].equalsIgnoreCase(s)) return i;
        }
        return s.matches("\\d+") ? Integer.parseInt(s) : -1;
    }

    /** Cancel (7) an unpaid or paid (unshipped) order, or confirm receipt (3) of a shipped one. */
    private Object updateOrder(Req r) {
        O o = myOrder(r);
        int to = status(r.s("status", "orderstatus", "orderStatus", "type")), from = o.i("status");
        if (to == 7 && from <= 1) {
            o.put("canceltime", now());
            for (O it : items(o)) {
                O b = book(it.s("id"));
                b.put("inventory", b.l("inventory") + it.i("number"));
            }
        } else if (to == 3 && from == 2) {
            o.put("receivetime", now());
        } else {
            throw new Fail("1", "The order can not change from " + STATUS[from] + " to " + (to >= 0 && to < STATUS.length ? STATUS[to] : "?"));
        }
        o.put("status", to);
        tell(me(), "Order " + o.s("orderid") + (to == 7 ? " cancelled" : " received"), "Order of " + subject(o) + (to == 7 ? " was cancelled." : " was received."), o.s("orderid"));
        return ok();
    }

    private O payable(Req r) {
        O o = myOrder(r);
        if (r.i("type") != 0 || o.i("status") != 0) throw new Fail("1", "This order does not need payment");
        return o;
    }

    private String subject(O o) {
        List<O> items = items(o);
        return book(items.get(0).s("id")).s("name") + (items.size() > 1 ? " and " + (items.size() - 1) + " more" : "");
    }

    private String carrier(String code) {
        return expresses.stream().filter(e -> e.s("code").equalsIgnoreCase(code)).map(e -> e.s("name")).findFirst().orElse(code);
    }

    /** Trace of a parcel sent with an order or sent back with a refund: the steps that have happened by now. */
    private List<O> trace(String code, String no) {
        List<O> steps = new ArrayList<>();
        if (no.isEmpty()) return steps;
        long start = 0, end = 0;
        String from = cfg.s("origin"), to = "", carrier = carrier(code);
        for (User u : users.values()) {
            for (O o : u.orders) {
                O ex = o.o("sendexpress");
                if (ex != null && ex.s("no").equals(no) && (code.isEmpty() || ex.s("code").equalsIgnoreCase(code))) {
                    start = o.l("sendtime");
                    end = o.l("receivetime");
                    to = o.o("addr") == null ? "" : o.o("addr").s("city");
                    carrier = ex.s("name");
                }
            }
            for (O f : u.refunds) {
                O ex = f.o("customer").o("express");
                if (ex.s("no").equals(no) && (code.isEmpty() || ex.s("code").equalsIgnoreCase(code))) {
                    start = f.l("backtime");
                    end = f.i("status") == 4 ? f.l("finishtime") : 0;
                    to = refundaddr.s("addr");
                    O addr = u.orders.stream().filter(o -> o.s("orderid").equals(f.s("orderid"))).map(o -> o.o("addr")).findFirst().orElse(null);
                    from = addr == null ? "" : addr.s("city");
                    carrier = ex.s("name");
                }
            }
        }
        if (start == 0) return steps;
        Object[][] plan = {{0L, from, carrier + " picked up the parcel"}, {8 * HOUR, from, "Left the sorting centre"},
                {DAY, to, "Arrived at the destination city"}, {30 * HOUR, to, "Out for delivery"}};
        for (Object[] p : plan) {
            if (start + (Long) p[0] <= now()) steps.add(0, O.of("station", p[1], "remark", p[2], "time", start + (Long) p[0]));
        }
        if (end > 0) steps.add(0, O.of("station", to, "remark", "Delivered and signed for", "time", end));
        return steps;
    }

    // ---- refunds ----

    private O myRefund(Req r) {
        return find(me().refunds, "id", r.s("refundid", "id", ""), "No such after-sale request");
    }

    /** Refund only (0), return and refund (1) or exchange (2), for one book ("book" JSON with refundnum) or the whole order. */
    private Object addRefund(Req r) {
        User u = me();
        O o = myOrder(r), one = asO(BookServer.parseJson(r.s("book")));
        int st = o.i("status"), type = Math.max(0, Math.min(2, r.i("type")));
        if (o.i("refunding") == 1) throw new Fail("1", "An after-sale request for this order is in progress");
        if (st < 1 || st > 3) throw new Fail("1", "This order can not have an after-sale request");
        if (r.s("reason").isEmpty()) throw new Fail("1", "Please choose a reason");
        List<O> lines = new ArrayList<>();
        double fee = 0;
        for (O it : items(o)) {
            int left = it.i("number") - it.i("refundnum"), n = one == null ? left : one.i("refundnum");
            if (one != null && !one.s("id").equals(it.s("id")) || n <= 0 && one == null) continue;
            if (n < 1 || n > left) throw new Fail("1", "At most " + left + " of this book can be returned");
            lines.add(O.of("id", it.s("id"), "number", n, "price", it.d("price"), "refundnum", n, "refunding", 1));
            fee += type == 2 ? 0 : n * it.d("price");
        }
        if (lines.isEmpty()) throw new Fail("1", "Nothing in this order can be returned");
        for (O line : lines) {
            O it = find(items(o), "id", line.s("id"), "No such book in the order");
            it.put("refundnum", it.i("refundnum") + line.i("number"));
            it.put("refunding", 1);
        }
        double freight = one == null && st == 1 && type == 0 ? o.d("freight") : 0;
        O f = O.of("id", "r" + (++seq), "orderid", o.s("orderid"), "type", type, "status", 1, "reason", r.s("reason"), "time", now(),
                "freight", freight, "productfee", money(fee), "totalfee", money(fee + freight), "items", lines,
                "customer", O.of("remark", r.s("remark"), "pics", strings(BookServer.parseJson(r.s("pics"))), "express", O.of("code", "", "name", "", "no", "")),
                "store", O.of("remark", "", "express", O.of("code", "", "name", "", "no", "")), "backtime", 0L, "finishtime", 0L);
        u.refunds.add(0, f);
        o.putAll(O.of("refunding", 1, "hasrefund", 1, "prev", st, "status", 4));
        tell(u, "After-sale request " + f.s("id") + " received", "For order " + o.s("orderid") + ", amount " + f.d("totalfee") + ".", o.s("orderid"));
        return ok(O.of("id", f.s("id")));
    }

    private O refundOut(Req r, O f) {
        O out = new O();
        out.putAll(f);
        out.remove("items");
        out.remove("backtime");
        out.put("books", map(map(f.a("items"), x -> (O) x), it -> itemOut(r, it)));
        return out;
    }

    // ---- resources under /res/ ----

    synchronized Out res(Req r) {
        String p = r.path.substring("/res/".length());
        if (p.startsWith("upload") && ("POST".equals(r.method) || "PUT".equals(r.method))) {
            try {
                return Out.json(upload(r, p.replaceFirst("^upload/?", "")));
            } catch (Fail f) {
                return Out.json(O.of("code", f.code, "msg", f.getMessage()));
            }
        }
        if (p.startsWith("html/") && p.endsWith(".html")) {
            O page = pages.get(p.substring(5, p.length() - 5));
            return page == null ? null : new Out(200, "text/html; charset=utf-8", BookServer.utf8(html(page, r)));
        }
        if (p.startsWith("img/")) {
            int h = p.hashCode();
            byte[] png = images.computeIfAbsent(p, k -> BookServer.png(0x808080 | (h & 0x7f7f7f), 60, p.contains("book-") ? 80 : 60));
            return Out.ranged(r, png, "image/png");
        }
        byte[] data = files.get(p);
        if (data == null) return null;
        String type = p.endsWith(".zip") ? "application/zip" : data.length > 3 && data[0] == (byte) 0x89 ? "image/png"
                : data.length > 3 && data[0] == (byte) 0xff ? "image/jpeg" : "application/octet-stream";
        return Out.ranged(r, data, type);
    }

    /** Stores an upload: multipart (fields token, key, file) or the raw body, at upload/KEY (KEY from a token). */
    private O upload(Req r, String key) {
        String token = r.s("token"), given = key.isEmpty() ? r.s("key") : key;
        String issued = token.isEmpty() ? (tokens.containsValue(given) ? given : null) : tokens.get(token);
        if (issued == null || !given.isEmpty() && !given.equals(issued)) throw new Fail("1", "Invalid upload token");
        if (r.file == null || r.file.length == 0) throw new Fail("1", "No file was sent");
        files.put("upload/" + issued, r.file);
        return ok(O.of("key", issued, "hash", BookServer.md5(r.file), "url", base(r) + "upload/" + issued));
    }

    private String html(O page, Req r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(page.s("title"))).append("</title></head><body><h1>").append(esc(page.s("title"))).append("</h1>").append(page.s("body"));
        O book = books.get(r.s("book"));
        if (book != null) {
            b.append("<h2>").append(esc(book.s("name"))).append("</h2><img src=\"").append(base(r)).append("img/book-").append(book.s("id"))
                    .append(".png\"><p>").append(esc(book.s("brief"))).append("</p>");
        }
        if (!r.s("id").isEmpty()) b.append("<p>").append(esc(r.s("id"))).append("</p>");
        return b.append("</body></html>").toString();
    }

    // ---- helpers ----

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static int num(String s) {
        return (int) BookServer.num(s);
    }

    private static String base(Req r) {
        return "http://" + r.host + "/res/";
    }

    private static String abs(Req r, String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : base(r) + url;
    }

    private static O ok() {
        return O.of("code", "0", "msg", "");
    }

    private static O ok(Object data) {
        return O.of("code", "0", "msg", "", "data", data);
    }

    private static O asO(Object o) {
        return o instanceof O ? (O) o : null;
    }

    private static List<String> split(String s, String sep) {
        return Arrays.stream(s.split(sep)).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static List<String> strings(Object json) {
        List<String> out = new ArrayList<>();
        if (json instanceof List) {
            for (Object x : (List<?>) json) out.add(x instanceof Double ? String.valueOf(((Double) x).longValue()) : String.valueOf(x));
        }
        return out;
    }

    private static <T, R> List<R> map(List<T> in, java.util.function.Function<T, R> f) {
        return in.stream().map(f).collect(Collectors.toList());
    }

    /** The page asked for with page (0-based) and size; everything when no page is sent; empty past the end. */
    private static <T> List<T> page(Req r, List<T> all) {
        if (!r.has("page", "pageindex", "pageIndex")) return new ArrayList<>(all);
        int size = r.i("size", "pagesize", "pageSize"), from = Math.max(0, r.i("page", "pageindex", "pageIndex"));
        size = size > 0 ? size : 15;
        return from * (long) size >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from * size, Math.min(all.size(), from * size + size)));
    }

    private static O find(List<O> list, String key, String value, String missing) {
        return list.stream().filter(x -> !value.isEmpty() && x.s(key).equals(value)).findFirst().orElseThrow(() -> new Fail("1", missing));
    }

    /** Copies the address fields present in from into to. */
    private static O address(Map<String, ?> from, O to) {
        for (String k : ADDR) {
            if (from.get(k) != null) to.put(k, String.valueOf(from.get(k)).trim());
            to.putIfAbsent(k, "");
        }
        return to;
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
