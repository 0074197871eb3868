package com.brimevik.face.filter.camera.entitiy.facepp;

/**
 * A found face's place in the picture, in pixels.
 */
public class FaceRectangle {

    private int top;
    private int left;
    private int width;
    private int height;

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
