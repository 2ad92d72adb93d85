/*
 * Holds one city's tax threshold, insurance base bounds, housing-fund amount bounds and employee
 * and employer rates, and carries them between screens as a Parcelable. The short constructor
 * hands off to the full one with its single lower base passed twice. The Parcel constructor reads
 * two strings and then 18 doubles in exactly the order writeToParcel writes them, and that order
 * is the full constructor's parameter order. Adding, removing or moving a field means changing the
 * constructor, the Parcel constructor and the values array in writeToParcel together. toString
 * gives only the name, which is what a list or spinner of cities shows.
 */
package com.r93.nlmw.umq.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city of the tax calculator: its tax threshold, social-insurance base bounds, housing-fund
 * monthly amount bounds, and the employee's and employer's rates. The list shows toString().
 */
public class CityModel implements Parcelable {

    public String pinyin;
    public String name;
    /** Monthly tax threshold. */
    public double base_salary;
    /**
     * The one upper base for both lower bases: InsuranceBean.calcInsure clamps the salary into
     * [insure_base_lower, upper] and also into [insure_base_lower_yiliao, upper].
     */
    public double insure_base_upper;
    /** Lower base of yanglao and shiye. */
    public double insure_base_lower;
    /** Lower base of yiliao, gongshang and shengyu. */
    public double insure_base_lower_yiliao;
    /** Bounds of the housing fund's monthly amount, each side. */
    public double gongjijin_upper;
    public double gongjijin_lower;
    /**
     * Rates are fractions multiplied by the clamped base; e.g. 0.08 on a base of 5000 gives 400.
     */
    public double private_yanglao_rate;
    public double private_yiliao_rate;
    /** Fixed yiliao amount in yuan, added to the rate's amount. */
    public double private_yiliao_fixed;
    public double private_shiye_rate;
    /**
     * Applied to the whole salary, not the clamped base; the resulting amount is then held between
     * gongjijin_lower and gongjijin_upper.
     */
    public double private_gongjijin_rate;
    /**
     * Employer side: yanglao and shiye use the yanglao base, while yiliao, gongshang and shengyu
     * use the yiliao base.
     */
    public double company_yanglao_rate;
    public double company_yiliao_rate;
    public double company_yiliao_fixed;
    public double company_shiye_rate;
    public double company_gongshang_rate;
    public double company_shengyu_rate;
    public double company_gongjijin_rate;

    /** One lower base for every insurance. */
    public CityModel(String pinyin, String name, double base_salary, double insure_base_upper, double insure_base_lower,
                     double gongjijin_upper, double gongjijin_lower,
                     double private_yanglao_rate, double private_yiliao_rate, double private_yiliao_fixed,
                     double private_shiye_rate, double private_gongjijin_rate,
                     double company_yanglao_rate, double company_yiliao_rate, double company_yiliao_fixed,
                     double company_shiye_rate, double company_gongshang_rate, double company_shengyu_rate,
                     double company_gongjijin_rate) {
        // With the yiliao lower base equal to insure_base_lower, every insurance is clamped to the
        // same range.
        this(pinyin, name, base_salary, insure_base_upper, insure_base_lower, insure_base_lower,
                gongjijin_upper, gongjijin_lower, private_yanglao_rate, private_yiliao_rate, private_yiliao_fixed,
                private_shiye_rate, private_gongjijin_rate, company_yanglao_rate, company_yiliao_rate,
                company_yiliao_fixed, company_shiye_rate, company_gongshang_rate, company_shengyu_rate,
                company_gongjijin_rate);
    }

    /** Two lower bases: yanglao/shiye, then yiliao/gongshang/shengyu. */
    public CityModel(String pinyin, String name, double base_salary, double insure_base_upper, double insure_base_lower,
                     double insure_base_lower_yiliao, double gongjijin_upper, double gongjijin_lower,
                     double private_yanglao_rate, double private_yiliao_rate, double private_yiliao_fixed,
                     double private_shiye_rate, double private_gongjijin_rate,
                     double company_yanglao_rate, double company_yiliao_rate, double company_yiliao_fixed,
                     double company_shiye_rate, double company_gongshang_rate, double company_shengyu_rate,
                     double company_gongjijin_rate) {
        this.pinyin = pinyin;
        this.name = name;
        this.base_salary = base_salary;
        this.insure_base_upper = insure_base_upper;
        this.insure_base_lower = insure_base_lower;
        this.insure_base_lower_yiliao = insure_base_lower_yiliao;
        this.gongjijin_upper = gongjijin_upper;
        this.gongjijin_lower = gongjijin_lower;
        this.private_yanglao_rate = private_yanglao_rate;
        this.private_yiliao_rate = private_yiliao_rate;
        this.private_yiliao_fixed = private_yiliao_fixed;
        this.private_shiye_rate = private_shiye_rate;
        this.private_gongjijin_rate = private_gongjijin_rate;
        this.company_yanglao_rate = company_yanglao_rate;
        this.company_yiliao_rate = company_yiliao_rate;
        this.company_yiliao_fixed = company_yiliao_fixed;
        this.company_shiye_rate = company_shiye_rate;
        this.company_gongshang_rate = company_gongshang_rate;
        this.company_shengyu_rate = company_shengyu_rate;
        this.company_gongjijin_rate = company_gongjijin_rate;
    }

    protected CityModel(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in the written order and
        // line up with writeToParcel.
        this(in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(),
                in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(),
                in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(),
                in.readDouble(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go first, as the Parcel constructor reads them first.
        dest.writeString(pinyin);
        dest.writeString(name);
        // 18 doubles in the full constructor's order after the two strings; any mismatch here
        // shifts every later value when read back.
        double[] values = {base_salary, insure_base_upper, insure_base_lower, insure_base_lower_yiliao,
                gongjijin_upper, gongjijin_lower, private_yanglao_rate, private_yiliao_rate, private_yiliao_fixed,
                private_shiye_rate, private_gongjijin_rate, company_yanglao_rate, company_yiliao_rate,
                company_yiliao_fixed, company_shiye_rate, company_gongshang_rate, company_shengyu_rate,
                company_gongjijin_rate};
        for (double value : values) dest.writeDouble(value);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    @Override
    public String toString() {
        return name;
    }
}
