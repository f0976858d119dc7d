package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyCaptureListener extends KeyAdapter {
    final KeyCaptureField target;
    KeyCaptureListener(KeyCaptureField v) { target = v; }
    public void keyPressed(KeyEvent v) { target.setKeyCode(v.getKeyCode()); }
}
