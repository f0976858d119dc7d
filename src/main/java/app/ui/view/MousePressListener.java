package app.ui.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressListener extends MouseAdapter {
    final ImageViewPanel panel;

    MousePressListener(ImageViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        ImageViewPanel.forwardPress(panel, e);
    }
}
