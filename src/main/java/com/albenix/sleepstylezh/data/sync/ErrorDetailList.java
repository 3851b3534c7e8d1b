/*
 * Collects error details in insertion order. getDetails returns the backing list itself, so
 * changes made through it show here.
 */
package com.albenix.sleepstylezh.data.sync;

import java.util.ArrayList;
import java.util.List;

public class ErrorDetailList {
    private final List<ErrorDetail> details = new ArrayList<>();

    public ErrorDetailList() {}

    public boolean add(ErrorDetail detail) {
        return details.add(detail);
    }

    public List<ErrorDetail> getDetails() {
        return details;
    }
}
