package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class MaxScrollListener implements AdjustmentListener {
    final RangePanel target;
    MaxScrollListener(RangePanel v) { target = v; }
    public void adjustmentValueChanged(AdjustmentEvent v) { target.onMaxScrolled(v); }
}
