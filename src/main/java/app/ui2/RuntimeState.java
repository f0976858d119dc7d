package app.ui2;

/**
 * Run-time state flag of the ui2 controls. It stays at its default; the text
 * lookup that its callers once made here is {@code MultiLanguage.getText}.
 */
public class RuntimeState {
	public static int state;
}
