/*
 * Gathers shared constants: -1 as an invalid-int sentinel, three PRICE_ codes (0, 1, 99), string
 * names for phone number, password and recommend code, and INVALID_UNIT_ID.
 */
package com.fenrorex.slsw.common;

public class Constant {

    public static final int INVALID_INT = -1;
    public static final int PRICE_NEG = 0;
    public static final int PRICE_FIX = 1;
    public static final int PRICE_UNSURE = 99;
    public static final String PHONE_NUMBER = "PhoneNumber";
    public static final String PWD = "PassWord";
    public static final String RECOMMENDCODE = "RecommendCode";
    public static final int INVALID_UNIT_ID = 12;

}
