/*
 * Holds one string constant, LAUNCH, for other code to reference by name instead of a literal.
 */
package com.fenrorex.slsw.common;

public class AnalyticsConfig {

    public static final String LAUNCH = "LAUNCH";

}
