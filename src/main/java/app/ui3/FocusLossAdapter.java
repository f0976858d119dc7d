package app.ui3;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLossAdapter extends FocusAdapter
{
	final DraggableImagePanel panel;

	FocusLossAdapter(DraggableImagePanel panel)
	{
		this.panel = panel;
	}

	public void focusLost(FocusEvent event)
	{
		this.panel.onFocusLost(event);
	}
}
