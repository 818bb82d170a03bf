/*
 * Carries a single public id field and no behavior around it.
 */
package com.fenrorex.slsw.entity.event;

public class EventServiceEditFinish {
    public String id;
}
