/*
 * Abstract license record holding a product code, license key, activation code, machine code and a
 * property map. The constructor calls load and then validate, which subclasses implement. These
 * calls run before any subclass field initialisers. Each setter calls validate again, so activated
 * can reflect the new code.
 */
package com.ixnelix.registertoolkit.register;

import java.io.File;
import java.util.HashMap;

import shared.runtime.state.flags.ConnectFlags;

public abstract class ActivationLicense
{
    protected HashMap properties = new HashMap();

	protected String productCode;
	protected String licenseKey;
	protected boolean activated = false;
	protected File file;
	protected String activationCode;
	protected String machineCode = "";
	
	public ActivationLicense(File file, String productCode, String licenseKey) {
		boolean flag = RegisterVerify.verifyFlag;
		this.file = file;
		this.productCode = productCode;
		this.licenseKey = licenseKey;
		load();
		validate();
		// When ConnectFlags.toggle is set, verifyFlag is set to the opposite of the value read at
		// the start.
		if (ConnectFlags.toggle) {
			RegisterVerify.verifyFlag = !flag;
		}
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
	
	public void setMachineCode(String code) {
		machineCode = code;
		validate();
	}
	
	public String getMachineCode() {
		return machineCode;
	}
	
	public abstract boolean validate();
	public abstract void save();
	public abstract void load();
}
