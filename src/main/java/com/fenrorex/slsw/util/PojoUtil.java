package com.fenrorex.slsw.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers. Each returns a new list and leaves the input as it was.
 */
public class PojoUtil {

    public interface ExtractFunc<R, T> {
        R func(T t);
    }

    public interface FlatFunc<T> {
        List<T> func(T t);
    }

    /**
     * One result per element, in order.
     */
    public static <R, T> List<R> extract(List<T> list, ExtractFunc<R, T> func) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(func.func(t));
        }
        return result;
    }

    /**
     * The results of all elements joined into one list. A null result adds nothing.
     */
    public static <T> List<T> flatExtract(List<T> list, FlatFunc<T> func) {
        List<T> result = new ArrayList<>();
        for (T t : list) {
            List<T> part = func.func(t);
            if (part != null) {
                result.addAll(part);
            }
        }
        return result;
    }

    /**
     * One result list per element, in order.
     */
    public static <T> List<List<T>> nestExtract(List<T> list, FlatFunc<T> func) {
        List<List<T>> result = new ArrayList<>();
        for (T t : list) {
            result.add(func.func(t));
        }
        return result;
    }

    /**
     * A modifiable list holding count copies of value.
     */
    public static <T> List<T> produce(T value, int count) {
        return new ArrayList<>(Collections.nCopies(count, value));
    }
}
