/*
 * Exposes one native function that maps a short passcode to a short access code, loading the same
 * native library as the codec.
 */
package com.albenix.smarttalk;

public class SmartTalk {

    static {
        System.loadLibrary("smarttalk");
    }

    public static native short calculateAccessCode(short passcode);
}
