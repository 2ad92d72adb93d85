/*
 * Copies view ids from the app's generated R class into constants in this package, so the barrage
 * screens can find their views without importing the app's R.
 */
package lib.barrage.module.common;

import com.r93.nlmw.umq.R;

/**
 * The barrage screens' view ids, from the app's resources.
 */
public class ViewIds {
    public static final int ivNotch = R.id.ivNotch;
    public static final int ivBack = R.id.ivBack;
    public static final int tvSecurity = R.id.tvSecurity;
    public static final int tv_done = R.id.tv_done;
    public static final int et_text = R.id.et_text;
    public static final int user_notice = R.id.user_notice;
    /**
     * Four colour choices, each with a container, a selection mark and a label, named first to
     * four like BarrageAdapter's colour keys.
     */
    public static final int cl_first = R.id.cl_first;
    public static final int cl_second = R.id.cl_second;
    public static final int cl_third = R.id.cl_third;
    public static final int cl_four = R.id.cl_four;
    public static final int iv_first_select = R.id.iv_first_select;
    public static final int iv_second_select = R.id.iv_second_select;
    public static final int iv_third_select = R.id.iv_third_select;
    public static final int iv_four_select = R.id.iv_four_select;
    public static final int tv_first_color = R.id.tv_first_color;
    public static final int tv_second_color = R.id.tv_second_color;
    public static final int tv_third_color = R.id.tv_third_color;
    public static final int tv_four_color = R.id.tv_four_color;
}
