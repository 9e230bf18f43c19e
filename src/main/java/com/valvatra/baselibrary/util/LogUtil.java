/*
 * Sends messages to Android Log under one fixed tag, prefixed with the caller's thread, file, line
 * and method. logEnabled is the master switch, and showDebugLogs also lets VERBOSE and DEBUG
 * through; both are public statics set elsewhere. Only error is exposed. It routes through
 * printLog, which lazily makes the one instance that getCallerInfo runs on.
 */
package com.valvatra.baselibrary.util;

import android.util.Log;

public class LogUtil {
    public static boolean logEnabled = false;//总的开关
    public static boolean showDebugLogs;
    private static String tag = "LogUtil—->";
    private String prefix;
    private static LogUtil instance;

    private LogUtil(String prefix) {
        this.prefix = prefix;
    }

    private String getCallerInfo() {
        StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
        if (stackArray == null) {
            return null;
        }

        // The first frame that is not native, not from Thread and not from LogUtil itself is taken
        // as the caller. This gives a prefix such as "@tool@[ main: Foo.java:42 onCreate ]".
        for (StackTraceElement trace : stackArray) {
            if (!trace.isNativeMethod()
                    && !trace.getClassName().equals(Thread.class.getName())
                    && !trace.getClassName().equals(getClass().getName())) {
                return prefix +
                        "[ " +
                        Thread.currentThread().getName() +
                        ": " +
                        trace.getFileName() +
                        ":" +
                        trace.getLineNumber() +
                        " " +
                        trace.getMethodName() +
                        " ]";
            }
        }

        return null;
    }

    public static void error(Object msg) {
        printLog(Log.ERROR, msg);
    }

    private static void printLog(int logLevel, Object msg) {
        if (!logEnabled) {
            return;
        }
        if (instance == null) {
            instance = new LogUtil("@tool@");
        }

        String callerInfo = instance.getCallerInfo();
        if (callerInfo != null) {
            msg = callerInfo + " - " + msg;
        }
        // With showDebugLogs off, VERBOSE and DEBUG messages are dropped while INFO, WARN and
        // ERROR still print.
        if (!showDebugLogs && logLevel <= Log.DEBUG) {
            return;
        }

        switch(logLevel) {
            case Log.VERBOSE:
                Log.v(tag, msg.toString());
                break;
            case Log.DEBUG:
                Log.d(tag, msg.toString());
                break;
            case Log.INFO:
                Log.i(tag, msg.toString());
                break;
            case Log.WARN:
                Log.w(tag, msg.toString());
                break;
            case Log.ERROR:
                Log.e(tag, msg.toString());
                break;
        }
    }
}
