/*
 * Stores values in SharedPreferences in two ways: typed getters and setters on the app's default
 * preferences, and whole Java-serialized objects kept as uppercase hex strings in a preferences
 * file named after their key. init must run first to supply the Context for the
 * default-preferences methods, while the object methods take a Context on each call. putObject
 * serializes with ObjectOutputStream and bytesToHex, getObject reverses this with hexToBytes and
 * ObjectInputStream, and clearPrefs empties a key's file.
 */
package com.valvatra.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SpUtil {
    private static Context appContext;

    public static void init(Context context) {
        SpUtil.appContext = context.getApplicationContext();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getDefaultPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following get already sees the new value.
        getDefaultPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt2(String key, int defValue) {
        return getDefaultPrefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        getDefaultPrefs().edit().putInt(key, value).apply();
    }

    public static String getString2(String key, @Nullable String defValue) {
        return getDefaultPrefs().getString(key, defValue);
    }

    public static void putString2(String key, @Nullable String value) {
        getDefaultPrefs().edit().putString(key, value).apply();
    }

    public static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Accepts upper or lower case and surrounding whitespace; an odd length or any non-hex
     * character gives null. Each pair becomes high*16 + low, so "7f" gives 7*16+15 = 127, and "FF"
     * gives 255, which is stored as the byte -1.
     */
    public static byte[] hexToBytes(String hexStr) {
        hexStr = hexStr.toUpperCase().trim();
        if (hexStr.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length(); i++) {
            int digit = hexStr.charAt(i);
            if (digit >= '0' && digit <= '9') {
                digit = (digit - '0') * 16;
            } else if (digit >= 'A' && digit <= 'F') {
                digit = (digit - 'A' + 10) * 16;
            } else {
                return null;
            }
            i++;
            int low = hexStr.charAt(i);
            if (low >= '0' && low <= '9') {
                low = low - '0';
            } else if (low >= 'A' && low <= 'F') {
                low = low - 'A' + 10;
            } else {
                return null;
            }
            // i is now the odd index of the pair, so i / 2 is the byte index
            bytes[i / 2] = (byte) (digit + low);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        }
        // Each byte becomes exactly two uppercase digits, zero-padded: 10 gives "0A" and -1 (0xFF)
        // gives "FF". The initial capacity is only a hint, and the buffer grows to twice the byte
        // count.
        StringBuffer buf = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() < 2) {
                buf.append(0);
            }
            buf.append(str.toUpperCase());
        }
        return buf.toString();
    }

    public static Object getObject(Context context, String key) {
        Object object = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            // A key that was never written, or that holds an empty string, yields null. Stream, IO
            // and class-loading errors during reading are printed and also yield null.
            if (sp.contains(key)) {
                String string = sp.getString(key, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    byte[] bytes = hexToBytes(string);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    object = ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void putObject(Context context, String key, Object object) {
        try {
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Each key's file holds one object: the clear is applied first, then the same editor
            // stores the hex string under the key.
            editor.clear();
            editor.apply();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object and everything it references must be Serializable; otherwise the
            // IOException is logged, the file stays cleared and nothing new is stored.
            oos.writeObject(object);
            //object转换为byte存放在String中
            editor.putString(key, bytesToHex(bos.toByteArray()));
            editor.apply();
            LogUtil.error(editor);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("", "saveObject: " + e.getMessage());
        }
    }

    /**
     * Empties the whole preferences file named by key, which is where putObject keeps that key's
     * object.
     */
    public static void clearPrefs(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
        LogUtil.error(editor);
    }
}
