/*
 * Keeps RSA key strings for each login system in a static map, filled for WEI_XIN by the static
 * block when the class loads. The getters look up a system name and then read its public or
 * private key from the inner map. An unknown system yields an empty string, not null.
 */
package com.calnelia.dcw.utils.thirdlogin;

import java.util.HashMap;
import java.util.Map;

public class ThirdUserLoginConfig {
    /**
     * Maps a system name to an inner map whose keys are ThirdUserLoginConts.PUBLIC_KEY and
     * PRIVATE_KEY.
     */
    private static Map<String, Map<String, Object>> thirdUserLoginRSA = new HashMap<>();

    static {
        String wei_xin_publicKey="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjsI9LsEPuf+VuUJkZbVi6R5AD12zrbU7JQ3FSAForNYbIk8/0tPva91ob0JbJu8kd9V1EXYJA0XOT6E1e8U50pCMuiJzOTFiCW6RY+LgLa9dLtBOc/CUTQ1YriIuepS1w/2P50aKh7waRfK42AOgNBeTo63EibP0Ahc6sPxlaVDltnzg/7c4UQGju1wfCSIZ73r154Vho4fUmXOUtRPN6VIUyE6xyb34zy1mx/6WPVdfX8reH/R9wCAeZ/dpxaVqicqr0dGqyXu9QRkP4peEO0KIiyqqsj4OzAPSmlCxbHTQgyeZvLsSvpYu0Lt0xwBMBrYLdgy7D3bDBrtIyky7nQIDAQAB";
        String wei_xin_privateKey="YOUR_PRIVATE_KEY";
        Map<String, Object> map = new HashMap<>();
        map.put(ThirdUserLoginConts.PUBLIC_KEY, wei_xin_publicKey);
        map.put(ThirdUserLoginConts.PRIVATE_KEY, wei_xin_privateKey);
        thirdUserLoginRSA.put(ThirdUserLoginConts.WEI_XIN, map);
    }




    /**
     * 获取公钥
     *
     * @param system
     * @return
     */
    public static String getPublickey(String system) {
        // Returned unchanged when the system has no entry, so RSAUtils would then decode an empty
        // key string.
        String publickey = "";
        Map<String, Object> map = thirdUserLoginRSA.get(system);
        if (map != null && map.size() > 0) {
            // Only this class writes the map, and its one entry holds both keys, so this lookup is
            // never null.
            publickey = map.get(ThirdUserLoginConts.PUBLIC_KEY).toString();
        }
        return publickey;
    }

    /**
     * 获取私钥
     *
     * @param system
     * @return
     */
    public static String getPrivatekey(String system) {
        // Same lookup as getPublickey, with the same empty-string result for an unknown system.
        String privateKey = "";
        Map<String, Object> map = thirdUserLoginRSA.get(system);
        if (map != null && map.size() > 0) {
            privateKey = map.get(ThirdUserLoginConts.PRIVATE_KEY).toString();
        }
        return privateKey;
    }
}
