package com.melrario.module_protrait;

/**
 * Font resource IDs use type byte 0x09, so 2131296256 is 0x7F090000, entry 0.
 */
public final class R$font {
    public static final int nunito_black_unhinted = 2131296256;
    public static final int nunito_black_unhinted_font = 2131296257;
    public static final int nunito_regular = 2131296258;
    public static final int nunito_regular_font = 2131296259;

    private R$font() {
    }
}
