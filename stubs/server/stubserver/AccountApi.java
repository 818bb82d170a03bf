// Stand-in backend: the worker's account: balance, bills, recharge signs and withdrawals (WorkerInfo/..., Recharge/..., Account/...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class AccountApi {
    private final Ledger ledger;
    /** Numbers the recharge orders the payment signs are made for. */
    private int rechargeCount;

    /** Loads the ledger from account.json beside the seed. */
    AccountApi(Store store, File seed) throws IOException {
        this.ledger = store.ledger;
        ledger.load(new File(seed.getAbsoluteFile().getParentFile(), "account.json"));
    }

    void addTo(StubServer server) {
        server.api("WorkerInfo/MyAccount", this::myAccount);
        server.api("WorkerInfo/MySettlemetList", this::settlementList);
        server.api("WorkerInfo/MySettlemetListEx", this::settlementListEx);
        server.api("WorkerInfo/MySettlemetDetail", this::settlementDetail);
        server.api("WorkerInfo/GetSettlemetTypes", this::settlementTypes);
        server.api("WorkerInfo/GetWithdrawAccount", this::withdrawAccounts);
        server.api("WorkerInfo/WithdrawApply", this::withdrawApply);
        server.api("Recharge/GetRechargeList", this::rechargeList);
        server.api("Recharge/GetAlipaySign", this::alipaySign);
        server.api("Recharge/GetWxpaySign", this::wxpaySign);
        server.api("Account/GetAccount", this::account);
        server.api("Account/GetAccountDetails", this::accountDetails);
    }

    /** {Token} -> the balances of AccountNewResponse. */
    private Object myAccount(Call call) {
        Store.Worker worker = call.worker();
        Ledger.Balance b = ledger.balance(worker.phone);
        JsonObject body = new JsonObject();
        body.addProperty("SettlementBalance", Ledger.money(b.settlement));
        body.addProperty("CanWithdrawBalance", Ledger.money(b.withdrawable));
        body.addProperty("LockedBalance", Ledger.money(b.locked));
        // The assurance the balance must keep, and how much of it the balance covers now.
        body.addProperty("AssuranceBalance", Ledger.money(b.assurance));
        body.addProperty("Assurance", Ledger.money(Math.min(b.assurance, Math.max(0, b.settlement - b.locked))));
        body.addProperty("FreezingPeriodDays", String.valueOf(ledger.freezingPeriodDays));
        return body;
    }

    /** {Token, PageIndex, PageSize} -> {List} of all entries, newest first, Id a number. */
    private Object settlementList(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        for (Ledger.Entry e : Ledger.page(ledger.entries(worker.phone), intOf(call, "PageIndex"), intOf(call, "PageSize"))) {
            JsonObject row = row(e);
            row.addProperty("Id", e.id);
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("List", list);
        return body;
    }

    /**
     * {Token, PageIndex, PageSize, QueryDate ("yyyy", "yyyy-MM", "yyyy-MM-dd" or null for all), SettlementType
     * (a type's Value, "0" or null for all)} -> one page (Id as text) and the totals of the whole selection.
     */
    private Object settlementListEx(Call call) {
        Store.Worker worker = call.worker();
        String date = call.string("QueryDate");
        if (date != null && !date.matches("\\d{4}(-\\d{2}(-\\d{2})?)?")) {
            throw new ApiError(1001, "查询日期格式错误");
        }
        String type = call.string("SettlementType");
        String typeName = type == null || type.isEmpty() || "0".equals(type) ? null : typeName(type);
        List<Ledger.Entry> selected = new ArrayList<>();
        long in = 0;
        long out = 0;
        int inCount = 0;
        int outCount = 0;
        for (Ledger.Entry e : ledger.entries(worker.phone)) {
            if ((date == null || e.time.startsWith(date)) && (typeName == null || typeName.equals(e.type))) {
                selected.add(e);
                // A failed withdrawal is listed but moved no money.
                if (e.counted()) {
                    if (e.minus) {
                        out += e.cents;
                        outCount++;
                    } else {
                        in += e.cents;
                        inCount++;
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Ledger.Entry e : Ledger.page(selected, intOf(call, "PageIndex"), intOf(call, "PageSize"))) {
            JsonObject row = row(e);
            row.addProperty("Id", String.valueOf(e.id));
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("List", list);
        body.addProperty("DisplayDate", displayDate(date));
        body.addProperty("TotalInStr", "收入:");
        body.addProperty("TotalInCount", String.valueOf(inCount));
        body.addProperty("TotalInAmount", Ledger.money(in));
        body.addProperty("TotalOutStr", "支出:");
        body.addProperty("TotalOutCount", String.valueOf(outCount));
        body.addProperty("TotalOutAmount", Ledger.money(out));
        return body;
    }

    /** "全部", "2030年", "2030年1月" or "2030年1月5日". */
    private static String displayDate(String date) {
        if (date == null) {
            return "全部";
        }
        String[] parts = date.split("-");
        String[] units = {"年", "月", "日"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            sb.append(i == 0 ? parts[i] : String.valueOf(Integer.parseInt(parts[i]))).append(units[i]);
        }
        return sb.toString();
    }

    private String typeName(String value) {
        try {
            return ledger.typeName(value);
        } catch (IllegalArgumentException e) {
            throw new ApiError(1001, "账单类型不存在");
        }
    }

    /** {Token, Id} -> every field of one of the worker's entries. */
    private Object settlementDetail(Call call) {
        Store.Worker worker = call.worker();
        Ledger.Entry e = ledger.entry(worker.phone, intOf(call, "Id"));
        if (e == null) {
            throw new ApiError(1001, "账单不存在");
        }
        JsonObject body = row(e);
        body.addProperty("Id", e.id);
        body.addProperty("OrderId", e.orderId);
        body.addProperty("TradeType", e.minus ? "支出" : "收入");
        body.addProperty("TradeNo", e.orderId);
        body.addProperty("TradeNote", e.tradeNote);
        body.addProperty("BillNumber", e.billNumber);
        body.addProperty("PaymentMode", e.paymentMode);
        body.addProperty("TotalPrice", e.totalPrice);
        body.addProperty("PercentageAmount", e.percentageAmount);
        body.addProperty("RefundAmount", e.refundAmount);
        body.addProperty("OtherInfo", e.otherInfo);
        return body;
    }

    /** The keys every list row has (Id is added by the caller: a number or text). */
    private static JsonObject row(Ledger.Entry e) {
        JsonObject row = new JsonObject();
        row.addProperty("SettlementType", e.type);
        row.addProperty("SettlementTime", e.time);
        row.addProperty("SettlementAmount", e.amount);
        row.addProperty("IsMinus", e.minus ? "True" : "False");
        row.addProperty("StatusNote", e.statusNote);
        return row;
    }

    /** {} -> {List: [{Name, Value}]}, "全部" (Value "0") first. */
    private Object settlementTypes(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject t : ledger.settlementTypes) {
            list.add(t.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("List", list);
        return body;
    }

    /** {Token} -> {Total, List: [{Id, UserAccountType, UserAccount}]}. */
    private Object withdrawAccounts(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        for (JsonObject a : ledger.book(worker.phone).accounts) {
            list.add(a.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.addProperty("Total", list.size());
        body.add("List", list);
        return body;
    }

    /** {Token, AccountInfoId, WithdrawAmount} -> {}: a withdrawal in 提现中 to one of the worker's accounts. */
    private Object withdrawApply(Call call) {
        Store.Worker worker = call.worker();
        String amount = call.string("WithdrawAmount");
        long cents;
        try {
            cents = Ledger.cents(amount);
        } catch (RuntimeException e) {
            throw new ApiError(3002, "请填写正确的提现金额");
        }
        ledger.withdraw(worker.phone, intOf(call, "AccountInfoId"), cents);
        call.message = "提现申请已提交，提现金额将在3天后到账";
        return new JsonObject();
    }

    /** {} -> {RechargeDescription, RechargeList: [{TotalMoney, NeedPay, Activity, Description}]}. */
    private Object rechargeList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject option : ledger.rechargeList) {
            list.add(option.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.addProperty("RechargeDescription", ledger.rechargeDescription);
        body.add("RechargeList", list);
        return body;
    }

    /** The recharge option the request names by its NeedPay and TotalMoney. */
    private JsonObject option(Call call) {
        for (JsonObject option : ledger.rechargeList) {
            if (option.get("NeedPay").getAsString().equals(call.string("NeedPay"))
                    && option.get("TotalMoney").getAsString().equals(call.string("TotalMoney"))) {
                return option;
            }
        }
        throw new ApiError(1001, "充值金额无效");
    }

    /** A new recharge order number for the worker. */
    private String rechargeNo(Store.Worker worker) {
        return "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT))
                + worker.phone.substring(worker.phone.length() - 4) + String.format(Locale.ROOT, "%04d", ++rechargeCount);
    }

    /**
     * {Token, NeedPay, TotalMoney, Activity} -> {AlipaySign}: an Alipay order string for the option. There
     * is no payment server and no merchant key: the sign is a digest, not a signature Alipay accepts, and
     * nothing here ever marks a recharge paid.
     */
    private Object alipaySign(Call call) {
        Store.Worker worker = call.worker();
        JsonObject option = option(call);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", rechargeNo(worker));
        biz.addProperty("total_amount", option.get("NeedPay").getAsString());
        biz.addProperty("subject", "账户充值" + option.get("TotalMoney").getAsString() + "元");
        biz.addProperty("body", option.get("Description").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ledger.pay.get("alipayAppId"));
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", LocalDateTime.now().withNano(0).format(Ledger.TIME));
        params.put("version", "1.0");
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            order.append(p.getKey()).append('=').append(encode(p.getValue())).append('&');
        }
        // Alipay's app pay signs the same sorted, unencoded pairs that are hashed here, but with
        // SHA256withRSA and the merchant's private key; only the order string itself carries the
        // values URL-encoded.
        order.append("sign=").append(encode(Base64.getEncoder().encodeToString(digest("SHA-256", joined(params)))));
        JsonObject body = new JsonObject();
        body.addProperty("AlipaySign", order.toString());
        return body;
    }

    /**
     * {Token, NeedPay, TotalMoney, Activity} -> {WxpaySign}: WeChat's pay request for a prepay id made up
     * here (no payment server: it never gets paid).
     */
    private Object wxpaySign(Call call) {
        Store.Worker worker = call.worker();
        option(call);
        Map<String, String> params = new TreeMap<>();
        params.put("appid", ledger.pay.get("wxAppId"));
        params.put("partnerid", ledger.pay.get("wxPartnerId"));
        params.put("prepayid", "wx" + rechargeNo(worker));
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder sign = new StringBuilder();
        // WeChat Pay's MD5 sign hashes these sorted pairs with "&key=" and the merchant's API key
        // appended. Here nothing is appended, so the uppercase hex has WeChat's form but is not a
        // sign it would accept.
        for (byte b : digest("MD5", joined(params))) {
            sign.append(String.format(Locale.ROOT, "%02X", b));
        }
        JsonObject wx = new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            wx.addProperty(p.getKey(), p.getValue());
        }
        wx.addProperty("sign", sign.toString());
        JsonObject body = new JsonObject();
        body.add("WxpaySign", wx);
        return body;
    }

    /** "k1=v1&k2=v2" in key order. */
    private static String joined(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(p.getKey()).append('=').append(p.getValue());
        }
        return sb.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {Token} -> {AccountInfo: {Balance, BalanceLock, Status}}. */
    private Object account(Call call) {
        Store.Worker worker = call.worker();
        Ledger.Balance b = ledger.balance(worker.phone);
        JsonObject info = new JsonObject();
        info.addProperty("Balance", Ledger.money(b.settlement));
        info.addProperty("BalanceLock", Ledger.money(b.locked));
        info.addProperty("Status", "正常");
        JsonObject body = new JsonObject();
        body.add("AccountInfo", info);
        return body;
    }

    /** {Token} -> {AccountDetailList: [{OperateType, Money (signed), Time, Remark}]}, newest first. */
    private Object accountDetails(Call call) {
        Store.Worker worker = call.worker();
        JsonArray list = new JsonArray();
        for (Ledger.Entry e : ledger.entries(worker.phone)) {
            JsonObject row = new JsonObject();
            row.addProperty("OperateType", e.type);
            row.addProperty("Money", (e.minus ? "-" : "") + e.amount);
            row.addProperty("Time", e.time);
            row.addProperty("Remark", e.statusNote != null ? e.statusNote : e.tradeNote);
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("AccountDetailList", list);
        return body;
    }

    /** A whole-number request field; a missing or malformed one is a parameter error. */
    private static int intOf(Call call, String key) {
        try {
            return Integer.parseInt(call.string(key));
        } catch (RuntimeException e) {
            throw new ApiError(1001, "参数错误：" + key);
        }
    }
}
