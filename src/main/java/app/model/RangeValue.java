package app.model;

import java.io.Serializable;

/** The minimum, maximum and value of the range that a document keeps. */
public class RangeValue implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer minimum = Integer.valueOf(1);
    private Integer maximum = Integer.valueOf(10);
    private Integer value = Integer.valueOf(5);

    public Integer getMinimum() { return minimum; }
    public void setMinimum(Integer v) { minimum = v; }
    public Integer getMaximum() { return maximum; }
    public void setMaximum(Integer v) { maximum = v; }
    public Integer getValue() { return value; }
    public void setValue(Integer v) { value = v; }
}
