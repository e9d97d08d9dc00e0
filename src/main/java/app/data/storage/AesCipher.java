/*
 * Encrypts and decrypts strings with AES-128 in CBC mode, producing and accepting Base64 text.
 * create builds a CipherParams that holds fixed algorithm names plus the caller's passphrase, salt
 * and IV, then fills in the IvParameterSpec and SecureRandom that every cipher call reuses. Each
 * encrypt or decrypt derives the key afresh: the passphrase is SHA-1 hashed, the digest is
 * Base64-encoded into characters, and those characters go through PBKDF2 with the salt to give the
 * AES key. Because passphrase, salt and IV are fixed per instance, the same cleartext always
 * encrypts to the same text. The Safe variants wrap the checked-exception methods.
 */
package app.data.storage;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public final CipherParams config;

    /**
     * The task argument is not stored; only the parameters are kept.
     */
    public AesCipher(CipherParams cipherParams, BackgroundTask task) {
        this.config = cipherParams;
    }

    /**
     * Returns null when the named SecureRandom algorithm is unavailable, so callers get null
     * instead of an exception.
     */
    public static AesCipher create(String passphrase, String salt, byte[] iv) {
        try {
            CipherParams cipherParams = CipherParams.create(passphrase, salt, iv);
            // Must come after CipherParams.create, because that call sets randomAlgorithm and iv.
            cipherParams.random = SecureRandom.getInstance(cipherParams.randomAlgorithm);
            cipherParams.ivSpec = new IvParameterSpec(cipherParams.iv);
            return new AesCipher(cipherParams, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String decrypt(final String base64) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Null input passes through as null instead of throwing.
        if (base64 == null) {
            return null;
        }

        // Decoding uses the same flags as encrypt, so text produced by encrypt round-trips.
        byte[] data = Base64.decode(base64, this.config.base64Flags);
        char[] key = this.deriveKey(this.config.passphrase);
        SecretKey secret = this.deriveSecretKey(key);
        Cipher cipher = Cipher.getInstance(this.config.transformation);
        cipher.init(Cipher.DECRYPT_MODE, secret, this.config.ivSpec, this.config.random);
        byte[] cleartext = cipher.doFinal(data);

        return new String(cleartext);
    }

    public String encrypt(final String cleartext)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        if (cleartext == null) {
            return null;
        }

        // AES
        char[] key = this.deriveKey(this.config.passphrase);
        SecretKey secret = this.deriveSecretKey(key);
        // The configured charset, UTF8 by default, turns the text into bytes, which PKCS5 padding
        // then fills out to the 16-byte block size.
        byte[] data = cleartext.getBytes(this.config.charset);
        Cipher cipher = Cipher.getInstance(this.config.transformation);
        cipher.init(Cipher.ENCRYPT_MODE, secret, this.config.ivSpec, this.config.random);
        byte[] binary = cipher.doFinal(data);
        return Base64.encodeToString(binary, this.config.base64Flags);
    }

    /**
     * Hashes the passphrase and returns the Base64 text of the digest as characters. With SHA1,
     * the 20-byte digest gives 27 characters because padding is suppressed. This char array is the
     * password fed to PBKDF2, not the AES key itself.
     */
    public final char[] deriveKey(String passphrase)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digester = MessageDigest.getInstance(this.config.digestAlgorithm);
        digester.update(passphrase.getBytes(this.config.charset));
        byte[] array = digester.digest();
        String hex = Base64.encodeToString(array, Base64.NO_PADDING);

        return hex.toCharArray();
    }

    public final SecretKey deriveSecretKey(char[] key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(this.config.keyFactoryAlgorithm);
        // With the defaults, one PBKDF2 iteration over the UTF8 salt bytes produces 128 bits,
        // which is a 16-byte key.
        KeySpec keyspec = new PBEKeySpec(key, this.config.salt.getBytes(this.config.charset),
                this.config.iterationCount, this.config.keySize);
        SecretKey tmp = keyFactory.generateSecret(keyspec);
        // Re-wraps the derived bytes under keyAlgorithm, so Cipher.init receives a key labelled
        // AES instead of the PBKDF2 factory's name.
        SecretKey secret = new SecretKeySpec(tmp.getEncoded(), this.config.keyAlgorithm);

        return secret;
    }

    /**
     * Any exception, including bad Base64, a wrong key or a padding error, is printed and turned
     * into null. A null result can therefore mean either null input or a failure.
     */
    public String decryptSafe(final String base64) {
        try {
            return decrypt(base64);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same contract as decryptSafe: null for null input or for any failure.
     */
    public String encryptSafe(final String cleartext) {
        try {
            return encrypt(cleartext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Mutable bag of settings with public fields, so CipherParams.create and AesCipher.create can
     * fill it in two steps.
     */
    public static class CipherParams {

        public int keySize;

        public int iterationCount;

        public String keyAlgorithm;

        public String salt;

        public String keyFactoryAlgorithm;

        public String charset;

        public String passphrase;

        public String digestAlgorithm;

        public String transformation;

        public String randomAlgorithm;

        public byte[] iv;

        /**
         * This field and random are left null by CipherParams.create and are filled in by
         * AesCipher.create.
         */
        public IvParameterSpec ivSpec;

        public SecureRandom random;

        public int base64Flags;

        public static CipherParams create(String passphrase, String salt, byte[] iv) {
            CipherParams cipherParams = new CipherParams();
            cipherParams.iv = iv;
            cipherParams.passphrase = passphrase;
            cipherParams.salt = salt;
            // keySize is in bits, so 128 means AES-128. The iv must be 16 bytes to match the AES
            // block size for CBC.
            cipherParams.keySize = 128;
            cipherParams.keyAlgorithm = "AES";
            cipherParams.charset = "UTF8";
            cipherParams.iterationCount = 1;
            cipherParams.digestAlgorithm = "SHA1";
            // Base64.DEFAULT wraps long output across lines and ends it with a newline; decoding
            // accepts that form.
            cipherParams.base64Flags = Base64.DEFAULT;
            cipherParams.transformation = "AES/CBC/PKCS5Padding";
            cipherParams.randomAlgorithm = "SHA1PRNG";
            cipherParams.keyFactoryAlgorithm = "PBKDF2WithHmacSHA1";

            return cipherParams;
        }
    }
}
