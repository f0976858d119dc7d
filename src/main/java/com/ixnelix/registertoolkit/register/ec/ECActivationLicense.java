package com.ixnelix.registertoolkit.register.ec;

import com.ixnelix.registertoolkit.register.ActivationLicense;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * An activation licence file (or, without its activation code, an activation
 * request file): product, licence key, machine code and the vendor's
 * signature over the three.
 */
public class ECActivationLicense extends ActivationLicense
{
    public ECActivationLicense(File file, String productCode, String licenseKey)
    {
        super(file, productCode, licenseKey);
    }

    public boolean validate()
    {
        activated = ECRegisterEngine.verify(productCode + ECRegisterEngine.SEPARATOR + licenseKey + ECRegisterEngine.SEPARATOR + machineCode, activationCode);
        return activated;
    }

    public void save()
    {
        Properties values = new Properties();
        values.putAll(properties);
        values.setProperty(ECRegisterEngine.PRODUCT, productCode);
        values.setProperty(ECRegisterEngine.KEY, licenseKey == null ? "" : licenseKey);
        values.setProperty(ECRegisterEngine.MACHINE, machineCode);
        if (activationCode != null)
        {
            values.setProperty(ECRegisterEngine.ACTIVATION, activationCode);
        }
        write(file, values);
    }

    public void load()
    {
        properties.clear();
        Properties values = read(file);
        if (values == null)
        {
            return;
        }
        properties.putAll(values);
        if (licenseKey == null)
        {
            licenseKey = values.getProperty(ECRegisterEngine.KEY);
        }
        machineCode = values.getProperty(ECRegisterEngine.MACHINE, "");
        activationCode = values.getProperty(ECRegisterEngine.ACTIVATION);
    }

    /** Reads a properties file; null when it is missing or unreadable. */
    static Properties read(File file)
    {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            values.load(in);
            return values;
        }
        catch (IOException | IllegalArgumentException e)
        {
            return null;
        }
    }

    static boolean write(File file, Properties values)
    {
        try (OutputStream out = new FileOutputStream(file))
        {
            values.store(out, null);
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
