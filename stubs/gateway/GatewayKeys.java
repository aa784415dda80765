/*
 * Stand-in for the app's gateway server (stubs/gateway): the private half of the RSA key pair made
 * for this project. The public half ships with the app as src/main/assets/public_key.txt (base64 of
 * the X.509 SubjectPublicKeyInfo, one line); the app encrypts passwords with it using
 * "RSA/ECB/PKCS1Padding" and sends the ciphertext base64-encoded. This class decrypts them.
 */
package gateway;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

final class GatewayKeys {

    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** PKCS#8 private key, base64 (DER). Matches src/main/assets/public_key.txt. */
    static final String PRIVATE_KEY = ""
            + "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC3t/zKiPvil9XGbRjF8qSOYVTk"
            + "mxIFm1DtysmN9revDF9tWIcfqQLSumzI56rWBYTrz7mj7p4GQkj9KnkXgZQiDLATT/Thw7sOWZm2"
            + "vCdbYwXpCZoGwTyGaVcrvB6CSfUitCVoe8ONpPhulx1muLXLu2Gqoy+yb9KW7PJIK3uAKkWmtQrz"
            + "QWp+KhUTvTD0PrkC6j1mXZjdRLofS+7K11ZtWvYTjDB/myl6rjAsNbcuMH+p7H2QR7jRmhOVegqe"
            + "7WKEMhjjQ9VTo+2/57lwNmIQm1or3+mVfXwoUBj4lu0m/dzv+rsNtwyaVLiHX2toHQRljlf8RsKW"
            + "+H+UWlld7tDDAgMBAAECggEAEqctlWq/GEyOOe1NvJtcNdCQC/3qoIMafmo+eJl6IN3CuplobsB8"
            + "NuUSsntDDyPUURTwJkLN7JjCTGIJlWdkoOhk4DEYDewPi+9w+eq0nES7juOYreLkwEjlvt0Ew/m6"
            + "V+GugqM+QZ1kU+Yn6AwM+Th3PBoBd75+xTAdkVJI4cQ8cPzUsfE45MSQGGBiyKBtZJaJ0JhLUDVQ"
            + "yDUW9vPWuF/pE1lR5Zj/eS6M966PxpQEBxB3C/esUb0wVUk+k/7b9v84zJosO5t7ekPYzcQ7eOiO"
            + "obhGS4hkO0RnvYkAfWYUVrqUwuHe+JjImQw5Kn+2/B/muAq1ZVzVLWmSsSDQUQKBgQD8AyvEU0To"
            + "UHxs/tM8f+wrrEE8/ZOxj/0KdQe98axR/iNDSyjLsFi7YqAGcClu47FYSOFRLxYAusOjMapQOibL"
            + "fohmLg9LBQOwvyDe3oQv0KlzNOo7lt6/ORykAbD5L9aySr0lA1pVp5nbrub9lJfML9EFozU0LVOz"
            + "SkozzIjaJQKBgQC6oC243D0Iwfl+CG4alKuT/mfQCyQWhwrcT++8WaMklvl4VQfbWTCJjo0yCSqL"
            + "CVTPY1VErZL30sJacSOufwk6E58WXCQeXC3uc2Aqm6jC3WAvDXhVb9vD8xnLh/1/YGS7z9VX9y2h"
            + "E9OENcZKU4ZkxJgzfqPt+iPQviVhQFDmxwKBgQCcBGaLI7YMUQ/G9rfVw6h1nS3CUYanLepNGAjT"
            + "+hNhq4EvPw+hkqpMUBGcCsJL6WC4tF3xwcHQb8+Ab9Xt1yJ/ZvWQtME5A4C2Yo06DO4vH/JX5ZGB"
            + "lLSQFA58JqPmkUxMkuKoUHwTfTBOhehxYxXbDltMLy9X/xvLapmnmd+7lQKBgEdODCole+xssLbG"
            + "4cqmIyhYe7GxkAhLcIrcv+xnEz5XsNmZI3dbjIACR1Bm0CpvVkgm291xtEWb8UY9FDUHtK7L8GzK"
            + "p8Ix1hrVWljtQH2zt5xCuUdrhbxIlgJ94w1X9yULM6h4eKaivJ43LZwYbbDyrHSAXoH+oNCQ1hdi"
            + "S4bhAoGBALtMxlbpdu+kvY3FqqizP2xx8c/wEivQG7IaeEwP2m8R62YXYigsmshoTAS3GWtiHIjW"
            + "7ztJUu9bgjCvfoTGAyzu6Bipp7VglHbywYVFu6qFMgeL/1tyBSchGzxVuKrEtJ7/nQn0M51f/eGL"
            + "qQf94T6/R0nyWKkO4kP3E4qrOvdf"            ;

    private static PrivateKey privateKey;

    private GatewayKeys() {
    }

    /**
     * Decrypts a base64 RSA ciphertext sent by the app. Returns null when it is empty or cannot be
     * decrypted with this key.
     */
    static synchronized String decrypt(String base64Cipher) {
        if (base64Cipher == null || base64Cipher.trim().isEmpty()) {
            return null;
        }
        try {
            if (privateKey == null) {
                byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64Cipher.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
