/*
 * Fixed deep-link URIs parsed once at class initialisation and exposed as public constants. They
 * cover day, week and month detail, last night, the about pages and provider options.
 */
package com.albenix.sleepstylezh.util.config;

import android.net.Uri;

public class DeepLinks {

    /**
     * All constants share one scheme and authority and differ only by path under sleepstylezh; the
     * three detail links nest under therapy/moredetail beside therapy/lastnight.
     */
    public static final Uri dayDetailUri   = Uri.parse("deeplink://vendor.example/sleepstylezh/therapy/moredetail/day"  );
    public static final Uri weekDetailUri  = Uri.parse("deeplink://vendor.example/sleepstylezh/therapy/moredetail/week" );
    public static final Uri monthDetailUri = Uri.parse("deeplink://vendor.example/sleepstylezh/therapy/moredetail/month");
    public static final Uri lastNightUri   = Uri.parse("deeplink://vendor.example/sleepstylezh/therapy/lastnight"      );

    static {
        Uri.parse("deeplink://vendor.example/sleepstylezh/account/password/change");
        Uri.parse("deeplink://vendor.example/sleepstylezh/account/password/reset" );
    }

    /**
     * The bare about path plus four child paths one segment deeper.
     */
    public static final Uri aboutUri                  = Uri.parse("deeplink://vendor.example/sleepstylezh/about"                 );
    public static final Uri sleepstyleAboutUri        = Uri.parse("deeplink://vendor.example/sleepstylezh/about/sleepstyle"      );
    public static final Uri acknowledgementsUri       = Uri.parse("deeplink://vendor.example/sleepstylezh/about/acknowledgements");
    public static final Uri termsUri                  = Uri.parse("deeplink://vendor.example/sleepstylezh/about/terms"           );
    public static final Uri privacyUri                = Uri.parse("deeplink://vendor.example/sleepstylezh/about/privacy"         );

    static {
        Uri.parse("deeplink://vendor.example/sleepstylezh/account/profile/mask");
    }

    /**
     * Sits under the about path like the constants above, one segment below it.
     */
    public static final Uri providerOptionsUri = Uri.parse("deeplink://vendor.example/sleepstylezh/about/provideroptions");

}
