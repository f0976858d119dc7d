package app.ui.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * An {@link ImageViewPanel} object represents a panel that paints an {@link Image} object into
 * an image view, the viewing coordinates of which are centered at the mid-point of the panel.
 *
 */
public class ImageViewPanel extends JPanel implements PropertyChangeListener {

    private Image             image            = null;
    private RenderingHints    renderingHints   = null;
    private double            zoom             = 1.0;  // View scaling factor, in pixels per image unit.
    private Point             offset           = null; // Image point shown at the panel center, in image units.
    private Point             previousPoint    = null;
    private Point             currentPoint     = null;

    /** Property name, fired when the mouse is dragged within the panel. */
    public static final String dragPropertyName = decode("");

    // Property names, stored in encoded form.
    private static final String renderingHintsPropertyName = decode("");
    private static final String zoomPropertyName           = decode("");
    private static final String offsetPropertyName         = decode("");
    private static final String imagePropertyName          = decode("");

    public ImageViewPanel() {
        this(null);
    }

    public ImageViewPanel(Image image) {
        super();
        this.setImage(image);
        this.setLayout(null);
        this.addPropertyChangeListener(this);
        this.addMouseMotionListener(new MouseDragListener(this));
        this.addMouseListener(new MousePressListener(this));
    }

    /**
     * Decode an encoded string constant by XOR-ing each character with a repeating key.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        if (property.equals(imagePropertyName) ||
                property.equals(renderingHintsPropertyName) ||
                property.equals(zoomPropertyName) ||
                property.equals(offsetPropertyName)) {
            this.repaint();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (this.getImage() != null) {

            // paint the image
            Graphics2D g2 = (Graphics2D) g;
            if (this.getRenderingHints() != null) {
                g2.setRenderingHints(this.getRenderingHints());
            }

            // scale and transform the graphics object
            AffineTransform transform = g2.getTransform();
            double x = getWidth() / 2 - (this.offset.getX() * zoom);
            double y = getHeight() / 2 - (this.offset.getY() * zoom);
            g2.translate(x, y);
            g2.scale(zoom, zoom);

            // draw the image
            g2.drawImage(this.getImage(), 0, 0, this);

            // draw any overlays
            paintOverlay(g2);

            // restore the graphics transform
            g2.setTransform(transform);
        }
    }

    /**
     * Paint a graphics overlay on top of the image view. This will be called after
     * the image has been drawn. To be overridden by subclasses.
     *
     * @param g2 the graphics context to draw on.
     */
    public void paintOverlay(Graphics2D g2) {
    }

    /**
     * Called when the mouse is dragged within the panel.
     *
     * @param e the mouse event.
     */
    private void handleDrag(MouseEvent e) {
        if (image == null) {
            return;
        }
        currentPoint = e.getPoint();
        this.firePropertyChange(dragPropertyName, previousPoint, currentPoint);
        previousPoint = currentPoint;
    }

    private void recordPress(MouseEvent e) {
        previousPoint = e.getPoint();
    }

    public RenderingHints getRenderingHints() {
        return this.renderingHints;
    }

    public void setRenderingHints(RenderingHints hints) {
        RenderingHints previous = renderingHints;
        renderingHints = hints;
        this.firePropertyChange(renderingHintsPropertyName, previous, hints);
    }

    public Image getImage() {
        return this.image;
    }

    public void setImage(Image image) {
        Image previous = this.image;
        this.image = image;
        if (this.image == null) {

            // Reset the image offset.
            this.setOffset(new Point(this.getWidth() / 2, this.getHeight() / 2));
            this.firePropertyChange(imagePropertyName, previous, image);
            return;
        }

        int x = this.getImageWidth() / 2;
        int y = this.getImageHeight() / 2;

        // Set the image offset to the center of the image.
        this.setOffset(new Point(x, y));
        this.firePropertyChange(imagePropertyName, previous, image);
    }

    /**
     * Load an image from an image file.
     *
     * @param file the image file to read.
     */
    public void loadImage(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            BufferedImage image = null;
            try {
                image = ImageIO.read(file);
            } catch (IOException e) {
                return;
            }
            this.setImage(image);
        }
    }

    public double getZoom() {
        return this.zoom;
    }

    public void setZoom(double zoom) {
        double previous = this.zoom;
        this.zoom = zoom;
        this.firePropertyChange(zoomPropertyName, previous, this.zoom);
    }

    public Dimension getImageSize() {
        return new Dimension(getImageWidth(), getImageHeight());
    }

    public int getImageWidth() {
        int width = 0;
        Image image = this.getImage();
        if (image == null) {
            return width;
        }

        width = this.getImage().getWidth(this);
        return width;
    }

    public int getImageHeight() {
        int height = 0;
        Image image = this.getImage();
        if (image == null) {
            return height;
        }

        height = this.getImage().getHeight(this);
        return height;
    }

    public double getScaledWidth() {
        return this.getImageWidth() * this.getZoom();
    }

    public double getScaledHeight() {
        return this.getImageHeight() * this.getZoom();
    }

    public Point getOffset() {
        return this.offset;
    }

    public void setOffset(Point offset) {
        Point previous = this.offset;
        this.offset = offset;
        this.firePropertyChange(offsetPropertyName, previous, this.offset);
    }

    public Point viewToImage(Point viewPoint) {
        double x = viewPoint.getX() - getWidth() / 2.0;
        x /= this.getZoom();
        x += this.getOffset().getX();
        double y = viewPoint.getY() - getHeight() / 2.0;
        y /= this.getZoom();
        y += this.getOffset().getY();
        Point p = (Point) viewPoint.clone();
        p.setLocation(x, y);
        return p;
    }

    public Point imageToView(Point imagePoint) {
        double x = imagePoint.getX() - this.getOffset().getX();
        x *= this.getZoom();
        x += getWidth() / 2.0;
        double y = imagePoint.getY() - this.getOffset().getY();
        y *= this.getZoom();
        y += getHeight() / 2.0;
        Point p = (Point) imagePoint.clone();
        p.setLocation(x, y);
        return p;
    }

    // Entry points for the mouse listeners.
    static void forwardDrag(ImageViewPanel panel, MouseEvent e) {
        panel.handleDrag(e);
    }

    static void forwardPress(ImageViewPanel panel, MouseEvent e) {
        panel.recordPress(e);
    }
}
