/*
 * Holds one entry of the detect reply's faces array; the merge stage in FaceppModel reads only
 * face_rectangle from the first entry. Field names keep their underscores because Gson matches
 * them to JSON keys by name.
 */
package com.brimevik.face.filter.camera.entitiy.facepp;

public class Faces {

    private FaceRectangle face_rectangle;
    private String face_token;
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public FaceRectangle getFace_rectangle() {
        return face_rectangle;
    }

    public void setFace_rectangle(FaceRectangle face_rectangle) {
        this.face_rectangle = face_rectangle;
    }

    public String getFace_token() {
        return face_token;
    }

    public void setFace_token(String face_token) {
        this.face_token = face_token;
    }
}
