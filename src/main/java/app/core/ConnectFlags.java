package app.core;

/** Obfuscator control flags: they keep their defaults and nothing sets them. */
public class ConnectFlags {
	public static boolean enabled;
	public static boolean active;
}
