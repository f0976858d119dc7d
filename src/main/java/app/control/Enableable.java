package app.control;

/**
 * A child that a {@link ListenerHolder} selects and deselects; a selected
 * {@code app.ui3.ResizableBox} shows its resize handles.
 */
public interface Enableable {
	void setResizing(boolean enabled);

	boolean isResizing();
}
