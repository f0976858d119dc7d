package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollRelayListener implements AdjustmentListener {
    final RangePanel target;
    ScrollRelayListener(RangePanel v) { target = v; }
    public void adjustmentValueChanged(AdjustmentEvent v) { target.onMaxScrolled(v); }
}
