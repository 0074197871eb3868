package com.brimevik.face.filter.camera.entitiy.facepp;

import java.util.List;

/**
 * Gson target for the detect reply: the faces found in the picture, null when the reply has none.
 */
public class Image {

    private List<Faces> faces;

    public List<Faces> getFaces() {
        return faces;
    }
}
