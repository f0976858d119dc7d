/*
 * Abstract license record with a key, license file, activation code and value map. The constructor
 * calls the subclass's load and then validate, before subclass field initialisers run.
 * setActivationCode runs validate again.
 */
package com.ixnelix.registertoolkit.register;

import java.io.File;
import java.util.HashMap;

public abstract class RegisterLicense
{
    protected HashMap values = new HashMap();
	protected String licenseKey;
	protected boolean activated = false;
	protected File licenseFile;
	/**
	 * Starts as an empty string here, while ActivationLicense starts its activation code as null.
	 */
	protected String activationCode = "";

	public RegisterLicense(File file, String licenseKey) {
		licenseFile = file;
		this.licenseKey = licenseKey;
		load();
		validate();
	}

	public boolean getActivated() {
		return activated;
	}

	public void setActivationCode(String code) {
		activationCode = code;
		this.validate();
	}

	public String getActivationCode() {
		return activationCode;
	}
	
	public abstract boolean validate();
	public abstract void save();
	public abstract void load();
}
