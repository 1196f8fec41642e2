/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns uppercase hex, and decrypts
 * such hex back to a string. Both directions build the key by parsing hexKey as hex digits and use
 * a block-size IV built the same way, so output from encrypt feeds decrypt directly. Failures come
 * back as null rather than as exceptions.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    // Placeholder key: 32 ASCII hex digits.
    public static byte[] hexKey = {48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48};

    /**
     * Returns null on any failure, such as malformed hex, a wrong key or bad padding; the
     * plaintext is decoded with the platform default charset.
     */
    public static String decrypt(String str, String text) {
        try {
            str.getBytes();
            byte[] key = getKey();
            byte[] hexToBytes = hexToBytes(text);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[instance.getBlockSize()]));
            return new String(instance.doFinal(hexToBytes));
        } catch (Exception e2) {
            return null;
        }
    }

    public static String encrypt(String str, String text) {
        byte[] encrypt = null;
        try {
            str.getBytes();
            byte[] key = getKey();
            byte[] bytes = text.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[instance.getBlockSize()]));
            encrypt = instance.doFinal(bytes);
        } catch (Exception e2) {
        }
        if (encrypt != null) {
            return toHex(encrypt);
        }
        return null;
    }

    /**
     * Each byte becomes two digits, high nibble first; for the byte -1 (0xFF), (-1 >> 4) & 15 and
     * -1 & 15 both give 15, so it prints FF.
     */
    private static String toHex(byte[] bArr) {
        if (bArr != null) {
            StringBuffer stringBuffer = new StringBuffer(bArr.length * 2);
            for (int i = 0; i < bArr.length; i++) {
                stringBuffer.append("0123456789ABCDEF".charAt((bArr[i] >> 4) & 15)).append("0123456789ABCDEF".charAt(bArr[i] & 15));
            }
            return stringBuffer.toString();
        }
        return "";
    }

    private static byte[] getKey() throws Exception {
        return hexToBytes(new String(hexKey, 0, 32));
    }

    /**
     * Parses two characters per byte, so an odd-length input drops its last character; "FF" parses
     * to 255 and byteValue wraps it to -1.
     */
    private static byte[] hexToBytes(String str) {
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = Integer.valueOf(str.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bArr;
    }
}
