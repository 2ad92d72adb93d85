/*
 * Builds a fixed table of cities and their numeric parameters, shows the cities in a list and,
 * when one is tapped, sends the chosen CityModel to IncomeTaxActivity. initView builds the table
 * anew through createCityTable on every call. The table's integer keys only set the list order and
 * are never passed on. The adapter rows and the click positions share one index space through
 * cityList, so both must keep reading that same list.
 */
package com.r93.nlmw.umq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.bean.CityModel;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {

    public ListView cityListView;
    /**
     * Keyed table returned by createCityTable; here it is used only to build cityList in key
     * order.
     */
    public SparseArray<CityModel> cityModelMap;
    /**
     * Holds the same CityModel objects as cityModelMap, in display order: index i is both adapter
     * row i and click position i.
     */
    public List<CityModel> cityList;
    public TextView titleView;
    public ImageView backButton;

    /**
     * Returns a new SparseArray on each call, holding 32 entries under distinct integer keys.
     * SparseArray keeps its keys sorted whatever the insertion order, so reordering these put
     * calls does not change the list. Reusing a key would make put replace the earlier entry,
     * leaving one city fewer.
     */
    public static SparseArray<CityModel> createCityTable() {
        SparseArray<CityModel> sparseArray = new SparseArray<>();
        sparseArray.put(131, new CityModel("Beijing", "北京",3500, 17379, 2317, 3476, 2327, 206, 0.08, 0.02, 3, 0.002, 0.12, 0.2, 0.10, 0, 0.010, 0.008, 0.008, 0.12));
        // This entry passes one numeric argument fewer than the Beijing entry above, so it
        // resolves to the other CityModel constructor, the one the rows below use too.
        sparseArray.put(289, new CityModel("Shanghai", "上海",3500, 16353, 3271, 1145, 127, 0.08, 0.02, 0, 0.005, 0.07, 0.21, 0.11, 0, 0.015, 0.005, 0.010, 0.07));
        sparseArray.put(179, new CityModel("Hangzhou", "杭州", 3500, 12093, 2419, 1632, 157, 0.08, 0.02, 0, 0.005, 0.12, 0.14, 0.15, 0, 0.015, 0.006, 0.012, 0.12));
        sparseArray.put(224, new CityModel("Suzhou", "苏州", 3500, 16738, 2697, 1384, 191, 0.08, 0.02, 5, 0.005, 0.08, 0.20, 0.09, 0, 0.015, 0.010, 0.010, 0.08));
        sparseArray.put(315, new CityModel("Nanjing", "南京", 3500, 16200, 2628, 2184, 196, 0.08, 0.02, 10, 0.010, 0.12, 0.20, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(340, new CityModel("ShenZhen", "深圳", 3500, 16200, 2628, 2188, 196, 0.08, 0.02, 10, 0.010, 0.12, 0.20, 0.09, 0, 0.015, 0.005, 0.008, 0.12));
        sparseArray.put(100, new CityModel("LaSa", "拉萨", 3500, 16200, 2628, 2180, 190, 0.08, 0.02, 5, 0.005, 0.08, 0.19, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(104, new CityModel("KunMing", "昆明", 3500, 16100, 2528, 2135, 189, 0.08, 0.010, 10, 0.020, 0.11, 0.15, 0.08, 0, 0.030, 0.005, 0.008, 0.13));
        sparseArray.put(75, new CityModel("ChengDu", "成都", 3500, 16220, 2654, 2184, 191, 0.085, 0.15, 9, 0.020, 0.12, 0.21, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(55, new CityModel("JiLin", "吉林", 3500, 16100, 2600, 2170, 190, 0.08, 0.02, 9, 0.020, 0.11, 0.19, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(53, new CityModel("ChangChun", "长春", 3500, 16100, 2600, 2160, 191, 0.080, 0.02, 9, 0.020, 0.12, 0.19, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(365, new CityModel("GanZhou", "赣州", 3500, 16100, 2628, 2174, 190, 0.08, 0.02, 10, 0.010, 0.11, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(317, new CityModel("WuXi", "无锡", 3500, 16100, 2688, 2180, 190, 0.08, 0.15, 10, 0.02, 0.13, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(300, new CityModel("FuZhou", "福州", 3500, 16200, 2620, 2185, 191, 0.08, 0.02, 9, 0.020, 0.12, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(194, new CityModel("XiaMen", "厦门", 3500, 16210, 2658, 2184, 196, 0.08, 0.02, 9, 0.020, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(176, new CityModel("TaiYuan", "太原", 3500, 16100, 2608, 2188, 190, 0.08, 0.02, 9, 0.020, 0.12, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(163, new CityModel("NanChang", "南昌", 3500, 16190, 2608, 2140, 190, 0.08, 0.02, 10, 0.010, 0.11, 0.15, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(132, new CityModel("ChongQing", "重庆", 3500, 16200, 2618, 2180, 195, 0.09, 0.02, 10, 0.010, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(142, new CityModel("GuiLin", "桂林", 3500, 16100, 2618, 2180, 190, 0.07, 0.02, 9, 0.010, 0.11, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(146, new CityModel("GuiYang", "贵阳", 3500, 16190, 2620, 2178, 192, 0.080, 0.01, 9, 0.010, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(150, new CityModel("ShiJiaZhuang", "石家庄", 3500, 16180, 2620, 2170, 192, 0.080, 0.02, 9, 0.010, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(153, new CityModel("LuoYang", "洛阳", 3500, 16100, 2611, 2170, 191, 0.080, 0.02, 10, 0.010, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(167, new CityModel("DaLian", "大连", 3500, 16100, 2608, 2181, 190, 0.07, 0.02, 9, 0.010, 0.12, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(158, new CityModel("ChangSha", "长沙", 3500, 16100, 2600, 2160, 191, 0.07, 0.02, 9, 0.010, 0.12, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(218, new CityModel("WuHan", "武汉", 3500, 16200, 2680, 2169, 193, 0.080, 0.02, 10, 0.020, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(360, new CityModel("YinChuan", "银川", 3500, 16220, 2500, 1980, 195, 0.09, 0.02, 9, 0.030, 0.12, 0.2, 0.08, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(236, new CityModel("QingDao", "青岛", 3500, 16278, 2684, 2160, 195, 0.09, 0.02, 10, 0.030, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(257, new CityModel("GuangZhou", "广州", 3500, 16288, 2684, 2184, 196, 0.09, 0.02, 10, 0.030, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(261, new CityModel("NanNing", "南宁", 3500, 16268, 2680, 2170, 190, 0.09, 0.02, 9, 0.030, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(268, new CityModel("ZhengZhou", "郑州", 3500, 16260, 2670, 2170, 190, 0.09, 0.02, 9, 0.020, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(92, new CityModel("WuLuMuQi", "乌鲁木齐", 3500, 16160, 2670, 1970, 189, 0.09, 0.02, 9, 0.020, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));
        sparseArray.put(321, new CityModel("HuHeHaoTe", "呼和浩特", 3500, 16160, 2670, 1960, 189, 0.09, 0.02, 9, 0.020, 0.12, 0.2, 0.09, 0, 0.020, 0.005, 0.008, 0.12));

        return sparseArray;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The ids looked up here must exist in the layout from getLayoutId; otherwise findViewById
        // returns null and the setText or listener calls below throw.
        cityListView = this.findViewById(R.id.list_select_cities);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("城市选择");
        backButton = findViewById(R.id.iv_left);
        // Closing just finishes this screen and returns to the one beneath it, without setting a
        // result.
        backButton.setOnClickListener((v) -> finish());

        cityModelMap = createCityTable();
        // valueAt(i) follows ascending key order, so counting i down from size() - 1 puts key 365
        // (GanZhou) first and key 53 (ChangChun) last.
        cityList = new ArrayList<>();
        // Cities are listed in descending key order
        for (int i = cityModelMap.size() - 1; i >= 0; --i) {
            cityList.add(cityModelMap.valueAt(i));
        }

        // With only a layout resource given, ArrayAdapter uses that layout's root as the row
        // TextView and fills it with each CityModel's toString().
        ArrayAdapter<CityModel> adapter = new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, cityList);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityList directly because the adapter was built on that same
                // list; reordering one without the other would send the wrong city.
                Intent intent = new Intent(CitySelectActivity.this, IncomeTaxActivity.class);
                // If an IncomeTaxActivity is already in the task, every activity above it, this
                // one included, is cleared, so the choice returns to that screen instead of
                // stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The key "select_city" has to match the one the receiving activity reads, and
                // CityModel must be Serializable or Parcelable for a putExtra overload to accept
                // it.
                intent.putExtra("select_city", cityList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

}
