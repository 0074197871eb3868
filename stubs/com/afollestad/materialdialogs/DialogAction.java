package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs' DialogAction: which of a dialog's buttons was pressed.
 */
public enum DialogAction {
    POSITIVE
}
