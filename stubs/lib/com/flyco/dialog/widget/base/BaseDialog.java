/*
 * Stand-in for FlycoDialog_Lib (com.flyco.dialog, not served by any registry): a Dialog whose
 * subclass builds the content in onCreateView() and wires it in setUiBeforShow(); its window is
 * sized as a share of the screen (widthScale/heightScale) and an optional animation plays on show.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.Attention.Swing;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private float widthScale;
    private float heightScale;
    private Swing showAnim;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
    }

    /** Builds the dialog's content view; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Fills and wires the views made by onCreateView, before the dialog appears. */
    public abstract void setUiBeforShow();

    /** Window width as a share of the screen width (0 = fit the content). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    /** Window height as a share of the screen height (0 = fit the content). */
    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return (T) this;
    }

    /** Animation played on the content each time the dialog is shown. */
    @SuppressWarnings("unchecked")
    public T showAnim(Swing showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = onCreateView();
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        setUiBeforShow();
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null && contentView != null) {
            showAnim.playOn(contentView);
        }
    }
}
