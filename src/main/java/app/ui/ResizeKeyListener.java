package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ResizeKeyListener extends KeyAdapter {
    final ResizableComponent target;
    ResizeKeyListener(ResizableComponent v) { target = v; }
    public void keyPressed(KeyEvent v) { target.resizeByKey(v); }
}
