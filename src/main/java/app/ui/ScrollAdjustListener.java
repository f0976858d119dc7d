package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollAdjustListener implements AdjustmentListener {
    final RangePanel target;
    ScrollAdjustListener(RangePanel v) { target = v; }
    public void adjustmentValueChanged(AdjustmentEvent v) { target.onMinScrolled(v); }
}
