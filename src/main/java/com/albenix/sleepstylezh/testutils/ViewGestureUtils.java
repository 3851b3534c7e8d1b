package com.albenix.sleepstylezh.testutils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * View gesture calculator class.
 */
public class ViewGestureUtils {
    // Store the list of view gestures to exclude here
    static List<Rect> exclusionRects = new ArrayList<>();

    public static int dpToPx(Context context, int dp) {
        // Truncates toward zero: 200 dp at density 2.75 gives 550 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(AppCompatActivity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    public static void updateGestureExclusion(AppCompatActivity activity) {
        // setSystemGestureExclusionRects exists only from API 29, so older devices get no
        // exclusion.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        // This is basically dropping a guard band along the left hand side of the app
        int width = dpToPx(activity, 200);
        int height = getScreenHeight(activity);

        // The list is static and shared, so clearing it keeps repeated calls from piling up rects.
        exclusionRects.clear();

        Rect exclusionRect = new Rect(0, 0, width, height);
        exclusionRects.add(exclusionRect);

        activity.findViewById(android.R.id.content).setSystemGestureExclusionRects(exclusionRects);
    }

}
