// Stand-in for the Youdao SDK helper (com.youdao.sdk.app, a vendor jar no registry serves):
// Base64 of the bytes, as the OCR service takes images.
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {
    public static String getBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
