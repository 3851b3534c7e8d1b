/*
 * Holds one upload: its export target, file name, payload and an optional token. The payload and
 * token getters throw IllegalStateException rather than return null, so getToken fails on any item
 * built with the three-argument constructor.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.ExportMode;

public class UploadItem {

    private ExportMode target;
    private final String name;
    private byte[] payload;
    private String token;

    /**
     * Leaves token null, so getToken throws for items built this way.
     */
    public UploadItem(ExportMode target, String name, byte[] payload) {
        this.target = target;
        this.name = name;
        this.payload = payload;
    }

    public UploadItem(ExportMode target, String name, byte[] payload, String token) {
        this.target = target;
        this.name = name;
        this.payload = payload;
        this.token = token;
    }

    public ExportMode getTarget() {
        return target;
    }

    public byte[] getPayload() {
        if (payload == null) {
            throw new IllegalStateException();
        }

        return payload;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        if (token == null) {
            throw new IllegalStateException();
        }

        return token;
    }
}
