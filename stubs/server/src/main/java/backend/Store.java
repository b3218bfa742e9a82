// Stand-in backend replacement for tests and local runs: the runtime state of the replacement server
// (users, tokens, SMS codes, feedback, score requests, points, sign-ins, WeChat bindings, orders),
// kept in JSON files in the state directory so it survives a restart.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    static class User {
        String id, userName, phone, salt, passwordHash, createTime;
        int integral;
        String lastSignIn = "";   // yyyy-MM-dd of the last daily sign-in
        String openId = "";       // WeChat openid bound to this account
        String cmsUserName = "";  // non-empty once a membership was granted
        int level;                // 0 none, 2 gold, 3 diamond
        String levelTime;         // membership end, yyyy-MM-dd HH:mm:ss (registration moment until granted)
        Map<String, String> videoTypes = new LinkedHashMap<>(); // training type id -> end time ("" = no end)
    }

    static class Sms {
        String code;
        long expiresAt;
    }

    static class Help {
        long id;
        String musicName, musicType, mode, author, status, userId, createTime;
        int integral;
    }

    Map<String, User> users = new LinkedHashMap<>();
    Map<String, String> tokens = new LinkedHashMap<>();   // token -> user id
    Map<String, Sms> sms = new LinkedHashMap<>();         // phone -> last code sent
    List<Map<String, Object>> feedback = new ArrayList<>();
    List<Help> helps = new ArrayList<>();
    List<Map<String, Object>> orders = new ArrayList<>();
    Map<String, Integer> downloads = new LinkedHashMap<>(); // video id -> download URLs handed out

    private final File dir;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    Store(File dir, String helpSeedJson) {
        this.dir = dir;
        dir.mkdirs();
        users = load("users.json", new TypeToken<LinkedHashMap<String, User>>() {}.getType(), users);
        tokens = load("tokens.json", new TypeToken<LinkedHashMap<String, String>>() {}.getType(), tokens);
        sms = load("sms.json", new TypeToken<LinkedHashMap<String, Sms>>() {}.getType(), sms);
        feedback = load("feedback.json", new TypeToken<ArrayList<Map<String, Object>>>() {}.getType(), feedback);
        orders = load("orders.json", new TypeToken<ArrayList<Map<String, Object>>>() {}.getType(), orders);
        downloads = load("downloads.json", new TypeToken<LinkedHashMap<String, Integer>>() {}.getType(), downloads);
        Type helpType = new TypeToken<ArrayList<Help>>() {}.getType();
        helps = load("requests.json", helpType, null);
        if (helps == null) {
            helps = gson.fromJson(helpSeedJson, helpType);
        }
    }

    private <T> T load(String name, Type type, T fallback) {
        File f = new File(dir, name);
        if (!f.exists()) {
            return fallback;
        }
        try {
            T t = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type);
            return t == null ? fallback : t;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    void save() {
        write("users.json", users);
        write("tokens.json", tokens);
        write("sms.json", sms);
        write("feedback.json", feedback);
        write("requests.json", helps);
        write("orders.json", orders);
        write("downloads.json", downloads);
    }

    private void write(String name, Object o) {
        try {
            File tmp = new File(dir, name + ".tmp");
            Files.write(tmp.toPath(), gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + name, e);
        }
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone) || u.userName.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User byOpenId(String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    String nextUserId() {
        long max = 0;
        for (String id : users.keySet()) {
            max = Math.max(max, Long.parseLong(id));
        }
        return String.valueOf(max + 1);
    }

    long nextHelpId() {
        long max = 100;
        for (Help h : helps) {
            max = Math.max(max, h.id);
        }
        return max + 1;
    }
}
