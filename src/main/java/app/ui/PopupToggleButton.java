package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/** A toggle button that carries the popup menu it shows. */
@SuppressWarnings("serial")
public class PopupToggleButton extends JToggleButton {
    JPopupMenu popupMenu;
    public void setPopupMenu(JPopupMenu menu) { popupMenu = menu; }
    public JPopupMenu getPopupMenu() { return popupMenu; }
}
