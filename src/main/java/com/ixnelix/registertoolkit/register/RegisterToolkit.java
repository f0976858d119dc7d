package com.ixnelix.registertoolkit.register;

import com.ixnelix.modelweaver.SoftProperty;

/** The registration state that the output reads: 1 when registered. */
public class RegisterToolkit {

	public static int getRegisterState() {
		return SoftProperty.isRegistered() ? 1 : 0;
	}
}
