/*
 * A horizontal slider component that draws a thumb at the x position of its Adjustable model's
 * value. Through SliderMouseHandler, it updates that value from mouse presses and drags. xToValue
 * and valueToX convert between pixels and values over the width less LEFT_MARGIN on each side.
 * After each change, the handler calls notifyListener, which passes the view to the EventCallback
 * set by replaceListener.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Graphics;

public class SliderView extends java.awt.Component implements Placeable
{
   SliderView(Adjustable m, java.awt.Image thumb)
   {
      m_model = m;
      m_thumbImage = thumb;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      // A single handler instance serves both press and drag events, so both paths share the same
      // updateValue logic.
      SliderMouseHandler handler = new SliderMouseHandler(this);
      addMouseListener(handler);
      addMouseMotionListener(handler);
   }
   
   SliderView(java.awt.Image thumb)
   {
      this(createDefaultModel(), thumb);
   }
   
   /**
    * With a null thumb image, painting falls back to an outline and a vertical line.
    */
   SliderView() { this(null); }
   
   public void paint(Graphics g)
   {
      drawThumb(g);
   }
   
   Adjustable getModel() { return m_model; }
   
   /**
    * The usable width is the full width minus both margins, and the result is rounded to the
    * nearest value; for example, width 210 and range 0 to 100 give a usable width of 200, so x=105
    * yields (101*100 + 100)/200 = 51. The model minimum is not added, so results count from zero.
    */
   int xToValue(int x)
   {
      java.awt.Rectangle r = new java.awt.Rectangle(getBounds());
      r.x += LEFT_MARGIN;
      r.width -= (LEFT_MARGIN + LEFT_MARGIN);
      int range = m_model.getMaximum() - m_model.getMinimum();
      int val = (x - LEFT_MARGIN + 1) * range;
      val = (val + r.width / 2) / r.width;
      return val;
   }
   
   /**
    * Scales the value by usable width over range with truncation, then shifts it right by the
    * margin; for example, value 50, usable width 200 and range 100 give 100 + 5 = 105.
    */
   int valueToX(int value)
   {
      java.awt.Rectangle r = new java.awt.Rectangle(getBounds());
      r.x += LEFT_MARGIN;
      r.width -= (LEFT_MARGIN + LEFT_MARGIN);
      int range = m_model.getMaximum() - m_model.getMinimum();
      int x = value * r.width;
      x /= range;
      x += LEFT_MARGIN;
      return x;
   }
   
   private void drawThumb(Graphics g)
   {
      boolean headless = MainDialog.headless;
      int x = valueToX(m_model.getValue());
      
      if (!headless)
      {
         if (m_thumbImage != null)
         {
            // Subtracting half the image width centres the thumb image on x.
            g.drawImage(m_thumbImage, x - (m_thumbImage.getWidth(this) / 2), 0, this);
            return;
         }
         
         int yTop = 0;
         g.setColor(java.awt.Color.blue);
         // Subtracting 1 keeps the outline inside the component, because drawRect covers width+1
         // by height+1 pixels.
         g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
         g.drawLine(x, yTop, x, getSize().height);
      }
      
      if (!headless)
         return;
      g.drawImage(m_thumbImage, x - (m_thumbImage.getWidth(this) / 2), 0, this);
   }
   
   static Adjustable createDefaultModel()
   {
      return new DefaultRange();
   }
   
   public String getCaption() { return CAPTION; }
   
   public void attachTo(Container p)
   {
      p.add(this);
   }
   
   /**
    * Returns the previous callback, which is null on the first call, so a caller can chain or
    * restore it.
    */
   public EventCallback replaceListener(EventCallback l)
   {
      EventCallback e = m_listener;
      m_listener = l;
      return e;
   }
   
   /**
    * Called by SliderMouseHandler after each value change.
    */
   void notifyListener()
   {
      if (MainDialog.headless || (m_listener != null))
         m_listener.handle(this);
   }
   
   EventCallback m_listener;
   private Adjustable m_model;
   /**
    * The pixels reserved at each end of the track; both conversions subtract it twice from the
    * width.
    */
   private int LEFT_MARGIN = 5;
   private java.awt.Image m_thumbImage;
   private final static String CAPTION;
   static {
      final char[] chars = "".toCharArray();
      // XORs each character with a five-character key, cycling by i mod 5, at class load.
      for (int i=0, n=chars.length; i < n; ++i) chars[i] ^= "%\u007f\u0016N,".charAt(i % 5);
      CAPTION = new String(chars).intern();
   }
}
