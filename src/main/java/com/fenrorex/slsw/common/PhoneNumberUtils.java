package com.fenrorex.slsw.common;

public class PhoneNumberUtils {

    /**
     * Hides the middle of a number, keeping the first 3 and last 4 characters:
     * "13812341234" gives "138****1234". Null, or a number too short to hide anything, comes back
     * unchanged.
     */
    public static String encryptPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - 4)).toString();
    }
}
