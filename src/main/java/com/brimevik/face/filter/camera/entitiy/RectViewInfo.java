package com.brimevik.face.filter.camera.entitiy;

import unnamed.CropRect;

/**
 * The face frame's place on the screen, the rectangle of the screenshot to crop.
 */
public class RectViewInfo extends CropRect {
}
