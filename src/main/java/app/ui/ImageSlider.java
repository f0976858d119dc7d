/*
 * Draws a slider marker at the pixel position of a range model's current value, which starts at
 * 50. The marker is an image centred on that position if one is set, and otherwise a vertical
 * line.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class ImageSlider extends ToolItem {
    Adjustable model = new DefaultRange();
    Image image;

    public ImageSlider(Image v) { model.setValue(50); setImage(v); }
    public ImageSlider() { this(null); }

    public int getValue() { return model.getValue(); }
    public void setValue(int v) { model.setValue(v); }
    public void setImage(Image v) { image = v; }
    /**
     * Maps a model value into the bounds, inset by the handle width on both sides. For example,
     * width 120, handle 10 and range 100 give value 50 → 50*100/100+10 = 60. A range of zero makes
     * the division throw ArithmeticException.
     */
    public int toPixel(int v) {
        Rectangle r = new Rectangle(getBounds());
        int inset = getHandleSize().width;
        r.x += inset;
        r.width -= inset + inset;
        int range = model.getMaximum() - model.getMinimum();
        return (v * r.width / range) + inset;
    }
    @Override
    protected void paintComponent(Graphics g) {
        // With the headless flag set, only an image is drawn, and with no image nothing marks the
        // value.
        boolean headless = MainDialog.headless;
        super.paintComponent(g);
        int p = toPixel(model.getValue());
        int inset = getHandleSize().height;
        if (!headless) {
            if (image != null) {
                g.drawImage(image, p - image.getWidth(this) / 2, inset, this);
                return;
            }
            g.drawLine(p, inset, p, getSize().height - inset);
            return;
        }
        if (image != null)
            g.drawImage(image, p - image.getWidth(this) / 2, inset, this);
    }
}
