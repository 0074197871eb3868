/*
 * Supplies TextDirectionHeuristicCompat objects that decide whether a range of characters should
 * be laid out right to left. Each heuristic extends HeuristicBase, which validates the range and
 * asks an optional DirectionChecker for a code: 0 for right to left, 1 for left to right, 2 when
 * undecided. It falls back to defaultIsRtl for code 2 or when no checker is set. Checkers classify
 * each char with Character.getDirectionality through toDirectionCode or
 * toDirectionCodeWithEmbedding. ConstantHeuristic fixes the fallback direction, while
 * LocaleDirectionHeuristic takes it from the default locale's layout direction.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import java.nio.CharBuffer;
import java.util.Locale;

public final class TextDirectionHeuristics {
    public static final TextDirectionHeuristicCompat FIRST_STRONG_LTR = new ConstantHeuristic(FirstStrongFallbackCheck.INSTANCE, false);
    public static final TextDirectionHeuristicCompat FIRST_STRONG_RTL = new ConstantHeuristic(FirstStrongFallbackCheck.INSTANCE, true);
    /**
     * With a null checker, LTR and RTL ignore the text and answer from the fixed flag, after the
     * argument checks.
     */
    public static final TextDirectionHeuristicCompat LTR = new ConstantHeuristic(null, false);
    public static final TextDirectionHeuristicCompat RTL = new ConstantHeuristic(null, true);
    private static final TextDirectionHeuristicCompat FIRSTSTRONG_LTR = new ConstantHeuristic(FirstStrongCheck.INSTANCE, false);
    private static final TextDirectionHeuristicCompat LOCALE = LocaleDirectionHeuristic.INSTANCE;

    private interface DirectionChecker {
        int checkRtl(CharSequence cs, int start, int count);
    }

    private static class FirstStrongCheck implements DirectionChecker {
        static final FirstStrongCheck INSTANCE = new FirstStrongCheck(true);
        private final boolean rtl;

        private FirstStrongCheck(boolean rtl) {
            this.rtl = rtl;
        }

        /**
         * The decision rests on presence, not position. With rtl true, it returns 0 at the first
         * RTL char; otherwise it returns 1 if any LTR char was seen, else 2. E.g. "ab" followed by
         * a Hebrew letter returns 0, "ab" alone returns 1, and "12" returns 2.
         */
        @Override
        public int checkRtl(CharSequence cs, int start, int count) {
            int end = start + count;
            boolean haveUnlabeledText = false;
            for (int i = start; i < end; i++) {
                int dir = TextDirectionHeuristics.toDirectionCode(Character.getDirectionality(cs.charAt(i)));
                if (dir == 0) {
                    if (this.rtl) {
                        return 0;
                    }
                    haveUnlabeledText = true;
                } else if (dir == 1) {
                    if (!this.rtl) {
                        return 1;
                    }
                    haveUnlabeledText = true;
                } else {
                    continue;
                }
            }
            if (haveUnlabeledText) {
                return this.rtl ? 1 : 0;
            }
            return 2;
        }
    }

    private static class FirstStrongFallbackCheck implements DirectionChecker {
        static final FirstStrongFallbackCheck INSTANCE = new FirstStrongFallbackCheck();

        private FirstStrongFallbackCheck() {
        }

        @Override
        public int checkRtl(CharSequence cs, int start, int count) {
            int end = start + count;
            int result = 2;
            // The loop stops at the first char whose code is not 2, so leading digits, spaces and
            // punctuation are skipped; for "12 abc" the result is 1, from 'a'.
            for (int i = start; i < end && result == 2; i++) {
                result = TextDirectionHeuristics.toDirectionCodeWithEmbedding(Character.getDirectionality(cs.charAt(i)));
            }
            return result;
        }
    }

    private static class ConstantHeuristic extends HeuristicBase {
        private final boolean rtl;

        ConstantHeuristic(DirectionChecker checker, boolean rtl) {
            super(checker);
            this.rtl = rtl;
        }

        @Override
        protected boolean defaultIsRtl() {
            return this.rtl;
        }
    }

    private static class LocaleDirectionHeuristic extends HeuristicBase {
        static final LocaleDirectionHeuristic INSTANCE = new LocaleDirectionHeuristic();

        LocaleDirectionHeuristic() {
            super(null);
        }

        @Override
        protected boolean defaultIsRtl() {
            // The locale is read on every call, so a change of default locale affects later
            // results.
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
    }

    private static abstract class HeuristicBase implements TextDirectionHeuristicCompat {
        private final DirectionChecker checker;

        protected abstract boolean defaultIsRtl();

        HeuristicBase(DirectionChecker checker) {
            this.checker = checker;
        }

        private boolean doCheck(CharSequence text, int start, int count) {
            // Only 0 means right to left and only 1 means left to right; every other value,
            // including 2, defers to the subclass default.
            int result = this.checker.checkRtl(text, start, count);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                return defaultIsRtl();
            }
            return false;
        }

        @Override
        public boolean isRtl(char[] array, int start, int count) {
            // CharBuffer.wrap exposes the array as a CharSequence, so both overloads share one
            // check.
            return isRtl(CharBuffer.wrap(array), start, count);
        }

        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            // The test is written as length - count < start, so large start and count values
            // cannot overflow. E.g. length 5, start 3, count 3 gives 2 < 3 and throws.
            if (text == null || start < 0 || count < 0 || text.length() - count < start) {
                throw new IllegalArgumentException();
            } else if (this.checker == null) {
                return defaultIsRtl();
            } else {
                return doCheck(text, start, count);
            }
        }
    }

    static int toDirectionCode(int directionality) {
        // Only plain L, R and AL are strong here; numbers, neutrals, and embedding or override
        // marks all map to 2.
        if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return 0;
            }
            return 2;
        }
        return 1;
    }

    static int toDirectionCodeWithEmbedding(int directionality) {
        if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return 0;
            }
            // Unlike toDirectionCode, explicit embedding and override marks count as strong here,
            // with LRE and LRO as left to right.
            if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING
                    || directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE) {
                return 1;
            }
            switch (directionality) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return 0;
                default:
                    return 2;
            }
        } else {
            return 1;
        }
    }

    private TextDirectionHeuristics() {
    }
}
