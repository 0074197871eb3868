package com.melrario.module_protrait.entity.http.request;

/**
 * Has no fields; getFaceEmotion takes a map of form fields instead.
 */
public class FaceEmotionRequestBody {
}
