/*
 * Names, filters, classifies and orders cached download files. Each name has a base name, an
 * underscore, a millisecond timestamp and an fpxml extension. buildFileName produces such names,
 * and the filter selects them from storage. storeForFileName maps the extension back to an export
 * mode, and sortByTimestamp orders names newest first.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.albenix.smarttalk.b.CombinedExportMode;
import com.albenix.smarttalk.b.DetailedExportMode;
import com.albenix.smarttalk.b.ExportMode;
import com.albenix.smarttalk.b.SummaryExportMode;

import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class UploadFileManager {

    private static final Pattern namePattern = Pattern.compile("_[0-9]+\\.fpxml[a-z]{1,2}");
    private static final Pattern timestampPattern = Pattern.compile("_(\\d+)\\.");
    /**
     * Matches the whole name; [0-z] is an ASCII range that also admits upper case letters, the
     * underscore and some punctuation.
     */
    private static final FilenameFilter fileFilter = new com.google.common.io.PatternFilenameFilter("[0-z]+_[0-9]+\\.fpxml[a-z]{1,2}");

    SummaryExportMode sessionStore;
    DetailedExportMode downloadStore;
    CombinedExportMode sessionDownloadStore;

    public UploadFileManager(SummaryExportMode sessionStore, DetailedExportMode downloadStore, CombinedExportMode sessionDownloadStore) {
        this.sessionStore = sessionStore;
        this.downloadStore = downloadStore;
        this.sessionDownloadStore = sessionDownloadStore;
    }

    public String buildFileName(ExportMode target, String name, DateTime timestamp) {
        long time = timestamp.getMillis();
        // For the name "night", time 1000 and a tag of fpxmls, this gives "night_1000.fpxmls".
        return name + "_" + time + "." + target.getTag();
    }

    public FilenameFilter getFileFilter() {
        return fileFilter;
    }

    public ExportMode storeForFileName(String name) {
        if (name.endsWith("fpxmls")) {
            return sessionStore;
        }
        if (name.endsWith("fpxmld")) {
            return downloadStore;
        }
        // The checks do not overlap: a name ending in fpxmlsd ends in neither fpxmls nor fpxmld.
        if (name.endsWith("fpxmlsd")) {
            return sessionDownloadStore;
        }
        throw new IllegalArgumentException("Unknown file extension for download cache");
    }

    public String stripTimestamp(String fileName) {
        // Keeps the text before the first underscore-timestamp-extension match, so
        // "night_1000.fpxmls" gives "night"; a name with no match comes back whole.
        return namePattern.split(fileName)[0];
    }

    public String[] sortByTimestamp(String[] fileNames) {
        // Sorts the given array in place and returns that same array. The first "_digits." in each
        // name is the sort key, and a name without one counts as 0, so it sorts last.
        Arrays.sort(fileNames, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                Matcher b1 = timestampPattern.matcher(s1);
                long t1 = 0;
                if (b1.find()) {
                    t1 = b1.group(1) != null ? Long.parseLong(b1.group(1)) : 0;
                }
                Matcher b2 = timestampPattern.matcher(s2);
                long t2 = 0;
                if (b2.find()) {
                    t2 = b2.group(1) != null ? Long.parseLong(b2.group(1)) : 0;
                }
                // Newest first
                return Long.compare(t2, t1);
            }
        });
        return fileNames;
    }
}
