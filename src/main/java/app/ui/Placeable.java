/*
 * Declares bounds, a caption, attaching to a container and replacing a listener, for items that
 * can be placed.
 */
package app.ui;

import java.awt.Container;
import java.awt.Rectangle;

interface Placeable {
    Rectangle getBounds();
    String getCaption();
    void attachTo(Container p);
    EventCallback replaceListener(EventCallback v);
}
