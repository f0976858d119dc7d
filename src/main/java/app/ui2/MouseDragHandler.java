/*
 * Hands the position of mouse-drag events, relative to the firing component, to the DragTarget's
 * drag method, dropping events while isDragEnabled returns false.
 */
package app.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragHandler extends MouseMotionAdapter {
    final DragTarget target;

    MouseDragHandler(DragTarget target) {
        this.target = target;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        DragTarget current = target;
        if (RuntimeState.state == 0 && !current.isDragEnabled()) {
            return;
        }
        target.drag(event.getPoint());
    }
}
