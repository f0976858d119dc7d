package app.control;

/**
 * Keeps the selection of its {@link Enableable} children; a child hands
 * itself in when it is pressed or gains the focus.
 */
public interface ListenerHolder {
	void setListener(Enableable listener);
}
