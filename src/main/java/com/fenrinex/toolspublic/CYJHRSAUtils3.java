/*
 * RSA-encrypts UTF-8 text with a public key given as Base64 X.509 bytes.
 */
package com.fenrinex.toolspublic;

import com.fenrinex.msdk.CYJHBaseCore;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class CYJHRSAUtils3 {

    /** RSA (PKCS#1 v1.5) with a Base64 X.509 public key; the cipher text in Base64, "" on failure. */
    public static String encryptByPublic(String content, String publicKey) {
        try {
            // The key is parsed on every call. PKCS#1 v1.5 padding caps the input at the key's
            // byte length minus 11, so a 2048-bit key takes at most 256 − 11 = 245 UTF-8 bytes,
            // and longer content fails in doFinal.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            CYJHBaseCore.sendLog("RSA encrypt: " + e);
            return "";
        }
    }
}
