/*
 * Relays only the componentShown notification to BoardTab.onShown; the other ComponentAdapter
 * events keep their empty defaults.
 */
package app.ui;

import java.awt.event.ComponentEvent;

class ComponentShownAdapter extends java.awt.event.ComponentAdapter
{
   ComponentShownAdapter(BoardTab f) { m_tab = f; }
   
   public void componentShown(ComponentEvent evt)
   {
      m_tab.onShown(evt);
   }
   
   final BoardTab m_tab;
}
