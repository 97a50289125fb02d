/*
 * Parses the bundled city list once, then builds two pickers from it: a row of hot-city labels and
 * an expandable province list. Both pickers end in chooseCity, which hands the tapped city back
 * and finishes. The province rows are built in the order of the model arrays, so a row position
 * maps straight back to its city.
 */
package com.norriro.task.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norriro.task.R;
import com.norriro.task.home.model.HomeCityModel;
import com.norriro.task.home.model.HomeCityModelHot;
import com.norriro.task.home.model.HomeCityModelProvinces;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.me.base.HeaderActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the city of the home task list from the cities shipped in assets/cities.json: the hot
 * cities, then every city by province. The pick is returned with result 1000 as city_name and
 * city_id.
 */
public class HomeCityChangeActivity extends HeaderActivity {

    private static final String CITY_FILE = "cities.json";
    /**
     * This is not RESULT_OK, so callers must test for 1000 themselves; leaving with back gives
     * RESULT_CANCELED and no data. It is package-private so callers in this package can use it.
     */
    static final int RESULT_CITY = 1000;

    /**
     * Set once by readCities; the child click listener indexes into it later.
     */
    private HomeCityModel cityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initHotCities and initProvinces, which both read cityModel.
        cityModel = readCities();
        TextView currentCity = (TextView) findViewById(R.id.city_current);
        // getStringExtra returns null when the caller passed no cur_city, and the concatenation
        // then shows the text null.
        currentCity.setText("当前城市：" + getIntent().getStringExtra("cur_city"));
        initHotCities();
        initProvinces();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_city_change;
    }

    @Override
    public String getHeaderTitle() {
        return "选择城市";
    }

    private HomeCityModel readCities() {
        try {
            // Decoded as UTF-8 so the Chinese city names read correctly whatever the default
            // charset is.
            Reader reader = new InputStreamReader(getAssets().open(CITY_FILE), "UTF-8");
            try {
                return new Gson().fromJson(reader, HomeCityModel.class);
            } finally {
                // Closed in finally, so the stream is released even when Gson throws on malformed
                // JSON; that unchecked exception is not caught here.
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(CITY_FILE + " is missing from the assets", e);
        }
    }

    private void initHotCities() {
        LinearLayout hotWrapper = (LinearLayout) findViewById(R.id.city_hot_wrapper);
        // One value serves as both padding and margin; 6 dp at density 2.0 gives 12 px.
        int margin = DensityUtil.dip2px(this, 6);
        for (final HomeCityModelHot city : cityModel.getHot()) {
            TextView cityView = new TextView(this);
            cityView.setText(city.getName());
            cityView.setGravity(Gravity.CENTER);
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cityView.setTextColor(getResources().getColor(R.color.font_black_3));
            cityView.setBackgroundColor(getResources().getColor(R.color.page_bg));
            cityView.setPadding(0, margin, 0, margin);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCity(city);
                }
            });
            // Zero width with weight 1 makes the hot cities share the row equally; for example,
            // four cities each get a quarter of the width left after margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            hotWrapper.addView(cityView, lp);
        }
    }

    private void initProvinces() {
        // Parallel lists in model order: one group row per province, and for each province one
        // list of city rows.
        List<Map<String, String>> provinceNames = new ArrayList<>();
        List<List<Map<String, String>>> cityNames = new ArrayList<>();
        for (HomeCityModelProvinces province : cityModel.getProvinces()) {
            provinceNames.add(nameRow(province.getName()));
            List<Map<String, String>> cities = new ArrayList<>();
            for (HomeCityModelHot city : province.getCities()) {
                cities.add(nameRow(city.getName()));
            }
            cityNames.add(cities);
        }
        ExpandableListView provinceList = (ExpandableListView) findViewById(R.id.city_province_list);
        provinceList.setAdapter(new SimpleExpandableListAdapter(this,
                provinceNames, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                cityNames, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));
        provinceList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index the model arrays directly, which works only because
                // initProvinces kept the array order. Returning true marks the click as handled.
                chooseCity(cityModel.getProvinces()[groupPosition].getCities()[childPosition]);
                return true;
            }
        });
    }

    private static Map<String, String> nameRow(String name) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        return row;
    }

    private void chooseCity(HomeCityModelHot city) {
        Intent data = new Intent();
        data.putExtra("city_name", city.getName());
        // Sent as an int extra, so the caller must read it with getIntExtra.
        data.putExtra("city_id", city.getId());
        setResult(RESULT_CITY, data);
        finish();
    }
}
