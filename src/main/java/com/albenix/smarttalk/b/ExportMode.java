/*
 * Holds an export mode's numeric code and tag; the description argument is not stored.
 */
package com.albenix.smarttalk.b;

public abstract class ExportMode {
    private final int code;
    private final String tag;

    public ExportMode(String description, int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    /**
     * Command builders pass this code as the compliance download count.
     */
    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

}
