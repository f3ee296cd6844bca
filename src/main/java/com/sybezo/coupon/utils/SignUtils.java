package com.sybezo.coupon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the query parameters of an API call.
 */
public class SignUtils {

    /**
     * The entries in key order as "k=v" joined by "&", then "&key=" and the secret, hashed with
     * MD5 and written as upper-case hex. Put "sign" into the map only after this call.
     */
    public static String sign(Map<String, Object> params, String secret) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
        }
        builder.append("&key=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
