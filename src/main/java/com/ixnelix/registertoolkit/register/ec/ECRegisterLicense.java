package com.ixnelix.registertoolkit.register.ec;

import com.ixnelix.registertoolkit.register.RegisterLicense;

import java.io.File;
import java.util.Properties;

/**
 * The registration kept in the register file: the activation code that the
 * vendor signed over the licence key (product and machine).
 */
public class ECRegisterLicense extends RegisterLicense
{
    public ECRegisterLicense(File file, String licenseKey)
    {
        super(file, licenseKey);
    }

    public boolean validate()
    {
        activated = ECRegisterEngine.verify(licenseKey, activationCode);
        return activated;
    }

    public void save()
    {
        Properties properties = new Properties();
        properties.putAll(values);
        properties.setProperty(ECRegisterEngine.ACTIVATION, activationCode);
        ECActivationLicense.write(licenseFile, properties);
    }

    public void load()
    {
        values.clear();
        Properties properties = ECActivationLicense.read(licenseFile);
        if (properties != null)
        {
            values.putAll(properties);
            activationCode = properties.getProperty(ECRegisterEngine.ACTIVATION, "");
        }
    }
}
