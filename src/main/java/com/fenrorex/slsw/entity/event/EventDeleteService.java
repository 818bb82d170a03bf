/*
 * Empty class with no fields or methods; only its type exists.
 */
package com.fenrorex.slsw.entity.event;

public class EventDeleteService {
}
