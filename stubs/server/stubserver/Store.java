// Stand-in backend: the server's state (workers, tokens, SMS codes, orders), kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    /** Registration states of a worker. */
    public static final String APPROVED = "approved";
    public static final String REVIEW = "review";
    public static final String REJECTED = "rejected";

    /** A worker account; info is the worker as workerinfo/Index answers it. */
    public static class Worker {
        public String phone;
        public String password;
        public String status;
        /** Device ids this worker has logged in from with an SMS code. */
        public List<String> devices = new ArrayList<>();
        public JsonObject info;
    }

    /** The shape of seed.json. */
    private static class Seed {
        List<Worker> workers;
    }

    /** Workers by phone number. */
    public final Map<String, Worker> workers = new LinkedHashMap<>();
    /** Logged-in workers by token. */
    public final Map<String, Worker> tokens = new HashMap<>();
    /** The last code sent, by smsKey(phone, CaptchaType code), as /stub/sms shows it. */
    public final Map<String, String> smsSent = new HashMap<>();
    /** The codes still valid, by smsKey. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Every order by OrderId, in the keys of the app's OrderEntity; OrderApi loads them from orders.json. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** OrderId -> phone of the worker who accepted or grabbed it. */
    public final Map<String, String> takenBy = new HashMap<>();
    /** Each worker's settlements and balances; AccountApi loads it from account.json. */
    public final Ledger ledger = new Ledger();
    private final Random random = new Random();

    static Store load(File seedFile) throws IOException {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        Store store = new Store();
        for (Worker w : seed.workers) {
            if (w.devices == null) {
                w.devices = new ArrayList<>();
            }
            store.workers.put(w.phone, w);
        }
        return store;
    }

    static String smsKey(String phone, String type) {
        return phone + "/" + type;
    }

    /** Makes a 4-digit code for that phone and purpose, other than the previous one, which it replaces. */
    public String sendSms(String phone, String type) {
        String code;
        do {
            code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        } while (code.equals(smsSent.get(smsKey(phone, type))));
        smsSent.put(smsKey(phone, type), code);
        smsCodes.put(smsKey(phone, type), code);
        System.out.println("[sms] to " + phone + " type " + type + ": " + code);
        return code;
    }

    public boolean checkSms(String phone, String type, String code) {
        return code != null && code.equals(smsCodes.get(smsKey(phone, type)));
    }

    /** A code that was used up (e.g. for a login) can't be used again. */
    public void useSms(String phone, String type) {
        smsCodes.remove(smsKey(phone, type));
    }

    public String newToken(Worker worker) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, worker);
        return token;
    }
}
