package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener {
    final RangePanel target;
    SliderChangeListener(RangePanel v) { target = v; }
    public void stateChanged(ChangeEvent v) { target.onSliderChanged(v); }
}
