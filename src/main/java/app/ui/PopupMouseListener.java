package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {
    final ResizableComponent target;
    PopupMouseListener(ResizableComponent v) { target = v; }
    public void mousePressed(MouseEvent v) { target.showPopup(v); }
    public void mouseReleased(MouseEvent v) { target.showPopup(v); }
}
