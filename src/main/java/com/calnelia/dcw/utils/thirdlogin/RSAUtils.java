/*
 * Encrypts a string with RSA under the public key stored for WEI_XIN in ThirdUserLoginConfig and
 * returns the result as Base64 text. The key string is read once when the class loads, and each
 * call decodes it into a key and runs the cipher.
 */
package com.calnelia.dcw.utils.thirdlogin;

import android.os.Build;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    private static final String publicKeyStr = ThirdUserLoginConfig.getPublickey(ThirdUserLoginConts.WEI_XIN);

    /**
     * 加密
     *
     * @param srcStr
     * @return
     */
    public static String encryp(String srcStr) {
        byte[] publicBytes = Base64.decode(publicKeyStr.getBytes(), Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        try {
            PublicKey publicKey;
            // From API 28 the default provider supplies RSA; below it the "BC" provider is named
            // explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            } else {
                //小于28，也就是小于安卓9.0的用BC提供者
                publicKey = KeyFactory.getInstance("RSA", "BC").generatePublic(keySpec);
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS1 padding the input may be at most the key length in bytes minus 11; longer
            // input throws here and the method returns null.
            byte[] bytes = cipher.doFinal(srcStr.getBytes());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null srcStr or a key string that does not parse, ends in a
            // null return rather than an exception.
            e.printStackTrace();
        }
        return null;
    }


}
