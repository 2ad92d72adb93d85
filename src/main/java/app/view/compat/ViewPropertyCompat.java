/*
 * Sets rotation, Y-rotation, scale and Y-translation on a view in a way that works on every
 * platform level. Each setter checks ViewTransformAnimation.legacyMode, which is fixed when the
 * class loads. On old platforms it routes the value through the view's emulating animation.
 * Otherwise it calls the view's own property setter through DirectSetter.
 */
package app.view.compat;

import android.view.View;

import app.view.compat.anim.ViewTransformAnimation;

public final class ViewPropertyCompat {

    /**
     * Holds the direct View property calls, which are used only when legacyMode is false.
     */
    public static final class DirectSetter
    {
        public static void setRotation(View view, float rotation)
        {
            view.setRotation(rotation);
        }

        public static void setRotationY(View view, float rotation)
        {
            view.setRotationY(rotation);
        }

        public static void setScaleX(View view, float scaleX)
        {
            view.setScaleX(scaleX);
        }

        public static void setScaleY(View view, float scaleY)
        {
            view.setScaleY(scaleY);
        }

        public static void setTranslationY(View view, float translationY)
        {
            view.setTranslationY(translationY);
        }
    }

    /**
     * Plain rotation is in-plane, so on the legacy path it is stored as rotationZ. The first
     * legacy call for a view creates and attaches its emulating animation.
     */
    public static void setRotation(View view, float rotation)
    {
        if (ViewTransformAnimation.legacyMode)
            ViewTransformAnimation.getInstance(view).setRotationZ(rotation);
        else
            DirectSetter.setRotation(view, rotation);
    }

    public static void setRotationY(View view, float rotationY)
    {
        if (ViewTransformAnimation.legacyMode)
            ViewTransformAnimation.getInstance(view).setRotationY(rotationY);
        else
            DirectSetter.setRotationY(view, rotationY);
    }

    public static void setScaleX(View view, float scale)
    {
        if (ViewTransformAnimation.legacyMode)
            ViewTransformAnimation.getInstance(view).setScaleX(scale);
        else
            DirectSetter.setScaleX(view, scale);
    }

    public static void setScaleY(View view, float scale)
    {
        if (ViewTransformAnimation.legacyMode)
            ViewTransformAnimation.getInstance(view).setScaleY(scale);
        else
            DirectSetter.setScaleY(view, scale);
    }

    public static void setTranslationY(View view, float y)
    {
        if (ViewTransformAnimation.legacyMode)
            ViewTransformAnimation.getInstance(view).setTranslationY(y);
        else
            DirectSetter.setTranslationY(view, y);
    }
}
