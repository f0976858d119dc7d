/*
 * Point subclass whose clone() delegates to the inherited clone, so copies keep the same x and y.
 */
package app.ui3;

import java.awt.Point;

public class ClonablePoint extends Point implements Cloneable
{
    public ClonablePoint(int x, int y)
    {
        super(x, y);
    }

    public ClonablePoint(Point point)
    {
        super(point);
    }

    @Override
    public Object clone()
    {
        return super.clone();
    }
}
