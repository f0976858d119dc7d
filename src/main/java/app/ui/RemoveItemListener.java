/*
 * Routes each action event to ResizableComponent.onRemove, so any action source it is registered
 * on can trigger removal.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveItemListener implements ActionListener
{
   RemoveItemListener(ResizableComponent r) { m_r = r; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_r.onRemove(e);
   }
   
   final ResizableComponent m_r;
}
