// Stand-in for the private com.yu.common framework: MD5 digests and percentage text.
package com.yu.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encoderByMd5(String text) {
        return md5(text);
    }

    /** num as a percentage of total, with scale decimals ("100.0" for 5 of 5). */
    public static String accuracy(double num, double total, int scale) {
        if (total == 0) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return BigDecimal.valueOf(num * 100 / total).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String accuracy(int num, double total, int scale) {
        return accuracy((double) num, total, scale);
    }
}
