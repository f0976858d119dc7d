package app.ui.view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragListener extends MouseMotionAdapter {
    final ImageViewPanel panel;

    MouseDragListener(ImageViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        ImageViewPanel.forwardDrag(panel, e);
    }
}
