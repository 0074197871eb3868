package com.melrario.module_quizs;

/**
 * Font IDs use type byte 0x09; 0x7f090002 is entry 2.
 */
public final class R$font {
  public static final int nunito_black_unhinted = 0x7f090000;

  public static final int nunito_black_unhinted_font = 0x7f090001;

  public static final int nunito_regular = 0x7f090002;

  public static final int nunito_regular_font = 0x7f090003;

  private R$font() {}
}
