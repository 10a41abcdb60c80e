// Stand-in for a static logging facade used under an obfuscated name (the shape of a Logger with
// d/e/i calls; not served under this name): called members only, handed on to android.util.Log.
package com.k.a;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Logger";

    private a_2() {
    }

    /** Logs where it was called from. */
    public static void a() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? "at " + stack[1] : "at unknown");
    }

    /** Debug message. */
    public static void a(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Debug message from a format and its arguments. */
    public static void a(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }

    /** An error with its stack trace. */
    public static void a(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    /** Info message; a Throwable is logged with its stack trace. */
    public static void b(Object message) {
        if (message instanceof Throwable) {
            Log.i(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.i(TAG, String.valueOf(message));
        }
    }
}
