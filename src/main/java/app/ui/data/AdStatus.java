/*
 * Static state shared between screens: the tool grid's labels and icons, the current tool choice
 * and a reward-ad timeout flag.
 */
package app.ui.data;

import com.r93.nlmw.umq.R;

public class AdStatus {
    /**
     * Parallel to toolIcons: entry i here is shown with icon i. Both arrays hold 15 entries, so
     * add or remove entries in both together.
     */
    public static String[] toolNames = {
            "科学计算器", "汇率换算", "个税计算器", "房贷计算器", "专属福利",
            "体积换算", "面积换算", "温度转换", "容量换算", "进制转换",
            "时间换算", "大写金额", "亲戚计算器", "长度换算", "重量换算"
    };
    public static int[] toolIcons = {
            R.mipmap.icon_science, R.mipmap.icon_exchange_rate, R.mipmap.icon_tax, R.mipmap.icon_house_loan, R.mipmap.icon_welfare,
            R.mipmap.icon_volume, R.mipmap.icon_area, R.mipmap.icon_temperature, R.mipmap.icon_capacity, R.mipmap.icon_system_binary,
            R.mipmap.icon_time, R.mipmap.icon_capitalize, R.mipmap.icon_relation, R.mipmap.icon_length, R.mipmap.icon_weight
    };

    public static int selectedTool = 0;

    /**
     * 1 after a reward ad timed out once; the next timeout then grants the reward.
     */
    public static int status = 0;
}
