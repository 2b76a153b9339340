/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. The key and IV arrive
 * as strings, and their bytes in the platform default charset are used directly. So the key must
 * encode to 16, 24 or 32 bytes and the IV to 16, or init throws. Each call builds its own Cipher,
 * so calls share no state.
 */
package com.baidu.location.crypto;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    // 加密方法
    private static final String  ALGORITHM      = "AES";
    private static final String  TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesCipher() {

    }

    public static byte[] decrypt(String iv, String key, byte[] peDataEnc) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
        // A wrong key, IV or corrupted input usually fails here with a padding exception rather
        // than returning garbage.
        return cipher.doFinal(peDataEnc);
    }

    public static byte[] encrypt(String iv, String key, byte[] peData) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
        return cipher.doFinal(peData);
    }
}
