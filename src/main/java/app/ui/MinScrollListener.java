package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class MinScrollListener implements AdjustmentListener {
    final RangePanel target;
    MinScrollListener(RangePanel v) { target = v; }
    public void adjustmentValueChanged(AdjustmentEvent v) { target.onMinScrolled(v); }
}
