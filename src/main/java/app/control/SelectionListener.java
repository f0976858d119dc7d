package app.control;

/**
 * Keeps the selection of its {@link Selectable} children; a child hands
 * itself in when it is pressed or gains the focus.
 */
public interface SelectionListener {
	void select(Selectable child);
}
