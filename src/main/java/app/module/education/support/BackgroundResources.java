package app.module.education.support;

import com.r93.nlmw.umq.R;

/** The background of a tab that is not selected. */
public final class BackgroundResources {
    /**
     * Paired with DrawableResources.btn_text_edu, which the selected tab shows instead.
     */
    public final static int background_null_edu = R.drawable.background_null_edu;
}
