package app.module.education.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view made from one layout: the constructor inflates getLayout() into this view, so a
 * subclass can look its views up right after calling super.
 */
public abstract class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this, true);
    }

    /**
     * Called from the base constructor before subclass fields are initialised, so it must return a
     * constant and not read instance state.
     */
    public abstract int getLayout();
}
