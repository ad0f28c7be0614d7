// Stand-in for the app's backend server (not the real service): the handlers of the API calls of
// the app's net/ApiService, over the data StubServer keeps in memory.
package stubserver;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;
import stubserver.StubServer.Seed;
import stubserver.StubServer.State.Booking;
import stubserver.StubServer.State.Comment;
import stubserver.StubServer.State.Reading;
import stubserver.StubServer.State.User;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.seed;
import static stubserver.StubServer.st;

/** The calls of the app's ApiService, one short handler each (path → handler). */
class Api {
    interface Handler { Object handle(Req r); }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), LOOSE_DAY = DateTimeFormatter.ofPattern("y-M-d"),
            MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final ZoneId ZONE = ZoneId.systemDefault();

    static final Map<String, Handler> ROUTES = Map.ofEntries(
            Map.entry("user/sendVerifyCode", Api::sendVerifyCode),
            Map.entry("user/checkVerifyCode", Api::checkVerifyCode),
            Map.entry("user/register", Api::register),
            Map.entry("user/login", Api::login),
            Map.entry("user/loginForget", Api::loginForget),
            Map.entry("user/logout", r -> { st.tokens.remove(r.token == null ? "" : r.token); return map(); }),
            Map.entry("user/settingLevelParams", r -> map("regionData", seed.regions, "levelData", seed.levelData)),
            Map.entry("user/editUserInfo", Api::editUserInfo),
            Map.entry("student/updateStudentInfo", Api::updateStudentInfo),
            Map.entry("portal/banner/getPortalBannerList", r -> seed.banners.stream().filter(b -> b.range == r.i("bannerRange")).collect(Collectors.toList())),
            Map.entry("newsInfo/getPortalNewsInfoList", r -> map("total", seed.news.size(), "list", seed.news)),
            Map.entry("goods/queryGoods", Api::queryGoods),
            Map.entry("goods/unlockGoods", r -> { r.user().unlocked.add(goods(r.i("goodsId")).id); return map(); }),
            Map.entry("goods/getAliVodPlayUrl", Api::playUrl),
            Map.entry("goods/getGoodsEvaluateListByGoodsId", r -> st.goodsComments.getOrDefault(r.i("goodsId"), List.of())),
            Map.entry("goods/saveGoodsEvaluate", Api::saveGoodsEvaluate),
            Map.entry("portal/reading/queryReadingList", Api::readingList),
            Map.entry("portal/reading/queryReadingDynamicsAndMyReading", Api::readings),
            Map.entry("portal/reading/queryDynamicsDetails", Api::readingDetail),
            Map.entry("portal/reading/saveReadingEvaluate", Api::saveReadingEvaluate),
            Map.entry("portal/reading/deleteUserReading", Api::deleteReading),
            Map.entry("common/createUploadVideo", Api::createUploadVideo),
            Map.entry("portal/reading/saveReading", Api::saveReading),
            Map.entry("course/getMyCourseInfo", Api::courseInfo),
            Map.entry("course/getMyClassGridInfo", Api::tree),
            Map.entry("user/teacherListByDate", r -> free(r.user(), day(r.s("date"), DAY)).stream().map(t -> map("hhmm", t)).collect(Collectors.toList())),
            Map.entry("user/appointmentClass", Api::book),
            Map.entry("user/cancelAppClass", Api::cancel),
            Map.entry("course/getMyClassCalendarByDate", Api::calendar),
            Map.entry("course/getMyClassListByDate", Api::classesOfDay),
            Map.entry("portal/electiveTopic/selectElectiveTopic", Api::topics),
            Map.entry("privateClass/classRecordByMonth", Api::topicMonth),
            Map.entry("privateClass/classRecord", Api::topicDay),
            Map.entry("timetable/getLiveUrl", Api::liveUrl),
            Map.entry("portal/evaluate/teacherEvaluate", r -> booking(r).teacherEval),
            Map.entry("portal/evaluate/studentEvaluateByRId", r -> booking(r).studentEval),
            Map.entry("portal/evaluate/saveStudentEvaluate", Api::saveStudentEvaluate));

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String id() {
        return String.valueOf(st.nextId++);
    }

    static LocalDate day(String s, DateTimeFormatter f) {
        try {
            return LocalDate.parse(s.trim(), f);
        } catch (RuntimeException e) {
            throw new ApiError(2001, "invalid date " + s);
        }
    }

    static long ms(LocalDate d, String hhmm) {
        return d.atTime(LocalTime.parse(hhmm)).atZone(ZONE).toInstant().toEpochMilli();
    }

    static LocalDate dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    /** One page as the app asks (page from 1, rows may be Int.MAX_VALUE) with the true total. */
    static Map<String, Object> page(List<?> all, Req r) {
        long rows = r.i("rows"), from = (Math.max(1, r.i("page")) - 1L) * rows;
        return map("total", all.size(), "list", from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + rows)));
    }

    // ---- account

    static String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, u);
        return t;
    }

    static Map<String, Object> userBean(User u, String token) {
        Map<String, Object> student = !u.profileDone && u.nickName == null ? null : map("nickName", u.nickName == null ? "" : u.nickName,
                "birthday", u.birthday, "regionName", u.regionName, "userSex", u.userSex, "eeoTel", "", "demoStatus", demoStatus(u), "interest", "");
        return map("id", u.id, "areaCode", u.areaCode, "userTel", u.tel, "userToken", token, "userTicket", "", "avatarImg", u.avatarImg,
                "firstName", "", "lastName", "", "userEmail", "", "loginId", u.tel, "createDate", u.createDate, "student", student);
    }

    static User newUser(String tel, String areaCode, String pwd) {
        User u = new User();
        u.id = id();
        u.tel = tel;
        u.areaCode = areaCode;
        u.pwd = pwd;
        u.createDate = now();
        u.buy = new int[seed.levels.size()]; // nothing bought: only a test sets it (StubServer.buy)
        st.users.put(tel, u);
        return u;
    }

    static Object sendVerifyCode(Req r) {
        String tel = r.s("userTel");
        boolean known = st.users.containsKey(tel);
        if (r.i("flag") == 0 && known) throw new ApiError(2003, "this number is already registered");
        if (r.i("flag") != 0 && !known) throw new ApiError(2003, "this number is not registered");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        st.codes.put(tel, code);
        st.sent.put(tel, code);
        // The code goes only to this server's console and to st.sent; no message is sent, so a
        // tester reads it there to finish registration or a code login.
        System.out.println("[SMS to " + r.s("areaCode") + " " + tel + "] Your verify code is " + code);
        return map();
    }

    static void useCode(String tel, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(tel))) throw new ApiError(2002, "wrong verify code");
        st.codes.remove(tel);
    }

    static Object checkVerifyCode(Req r) {
        useCode(r.s("userTel"), r.s("verifyCode"));
        st.verified.add(r.s("userTel"));
        return map();
    }

    static Object register(Req r) {
        String tel = r.s("userTel");
        if (st.users.containsKey(tel)) throw new ApiError(2003, "this number is already registered");
        if (!st.verified.remove(tel)) throw new ApiError(2002, "verify the number first");
        User u = newUser(tel, r.s("areaCode"), r.s("userPwd"));
        return userBean(u, issueToken(u));
    }

    static Object login(Req r) {
        User u = st.users.get(r.s("userTel"));
        if (u == null) throw new ApiError(2003, "this number is not registered");
        if (r.i("loginType") == 0 && !u.pwd.equalsIgnoreCase(r.s("userPwd"))) throw new ApiError(2003, "wrong password");
        if (r.i("loginType") != 0) useCode(u.tel, r.s("verifyCode"));
        return userBean(u, issueToken(u));
    }

    static Object loginForget(Req r) {
        User u = st.users.get(r.s("userTel"));
        if (u == null) throw new ApiError(2003, "this number is not registered");
        if (!st.verified.remove(u.tel)) throw new ApiError(2002, "verify the number first");
        u.pwd = r.s("userPwd");
        st.tokens.values().removeIf(x -> x == u);
        return userBean(u, issueToken(u));
    }

    static Object editUserInfo(Req r) {
        User u = r.user();
        if (r.s("nickName").isBlank()) throw new ApiError(2001, "nickname is required");
        u.nickName = r.s("nickName");
        u.birthday = ms(day(r.s("birthday"), DAY), "00:00");
        u.userSex = r.s("userSex").matches("(?i).*(女|girl|female).*") ? 1 : 0;
        u.regionName = seed.regions.stream().filter(g -> g.get("id").equals(r.s("regionId"))).map(g -> g.get("regionName")).findFirst().orElse("");
        u.profileDone = true;
        return map();
    }

    static Object updateStudentInfo(Req r) {
        User u = r.user();
        if (r.s("nickName").isBlank()) throw new ApiError(2001, "nickname is required");
        u.nickName = r.s("nickName");
        if (!r.s("birthday").isBlank()) u.birthday = ms(day(r.s("birthday"), DAY), "00:00");
        if (r.s("userSex").equals("0") || r.s("userSex").equals("1")) u.userSex = r.i("userSex");
        if (!r.s("avatarImg").isEmpty()) {
            String key = "avatar-" + u.id + "-" + id();
            st.uploads.put(key, Base64.getMimeDecoder().decode(r.s("avatarImg")));
            u.avatarImg = "$BASE/upload/" + key;
        }
        return userBean(u, r.token);
    }

    // ---- goods

    static Seed.Goods goods(int id) {
        return seed.goods.stream().filter(g -> g.id == id).findFirst().orElseThrow(() -> new ApiError(2004, "no such goods"));
    }

    static boolean locked(Seed.Goods g, User u) {
        return g.lockable && (u == null || !u.unlocked.contains(g.id));
    }

    static Object queryGoods(Req r) {
        int type = r.i("typeId");
        User u = r.guest();
        Predicate<Seed.Goods> of = g -> g.typeId == type || type == 3 && g.typeId >= 8 && g.typeId <= 11;
        return page(seed.goods.stream().filter(of).map(g -> map("id", g.id, "name", g.name, "goodsLink", g.goodsLink, "image", g.image,
                "description", g.description, "lockedStatus", !g.lockable ? 0 : locked(g, u) ? 3 : 1, "playUrl", locked(g, u) ? "" : g.playUrl))
                .collect(Collectors.toList()), r);
    }

    static Object playUrl(Req r) {
        String link = r.s("goodsLink");
        if (seed.goods.stream().anyMatch(g -> g.goodsLink.equals(link) && locked(g, r.guest()))) throw new ApiError(2005, "unlock it first");
        if (link.startsWith("http")) return link;
        return st.uploads.containsKey(link) ? "$BASE/upload/" + link : "$BASE/static/media/" + link;
    }

    static Object saveGoodsEvaluate(Req r) {
        User u = r.user();
        int id = goods(r.i("goodsId")).id;
        if (r.s("content").isBlank()) throw new ApiError(2001, "write something first");
        st.goodsComments.computeIfAbsent(id, k -> new ArrayList<>())
                .add(0, map("userName", name(u), "userImage", u.avatarImg, "createDate", now(), "content", r.s("content").trim()));
        return map();
    }

    // ---- reading

    static String name(User u) {
        return u.nickName != null ? u.nickName : u.tel.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2");
    }

    static float score(List<Comment> cs) {
        return (float) cs.stream().mapToInt(c -> c.score).average().orElse(0);
    }

    static Map<String, Object> resourceItem(Seed.Resource s) {
        List<Reading> rs = st.readings.stream().filter(x -> x.res == s).collect(Collectors.toList());
        List<Comment> cs = rs.stream().flatMap(x -> x.comments.stream()).collect(Collectors.toList());
        return map("id", s.id, "image", s.image, "wordImage", s.wordImage, "count", rs.size(), "name", s.name, "author", s.author,
                "orderNum", s.orderNum, "readingMusicUrl", s.readingMusicUrl, "readingVideoUrl", s.readingVideoUrl,
                "score", String.valueOf(score(cs)), "evaluateCount", cs.size(), "viewCount", rs.stream().mapToInt(x -> x.viewCount).sum());
    }

    static Object readingList(Req r) {
        String q = r.s("queryName").trim().toLowerCase();
        return page(seed.readings.stream().sorted(Comparator.comparingInt(s -> s.orderNum))
                .filter(s -> s.name.toLowerCase().contains(q) || s.author.toLowerCase().contains(q)).map(Api::resourceItem).collect(Collectors.toList()), r);
    }

    static Object readings(Req r) {
        User u = r.guest();
        boolean mine = r.i("flag") == 2;
        List<Object> list = new ArrayList<>();
        for (Reading x : st.readings) {
            if (mine && x.user != u) continue;
            list.add(0, map("userReadingId", x.id, "avatarImg", x.user.avatarImg, "nickName", name(x.user), "createDate", x.createDate,
                    "score", score(x.comments), "image", x.res.image, "wordImage", x.res.wordImage, "name", x.res.name, "author", x.res.author,
                    "readingUrl", x.url, "evaluateCount", x.comments.size(), "viewCount", x.viewCount));
        }
        return page(list, r);
    }

    static Reading reading(Req r) {
        int id = r.i("userReadingId");
        return st.readings.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new ApiError(2004, "no such reading"));
    }

    static Object readingDetail(Req r) {
        Reading x = reading(r);
        if (r.i("page") <= 1) x.viewCount++;
        List<Object> cs = new ArrayList<>();
        for (Comment c : x.comments)
            cs.add(0, map("id", c.id, "nickName", name(c.user), "avatarImg", c.user.avatarImg, "createDate", c.createDate, "content", c.content));
        Map<String, Object> m = resourceItem(x.res);
        m.putAll(map("score", String.valueOf(score(x.comments)), "evaluateCount", x.comments.size(), "viewCount", x.viewCount,
                "list", page(cs, r).get("list")));
        return m;
    }

    static Object saveReadingEvaluate(Req r) {
        User u = r.user();
        Comment c = new Comment();
        c.id = Integer.parseInt(id());
        c.user = u;
        c.score = r.i("score");
        c.content = r.s("content");
        c.createDate = now();
        reading(r).comments.add(c);
        return map();
    }

    static Object deleteReading(Req r) {
        Reading x = reading(r);
        if (x.user != r.user()) throw new ApiError(2005, "not your reading");
        st.readings.remove(x);
        return map();
    }

    /** STS credentials for the upload client; requestId names the upload that vod/createUploadVideo then gives an address. */
    static Object createUploadVideo(Req r) {
        r.user();
        String vid = "video-" + id();
        st.uploads.put(vid, new byte[0]);
        // The returned credentials are made up (a fixed key id and a random secret) and nothing
        // checks them; requestId names an upload slot that starts empty in memory.
        return map("securityToken", "STS." + vid, "accessKeyId", "STS.stub", "accessKeySecret", UUID.randomUUID().toString(),
                "expiration", Instant.now().plusSeconds(3600).toString(), "requestId", vid);
    }

    static Reading addReading(User u, String resourceId, String url) {
        Reading x = new Reading();
        x.id = Integer.parseInt(id());
        x.user = u;
        x.res = seed.readings.stream().filter(s -> s.id.equals(resourceId)).findFirst().orElseThrow(() -> new ApiError(2004, "no such text"));
        x.url = url;
        x.createDate = now();
        st.readings.add(x);
        return x;
    }

    static Object saveReading(Req r) {
        if (r.s("readingUrl").isEmpty()) throw new ApiError(2001, "readingUrl is required");
        return map("userReadingId", addReading(r.user(), r.s("readingId"), r.s("readingUrl")).id);
    }

    // ---- courses

    static int demoStatus(User u) {
        if (!u.profileDone) return 0;
        Booking d = st.bookings.stream().filter(b -> b.user == u && b.type == 2).findFirst().orElse(null);
        return d == null ? 1 : now() >= d.start + d.minutes * 60000L ? 3 : 2;
    }

    static List<Booking> lessons(User u, int level) {
        return st.bookings.stream().filter(b -> b.user == u && b.type == 0 && b.level == level)
                .sorted(Comparator.comparingLong(b -> b.start)).collect(Collectors.toList());
    }

    static Map<String, Object> item(Booking b) {
        List<Seed.Lesson> ls = seed.levels.get(b.level).lessons;
        Seed.Lesson l = b.type == 2 ? seed.demo : ls.get(Math.min(ls.size() - 1, b.id.isEmpty() ? lessons(b.user, b.level).size() : lessons(b.user, b.level).indexOf(b)));
        long end = b.start + b.minutes * 60000L, now = now();
        return map("id", b.id, "type", b.type, "status", now < b.start ? 0 : now < end ? 4 : 1, "courseName", l.courseName,
                "levelName", b.type == 2 ? "" : seed.levels.get(b.level).name, "unitName", l.unitName, "lessonName", l.lessonName,
                "className", l.className, "startDate", b.start, "classTime", b.minutes, "teacherName", b.teacher,
                "reviewLink", "$BASE/static/page/review-" + b.id + ".html",
                "playUrl", now >= b.start - 600000 && now < end ? "classin://www.eeo.cn/enterclass?timetableId=" + b.id : "",
                "preparationLink", "$BASE/static/page/preview-" + b.id + ".html", "topicName", "", "timetableId", b.id, "courseType", 0, "clickable", 1);
    }

    static Map<String, Object> demo(User u) {
        return st.bookings.stream().filter(b -> b.user == u && b.type == 2).findFirst().map(Api::item).orElse(null);
    }

    static Object courseInfo(Req r) {
        User u = r.user();
        int bits = (u.buy[0] > 0 ? 1 : 0) | (u.buy[1] > 0 ? 2 : 0) | (u.buy[2] > 0 ? 4 : 0);
        // levelStatus codes: 0 low, 1 middle, 2 high, 3 low+middle, 4 middle+high, 5 all ({low, high} has none: all)
        int levelStatus = switch (bits) { case 1 -> 0; case 2 -> 1; case 4 -> 2; case 3 -> 3; case 6 -> 4; case 0 -> -1; default -> 5; };
        return map("demoStatus", demoStatus(u), "demo", demo(u), "levelStatus", levelStatus);
    }

    static Object tree(Req r) {
        User u = r.user();
        int level = r.i("levelStatus");
        if (level < 0 || level >= seed.levels.size()) throw new ApiError(2001, "invalid level");
        List<Booking> bs = lessons(u, level);
        List<Map<String, Object>> list = bs.stream().map(Api::item).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        Map<String, Object> wait = null;
        if (bs.size() < u.buy[level]) {
            Booking next = new Booking();
            next.id = "";
            next.user = u;
            next.level = level;
            next.teacher = "";
            wait = item(next);
            wait.putAll(map("startDate", 0L, "status", 0, "playUrl", ""));
        }
        return map("classTotal", seed.levels.get(level).lessons.size(), "buyClassTotal", u.buy[level], "demoStatus", demoStatus(u),
                "list", list, "waitAppClass", wait, "demo", demo(u));
    }

    /** Teachers' free start times that day: future, not all teachers taken, not already booked by u. */
    static List<String> free(User u, LocalDate d) {
        List<String> out = new ArrayList<>();
        for (String t : seed.slots.times) {
            long s = ms(d, t);
            if (s > now() && taken(s) < seed.slots.teachers.size() && st.bookings.stream().noneMatch(b -> b.user == u && b.start == s)) out.add(t);
        }
        return out;
    }

    static int taken(long start) {
        return (int) st.bookings.stream().filter(b -> b.start == start).count();
    }

    static Object book(Req r) {
        User u = r.user();
        int type = r.i("type");
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(r.s("date").trim(), MINUTE);
        } catch (RuntimeException e) {
            throw new ApiError(2001, "invalid date " + r.s("date"));
        }
        if (!free(u, at.toLocalDate()).contains(at.toLocalTime().toString())) throw new ApiError(2005, "this time is not available");
        int level = 0;
        if (type == 2 && demoStatus(u) != 1) throw new ApiError(2005, demoStatus(u) == 0 ? "complete the profile first" : "the trial class is booked already");
        if (type == 0) {
            while (level < u.buy.length && lessons(u, level).size() >= u.buy[level]) level++;
            if (level == u.buy.length) throw new ApiError(2005, "no lessons left, buy more first");
        } else if (type != 2) throw new ApiError(2001, "invalid type");
        addBooking(u, type, level, at.atZone(ZONE).toInstant().toEpochMilli());
        return map();
    }

    static Booking addBooking(User u, int type, int level, long start) {
        Booking b = new Booking();
        b.id = id();
        b.user = u;
        b.type = type;
        b.level = level;
        b.start = start;
        b.minutes = seed.slots.minutes;
        b.teacher = seed.slots.teachers.get(taken(start) % seed.slots.teachers.size());
        st.bookings.add(b);
        return b;
    }

    static Booking booking(Req r) {
        User u = r.user();
        String id = r.f.has("classRecordId") ? r.s("classRecordId") : r.s("id");
        return st.bookings.stream().filter(b -> b.user == u && b.id.equals(id)).findFirst().orElseThrow(() -> new ApiError(2004, "no such class"));
    }

    static Object cancel(Req r) {
        Booking b = booking(r);
        if (now() >= b.start) throw new ApiError(2005, "the class has started already");
        st.bookings.remove(b);
        return map();
    }

    static List<Map<String, Object>> mine(User u, LocalDate from, LocalDate to) {
        return st.bookings.stream().filter(b -> b.user == u && !dayOf(b.start).isBefore(from) && dayOf(b.start).isBefore(to))
                .sorted(Comparator.comparingLong(b -> b.start)).map(Api::item).collect(Collectors.toList());
    }

    static Object calendar(Req r) {
        Map<String, Integer> days = new LinkedHashMap<>();
        for (Map<String, Object> it : mine(r.user(), day(r.s("startDate"), LOOSE_DAY), day(r.s("endDate"), LOOSE_DAY))) {
            int s = (int) it.get("status");
            days.merge(dayOf((long) it.get("startDate")).format(DAY), s == 0 || s == 4 ? 0 : 1, Math::min);
        }
        return days.entrySet().stream().map(e -> map("status", e.getValue(), "date", e.getKey())).collect(Collectors.toList());
    }

    static Object classesOfDay(Req r) {
        LocalDate d = day(r.s("date"), DAY);
        return mine(r.user(), d, d.plusDays(1));
    }

    // ---- elective topics: sessions on the topic's weekdays at its time; timetableId = "<topicId>_<yyyy-MM-dd>"

    static Seed.Topic topic(int id) {
        Seed.Topic t = seed.topics.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new ApiError(2004, "no such topic"));
        if (t.flag != 1) throw new ApiError(2005, "this class is not open to you");
        return t;
    }

    static Object topics(Req r) {
        r.user();
        return map("total", seed.topics.size(), "list", seed.topics.stream()
                .map(t -> map("flag", t.flag, "imgUrl", t.imgUrl, "name", t.name, "nameEn", t.nameEn, "id", t.id)).collect(Collectors.toList()));
    }

    static Object topicMonth(Req r) {
        r.user();
        Seed.Topic t = topic(r.i("topicId"));
        LocalDate d = day(r.s("startDate"), LOOSE_DAY).withDayOfMonth(1);
        LocalDate end = r.s("queryEndDate").isBlank() ? d.plusMonths(1) : day(r.s("queryEndDate"), LOOSE_DAY);
        Map<String, String> days = new LinkedHashMap<>();
        for (; d.isBefore(end); d = d.plusDays(1)) if (t.weekdays.contains(d.getDayOfWeek().getValue())) days.put(d.format(DAY), "1");
        return days;
    }

    static Object topicDay(Req r) {
        r.user();
        Seed.Topic t = topic(r.i("topicId"));
        LocalDate d = day(r.s("startDate"), DAY);
        if (!t.weekdays.contains(d.getDayOfWeek().getValue())) return List.of();
        long start = ms(d, t.time), now = now();
        int status = now < start ? 0 : now < start + t.minutes * 60000L ? 4 : 1;
        String id = t.id + "_" + d.format(DAY);
        return List.of(map("id", id, "type", 1, "status", status, "courseName", t.name, "levelName", "", "unitName", "", "lessonName", "",
                "className", "", "startDate", start, "classTime", t.minutes, "teacherName", "", "reviewLink", "", "playUrl", "",
                "preparationLink", "", "topicName", t.name, "timetableId", id, "courseType", 1, "clickable", status == 1 ? 0 : 1));
    }

    static Object liveUrl(Req r) {
        r.user();
        String[] p = r.s("id").split("_", 2);
        if (p.length < 2) throw new ApiError(2004, "no such class");
        Seed.Topic t = topic(Integer.parseInt(p[0]));
        long start = ms(day(p[1], DAY), t.time), now = now();
        return now >= start - 600000 && now < start + t.minutes * 60000L ? "classin://www.eeo.cn/enterclass?timetableId=" + r.s("id") : "";
    }

    // ---- evaluations

    static Object saveStudentEvaluate(Req r) {
        Booking b = booking(r);
        int id = b.studentEval != null ? ((JsonObject) b.studentEval).get("id").getAsInt() : Integer.parseInt(id());
        b.studentEval = StubServer.GSON.toJsonTree(map("id", id, "rateTeacher", r.i("rateTeacher"), "rateClass", r.i("rateClass"), "courseMastery", r.i("courseMastery"),
                "parentsEvaluate", r.s("parentsEvaluate"), "context", r.s("context")));
        return map();
    }

    /** The data file's users, each with its class records (and their evaluations) and readings. */
    static void seedUsers() {
        for (Seed.SeedUser s : seed.users) {
            User u = newUser(s.tel, s.areaCode, s.pwd);
            u.nickName = s.nickName;
            u.birthday = ms(LocalDate.parse(s.birthday), "00:00");
            u.profileDone = true;
            for (Seed.Record c : s.records) {
                Booking b = addBooking(u, c.type, c.level, ms(LocalDate.now(ZONE).minusDays(c.daysAgo), c.time));
                b.teacherEval = c.teacher;
                b.studentEval = c.student;
            }
            for (String res : s.readings) addReading(u, res, "read-" + res + ".mp4");
        }
    }
}
