// Stand-in backend: each worker's ledger of settlements, from which the account balances are computed.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Ledger {
    /** Status notes as the app's bill screens read them. */
    public static final String FROZEN = "冻结中";
    public static final String WITHDRAWING = "提现中";
    public static final String WITHDRAWN = "提现成功";
    public static final String WITHDRAW_FAILED = "提现失败";
    /** The settlement types the ledger itself books. */
    static final String ORDER_INCOME = "订单收入";
    static final String ORDER_REFUND = "订单退款";
    static final String WITHDRAWAL = "提现";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    /** One settlement. The seed gives daysAgo and at (a time of day) instead of time. */
    public static class Entry {
        int id;
        String time;
        Integer daysAgo;
        String at;
        /** The type's name, e.g. 订单收入. */
        String type;
        String amount;
        boolean minus;
        String statusNote;
        String orderId;
        String paymentMode;
        String totalPrice;
        String percentageAmount;
        String refundAmount;
        String tradeNote;
        String otherInfo;
        String billNumber;
        /** The withdrawal account of a 提现 entry. */
        int accountInfoId;
        transient LocalDateTime when;
        transient long cents;
        /** The phone of the worker whose ledger holds it. */
        transient String phone;

        /** A failed withdrawal moved no money. */
        boolean counted() {
            return !WITHDRAW_FAILED.equals(statusNote);
        }
    }

    /** One worker's part: the assurance the balance must keep, the withdrawal accounts and the entries. */
    static class Book {
        String assurance;
        /** {Id, UserAccountType, UserAccount} as the app reads them. */
        List<JsonObject> accounts = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
    }

    /** The amounts of the account screen, in cents. */
    static class Balance {
        long settlement;
        long locked;
        long assurance;
        long withdrawable;
    }

    /** The shape of account.json. */
    private static class Data {
        int freezingPeriodDays;
        List<JsonObject> settlementTypes;
        String rechargeDescription;
        List<JsonObject> rechargeList;
        Map<String, String> pay;
        Map<String, Book> workers;
    }

    int freezingPeriodDays;
    /** {Name, Value}; the first, Value "0", stands for all types. */
    List<JsonObject> settlementTypes = new ArrayList<>();
    String rechargeDescription;
    /** {TotalMoney, NeedPay, Activity, Description}. */
    List<JsonObject> rechargeList = new ArrayList<>();
    /** App ids the payment signs name: alipayAppId, wxAppId, wxPartnerId. */
    Map<String, String> pay = new HashMap<>();
    private final Map<String, Book> books = new HashMap<>();
    private int nextId = 1;

    /** Reads the types, the recharge options and the seeded ledgers; seeded times count back from today. */
    void load(File file) throws IOException {
        Data data;
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
        freezingPeriodDays = data.freezingPeriodDays;
        settlementTypes = data.settlementTypes;
        rechargeDescription = data.rechargeDescription;
        rechargeList = data.rechargeList;
        pay = data.pay;
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, Book> w : data.workers.entrySet()) {
            Book book = w.getValue();
            for (Entry e : book.entries) {
                e.when = e.time != null ? LocalDateTime.parse(e.time, TIME)
                        : LocalDateTime.of(today.minusDays(e.daysAgo), LocalTime.parse(e.at));
                book(w.getKey()).entries.add(fill(e, w.getKey(), e.when, e.type, cents(e.amount)));
            }
            book(w.getKey()).assurance = book.assurance;
            book(w.getKey()).accounts.addAll(book.accounts);
        }
    }

    /**
     * Books money reaching the worker (minus false) or taken back (minus true), now. settlementType is a
     * type's name or value ("订单收入" or "1"); statusNote "冻结中" keeps an income out of the withdrawable
     * part for the freezing period. An entry of 订单收入 or 订单退款 with an order counts as an online trade.
     */
    public void settle(String phone, String settlementType, double amount, boolean minus, String statusNote, String orderId) {
        Entry e = new Entry();
        e.minus = minus;
        e.statusNote = statusNote;
        e.orderId = orderId;
        fill(e, phone, LocalDateTime.now().withNano(0), typeName(settlementType), Math.round(amount * 100));
        if (orderId != null && (ORDER_INCOME.equals(e.type) || ORDER_REFUND.equals(e.type))) {
            e.paymentMode = "在线交易";
            if (minus) {
                e.refundAmount = e.amount;
                e.tradeNote = "订单退款";
            } else {
                e.totalPrice = e.amount;
                e.tradeNote = "订单服务收入";
            }
        }
        book(phone).entries.add(e);
    }

    private Entry fill(Entry e, String phone, LocalDateTime when, String type, long cents) {
        e.id = nextId++;
        e.phone = phone;
        e.when = when;
        e.time = when.format(TIME);
        e.type = type;
        e.cents = cents;
        e.amount = money(cents);
        if (e.billNumber == null) {
            e.billNumber = when.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT))
                    + String.format(Locale.ROOT, "%06d", e.id);
        }
        return e;
    }

    /** The name of a type given by name or value; not the "all types" entry. */
    String typeName(String nameOrValue) {
        for (JsonObject t : settlementTypes.subList(1, settlementTypes.size())) {
            if (t.get("Name").getAsString().equals(nameOrValue) || t.get("Value").getAsString().equals(nameOrValue)) {
                return t.get("Name").getAsString();
            }
        }
        throw new IllegalArgumentException("unknown settlement type: " + nameOrValue);
    }

    /** A worker's book; an income whose freezing period is over is no longer frozen. */
    Book book(String phone) {
        Book book = books.get(phone);
        if (book == null) {
            book = new Book();
            book.assurance = "0.00";
            books.put(phone, book);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Entry e : book.entries) {
            if (FROZEN.equals(e.statusNote) && !e.when.plusDays(freezingPeriodDays).isAfter(now)) {
                e.statusNote = null;
            }
        }
        return book;
    }

    /** The worker's entries, newest first. */
    List<Entry> entries(String phone) {
        List<Entry> list = new ArrayList<>(book(phone).entries);
        list.sort((a, b) -> a.when.equals(b.when) ? b.id - a.id : b.when.compareTo(a.when));
        return list;
    }

    /** The worker's entry with that id, or null. */
    Entry entry(String phone, int id) {
        for (Entry e : book(phone).entries) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * The balance is every counted entry; frozen incomes are locked; the assurance stays in the balance;
     * the rest can be withdrawn.
     */
    Balance balance(String phone) {
        Book book = book(phone);
        Balance b = new Balance();
        for (Entry e : book.entries) {
            if (e.counted()) {
                b.settlement += e.minus ? -e.cents : e.cents;
            }
            if (!e.minus && FROZEN.equals(e.statusNote)) {
                b.locked += e.cents;
            }
        }
        b.assurance = cents(book.assurance);
        b.withdrawable = Math.max(0, b.settlement - b.locked - b.assurance);
        return b;
    }

    /** The worker's withdrawal account with that id, or null. */
    JsonObject account(String phone, int id) {
        for (JsonObject a : book(phone).accounts) {
            if (a.get("Id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    /** Moves the amount out of the withdrawable part into a 提现 entry waiting in 提现中. */
    Entry withdraw(String phone, int accountId, long cents) {
        JsonObject account = account(phone, accountId);
        if (account == null) {
            throw new ApiError(3001, "提现账户不存在，请联系客服添加");
        }
        if (cents <= 0) {
            throw new ApiError(3002, "请填写大于0的提现金额");
        }
        if (cents > balance(phone).withdrawable) {
            throw new ApiError(3003, "提现金额超出可提现金额");
        }
        Entry e = new Entry();
        e.minus = true;
        e.statusNote = WITHDRAWING;
        e.accountInfoId = accountId;
        String number = account.get("UserAccount").getAsString();
        e.tradeNote = "提现到" + account.get("UserAccountType").getAsString()
                + "(尾号" + number.substring(Math.max(0, number.length() - 4)) + ")";
        fill(e, phone, LocalDateTime.now().withNano(0), WITHDRAWAL, cents);
        book(phone).entries.add(e);
        return e;
    }

    /**
     * The back office's end of a withdrawal in 提现中: paid out, or failed (the money is back in the
     * balance, reason shown as 失败原因). Answers the new note, or null when no such withdrawal waits.
     */
    String finishWithdrawal(String id, boolean paid, String reason) {
        for (Book book : books.values()) {
            for (Entry e : book.entries) {
                if (String.valueOf(e.id).equals(id) && WITHDRAWING.equals(e.statusNote)) {
                    e.statusNote = paid ? WITHDRAWN : WITHDRAW_FAILED;
                    if (!paid) {
                        e.otherInfo = reason == null || reason.isEmpty() ? "提现失败，金额已退回余额" : reason;
                    }
                    return e.statusNote;
                }
            }
        }
        return null;
    }

    /** Cents of an amount in yuan ("12.5"); throws NumberFormatException or ArithmeticException. */
    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    /** "12.50". */
    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Entries of one list call, kept in the order given. */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageIndex < 1 || pageSize < 1) {
            throw new ApiError(1001, "分页参数错误");
        }
        int from = (pageIndex - 1) * pageSize;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
