/*
 * Computes lowercase hex MD5 digests and request signatures from sorted parameter maps. Both sign
 * methods URL-decode each non-null value and join the values without their keys, in TreeMap key
 * order or its reverse. They then append the key argument and hash the result with md5. A decode
 * failure is reported to CrashReport and leaves marker text in the joined string, so a signature
 * still comes out but differs from one built from a cleanly decoded value.
 */
package com.jalnorex.common.utils;

import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Md5Util {

    /**
     * Lowercase digits, so every digest is 32 lowercase hex characters.
     */
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String TAG = Md5Util.class.getSimpleName();


    /**
     * 根据treeMap中的数据生成MD5签名
     *
     * @param treeMap
     * @param key
     * @return
     */
    public static String buildSign(TreeMap<String, String> treeMap, String key) {
        StringBuilder builder = new StringBuilder();
        DebugLog.log("拼接后的字符：");
        // TreeMap iterates in ascending key order and only the values are joined. Example:
        // {"a":"x%20y","b":"2"} with key "k" hashes "x y2k".
        for (Map.Entry entry : treeMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                try {
                    String str = URLDecoder.decode(entry.getValue().toString(), "utf-8");
                    builder.append(str);
                    DebugLog.log(str + "\n");
                } catch (Exception ex) {
                    // On a decode failure the key and the exception text are joined in place of
                    // the value.
                    builder.append(entry.getKey().toString() + " error =" + ex.toString());
                    DebugLog.logError("decode", entry.getKey().toString() + "  " + (entry.getValue() == null ? "NULL" : entry.getValue().toString()));
                    DebugLog.logError("decode", ex.toString());
                    CrashReport.postCatchedException(new Exception("md5 decode excepiton = " + (ex == null ? "" : ex.toString())));
                }
            }

        }
        // logged before the key is appended so the key stays out of the log
        DebugLog.log("拼接后的字符：" + builder.toString());
        builder.append(key);
        String signKey = md5(builder.toString());
        DebugLog.log("MD5后的字符：" + signKey);
        return signKey;
    }

    /**
     * 根据treeMap中的数据生成MD5签名
     *
     * @param treeMap
     * @param key
     * @param bIncrease
     * @return
     */
    public static String buildSignOrdered(TreeMap<String, String> treeMap, String key, boolean bIncrease) {
        StringBuilder builder = new StringBuilder();
        DebugLog.log("拼接后的字符：");
        // With bIncrease true the decoded values are joined from the highest key down, so
        // {"a":"1","b":"2"} gives "21" before the key; with false it gives "12", the same as
        // buildSign.
        if (bIncrease) {
            List<String> orderList = new ArrayList<>();
            for (Map.Entry entry : treeMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    try {
                        String str = URLDecoder.decode(entry.getValue().toString(), "utf-8");
                        orderList.add(str);
                        DebugLog.log(str + "\n");
                    } catch (Exception ex) {
                        orderList.add(entry.getKey().toString() + " error =" + ex.toString());
                        DebugLog.logError("decode", ex.toString());
                        CrashReport.postCatchedException(new Exception("md5 decode excepiton = " + (ex == null ? "" : ex.toString())));
                    }
                }

            }
            // values are joined in reverse key order
            for (int i = orderList.size() - 1; i >= 0; --i) {
                builder.append(orderList.get(i));
            }
        } else {
            for (Map.Entry entry : treeMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    try {
                        String str = URLDecoder.decode(entry.getValue().toString(), "utf-8");
                        builder.append(str);
                        DebugLog.log(str + "\n");
                    } catch (Exception ex) {
                        builder.append(entry.getKey().toString() + " error =" + ex.toString());
                        CrashReport.postCatchedException(new Exception("md5 decode excepiton = " + (ex == null ? "" : ex.toString())));
                    }
                }

            }
        }
        // logged before the key is appended so the key stays out of the log
        DebugLog.log("拼接后的字符：" + builder.toString());
        builder.append(key);
        String signKey = md5(builder.toString());
        DebugLog.log("MD5后的字符：" + signKey);
        return signKey;
    }


    public static String md5(String s) {
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed as the
            // bytes of that encoding.
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and masking with 0xf keeps
                // only the high nibble. Example: byte 0xA5 gives 'a' and then '5'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(TAG, "exception = " + e.toString());
            // Any failure returns null instead of throwing, so callers must handle null rather
            // than a digest.
            return null;
        }
    }

}
