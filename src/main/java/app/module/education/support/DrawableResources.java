package app.module.education.support;

import com.r93.nlmw.umq.R;

/** The selected tab's background. */
public final class DrawableResources {
    /**
     * Paired with BackgroundResources.background_null_edu, shown by tabs not selected.
     */
    public final static int btn_text_edu = R.drawable.btn_text_edu;
}
