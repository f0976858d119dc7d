package app.ui;

import java.awt.event.ComponentEvent;

class ComponentShownAdapter extends java.awt.event.ComponentAdapter
{
   ComponentShownAdapter(MainFrame f) { m_frame = f; }
   
   public void componentShown(ComponentEvent evt)
   {
      m_frame.onResize(evt);
   }
   
   final MainFrame m_frame;
}
