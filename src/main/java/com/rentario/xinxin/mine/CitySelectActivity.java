/*
 * Lets the user browse cities grouped under sorted section keys, jump between sections with a
 * letter side bar and filter by a search string. processLogic loads a key-to-cities map from an
 * asset JSON, sorts the keys and flattens all cities into allCities in that order. CityAdapter
 * then maps each flat list position to a section header or a city. Typing fills searchResult and
 * switches the adapter to a header-less result list; clearing the text switches back. The adapter
 * must be created after keysList and cityMap are filled, because its constructor builds the
 * position maps and nothing else rebuilds them.
 */
package com.rentario.xinxin.mine;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.SideBar;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.City;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.common.ResourceUTils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CitySelectActivity extends BaseActivity {

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.edit_search)
    EditText filter_edit;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar  sidebar;

    /**
     * Sorted section keys; an index into this list is the section index the side bar reports.
     */
    List<String>            keysList   = new ArrayList<String>();
    /**
     * Section key to its cities; replaced wholesale by the parsed asset data in processLogic.
     */
    Map<String, List<City>> cityMap    = new HashMap<String, List<City>>();

    /**
     * Every city in sorted key order; cityPositonMap values index into this list.
     */
    List<City>              allCities  = new ArrayList<City>();
    /**
     * Reused across searches and cleared at the start of each non-empty query.
     */
    List<City>              searchResult = new ArrayList<City>();

    CityAdapter             adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_city_select);
        ButterKnife.inject(this);
    }

    @Override
    protected void setListener() {
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener(){

            @Override
            public void onTouchingLetterChanged(int idx) {
                // idx indexes keysList, the list given to the side bar; -1 comes back while search
                // results are shown or for an unknown section, and then the list does not move.
                int position = adapter.getPostionForSection(idx);
                if(position != -1) {
                    listview.setSelection(position);
                }
            }

        });

        filter_edit.setHint("请输入城市名称或简拼");
        filter_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void filterData(String filterStr) {
        // Substring match with String.contains, case-sensitive, against the city's name, letter
        // and pinyin fields; one match on any of them adds the city once.
        if(!TextUtils.isEmpty(filterStr)) {
            searchResult.clear();
            for(City city : allCities) {
                if(city.name.contains(filterStr) || city.letter.contains(filterStr) || city.pinyin.contains(filterStr)){
                    searchResult.add(city);
                }
            }
            adapter.updateResult();
        }else {
            adapter.showAllCity();
        }

    }

    @Override
    protected void initHeadTitle() {
        setHeadLeftText("返回");
    }

    @Override
    protected void processLogic() {

        String json = ResourceUTils.loadJsonFromAsset(this, "json/dp_city.json");
        cityMap = DataUtil.jsonToCityListMap(json);

        Set<String> keys = cityMap.keySet();
        keysList.addAll(keys);
        // Keys sort in natural String order, so a "#" key, which precedes digits and letters,
        // lands first; resetPositionMap treats index 0 as the hot-city group and getView labels it
        // 热门城市.
        Collections.sort(keysList);

        for(String key : keysList) {
            // Flattening in the same sorted order is what lets the j + sumCity offsets in
            // resetPositionMap index allCities correctly.
            allCities.addAll(cityMap.get(key));
        }

        adapter = new CityAdapter();
        listview.setAdapter(adapter);
        sidebar.setKeys(keysList);
        sidebar.setTextView(dialog);
    }

    /**
     * Two modes: grouped, with header rows interleaved between cities, and search results, with
     * one city row per match and no headers.
     */
    @SuppressLint("UseSparseArrays")
    class CityAdapter extends BaseAdapter{
        static final int TYPE_SECTION = 0;
        static final int TYPE_CITY = 1;

        boolean showResult;
        /**
         * keysPositionMap maps a header's list position to its key, sectionPositionMap a section
         * index to its header position, and cityPositonMap a city row's list position to its index
         * in allCities.
         */
        Map<Integer,String> keysPositionMap = new HashMap<Integer, String>();
        Map<Integer,Integer> sectionPositionMap = new HashMap<Integer, Integer>();
        Map<Integer,Integer> cityPositonMap = new HashMap<Integer, Integer>();

        public CityAdapter(){
            resetPositionMap();
        }
        @Override
        public int getViewTypeCount() {
            // Grouped mode uses header and city layouts; search mode uses only the city layout.
            return showResult ? 1 : 2;
        }

        @Override
        public int getItemViewType(int position) {
            if(!showResult) {
                if(keysPositionMap.containsKey(position)) {
                    return TYPE_SECTION;
                }else {
                    return TYPE_CITY;
                }
            }else {
                return TYPE_CITY;
            }

        }

        @Override
        public int getCount() {
            // Grouped mode has one row per city plus one header per key, e.g. 6 cities under 3
            // keys give 9 rows.
            return showResult ? searchResult.size() : allCities.size() + keysList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; getView reads the data through the maps instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(getItemViewType(position) == TYPE_SECTION) {
                Viewholder viewholder;
                if (convertView == null) {
                    convertView = View.inflate(CitySelectActivity.this, R.layout.city_header_item,
                            null);
                    viewholder = new Viewholder();
                    viewholder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (Viewholder) convertView.getTag();
                }

                String key = keysPositionMap.get(position);
                if("#".equals(key)) {
                    key = "热门城市";
                }
                viewholder.tv_text.setText(key);
            }else {
                Viewholder viewholder;
                if (convertView == null) {
                    convertView = View.inflate(CitySelectActivity.this, R.layout.city_list_item,
                            null);
                    viewholder = new Viewholder();
                    viewholder.tv_text = (TextView) convertView.findViewById(R.id.textView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (Viewholder) convertView.getTag();
                }

                City city ;
                if(showResult) {
                    city = searchResult.get(position);
                }else {
                    // Translates the list position, which counts headers, into the city's index in
                    // allCities.
                    city = allCities.get(cityPositonMap.get(position));
                }

                viewholder.tv_text.setText(city.name);
            }

            return convertView;
        }

        /**
         *
         * @param section
         * @return 返回此分段id对应position
         */
        public int getPostionForSection(int section) {
            if(!showResult) {
                Integer result = sectionPositionMap.get(section);
                return result == null? -1: result;
            }else {
                return -1;
            }
        }

        void resetPositionMap() {

            keysPositionMap.clear();
            cityPositonMap.clear();
            sectionPositionMap.clear();
            // Trace for keys #, A, B with 2, 3 and 1 cities: header # at 0, cities at 1–2 map to
            // 0–1; A's header at 3, cities 4–6 map to 2–4; B's header at 7, city 8 maps to 5.
            int sumCity = 0;

            for(int i = 0;i < keysList.size(); i++) {
                String key = keysList.get(i);
                List<City> list = cityMap.get(key);

                // The first key's branch gives the same values as the general formula, since both
                // the header count and sumCity are zero then.
                if(i == 0) {
                    /** 第一组，是热门城市的key*/
                    keysPositionMap.put(0, key);
                    sectionPositionMap.put(0, 0);
                }else {
                    sectionPositionMap.put(i, keysPositionMap.size() + sumCity);
                    // The section entry is stored before keysPositionMap grows, so both maps
                    // record the same header position.
                    keysPositionMap.put(keysPositionMap.size() + sumCity, key);
                }

                for(int j = 0; j < list.size() ; j++) {
                    // keysPositionMap.size() now counts this section's header, so its cities start
                    // one row past it.
                    cityPositonMap.put(j + sumCity + keysPositionMap.size(), j + sumCity);
                }

                sumCity += list.size();
            }
        }

        public void updateResult() {
            // The flag is set before notifying so the redraw reads the new count and view types.
            showResult = true;
            notifyDataSetChanged();
        }

        public void showAllCity() {
            showResult = false;
            notifyDataSetChanged();
        }
    }

    class Viewholder {
        TextView tv_text;
    }
}
