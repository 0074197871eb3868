package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for material-dialogs' MaterialDialog (com.afollestad.material-dialogs:core 0.9.6.0 is
 * built on the pre-AndroidX support library, whose appcompat-v7 and recyclerview-v7 it would bring
 * beside AndroidX's): a platform AlertDialog with the title, content and positive button the
 * Builder was given; pressing a button calls the onAny callback, then closes the dialog.
 */
public class MaterialDialog extends AlertDialog {

    MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (builder.onAny != null) {
                    builder.onAny.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private SingleButtonCallback onAny;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
