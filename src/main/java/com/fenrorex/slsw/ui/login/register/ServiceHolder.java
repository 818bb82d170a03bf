/*
 * Keeps, in static fields shared by every screen in the process, the list of services being
 * registered and one OriginService. Entries are matched by id with TextUtils.equals, so two null
 * ids count as a match. find, remove and has each act on the first match only.
 */
package com.fenrorex.slsw.ui.login.register;

import android.text.TextUtils;

import com.fenrorex.slsw.entity.bean.OriginService;
import com.fenrorex.slsw.entity.bean.ServicePrice;

import java.util.ArrayList;
import java.util.List;

public class ServiceHolder {
    private static OriginService service;
    /**
     * put adds an entry without checking ids, so the same id can appear twice. ServiceEditActivity
     * calls has before adding.
     */
    private static List<ServicePrice> servicePrices = new ArrayList<>();

    public static void put(OriginService originService) {
        service = originService;
    }

    public static void put(ServicePrice servicePrice) {
        servicePrices.add(servicePrice);
    }

    public static ServicePrice find(String id) {
        ServicePrice result = null;
        if (servicePrices != null && !servicePrices.isEmpty()) {
            int size = servicePrices.size();
            for (int i = 0; i < size; i++) {
                ServicePrice item = servicePrices.get(i);
                if (TextUtils.equals(id, item.getId())) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Removes only the first entry with the id. An unknown id leaves the list unchanged.
     */
    public static void remove(String id) {
        if (servicePrices != null && !servicePrices.isEmpty()) {
            int size = servicePrices.size();
            int delIndex = -1;
            for (int i = 0; i < size; i++) {
                ServicePrice item = servicePrices.get(i);
                if (TextUtils.equals(id, item.getId())) {
                    delIndex = i;
                    break;
                }
            }
            if (delIndex != -1) {
                servicePrices.remove(delIndex);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so any change the caller makes affects the store.
     */
    public static List<ServicePrice> takeAll() {
        return servicePrices;
    }

    public static void clear() {
        if (servicePrices != null) {
            servicePrices.clear();
        }
    }

    public static boolean has(String serviceId) {
        if (servicePrices != null && !servicePrices.isEmpty()) {
            int size = servicePrices.size();
            for (int i = 0; i < size; i++) {
                ServicePrice item = servicePrices.get(i);
                if (TextUtils.equals(serviceId, item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
