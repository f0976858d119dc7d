/*
 * Abstract licensing engine extending RegisterVerify, with checks for serials, activation codes
 * and license files. It also gives access to the license and key files and the product details.
 * create is the factory and always returns the ECRegisterEngine implementation. initialize
 * supplies the files and product data the checks use. xorBytes is a shared helper that XORs a byte
 * array in place with xorKey.
 */
package com.ixnelix.registertoolkit.register;

import com.ixnelix.registertoolkit.register.ec.ECRegisterEngine;

import java.io.File;

abstract public class RegisterEngine extends RegisterVerify
{
    /**
     * Empty as declared, so keySize is 0 and xorBytes leaves its input unchanged.
     */
    public final static byte[] xorKey = {};

    /**
     * XORs the given bytes in place with the key.
     *
     * @param activation
     *            a value of type byte[]
     */
    public final static void xorBytes(byte[] activation)
    {
        boolean flag = RegisterVerify.verifyFlag;
        int count = activation.length;
        int keySize = xorKey.length;

        // The key repeats over the input; with a three-byte key, byte 4 uses key[1].
        for (int j = 0; j < count && keySize > 0; j++)
        {
            activation[j] = (byte) (activation[j] ^ xorKey[j % keySize]);
            // When verifyFlag is true, at most the first byte is changed.
            if (flag) {
                break;
            }
        }
    }

    /**
     * Each call builds a new ECRegisterEngine.
     */
    public static RegisterEngine create()
    {
        return new ECRegisterEngine();
    }

    abstract public void initialize(File registerFile, File trialFile, String productId, ProductInformation pi);

    abstract public boolean verifyCode(String activationCode);

    abstract public boolean checkSerial(String serialNumber);

    abstract public boolean checkLicenseFile(File licenseFile);
    
    abstract public boolean isLicensed();

    abstract public boolean isExpired();

    abstract public boolean verifyLicenseFile(File file);

    abstract public File getLicenseFile();

    abstract public File getKeyFile();

    abstract public String getProductName();

    abstract public String getProductVersion();

}
