package guard.flow.shared.state;

/** Obfuscator control flags: they keep their defaults and nothing sets them. */
public class ConnectFlags {
	public static boolean flag;
}
