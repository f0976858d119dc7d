package app.ui2;

/**
 * Run-time state flag of the ui2 controls. It stays at its default.
 */
public class RuntimeState {
	public static int state;
}
