/*
 * Holds the R.layout ids of the activity and of the view as constants in this package.
 */
package app.module.education.support;

import com.r93.nlmw.umq.R;

/** Layouts of the education documents screens. */
public final class LayoutResources {
    public final static int activity_education_official_doc = R.layout.activity_education_official_doc;
    public final static int view_education_official_doc = R.layout.view_education_official_doc;
}
