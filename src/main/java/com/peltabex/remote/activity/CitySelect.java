/*
 * Lets the user choose a city in one of four ways: the full city list, a grid of nine fixed hot
 * cities, the current location, or a search. Every choice ends the same way: the name goes back
 * with result code 200, it is stored through Config.setCityName and CityData.getCityID, and the
 * screen finishes. onCreate injects views and builds the lists in initView, then starts a single
 * Baidu location request whose callback posts the city to a Handler. Each keystroke starts a
 * SearchListTask and cancels any unfinished one. Its onPostExecute swaps in the results and shows
 * or hides the result list.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.CityAdapter;
import com.peltabex.remote.adapter.GridCityAdapter;
import com.peltabex.remote.adapter.ResultCityAdapter;
import com.peltabex.remote.utils.CityData;
import com.peltabex.remote.utils.CityList;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.QuickLocationBar;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelect extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener, TextWatcher, BDLocationListener {
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.select)
    private QuickLocationBar select;
    @ViewInject(R.id.city_dialog)
    private TextView city_dialog;
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.city)
    private TextView city;
    /**
     * Full city list. Its index is the list view position minus one, because the header added in
     * initView takes position 0.
     */
    private List<Province> arrayList;
    private CityAdapter adapter;
    private GridCityAdapter adapter2;
    /**
     * Maps a letter from the letter bar to an index into the city rows. touchLetterChange adds one
     * to it for the header.
     */
    private HashMap<String, Integer> hashMap;
    @ViewInject(R.id.gird_city)
    private GridView grid_city;
    private ArrayList<String> hotCity;
    private LocationClient mLocClient;
    @ViewInject(R.id.search)
    private EditText search;
    @ViewInject(R.id.result_list)
    private ListView result_list;
    /**
     * Rows of the last finished search. onPostExecute replaces it with the task's own list, and
     * the result list's click handler reads it by position with no header offset.
     */
    private ArrayList<Province> result;
    private ResultCityAdapter resultCityAdapter;
    /**
     * Last search started from afterTextChanged; null before the first keystroke.
     */
    private SearchListTask curSearchTask = null;
    private String searchString;
    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute;
     * true means the last keyword was non-empty.
     */
    boolean inSearchMode = false;
    /**
     * Only onPostExecute locks it, around replacing result and updating the result list.
     */
    private Object searchLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select);

        TitleUtis.setTitle(this, "城市选择");

        // Injection must follow setContentView so the annotated ids can be found, and must come
        // before initView, which uses the fields at once.
        ViewUtils.inject(this);
        initView();

        getCity();
    }

    private void initView() {
        result = new ArrayList<>();
        View header = LayoutInflater.from(this).inflate(R.layout.city_header, null);
        // The header is not part of the content view, so the earlier inject cannot reach its
        // views; this fills the fields whose ids are in the header layout.
        ViewUtils.inject(this, header);
        // Stays disabled until the handler writes a located city name, so an empty name can't be
        // chosen.
        city.setEnabled(false);

        // From here on, every list position is one ahead of its arrayList index, and the click and
        // scroll handlers below subtract one.
        listView.addHeaderView(header);

        search.addTextChangedListener(this);

        arrayList = CityList.getCityList(this);

        select.setLetterChangeListener(this);
        select.setTextDialog(city_dialog);

        adapter = new CityAdapter(arrayList, this);
        listView.setAdapter(adapter);

        hashMap = adapter.getHashMap();

        // Fixed hot-city names; grid positions index this list directly.
        hotCity = new ArrayList<>();
        hotCity.add("上海");
        hotCity.add("北京");
        hotCity.add("广州");
        hotCity.add("深圳");
        hotCity.add("杭州");
        hotCity.add("西安");
        hotCity.add("成都");
        hotCity.add("沈阳");
        hotCity.add("苏州");

        adapter2 = new GridCityAdapter(this, hotCity);
        grid_city.setAdapter(adapter2);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header, so the floating letter label hides there. Otherwise
                // arrayList index firstVisibleItem - 1 is the top row and index firstVisibleItem
                // is the row below it.
                if (firstVisibleItem!=0) {
                    text.setVisibility(View.VISIBLE);
                    // The row below has the same first letter, so the label shows the top row's
                    // letter in its normal place.
                    if (arrayList.get(firstVisibleItem-1).getFirstchar().equals(arrayList.get(firstVisibleItem).getFirstchar())) {
                        text.setText(arrayList.get(firstVisibleItem-1).getFirstchar());
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                        params.topMargin = 0;
                        text.setLayoutParams(params);
                    }else {
                        // The row below starts a new letter, so the label is pushed up as the top
                        // row scrolls out. Example: a 40 px label and a top row whose bottom is at
                        // 25 px give a top margin of -15. Once that bottom is at 40 or more, the
                        // label is left as it was.
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = text.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                text.setLayoutParams(params);
                                text.setText(arrayList.get(firstVisibleItem-1).getFirstchar());
                            } 
                        }
                    }
                }else {
                    text.setVisibility(View.GONE);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position minus one skips the header row.
                intent.putExtra("name", arrayList.get(position - 1).getName());
                // Result code 200 carries the name back. The name is also saved and passed to
                // CityData.getCityID before the screen finishes.
                setResult(200, intent);
                Config.setCityName(CitySelect.this, arrayList.get(position - 1).getName());
                CityData.getCityID(arrayList.get(position - 1).getName(), CitySelect.this);
                finish();
            }
        });

        grid_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Grid positions match hotCity indexes with no offset.
                intent.putExtra("name", hotCity.get(position));
                Config.setCityName(CitySelect.this, hotCity.get(position));
                CityData.getCityID(hotCity.get(position), CitySelect.this);
                setResult(200, intent);
                finish();
            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses the text the location handler wrote into this view.
                intent.putExtra("name", city.getText().toString());
                Config.setCityName(CitySelect.this, city.getText().toString());
                CityData.getCityID(city.getText().toString(), CitySelect.this);
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public void touchLetterChange(String s) {
        // A letter missing from hashMap does nothing. Otherwise the index gets one added for the
        // header, so an index of 12 selects list position 13.
        if (hashMap.get(s)!=null) {
            int position = hashMap.get(s);
            listView.setSelection(position + 1);
        }
    }

    // 定位当前位置
    private void getCity() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置返回定位结果是百度经纬度
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the client started in getCity; mLocClient is set here because onCreate always
        // creates it.
        mLocClient.stop();
    }

    @Override
    public void onConnectHotSpotMessage(String arg0, int arg1) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            // A type other than a GPS, network, offline or cached fix shows a toast asking the user
            // to allow location instead of giving a city. A fix posts the city name with what = 1
            // to the handler, which fills and enables the city view.
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                ShowUtils.showToash(this, "请在 设置-权限管理-56异地商家 中设置允许定位");
            } else {
                Message message = new Message();
                message.what = 1;
                message.obj = bdLocation.getCity();
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed and upper-cased to match the upper-cased pinyin in
        // doInBackground; Chinese characters are unchanged by this.
        searchString = search.getText().toString().trim().toUpperCase();
        // An unfinished search is cancelled so that its onPostExecute never runs and an older,
        // slower result cannot replace a newer one. Every keystroke starts a fresh task.
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {

            }
        }
        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Each task owns its list, so the partial list of a cancelled task is never the one shown.
         */
        private ArrayList<Province> found = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            // Builds this task's own result list from scratch. An empty keyword leaves it empty and
            // clears inSearchMode, which hides the result list. Example: "SH" keeps every city
            // whose pinyin starts with SH.
            found.clear();
            String keyword = params[0];
            inSearchMode = (keyword.length() > 0);
            if (inSearchMode) {
                // get the result of search
                for (Province contact : arrayList) {
                    boolean isPinyin = contact.getPinyin().toUpperCase().startsWith(keyword);
                    // Names match anywhere in the string: a keyword of 州 keeps any city whose name
                    // contains it, such as 广州.
                    boolean isNohz = contact.getName().indexOf(keyword) > -1;
                    if (isPinyin || isNohz) {
                        found.add(contact);
                    }
                }
            }
            // The return value is unused. onPostExecute reads inSearchMode and the found list
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            synchronized (searchLock) {
                // result now points at this task's list, which the click handler below reads by
                // position.
                CitySelect.this.result = found;
                if (inSearchMode) {
                    resultCityAdapter = new ResultCityAdapter(CitySelect.this.result, CitySelect.this);
                    result_list.setAdapter(resultCityAdapter);
                    result_list.setVisibility(View.VISIBLE);
                    // Result positions map straight into result, since this list has no header.
                    result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("name", CitySelect.this.result.get(position).getName());
                            Config.setCityName(CitySelect.this, CitySelect.this.result.get(position).getName());
                            CityData.getCityID(CitySelect.this.result.get(position).getName(), CitySelect.this);
                            setResult(200, intent);
                            finish();
                        }
                    });
                } else {
                    result_list.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Built along with the activity, so it uses the main thread's looper and handleMessage may
     * touch views. Only what == 1, sent by onReceiveLocation, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                city.setText(msg.obj.toString());
                city.setEnabled(true);
            }
        }
    };
}
