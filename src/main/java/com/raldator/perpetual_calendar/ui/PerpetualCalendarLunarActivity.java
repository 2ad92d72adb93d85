/*
 * Shows almanac details for the day saved under the "choose_day" preference. initBaseView parses
 * that day and fills the title, lunar date and festival lines from AlmanacHelper and
 * LunarCalculator. It then starts a worker thread that downloads an HTML almanac page with Jsoup,
 * extracts the yi/ji and deity fields into a PerpetualCalendarMolde, saves it through MoldeStore,
 * and posts bindMolde to the UI thread. The year, month and day fields are set before the thread
 * starts, and the thread reads them to build its URL.
 */
package com.raldator.perpetual_calendar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldator.perpetual_calendar.ui.bean.PerpetualCalendarMolde;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import module.calendar.core.base.AlmanacHelper;
import module.calendar.core.base.IdRes;
import module.calendar.core.base.LayoutIds;
import module.calendar.core.base.LunarCalculator;
import app.data.store.MoldeStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import org.jsoup.select.Elements;

public class PerpetualCalendarLunarActivity extends BFYBaseActivity {

    public TextView titleView;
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

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return LayoutIds.activity_perpetual_calendar_lunar;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        titleView = findViewById(IdRes.tv_title);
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

        String chooseDay = PreferenceUtil.getString("choose_day", "");

        // The preference must hold three dot-separated integers in year.month.day order, matching
        // the yyyy.M.d pattern. Fewer parts or non-numeric text throws here.
        String[] split = chooseDay.split("\\.");
        this.year = Integer.parseInt(split[0]);
        this.month = Integer.parseInt(split[1]);
        this.day = Integer.parseInt(split[2]);
        AlmanacHelper helper = new AlmanacHelper();
        String solarFestival = helper.getSolarFestival(year, month, day);

        String lunarTime = LunarCalculator.formatDate(year, month, day);
        // lunarInfo is read by position below: index 5 is shown as the lunar day, index 3 goes to
        // getYearName, and index 0 follows "年" in the title.
        this.lunarInfo = helper.getAlmanacInfo(year, month, day);
        Log.e("2313123", "initBaseView: "+ Arrays.toString(lunarInfo) );

        String title = AlmanacHelper.describeDate(year + "-" + month + "-" + day);
        lunarTimeView.setText(lunarTime + " " + title);

        lunarDayView.setText(lunarInfo[5]);
        titleView.setText(AlmanacHelper.getYearName(lunarInfo[3]) + "年 " + lunarInfo[0]);
        // With no solar festival the line is hidden rather than left blank.
        if (TextUtils.isEmpty(solarFestival)) {
            festivalView.setVisibility(View.GONE);
        } else {
            festivalView.setText(solarFestival);
        }
        // Loading starts only after year, month and day are set, because the worker thread builds
        // its URL from them.
        startLoad();
        findViewById(IdRes.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(IdRes.iv_next_page).setOnClickListener(this::onNextClicked);
    }


    public String[] lunarInfo;
    public int year;
    public int month;
    public int day;

    public void startLoad() {
        // Jsoup's blocking fetch runs on a new thread, because Android forbids network calls on
        // the main thread.
        new Thread(this::loadAlmanac).start();
    }

    private void loadAlmanac() {
        Elements suitableElements,avoidElements;
        ArrayList<PerpetualCalendarMolde> moldeList = new ArrayList<>();
        try {
            // The URL is the "huangli.url" system property, or the default base, followed by
            // year-month-day.html with no zero padding. For example, month 3 and day 5 end in
            // "-3-5.html".
            Element doc = Jsoup.connect(System.getProperty("huangli.url", "https://www.zgjm.org/huangli/") + year + "-" + month + "-" + day + ".html").get();
            suitableElements = doc.getElementsByClass("suitable_con huanglisuoyi"); //宜
            avoidElements = doc.getElementsByClass("suitable_con huanglisuoji"); //忌

            ArrayList<Element> solarElements = doc.getElementsByClass("solar");
            ArrayList<Element> footerElements = doc.getElementsByClass("kalendar_foot_global");
            PerpetualCalendarMolde molde = new PerpetualCalendarMolde();
            molde.setYi(suitableElements.text());
            molde.setJi(avoidElements.text());
            ArrayList<Element> jishenElements = doc.getElementsByClass("jishen");
            // The jishen and cs classes are optional, and each of the first two matches is stored
            // only if present. The first jishen goes to cs and the second to csh, and the first cs
            // goes to js and the second to xs; bindMolde shows these in caishenView, chongchaView,
            // jishenView and xiongshaView.
            if (jishenElements.size()>0) {
                molde.setCs(jishenElements.get(0).text());
            }
            if (jishenElements.size()>1) {
                molde.setCsh(jishenElements.get(1).text());
            }
            ArrayList<Element> csElements = doc.getElementsByClass("cs");
            if (csElements.size()>0) {
                molde.setJs(csElements.get(0).text());
            }
            if (csElements.size()>1) {
                molde.setXs(csElements.get(1).text());
            }
            // The footer element and the first two solar elements are required. If any is missing,
            // get throws, nothing is stored or bound, and the catch shows the error toast.
            molde.setNl(footerElements.get(0).text());
            molde.setTs(solarElements.get(0).text());
            molde.setWh(solarElements.get(1).text());
            moldeList.add(molde);
            // The record is saved before the UI post, so storing does not depend on binding.
            new MoldeStore().store(molde);

            // Views may only be changed on the main thread, so binding is posted there.
            runOnUiThread(() -> bindMolde(molde));
        } catch (Exception e) {
            ToastUtils.showLong("获取数据出错！");
        }
    }

    private void onBackClicked(View v) {
        // Result 104 makes PerpetualCalendarActivity finish as well, while the next button
        // finishes without a result so that screen stays open.
        setResult(104);
        finish();
    }

    private void onNextClicked(View v) {
        finish();
    }

    //绑定数据
    public final void bindMolde(PerpetualCalendarMolde molde) {
        if (molde == null || yiView == null) return;
        // Space-separated items become slash-separated, so "a b c" shows as "a / b / c".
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
