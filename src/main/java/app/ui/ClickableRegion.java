/*
 * A mouse-sensitive AWT component that covers a fixed rectangle, shows a hand cursor and carries a
 * caption. On each mouse press it passes itself to whichever EventCallback was last installed
 * through replaceListener. A container adds it to itself through attachTo.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ClickableRegion extends Component implements Placeable
{
   private ClickableRegion()
   {
      // Enabling mouse events lets processMouseEvent receive presses even when no MouseListener is
      // registered on the component.
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }
   
   ClickableRegion(Rectangle r, String caption)
   {
      this();
      // The rectangle is kept as given and returned by getBounds, so the caller's Rectangle object
      // stays the one stored here.
      m_bounds = r;
      setBounds(m_bounds);
      m_caption = caption;
   }
   
   public String getCaption()
   {
      return m_caption;
   }
   
   public Rectangle getBounds()
   {
      return m_bounds;
   }
   
   public void attachTo(Container c)
   {
      c.add(this);
   }
   
   public void paint(Graphics g)
   {
      super.paint(g);
   }
   
   protected void processMouseEvent(MouseEvent evt)
   {
      if (evt.getID() == MouseEvent.MOUSE_PRESSED)
      {
         // replaceListener must have installed a callback before the first press, because
         // m_listener is not checked for null here.
         m_listener.handle(this);
      }
      super.processMouseEvent(evt);
   }
   
   /**
    * Installs the new callback and returns the previous one, which is null on the first call, so a
    * caller can restore it later.
    */
   public EventCallback replaceListener(EventCallback l)
   {
      EventCallback e = m_listener;
      m_listener = l;
      return e;
   }
   
   EventCallback m_listener;
   private Rectangle m_bounds;
   private String m_caption;
}
