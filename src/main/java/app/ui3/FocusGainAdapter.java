package app.ui3;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainAdapter extends FocusAdapter
{
	final DraggableImagePanel panel;

	FocusGainAdapter(DraggableImagePanel panel)
	{
		this.panel = panel;
	}

	public void focusGained(FocusEvent event)
	{
		this.panel.onFocusGained(event);
	}
}
