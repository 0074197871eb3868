package com.brimevik.face.filter.camera.entitiy.facepp;

/**
 * A found face's attributes; FaceppModel reads gender and ethnicity from the reply's JSON itself.
 */
public class Attributes {
}
