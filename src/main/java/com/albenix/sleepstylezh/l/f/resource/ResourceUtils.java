/*
 * Reads raw resources fully into strings, using the platform default charset. An IOException is
 * turned into an IllegalStateException, and the message names the resource when it can be
 * resolved.
 */
package com.albenix.sleepstylezh.l.f.resource;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {
    public static String getString(Context context, int id) {
        Preconditions.checkNotNull(context);
        // Only the Context is null-checked here. readRaw then checks the Resources object it gets
        // from that context.
        return readRaw(context.getResources(), id);
    }

    public static String readRaw(Resources resources, int id) {
        Preconditions.checkNotNull(resources);
        InputStream stream = null;

        String content;
        try {
            stream = resources.openRawResource(id);
            // CharStreams reads until end of stream, so the entire resource ends up in a single
            // string.
            content = CharStreams.toString(new InputStreamReader(stream));
        } catch (IOException e) {
            e.printStackTrace();
            // The cause is kept inside the unchecked exception, so callers can still see the
            // original IOException.
            throw new IllegalStateException("Unable to obtain resource " + resourceNameOrDefault(resources, id) + " as string", e);
        } finally {
            // closeQuietly accepts a null stream, which covers the case where openRawResource
            // threw before the stream was assigned.
            Closeables.closeQuietly(stream);
        }

        return content;
    }

    public static String resourceNameOrDefault(Resources res, int resourceId) {
        String defaultValue = "unknown resource with id " + resourceId;

        try {
            // getResourceName throws NotFoundException for an id that has no entry. The fallback
            // message then carries the numeric id instead.
            return res.getResourceName(resourceId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
}
