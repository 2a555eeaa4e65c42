package unnamed;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
* An utility class providing methods to encrypt/decrypt strings
* using the 3DES (TripleDES or DESede) algorithm.
*/
public final class TripleDesCipher {

    /**
     * Shared by all calls and replaced by initCipher on every encrypt and decrypt.
     */
    private static Cipher cipher = null;

    /**
    * The encryption algorithm used by this class.
    */
    private static final String algorithmName = "DESede";

    /**
    * Encrypt the specified string using the 3DES algorithm.
    *
    * @param content The string to encrypt.
    *
    * @return the encrypted string followed by the generated key, both encoded in Hexa
    *
    * @exception Exception if any error occurs during encryption.
    */
    public static String encrypt(String content)
        throws Exception {

        initCipher();
        KeyGenerator kg = KeyGenerator.getInstance(algorithmName);
        // With 168 bits, the encoded key is 24 bytes, or 48 hex characters, which decrypt relies
        // on.
        kg.init(168);
        SecretKey key = kg.generateKey();
        byte[] keyBytes = key.getEncoded();
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encBytes = cipher.doFinal(content.getBytes());
        String encStr = toHex(encBytes);
        String keyStr = toHex(keyBytes);
        // The key is appended after the cipher text, so decrypt takes the last 48 characters as
        // the key.
        return encStr + keyStr;
    }

    /**
    * Decrypt the specified string using the 3DES algorithm.
    *
    * @param content The encrypted string followed by its key, both encoded in Hexa.
    *
    * @return the decrypted string
    *
    * @exception Exception if any error occurs during decryption.
    */
    public static String decrypt(String content)
        throws Exception {

        initCipher();
        // 24 key bytes at 2 hex characters each; input shorter than 48 characters makes substring
        // throw.
        int keySize = 24 * 2;
        int indexSep = content.length() - keySize;
        String encStr = content.substring(0, indexSep);
        String keyStr = content.substring(indexSep);
        byte[] encBytes = fromHex(encStr);
        byte[] keyBytes = fromHex(keyStr);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithmName);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] decBytes = cipher.doFinal(encBytes);
        return new String(decBytes);
    }

    private static void initCipher()
        throws Exception {

        cipher = Cipher.getInstance(algorithmName);
    }

    private static final String toHex(byte[] input) {

        final StringBuffer sb = new StringBuffer(input.length);
        String hexToken = null;
        for (int i = 0; i < input.length; i++) {
            // Bytes are offset by 128 before conversion, so -128 becomes "00", 0 becomes "80" and
            // 127 becomes "FF"; fromHex subtracts the offset again.
            hexToken = Integer.toHexString(input[i] + 128).toUpperCase();
            if (hexToken.length() == 1) hexToken = "0" + hexToken;
            sb.append(hexToken);
        }
        return sb.toString();
    }

    private static final byte[] fromHex(String input) {

        // Two hex characters per byte; an odd length makes the last substring throw.
        byte[] output = new byte[input.length() >> 1];
        String token = null;
        int tokenValue = 0;
        for (int i = 0; i < input.length(); i += 2) {
            token = input.substring(i, i + 2);
            tokenValue = Integer.parseInt(token, 16) - 128;
            output[i / 2] = (byte) tokenValue;
        }
        return output;
    }
}
