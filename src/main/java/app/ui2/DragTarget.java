package app.ui2;

import java.awt.Point;

/**
 * What a {@link MouseDragHandler} drags: it gets each drag point while dragging is enabled.
 */
public interface DragTarget {
	boolean isDragEnabled();

	void drag(Point point);
}
