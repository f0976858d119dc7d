package com.ixnelix.registertoolkit.register.ec;

import com.ixnelix.registertoolkit.register.ProductInformation;
import com.ixnelix.registertoolkit.register.RegisterEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Properties;

/**
 * The registration engine over elliptic-curve signatures: an activation code,
 * a serial or an activation licence file is valid when it carries the
 * vendor's signature over this product (and, for codes and licences, this
 * machine). A copy without one runs as a trial of {@link #TRIAL_DAYS} days,
 * counted from the date kept in the trial file.
 */
public class ECRegisterEngine extends RegisterEngine
{
    public static final int TRIAL_DAYS = 30;

    static final String KEY_ALGORITHM = "EC";
    static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    static final String SEPARATOR = "|";
    static final String PRODUCT = "product";
    static final String KEY = "key";
    static final String MACHINE = "machine";
    static final String ACTIVATION = "activation";
    private static final String START = "start";

    // the vendor's public key (X.509 encoded); hidden in this copy
    private static final byte[] publicKey = {};

    private static String machineCode;

    private File licenseFile;
    private File keyFile;
    private String productId;
    private ProductInformation product;
    private long trialStart;
    private ECRegisterLicense register;
    private ECActivationLicense activation;

    public void initialize(File registerFile, File trialFile, String productId, ProductInformation pi)
    {
        File dir = registerFile.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        this.productId = productId;
        product = pi;
        licenseFile = new File(dir, productId + ".alf");
        keyFile = new File(dir, productId + ".arf");
        trialStart = readTrialStart(trialFile);
        register = new ECRegisterLicense(registerFile, productId + SEPARATOR + getMachineCode());
        activation = loadLicense(licenseFile);
        ECActivationLicense request = new ECActivationLicense(keyFile, productId, "");
        request.setMachineCode(getMachineCode());
        request.save();
    }

    public boolean verifyCode(String activationCode)
    {
        register.setActivationCode(activationCode);
        if (register.getActivated())
        {
            register.save();
        }
        return register.getActivated();
    }

    public boolean checkSerial(String serialNumber)
    {
        return verify(productId, serialNumber);
    }

    public boolean checkLicenseFile(File file)
    {
        return file.isFile() && loadLicense(file).getActivated();
    }

    public boolean isLicensed()
    {
        return register.getActivated() || activation.getActivated();
    }

    public boolean isExpired()
    {
        long used = System.currentTimeMillis() - trialStart;
        return !isLicensed() && (used < 0 || used >= TRIAL_DAYS * 86400000L);
    }

    /** Imports a licence file that verifies: it is kept as this copy's licence. */
    public boolean verifyLicenseFile(File file)
    {
        if (!checkLicenseFile(file))
        {
            return false;
        }
        try
        {
            Files.copy(file.toPath(), licenseFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        activation = loadLicense(licenseFile);
        return activation.getActivated();
    }

    public File getLicenseFile()
    {
        return licenseFile;
    }

    /** The activation request of this machine, written at initialisation. */
    public File getKeyFile()
    {
        return keyFile;
    }

    public String getProductName()
    {
        return product.getProductName();
    }

    public String getProductVersion()
    {
        return product.getProductVersion();
    }

    private ECActivationLicense loadLicense(File file)
    {
        ECActivationLicense license = new ECActivationLicense(file, productId, null);
        license.setMachineCode(getMachineCode());
        return license;
    }

    /** Reads the first start from the trial file, writing it there on the first run. */
    private static long readTrialStart(File trialFile)
    {
        if (!trialFile.exists())
        {
            long now = System.currentTimeMillis();
            Properties properties = new Properties();
            properties.setProperty(START, Long.toString(now));
            ECActivationLicense.write(trialFile, properties);
            return now;
        }
        try
        {
            return Long.parseLong(ECActivationLicense.read(trialFile).getProperty(START));
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }

    /** This machine's code, the one activation codes and licences are bound to. */
    public static synchronized String getMachineCode()
    {
        if (machineCode == null)
        {
            String id = System.getProperty("user.name") + SEPARATOR + System.getProperty("user.home") + SEPARATOR
                + System.getProperty("os.name") + SEPARATOR + System.getProperty("os.arch");
            try
            {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
                machineCode = HexFormat.of().withUpperCase().formatHex(digest, 0, 8);
            }
            catch (Exception e)
            {
                machineCode = "";
            }
        }
        return machineCode;
    }

    /** Checks a code (hex, as the vendor issues it) against the vendor's signature over the text. */
    static boolean verify(String text, String code)
    {
        if (text == null || code == null)
        {
            return false;
        }
        byte[] signature;
        try
        {
            signature = HexFormat.of().parseHex(code.replaceAll("[\\s-]", ""));
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
        xorBytes(signature);
        return verifySignature(KEY_ALGORITHM, SIGNATURE_ALGORITHM, publicKey, text.getBytes(StandardCharsets.UTF_8), signature);
    }
}
