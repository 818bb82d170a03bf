/*
 * Wraps account state in a single AccountInfo object whose nested bean carries a balance, a locked
 * balance and a status, all as text. No field has a SerializedName, so Gson-style binding fills a
 * field only when the JSON key is spelled exactly like its capitalized name.
 */
package com.fenrorex.slsw.entity.response;

public class AccountResponse {

    private AccountInfoBean AccountInfo;

    public AccountInfoBean getAccountInfo() {
        return AccountInfo;
    }

    public void setAccountInfo(AccountInfoBean AccountInfo) {
        this.AccountInfo = AccountInfo;
    }

    public static class AccountInfoBean {

        private String Balance;
        private String BalanceLock;
        private String Status;

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getBalanceLock() {
            return BalanceLock;
        }

        public void setBalanceLock(String BalanceLock) {
            this.BalanceLock = BalanceLock;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
