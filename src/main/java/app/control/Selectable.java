package app.control;

/**
 * A child that a {@link SelectionListener} selects and deselects; a selected
 * {@code app.ui3.ResizableBox} shows its resize handles.
 */
public interface Selectable {
	void setResizing(boolean enabled);

	boolean isResizing();
}
