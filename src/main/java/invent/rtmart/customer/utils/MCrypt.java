package invent.rtmart.customer.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API cipher: AES/CBC with the key and IV from Constant, carried as hex text. Parameters are
 * encrypted before posting and every reply is decrypted before it is read.
 */
public class MCrypt {

    private final SecretKeySpec keySpec = new SecretKeySpec(Constant.CRYPT_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    private final IvParameterSpec ivSpec = new IvParameterSpec(Constant.CRYPT_IV.getBytes(StandardCharsets.UTF_8));

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : encrypted) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Text that is not hex of this cipher gives "", which the callers treat as a failed reply.
     */
    public String decrypt(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
