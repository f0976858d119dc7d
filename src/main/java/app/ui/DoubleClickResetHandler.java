package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickResetHandler extends MouseAdapter {
    final BoardPanel target;
    DoubleClickResetHandler(BoardPanel v) { target = v; }
    public void mouseClicked(MouseEvent v) {
        if (v.getClickCount() >= 2) target.editText();
    }
}
