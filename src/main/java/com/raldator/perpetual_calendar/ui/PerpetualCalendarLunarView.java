/*
 * Shows the same almanac details as PerpetualCalendarLunarActivity, but as a reusable layout. The
 * constructor inflates the item layout and looks up its fields. The caller then sets year, month
 * and day, which are 0 until assigned, and calls startLoad; that fetches and parses the page on a
 * worker thread, stores the record through MoldeStore and posts bindMolde back through the hosting
 * Activity. The back button finishes that Activity and setOnNextListener hands the next-page
 * button to the host, so the context passed in must be an Activity.
 */
package com.raldator.perpetual_calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.perpetual_calendar.ui.bean.PerpetualCalendarMolde;
import com.blankj.utilcode.util.ToastUtils;

import module.calendar.core.base.IdRes;
import module.calendar.core.base.LayoutIds;
import app.data.store.MoldeStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import org.jsoup.select.Elements;

public class PerpetualCalendarLunarView extends ConstraintLayout {

    public TextView titleView;
    public ImageView backButton;
    public TextView festivalView;
    public TextView lunarTimeView;
    public TextView lunarDayView;
    public TextView yiView;
    public TextView jiView;
    public TextView wuxingView;
    public TextView taishenView;
    public TextView jishenView;
    public TextView caishenView;
    public TextView xiongshaView;
    public TextView chongchaView;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.M.d");
    public Context context;

    public int year;
    public int month;
    public int day;
    public String[] lunarInfo;

    public PerpetualCalendarLunarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.item_perpetual_calendar_lunar_view, this);
        titleView = findViewById(IdRes.tv_title);
        backButton = findViewById(IdRes.iv_back);
        festivalView = findViewById(IdRes.tv_festival);
        lunarTimeView = findViewById(IdRes.tv_lunar_time);
        lunarDayView = findViewById(IdRes.tv_lunar_day);
        yiView = findViewById(IdRes.tv_yi);
        jiView = findViewById(IdRes.tv_ji);
        wuxingView = findViewById(IdRes.tv_wuxing);
        taishenView = findViewById(IdRes.tv_taishen);
        jishenView = findViewById(IdRes.tv_jishen);
        caishenView = findViewById(IdRes.tv_caishen);
        xiongshaView = findViewById(IdRes.tv_xiongsha);
        chongchaView = findViewById(IdRes.tv_chongcha);
        backButton.setOnClickListener(v -> {
            ((Activity) this.context).finish();
        });
    }

    public void startLoad() {
        // The blocking Jsoup request must stay off the main thread.
        new Thread(this::loadAlmanac).start();
    }

    private void loadAlmanac() {
        Elements suitableElements, avoidElements;
        ArrayList<PerpetualCalendarMolde> moldeList = new ArrayList<>();
        try {
            // The URL is the huangli.url property or the default base, then year-month-day.html
            // without padding. If the date fields were never set, it requests "0-0-0.html".
            Element doc = Jsoup.connect(System.getProperty("huangli.url", "https://www.zgjm.org/huangli/") + year + "-" + month + "-" + day + ".html").get();
            suitableElements = doc.getElementsByClass("suitable_con huanglisuoyi"); //宜
            avoidElements = doc.getElementsByClass("suitable_con huanglisuoji"); //忌

            ArrayList<Element> solarElements = doc.getElementsByClass("solar");
            ArrayList<Element> footerElements = doc.getElementsByClass("kalendar_foot_global");
            PerpetualCalendarMolde molde = new PerpetualCalendarMolde();
            molde.setYi(suitableElements.text());
            molde.setJi(avoidElements.text());
            ArrayList<Element> jishenElements = doc.getElementsByClass("jishen");
            // Missing matches leave cs, csh, js or xs unset. Note the crossed mapping: the first
            // jishen fills cs, while the first cs fills js.
            if (jishenElements.size() > 0) {
                molde.setCs(jishenElements.get(0).text());
            }
            if (jishenElements.size() > 1) {
                molde.setCsh(jishenElements.get(1).text());
            }
            ArrayList<Element> csElements = doc.getElementsByClass("cs");
            if (csElements.size() > 0) {
                molde.setJs(csElements.get(0).text());
            }
            if (csElements.size() > 1) {
                molde.setXs(csElements.get(1).text());
            }
            // These three lookups are unguarded. A page lacking them throws, which skips both
            // store and bind, and the catch shows the toast.
            molde.setNl(footerElements.get(0).text());
            molde.setTs(solarElements.get(0).text());
            molde.setWh(solarElements.get(1).text());
            moldeList.add(molde);
            // The record is saved first, and binding then goes through the host Activity's
            // runOnUiThread, which requires the context to be an Activity.
            new MoldeStore().store(molde);

            ((Activity) this.context).runOnUiThread(() -> bindMolde(molde));
        } catch (Exception e) {
            ToastUtils.showLong("获取数据出错！");
        }
    }

    public void setOnNextListener(OnNextClickListener listener) {
        // The button keeps one click listener, so a later call replaces the earlier one.
        findViewById(IdRes.iv_next_page).setOnClickListener(v -> listener.onNextClick());
    }

    /**
     * Callback the host supplies to react to the next-page button.
     */
    public interface OnNextClickListener {
        void onNextClick();
    }

    //绑定数据
    public final void bindMolde(PerpetualCalendarMolde molde) {
        if (molde == null || yiView == null) return;
        // Spaces become " / " separators, so "a b" shows as "a / b".
        yiView.setText(molde.yi.replace(" ", " / "));
        jiView.setText(molde.ji.replace(" ", " / "));
        jishenView.setText(molde.js);
        caishenView.setText(molde.cs);
        xiongshaView.setText(molde.xs);
        chongchaView.setText(molde.csh);
        wuxingView.setText(molde.getWh());
        taishenView.setText(molde.getTs());
    }
}
