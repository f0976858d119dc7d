/*
 * Forwards child-removed and child-added notifications from a watched container to the matching
 * handlers on BoardPanel, passing each ContainerEvent along unchanged.
 */
package app.ui;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ContainerEventAdapter extends ContainerAdapter
{
   ContainerEventAdapter(BoardPanel p) { m_p = p; }
   
   public void componentRemoved(ContainerEvent e)
   {
      m_p.onChildRemoved(e);
   }
   
   public void componentAdded(ContainerEvent e)
   {
      m_p.onChildAdded(e);
   }
   
   final BoardPanel m_p;
}
