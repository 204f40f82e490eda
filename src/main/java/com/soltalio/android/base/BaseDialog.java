/*
 * Abstract Dialog base whose two constructors pass straight to Dialog, except that a theme id of 0
 * is swapped for the platform's full-screen, no-title theme.
 */
package com.soltalio.android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    // A subclass's theme is used; 0 keeps the full-screen theme.
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId != 0 ? themeResId : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    protected void setDimBlur(Window window) {
    }
}
