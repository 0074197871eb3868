/*
 * Mutable holder of four int fields, each with a getter and a setter that stores the value as
 * given; a new instance reads 0 for all four, so an unset rectangle is empty at the origin.
 */
package unnamed;

/**
 * A rectangle of a screenshot to crop, in whole pixels.
 */
public class CropRect {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
