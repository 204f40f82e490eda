package com.soltalio.android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Abstract base for the app's dialogs; subclasses supply their own content.
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    protected void setDimBlur(Window window) {
    }
}
