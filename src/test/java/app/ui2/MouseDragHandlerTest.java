package app.ui2;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

public class MouseDragHandlerTest {

	@Test(timeout = 10000)
	public void dragsReachTheTargetOnlyWhileEnabled() {
		List<Point> points = new ArrayList<>();
		boolean[] enabled = { false };
		JPanel panel = new JPanel();
		panel.addMouseMotionListener(new MouseDragHandler(new DragTarget() {
			public boolean isDragEnabled() {
				return enabled[0];
			}

			public void drag(Point point) {
				points.add(point);
			}
		}));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0L, 0, 3, 4, 0, false));
		assertTrue(points.isEmpty());
		enabled[0] = true;
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0L, 0, 3, 4, 0, false));
		assertEquals(List.of(new Point(3, 4)), points);
	}
}
