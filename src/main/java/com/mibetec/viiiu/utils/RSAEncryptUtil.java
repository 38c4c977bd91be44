/*
 * Provides RSA encryption and decryption over Base64 strings, MD5 hex digests and a request-header
 * digest, and declares two native string accessors. encryptByPublicKey and decryptByPrivateKey
 * parse a Base64 key, run PKCS#1 v1.5 RSA over the data in fixed-size chunks and join the outputs;
 * the OnJava wrappers add UTF-8 and Base64 conversion and catch exceptions. getHeaderMd5 feeds
 * app-level values through md5.
 */
package com.mibetec.viiiu.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.mibetec.viiiu.ViiiuApp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryptUtil {
    private static final String TAG = RSAEncryptUtil.class.getSimpleName() + " --> ";
    public static native String getAESKey();
    public static native String getPublicKey();
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte (1024-bit) RSA block carries at most 128 -
     * 11 = 117 plaintext bytes.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * Ciphertext block size for a 1024-bit key; data from a key of another size would be cut at
     * the wrong offsets.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    static {
        // Runs at class initialization, before any member is used; if the library fails to load,
        // every member becomes unusable, including pure-Java ones like md5.
        System.loadLibrary("viiiu");
    }

    public static byte[] base64Decode(String base64String) {
        // NO_WRAP expects one line with no breaks; malformed Base64 makes decode throw
        // IllegalArgumentException.
        return Base64.decode(base64String, Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] b) {
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Each 117-byte chunk is encrypted on its own into one block: 300 bytes become chunks of 117,
     * 117 and 66, giving 3 × 128 = 384 bytes with a 1024-bit key. Empty data skips the loop and
     * yields an empty array, though the key is still parsed first, so a bad key still throws.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // 使用公钥加密
        byte[] publicKeyBytes = base64Decode(publicKey);
        // 获取公钥 对象
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] resultByte = messageDigest.digest(str.getBytes(CHARSET_UTF8));
            String result = "";
            for (byte b : resultByte) {
                // Masking with 0xFF stops sign extension: byte -1 would print as ffffffff but
                // masked gives ff; a single digit such as a is padded to 0a, so each byte adds two
                // characters.
                String temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String encryptedDataOnJava(String data, String pubKey) {
        try {
            byte[] encryptedData = encryptByPublicKey(data.getBytes(CHARSET_UTF8), pubKey);
            String base64Data = base64Encode(encryptedData);
            data = base64Data;
            Log.e("rsa_log", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Mirrors encryptByPublicKey with 128-byte blocks, each decrypted alone and the plaintexts
     * joined, so 384 ciphertext bytes give three blocks; key must be Base64 of a PKCS#8 private
     * key.
     */
    public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
        byte[] keyBytes = base64Decode(key);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    /**
     * Any failure prints the stack trace and returns an empty string, which callers cannot tell
     * apart from an empty plaintext.
     */
    public static String decryptDataOnJava(String datas, String prikey) {
        String result = "";
        try {
            byte[] encryByte = base64Decode(datas);
            byte[] decryByte = decryptByPrivateKey(encryByte, prikey);
            result = new String(decryByte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成md5
     * 32位 16进制 小写
     *
     */
    public static String getHeaderMd5(String params) {
        // Input is client number, then params, then the app's AES key, joined with no separator,
        // so reordering changes every digest; ViiiuApp.instance and its client number must be
        // non-null, as the StringBuilder constructor throws on null.
        StringBuilder builder = new StringBuilder(ViiiuApp.instance.getClientNo());
        builder.append(params).append(ViiiuApp.instance.getAESKey());
        return md5(builder.toString());
    }
}
