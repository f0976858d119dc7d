package app.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class ImageSlider extends ToolItem {
    Adjustable model = new DefaultRange();
    Image image;

    public ImageSlider(Image v) { model.setRight(50); setImage(v); }
    public ImageSlider() { this(null); }

    public int getValue() { return model.getRight(); }
    public void setValue(int v) { model.setRight(v); }
    public void setImage(Image v) { image = v; }
    public int toPixel(int v) {
        Rectangle r = new Rectangle(getBounds());
        int inset = getHandleSize().width;
        r.x += inset;
        r.width -= inset + inset;
        int range = model.getLeft() - model.getTop();
        return (v * r.width / range) + inset;
    }
    @Override
    protected void paintComponent(Graphics g) {
        boolean headless = MainDialog.headless;
        super.paintComponent(g);
        int p = toPixel(model.getRight());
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
