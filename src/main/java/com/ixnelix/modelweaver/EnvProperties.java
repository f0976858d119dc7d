package com.ixnelix.modelweaver;

/** Resolves a key from the system properties, then from the environment. */
public class EnvProperties {

	public static String resolve(String key) {
		String value = System.getProperty(key);
		return value != null ? value : System.getenv(key);
	}
}
