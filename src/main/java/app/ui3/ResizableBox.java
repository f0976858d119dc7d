/*
 * Implements an on-screen box whose inner area shows a background colour, a stretched background
 * image and a centered or cropped icon, with a margin one handle wide around it where eight
 * handles are drawn. Mouse movement tests the pointer against the handle rectangles to choose a
 * drag mode and cursor, and the drag that follows recomputes location and size from that mode.
 * Each edge is clamped so the box is never smaller than one handle plus one pixel. Arrow keys
 * nudge the box by 1 pixel, or by 10 with Ctrl. The overridden setLocation, setSize and setBounds
 * funnel into moveTo, resizeTo and reshape, which keep the inner and middle-handle geometry in
 * step and fire a property change; pressing or focusing the box reports it to one selection
 * listener.
 */
package app.ui3;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.Border;

import app.control.Selectable;
import app.control.SelectionListener;
import app.control.Movable;

/**
 * A box with eight handles that can be moved and resized with the mouse
 * or moved with the arrow keys.
 */
public class ResizableBox extends JComponent implements MouseListener, MouseMotionListener, KeyListener, FocusListener, Selectable, Movable {
   // drag modes, chosen by the handle under the mouse
   private static final int MODE_TOP = 1;
   private static final int MODE_LEFT = 2;
   private static final int MODE_BOTTOM = 3;
   private static final int MODE_RIGHT = 4;
   private static final int MODE_TOP_LEFT = 5;
   private static final int MODE_BOTTOM_LEFT = 6;
   private static final int MODE_BOTTOM_RIGHT = 7;
   private static final int MODE_TOP_RIGHT = 8;
   /**
    * MODE_MOVE is also the initial value of activeMode, so a drag that starts before any
    * mouseMoved event moves the box.
    */
   private static final int MODE_MOVE = 9;
   
   private Cursor northCursor;
   private Cursor northWestCursor;
   private Cursor westCursor;
   private Cursor southWestCursor;
   private Cursor southCursor;
   private Cursor southEastCursor;
   private Cursor eastCursor;
   private Cursor northEastCursor;
   private Cursor moveCursor;
   private Cursor defaultCursor;
   /**
    * Set only by mouseMoved and read by mouseDragged; it keeps its value during a drag because
    * hover events are not delivered while a button is held.
    */
   private int activeMode = MODE_MOVE;

   /**
    * Only one listener is held; setSelectionListener replaces any earlier one, and null turns
    * notification off.
    */
   private SelectionListener selectionListener = null;
   
   private boolean editable;
   private boolean handlesVisible;
   /**
    * Handles are painted and hit-tested only while this is true; otherwise every drag moves the
    * box.
    */
   private boolean resizing;
   private Color fillColor;
   private Dimension handleSize;
   private Color borderColor;
   private boolean borderVisible = true;
   private boolean backgroundVisible = true;
   private ImageIcon backgroundImage = null;
   private ImageIcon icon = null;

   /**
    * Width of the inner rectangle, equal to the total width minus two handle widths minus one; for
    * width 100 and handle width 5 it is 89.
    */
   private int innerWidth;
   private int innerHeight;
   /**
    * Pointer position at the press, in this component's coordinates, which is the reference for
    * every dx and dy in mouseDragged.
    */
   private Point pressPoint;
   private Point dragPoint;
   private Point hoverPoint;
   /**
    * Despite the name, this and dragStartSize are refreshed on every drag event, so each event
    * works from the bounds left by the previous one.
    */
   private Point dragStartLocation;
   private Point pressLocation;
   private Dimension dragStartSize, pressSize;
   /**
    * Left and top of the middle handles on each side; resizeTo with width 100 and handle width 5
    * gives (100 - 5) / 2 - 1 = 46.
    */
   int originX, originY;

   // name of the property change fired on moves and resizes
   private static String propertyName = "";

   public ResizableBox() {
      this(null);
   }

   public ResizableBox(Image image) {
      super();
      // The handle size is set just after this, so the geometry fields are computed only later,
      // when a real size is given.
      setBackgroundImage(image);
      editable = true;
      resizing = false;
      // At this point the size is still zero, so the inner width comes out as 0 - 10 - 1 = -11
      // until resizeTo or reshape sets a real size.
      setHandleSize(5, 5);
      setFillColor(Color.blue);
      setHandlesVisible(true);
      setBorderVisible(true);
      setBorderColor(Color.black);
      // The argument is ignored by the override below, so this call only installs the empty
      // border.
      setBorder(BorderFactory.createEmptyBorder());
      setBackgroundVisible(true);

      // The box listens to its own events, so dragging, hovering, key nudges and focus selection
      // all stay inside this class.
      addMouseListener(this);
      addMouseMotionListener(this);
      addKeyListener(this);
      addFocusListener(this);

      northCursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
      northWestCursor = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
      westCursor = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
      southWestCursor = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);
      southCursor = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
      southEastCursor = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
      eastCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
      northEastCursor = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
      moveCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
      defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
   }
   
    public void setSelectionListener(SelectionListener g) {
       selectionListener = g;
    }

    public SelectionListener getSelectionListener() {
       return selectionListener;
    }

   public void setBackgroundImage(String filename) {
      // An empty or null name clears the image, so paintComponent skips the image step.
      if (filename == null || filename.equals("")) backgroundImage = null;
      else backgroundImage = new ImageIcon(filename);
   }   

   public void setBackgroundImage(Image image) {
      if (image != null) backgroundImage = new ImageIcon(image);
      else backgroundImage = null;
   }

   public Image getBackgroundImage() {
      if (backgroundImage != null) return backgroundImage.getImage();
      return null;
   }

   public void setIcon(String filename) {
      // As with the background image, an empty or null name removes the icon.
      if (filename == null || filename.equals("")) icon = null;
      else icon = new ImageIcon(filename);
   }   

   public void setIcon(Image image) {
      if (image != null) icon = new ImageIcon(image);
      else icon = null;
   }

   public Image getIcon() {
      if (icon != null) return icon.getImage();
      return null;
   }

   public void setEditable(boolean value) {
      editable = value;
   }

   public boolean isEditable() {
      return editable;
   }

   public void setResizing(boolean enabled) {
      // Only the flag is stored and nothing is repainted, so the handles show or vanish on the
      // next paint.
      if (resizing != enabled) {
         resizing = enabled;
      }
   }

   public boolean isResizing() {
      return resizing;
   }

   public void setHandleSize(int width, int height) {
      setHandleSize(new Dimension(width, height));
   }

   public void setHandleSize(Dimension size) {
      // Recomputes the inner and origin values from the current size; unlike resizeTo it does not
      // subtract 1 from the origins, so middle handles can sit one pixel apart until the next
      // resize.
      handleSize = size;
      innerWidth = getSize().width - 2 * handleSize.width - 1 ;
      innerHeight = getSize().height - 2 * handleSize.height - 1 ;
      originX = (getSize().width - handleSize.width) / 2;
      originY = (getSize().height - handleSize.height) / 2;
   }

   public Dimension getHandleSize() {
      return handleSize;
   }

   public void setFillColor(Color color) {
      fillColor = color;
   }

   public Color getFillColor() {
      return fillColor;
   }

   public void setHandlesVisible(boolean visible) {
      handlesVisible = visible;
   }

   public boolean isHandlesVisible() {
      return handlesVisible;
   }

   public void setBorderVisible(boolean value) {
      borderVisible = value;
   }

   public boolean isBorderVisible() {
      return borderVisible;
   }

   public void setBorderColor(Color value) {
      borderColor = value;
   }

   public Color getBorderColor() {
      return borderColor;
   }

   public int getInnerWidth() {
      return innerWidth;
   }

   public int getInnerHeight() {
      return innerHeight;
   }
   
   // the box always keeps an empty border
   public void setBorder(Border b) {
      // Because the argument is discarded, the space around the content comes only from getInsets.
      super.setBorder(BorderFactory.createEmptyBorder());
   }

   public void setBackgroundVisible(boolean value) {
      backgroundVisible = value;
   } 

   public boolean isBackgroundVisible() {
      return backgroundVisible;
   }   

   public Insets getInsets() {
      // Each side is one handle plus 2 pixels, so child components laid out inside the box stay
      // clear of the handle margin; with 5 by 5 handles every inset is 7.
      return new Insets(handleSize.height + 2, handleSize.width + 2, handleSize.height + 2, handleSize.width + 2);
   }

    // fires a property change if the location changed or fire is set (unchanged: with a null old value, which is never suppressed)
    public void moveTo(int x, int y, boolean fire) {
	// The old location is captured first so it can be compared and reported after the move.
	Point oldLocation = getLocation();
        super.setLocation(x, y);

	if (fire || oldLocation.x != x || oldLocation.y != y)
          firePropertyChange(propertyName, oldLocation.equals(getLocation()) ? null : oldLocation, new Point(x, y));
    }

   @Override
    public void setLocation(int x, int y) {
        // Routing the standard setter through moveTo with fire false means ordinary moves notify
        // listeners only when the position really changes.
        moveTo(x, y, false);
    }

    public void moveTo(Point point, boolean fire) {
        moveTo(point.x, point.y, fire);
    }

   @Override
    public void setLocation(Point point) {
            moveTo(point, false);
    }

    // fires a property change if the size changed or fire is set (unchanged: with a null old value, which is never suppressed)
    public void resizeTo(int width, int height, boolean fire) {
	Dimension oldSize = this.getSize();

       // The origins and inner sizes are recomputed from the requested size before the size is
       // applied, so a repaint caused by the resize already uses the new geometry.
       originY = (height - getHandleSize().height) / 2 - 1;
       originX = (width - getHandleSize().width) / 2 - 1;

       innerHeight = height - 2 * handleSize.height - 1 ;
       innerWidth = width - 2 * handleSize.width - 1 ;

	super.setSize(width, height);

	// Calling resizeTo with fire true and the current size still sends an event, with a null old
	// value.
	if (fire || oldSize.width != width || oldSize.height != height)
	  firePropertyChange(propertyName, oldSize.equals(getSize()) ? null : oldSize, new Dimension(width, height));
    }

    public void resizeTo(Dimension dimension, boolean fire) {
        resizeTo(dimension.width, dimension.height, fire);
    }

   @Override
    public void setSize(int width, int height) {
        resizeTo(width, height, false);
    }

   @Override
    public void setSize(Dimension dimension) {
        resizeTo(dimension, false);
    }

    // fires a property change if the bounds changed or fire is set (unchanged: with a null old value, which is never suppressed)
    public void reshape(int x, int y, int width, int height, boolean fire) {
       Rectangle oldBounds = this.getBounds();

       // Same geometry update as resizeTo, so bounds changes made by a drag keep the handle
       // positions consistent with the new width and height.
       originY = (height - getHandleSize().height) / 2 - 1;
       originX = (width - getHandleSize().width) / 2 - 1;

       innerHeight = height - 2 * handleSize.height - 1 ;
       innerWidth = width - 2 * handleSize.width - 1 ;

	super.setBounds(x, y, width, height);

	// One Rectangle event covers a combined move and resize, so a top or left drag fires once, not
	// once for location and once for size.
	if (fire || oldBounds.x != x || oldBounds.y != y || oldBounds.width != width || oldBounds.height != height) {
	  firePropertyChange(propertyName, oldBounds.equals(getBounds()) ? null : oldBounds, new Rectangle(x, y, width, height));
        }
    }

   @Override
    public void setBounds(int x, int y, int width, int height) {
            reshape(x, y, width, height, false);
    }

    public void reshape(Rectangle r, boolean fire) {
            reshape(r.x, r.y, r.width, r.height, fire);
    }

   @Override
    public void setBounds(Rectangle r) {
            reshape(r, false);
    }

    /**
     * Colours are rebuilt from their RGB values and the handle size is cloned, so the copy does
     * not share these objects with the source. The size is set last so resizeTo recomputes the
     * geometry with the handle size just copied. Images, icon, location, the resizing flag and the
     * selection listener are not copied.
     */
    public void copyFrom(ResizableBox source) {
        setEditable(source.isEditable());
        setHandlesVisible(source.isHandlesVisible());
        setFillColor(new Color(source.getFillColor().getRGB()));
        setHandleSize((Dimension)source.getHandleSize().clone());
        setBorderColor(new Color(source.getBorderColor().getRGB()));
        setBorderVisible(source.borderVisible);
        setBackgroundVisible(source.isBackgroundVisible());
        setSize((Dimension)source.getSize().clone());
    }

    private void notifySelectionListener() {
       if (selectionListener != null) selectionListener.select(this);
    }

   @Override
    protected void paintComponent(Graphics g) {
      // The background fills only the inner rectangle, leaving the handle margin transparent.
      if (backgroundVisible == true) {
            g.setColor(getBackground());
            g.fillRect(handleSize.width, handleSize.height, innerWidth, innerHeight);
      }

      if (backgroundImage != null) {
        // The background image is stretched to the inner rectangle whatever its aspect ratio.
        g.drawImage(backgroundImage.getImage(), handleSize.width, handleSize.height, innerWidth, innerHeight, this);
      }

      if (icon != null) {
        // Both dimensions must be strictly smaller than the inner area for the centered path; an
        // icon equal in either dimension goes to the cropping path.
        if (icon.getIconWidth() < innerWidth && icon.getIconHeight() < innerHeight) {
            // an icon smaller than the inner area is centered
            icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
        } else {
          // otherwise each dimension is either centered or cropped around the icon's center
          int startX, endX, startY, endY;
          int srcStartX, srcStartY, srcEndX, srcEndY;

            if (icon.getIconWidth() >= innerWidth) {
                startX = handleSize.width;
                endX = handleSize.width + innerWidth - 1;
                // Crops the icon around its center: an icon 120 wide in an inner width of 89 uses
                // source columns 15 to 103 and draws them at x = 5 to 93 when handles are 5 wide.
                srcStartX = (icon.getIconWidth() - innerWidth) / 2;
                srcEndX = srcStartX + innerWidth - 1;
            } else {
                // A dimension that fits is centered instead: an icon 50 wide in inner width 89
                // starts at 5 + 19 = 24 and ends at 73.
                startX = handleSize.width + (innerWidth - icon.getIconWidth()) / 2;
                endX = startX + icon.getIconWidth() - 1;
                 srcStartX = 0;
                 srcEndX = icon.getIconWidth() - 1;
            }

            if (icon.getIconHeight() >= innerHeight) {
                startY = handleSize.height;
                endY = handleSize.height + innerHeight - 1;
                srcStartY = (icon.getIconHeight() - innerHeight) / 2;
                srcEndY = srcStartY + innerHeight - 1;
             } else {
                startY = handleSize.height + (innerHeight - icon.getIconHeight()) / 2;
                endY = startY + icon.getIconHeight() - 1;
                 srcStartY = 0;
                 srcEndY = icon.getIconHeight() - 1;
             }

           // This drawImage form takes corner coordinates, not widths, so the end values above are
           // the last pixel, hence the minus 1 in each.
           g.drawImage(icon.getImage(), startX, startY, endX, endY, srcStartX, srcStartY, srcEndX, srcEndY, this);
        }
      }

      if (borderVisible == true) {
        g.setColor(borderColor);
        // drawRect covers width plus one pixels, so the border runs from the handle margin up to
        // the column where the right-hand handles start.
        g.drawRect(handleSize.width, handleSize.height, innerWidth, innerHeight);
      }

      if (isResizing()) {
        g.setColor(fillColor);
        // When handlesVisible is true the handles are drawn as outlines; when it is false they are
        // filled with the fill colour.
        if (handlesVisible) {
          g.drawRect(0,0,handleSize.width,handleSize.height);//NW
          g.drawRect(0,originY,handleSize.width,handleSize.height);//W

          g.drawRect(0,handleSize.height + innerHeight,handleSize.width,handleSize.height);//SW
          g.drawRect(originX,handleSize.height + innerHeight,handleSize.width,handleSize.height);//S
          // Corner and edge handles on the right and bottom sit at handle size plus inner size,
          // for example x = 5 + 89 = 94 in a box 100 wide.
          g.drawRect(handleSize.width+ innerWidth,handleSize.height+ innerHeight,handleSize.width,handleSize.height);//SE

          g.drawRect(handleSize.width+ innerWidth,originY,handleSize.width,handleSize.height);//E
          g.drawRect(handleSize.width+ innerWidth,0,handleSize.width,handleSize.height);//NE
          g.drawRect(originX,0,handleSize.width,handleSize.height);//N
        } else {
          g.fillRect(0,0,handleSize.width,handleSize.height);//NW
          g.fillRect(0,originY,handleSize.width,handleSize.height);//W

          g.fillRect(0,handleSize.height + innerHeight,handleSize.width,handleSize.height);//SW
          g.fillRect(originX,handleSize.height + innerHeight,handleSize.width,handleSize.height);//S
          g.fillRect(handleSize.width+ innerWidth,handleSize.height+ innerHeight,handleSize.width,handleSize.height);//SE

          g.fillRect(handleSize.width+ innerWidth,originY,handleSize.width,handleSize.height);//E
          g.fillRect(handleSize.width+ innerWidth,0,handleSize.width,handleSize.height);//NE
          g.fillRect(originX,0,handleSize.width,handleSize.height);//N
        }
      }
    }

   @Override
    public boolean isFocusTraversable() {
        // Returning true lets the box take keyboard focus, which keyPressed needs for arrow-key
        // nudges.
        return true;
    }

    public void mousePressed(MouseEvent e) {
        // The press point, location and size are captured before anything else because
        // mouseDragged measures every offset from them.
        pressPoint = e.getPoint();
        pressLocation = getLocation();
        pressSize = getSize();
        // a box that gains the focus is selected by focusGained, so one press selects (or toggles) it once
        if (isFocusOwner() || !requestFocus(false)) notifySelectionListener();
    }

    public void mouseReleased(MouseEvent mouseEvent) {
    }

    public void mouseClicked(MouseEvent mouseEvent) {
    }

    public void mouseEntered(MouseEvent mouseEvent) {
    }

    public void mouseExited(MouseEvent mouseEvent) {
    }

    public void mouseDragged(MouseEvent e) {
        // A box that is not editable ignores drags entirely, though presses still select it.
        if (editable == true) {
           dragPoint = e.getPoint();
           dragStartLocation = getLocation();
           dragStartSize = getSize();

           // dx and dy are the pointer position relative to the component now, compared with where
           // it was pressed; since the component moves under the pointer, these are per-event
           // steps for the top and left edges.
           int dx = dragPoint.x - pressPoint.x;
           int dy = dragPoint.y - pressPoint.y;

        // sizes never shrink below one handle plus one pixel
        switch (activeMode) {
          case MODE_TOP: {
             int w = pressSize.width;
             // The top edge moves and the bottom stays fixed: with y 100, height 50 and the
             // pointer 10 pixels above the press point, dy is -10, so the height becomes 60 and y
             // becomes 90.
             int h = dragStartSize.height - dy;
             int newY = dragStartLocation.y + dy;
             if (h < handleSize.height + 1) {
                h = handleSize.height + 1;
                // When clamped, y is moved so the bottom edge stays where it was: with handle
                // height 5 the height becomes 6 and y becomes old y plus old height minus 6.
                newY = dragStartLocation.y + dragStartSize.height - h;
             }

             setBounds(dragStartLocation.x, newY, w, h);
             break;
          }
          case MODE_LEFT: {
             int w = dragStartSize.width - dx;
             int newX = dragStartLocation.x + dx;
             if (w < handleSize.width + 1) {
                 w = handleSize.width + 1;
                 newX = dragStartLocation.x + dragStartSize.width - w;
             }

             setBounds(newX, dragStartLocation.y, w, dragStartSize.height);
             break;
          }
          case MODE_BOTTOM: {
             // For the bottom and right edges the origin does not move, so the pointer offset from
             // the press gives the total change, and it is added to the size saved at press time.
             int h = pressSize.height + dy;
             if (h < handleSize.height + 1) h = handleSize.height + 1;

             setSize(dragStartSize.width, h);
             break;
          }
          case MODE_RIGHT: {
             int w = pressSize.width + dx;
             if (w < handleSize.width + 1) w = handleSize.width + 1;

             setSize(w, dragStartSize.height);
             break;
          }
          case MODE_TOP_LEFT: {
             // Both moving edges use the same clamp rule as the single edges, each keeping its
             // opposite edge fixed.
             int w = dragStartSize.width - dx;
             int h = dragStartSize.height - dy;
             int newX = dragStartLocation.x + dx;
             int newY = dragStartLocation.y + dy;
             if (w < handleSize.width + 1) {
                 w = handleSize.width + 1;
                 newX = dragStartLocation.x + dragStartSize.width - w;
             }
             if (h < handleSize.height + 1) {
                 h = handleSize.height + 1;
                 newY = dragStartLocation.y + dragStartSize.height - h;
             }

             setBounds(newX, newY, w, h);
             break;
          }
          case MODE_BOTTOM_LEFT: {
             int newX = dragStartLocation.x + dx;
             int w = dragStartSize.width - dx;
             // Width is tracked like the left edge and height like the bottom edge, so this case
             // mixes the per-event and press-relative methods.
             int h = pressSize.height + dy;
             if (w < handleSize.width + 1) {
                 w = handleSize.width + 1;
                 newX = dragStartLocation.x + dragStartSize.width - w;
             }
             if (h < handleSize.height + 1) h = handleSize.height + 1;

             setBounds(newX, dragStartLocation.y, w, h);
             break;
          }
          case MODE_BOTTOM_RIGHT: {
             int w = pressSize.width + dx;
             int h = pressSize.height + dy;

             if (w < handleSize.width + 1) w = handleSize.width + 1;
             if (h < handleSize.height + 1) h = handleSize.height + 1;

             setSize(w, h);
             break;
          }
          case MODE_TOP_RIGHT: {
             int w = pressSize.width + dx;
             int h = dragStartSize.height - dy;
             int newY = dragStartLocation.y + dy;
             if (w < handleSize.width + 1) w = handleSize.width + 1;
             if (h < handleSize.height + 1) {
                h = handleSize.height + 1;
                newY = dragStartLocation.y + dragStartSize.height - h;
             }

             setBounds(dragStartLocation.x, newY, w, h);
             break;
          }
          case MODE_MOVE:
             // Adding the pointer offset to the current location keeps the grabbed point under the
             // pointer as the box moves.
             setLocation(dragStartLocation.x + dx, dragStartLocation.y + dy);
             break;
          default:
             break;
        }

        // Repaints after every drag step, even one that left the bounds unchanged.
        repaint();
        }
    }

    public void mouseMoved(MouseEvent e){
        // The position is stored before the editable check, so hoverPoint updates for every box.
        hoverPoint = e.getPoint();

        if (editable == true) {
         if (isResizing()) {
           // The tests run in order NW, W, SW, S, SE, E, NE, N, and their inclusive bounds overlap
           // at the edges, so where two regions share a pixel the earlier test wins.
           if (
                   hoverPoint.x >= 0 &&
                   hoverPoint.x <= handleSize.width &&
                   hoverPoint.y >= 0 &&
                   hoverPoint.y <= handleSize.height
             ) {
                setCursor(northWestCursor);
                activeMode = MODE_TOP_LEFT;
          } else if (
                hoverPoint.x >= 0 &&
                hoverPoint.x <= handleSize.width &&
                hoverPoint.y >= originY &&
                hoverPoint.y <= originY + handleSize.height
                ) {
                setCursor(westCursor);
                activeMode = MODE_LEFT;
          } else if (
                hoverPoint.x >= 0 &&
                hoverPoint.x <= handleSize.width &&
                hoverPoint.y >= handleSize.height + innerHeight &&
                hoverPoint.y <= getHeight()
                ) {
                setCursor(southWestCursor);
                activeMode = MODE_BOTTOM_LEFT;
          } else if (
                hoverPoint.x >= originX &&
                hoverPoint.x <= originX + handleSize.width &&
                hoverPoint.y >= getHandleSize().height + innerHeight &&
                hoverPoint.y <= getHeight()
                ) {
                setCursor(southCursor);
                activeMode = MODE_BOTTOM;
          } else if (
                hoverPoint.x >= handleSize.width + innerWidth &&
                hoverPoint.x <= getWidth() &&
                hoverPoint.y >= handleSize.height + innerHeight &&
                hoverPoint.y <= getHeight()
                ) {
                setCursor(southEastCursor);
                activeMode = MODE_BOTTOM_RIGHT;
                } else if (
                hoverPoint.x >= handleSize.width + innerWidth &&
                hoverPoint.x <= getWidth() &&
                hoverPoint.y >= originY &&
                hoverPoint.y <= originY + handleSize.height
                ) {
                setCursor(eastCursor);
                activeMode = MODE_RIGHT;
          } else if (
                hoverPoint.x >= handleSize.width + innerWidth &&
                hoverPoint.x <= getWidth() &&
                hoverPoint.y >= 0 &&
                hoverPoint.y <= handleSize.height
                ) {
                setCursor(northEastCursor);
                activeMode = MODE_TOP_RIGHT;
          } else if (
                hoverPoint.x >= originX &&
                hoverPoint.x <= originX + handleSize.width &&
                hoverPoint.y >= 0 &&
                hoverPoint.y <= handleSize.height
                ) {
                setCursor(northCursor);
                activeMode = MODE_TOP;
          } else {
                // Any point outside all eight handle regions, including the inner area, selects
                // moving.
                setCursor(moveCursor);
                activeMode = MODE_MOVE;
          }
         } else {
                setCursor(moveCursor);
                activeMode = MODE_MOVE;
         }
        } else setCursor(defaultCursor);
    }

   @Override
    public void keyPressed(KeyEvent e) {
       if (isEditable()) {
            Container parent = getParent();
           // Keys do nothing on a box without a parent, since there is no surface to move within
           // or to repaint.
           if (parent != null) {
                int stepSize = 1;
                if (e.isControlDown()) stepSize = 10;
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_UP:
                        // setLocation goes through moveTo, so each nudge fires a location change
                        // like a mouse move does.
                        setLocation(getX(), getY() - stepSize);
                        // Consuming arrow keys stops them from being handled again further along
                        // the key event chain.
                        e.consume();
                        break;
                    case KeyEvent.VK_DOWN:
                        setLocation(getX(), getY() + stepSize);
                        e.consume();
                        break;
                    case KeyEvent.VK_LEFT:
                        setLocation(getX() - stepSize, getY());
                        e.consume();
                        break;
                    case KeyEvent.VK_RIGHT:
                        setLocation(getX() + stepSize, getY());
                        e.consume();
                        break;
                }

               // The parent is repainted to clear the area the box left; this also happens for
               // keys that did not move it.
               getParent().repaint();
           }
        }
    }

   @Override
    public void keyReleased(KeyEvent e) {
    }

   @Override
    public void keyTyped(KeyEvent e) {
    }

   @Override
    public void focusGained(FocusEvent e) {
        // Focus from a mouse press or from keyboard traversal both report the box as selected,
        // which is why mousePressed only notifies when focus does not change.
        notifySelectionListener();
    }

   @Override
    public void focusLost(FocusEvent e) {
    }
}
