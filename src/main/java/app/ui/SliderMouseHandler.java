/*
 * Turns mouse presses and drags on a SliderView into model values. The pointer's x coordinate is
 * mapped through xToValue and stored in the view's Adjustable. The view then repaints and notifies
 * its callback. The other mouse events do nothing.
 */
package app.ui;

import java.awt.event.MouseEvent;

class SliderMouseHandler implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener
{
   SliderMouseHandler(SliderView sv)
   {
      m_sliderView = sv;
      // The model is fetched once here, so this handler keeps writing to whatever model the view
      // held at construction.
      m_model = m_sliderView.getModel();
   }
   
   public void mouseClicked(MouseEvent e)
   {
   }
   
   public void mousePressed(MouseEvent e)
   {
      updateValue(e.getPoint().x);
   }
   
   public void mouseReleased(MouseEvent e)
   {
   }
   
   public void mouseEntered(MouseEvent e)
   {
   }
   
   public void mouseExited(MouseEvent e)
   {
   }
   
   public void mouseDragged(MouseEvent e)
   {
      updateValue(e.getPoint().x);
   }
   
   public void mouseMoved(MouseEvent e)
   {
   }
   
   private void updateValue(int x)
   {
      // The value is set before repaint and notifyListener, so both the redraw and the callback
      // see the new value.
      m_model.setValue(m_sliderView.xToValue(x));
      m_sliderView.repaint();
      m_sliderView.notifyListener();
   }
   
   private SliderView m_sliderView;
   private Adjustable m_model;
}
