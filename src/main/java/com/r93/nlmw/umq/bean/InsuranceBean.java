package com.r93.nlmw.umq.bean;

/**
 * Social insurance and housing fund of one monthly salary, for the employee (private_*) and the
 * employer (company_*), and the monthly income tax on the 3500-threshold table.
 */
public class InsuranceBean {

    public double private_yanglao;
    public double private_yiliao;
    public double private_shiye;
    public double private_gongjijin;
    public double private_sum_val;
    public double company_yanglao;
    public double company_yiliao;
    public double company_shiye;
    public double company_gongshang;
    public double company_shengyu;
    public double company_gongjijin;
    public double company_sum_val;

    /** Upper ends of the monthly taxable income brackets, their rates and quick deductions. */
    private static final double[] BRACKET_TOPS = {1500, 4500, 9000, 35000, 55000, 80000, Double.MAX_VALUE};
    private static final double[] RATES = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
    /**
     * Each deduction makes the flat rate equal the tiered sum. Taxable 5000 gives 5000 × 0.20 −
     * 555 = 445, which is 45 + 300 + 100 across the brackets.
     */
    private static final double[] DEDUCTIONS = {0, 105, 555, 1005, 2755, 5505, 13505};

    /**
     * The insurance base is the salary held between the city's lower and upper bases (yiliao,
     * gongshang and shengyu on their own lower base); the housing fund is the salary's amount held
     * between the city's monthly amounts.
     */
    public static InsuranceBean calcInsure(CityModel city, double salary) {
        // A salary below the lower base pays on the lower base. With a lower base of 3000, a
        // salary of 2000 uses 3000.
        double base = clamp(salary, city.insure_base_lower, city.insure_base_upper);
        double baseYiliao = clamp(salary, city.insure_base_lower_yiliao, city.insure_base_upper);
        InsuranceBean bean = new InsuranceBean();
        bean.private_yanglao = base * city.private_yanglao_rate;
        bean.private_yiliao = baseYiliao * city.private_yiliao_rate + city.private_yiliao_fixed;
        bean.private_shiye = base * city.private_shiye_rate;
        // The amount is clamped here, not a base.
        bean.private_gongjijin = clamp(salary * city.private_gongjijin_rate, city.gongjijin_lower, city.gongjijin_upper);
        bean.private_sum_val = bean.private_yanglao + bean.private_yiliao + bean.private_shiye + bean.private_gongjijin;
        bean.company_yanglao = base * city.company_yanglao_rate;
        bean.company_yiliao = baseYiliao * city.company_yiliao_rate + city.company_yiliao_fixed;
        bean.company_shiye = base * city.company_shiye_rate;
        bean.company_gongshang = baseYiliao * city.company_gongshang_rate;
        bean.company_shengyu = baseYiliao * city.company_shengyu_rate;
        bean.company_gongjijin = clamp(salary * city.company_gongjijin_rate, city.gongjijin_lower, city.gongjijin_upper);
        bean.company_sum_val = bean.company_yanglao + bean.company_yiliao + bean.company_shiye
                + bean.company_gongshang + bean.company_shengyu + bean.company_gongjijin;
        return bean;
    }

    /** Monthly tax on salary less insurance less the threshold; none when that is not above zero. */
    public static double calcDeductTax(double threshold, double salary, double insurance) {
        double taxable = salary - insurance - threshold;
        if (taxable <= 0) return 0;
        int i = 0;
        while (taxable > BRACKET_TOPS[i]) i++;
        // Bracket i holds the smallest i whose top is not below taxable.
        return taxable * RATES[i] - DEDUCTIONS[i];
    }

    /** The tax that leaves the given after-tax income (after insurance) once paid. */
    public static double calcPayableTax(double threshold, double afterTax) {
        double net = afterTax - threshold;
        if (net <= 0) return 0;
        int i = 0;
        // Bracket tops in after-tax terms: top - (top * rate - deduction).
        while (i < BRACKET_TOPS.length - 1 && net > BRACKET_TOPS[i] * (1 - RATES[i]) + DEDUCTIONS[i]) i++;
        // This inverts net = taxable × (1 − rate) + deduction. (2000 − 105) / 0.9 = 2105.56, and
        // the tax is 210.56 − 105 = 105.56.
        double taxable = (net - DEDUCTIONS[i]) / (1 - RATES[i]);
        return taxable * RATES[i] - DEDUCTIONS[i];
    }

    private static double clamp(double value, double lower, double upper) {
        // When lower exceeds upper, the result is lower.
        return Math.max(lower, Math.min(upper, value));
    }
}
