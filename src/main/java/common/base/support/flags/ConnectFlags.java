package common.base.support.flags;

/** Obfuscator control flags: they keep their defaults and nothing sets them. */
public class ConnectFlags {
	public static boolean enabled;
}
