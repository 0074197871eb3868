/*
 * Holds the emotion scores from a face-detection reply, nested as faces, then attributes, then
 * emotion. There are no setters or constructors, so reflection fills the fields during JSON
 * parsing, and callers walk the chain through the getters.
 */
package com.melrario.module_protrait.entity.http.response;

import java.util.List;

/**
 * The parts of the face API's detect answer that the scan reads: each face's emotion scores, each
 * from 0 to 100.
 */
public class FaceEmotionResponseBody {
    /**
     * This stays null when the reply has no faces key, so check it before iterating.
     */
    private List<FacesBean> faces;

    public List<FacesBean> getFaces() {
        return faces;
    }

    public static class FacesBean {
        /**
         * This is null when a face comes back without attributes, and emotion below can be null in
         * the same way, so each step of the chain needs a check.
         */
        private AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public static class AttributesBean {
            private EmotionBean emotion;

            public EmotionBean getEmotion() {
                return emotion;
            }

            public static class EmotionBean {
                /**
                 * A missing score key leaves its double at 0.0, which looks the same as a real
                 * score of zero.
                 */
                private double anger;
                private double disgust;
                private double fear;
                private double happiness;
                private double neutral;
                private double sadness;
                private double surprise;

                public double getAnger() {
                    return anger;
                }

                public double getDisgust() {
                    return disgust;
                }

                public double getFear() {
                    return fear;
                }

                public double getHappiness() {
                    return happiness;
                }

                public double getNeutral() {
                    return neutral;
                }

                public double getSadness() {
                    return sadness;
                }

                public double getSurprise() {
                    return surprise;
                }

                /**
                 * Lists the seven scores in field order, for logging.
                 */
                @Override
                public String toString() {
                    return "EmotionBean{anger=" + anger + ", disgust=" + disgust + ", fear=" + fear
                            + ", happiness=" + happiness + ", neutral=" + neutral + ", sadness=" + sadness
                            + ", surprise=" + surprise + "}";
                }
            }
        }
    }
}
