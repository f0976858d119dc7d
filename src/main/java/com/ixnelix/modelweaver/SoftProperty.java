package com.ixnelix.modelweaver;

/**
 * The product's properties, as the start sets them: product type, language,
 * version, release, edition, debug mode, and the registered state that
 * {@code register.RegTool} keeps.
 */
public class SoftProperty {
	private static int productType;
	private static int language;
	private static int version;
	private static int release;
	private static int edition;
	private static boolean debugMode;
	private static boolean registered;

	public static void setProductType(int type) {
		productType = type;
	}

	public static int getLanguage() {
		return language;
	}

	public static void setLanguage(int lang) {
		language = lang;
	}

	public static int getVersion() {
		return version;
	}

	public static void setVersion(int ver) {
		version = ver;
	}

	public static int getRelease() {
		return release;
	}

	public static void setRelease(int rel) {
		release = rel;
	}

	public static int getEdition() {
		return edition;
	}

	public static void setEdition(int ed) {
		edition = ed;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static boolean isRegistered() {
		return registered;
	}

	public static void setRegistered(boolean reg) {
		registered = reg;
	}

	/** An unregistered copy keeps its frames within the trial's image size. */
	public static boolean shouldLimitImageSize() {
		return !registered;
	}
}
