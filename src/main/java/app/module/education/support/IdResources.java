/*
 * Copies view ids from the app's R class into constants in this package. Each constant holds the
 * same int as its R.id field.
 */
package app.module.education.support;

import com.r93.nlmw.umq.R;

/** View ids of the education documents screens. */
public final class IdResources {
    public final static int educationOfficialDocView = R.id.educationOfficialDocView;
    public final static int iv_screen = R.id.iv_screen;
    public final static int tvSecurity = R.id.tvSecurity;
    public final static int tv_jd = R.id.tv_jd;
    public final static int tv_rm = R.id.tv_rm;
    public final static int tv_xs = R.id.tv_xs;
    public final static int viewPaper = R.id.viewPaper;
    public final static int iv_back = R.id.iv_back;
}
