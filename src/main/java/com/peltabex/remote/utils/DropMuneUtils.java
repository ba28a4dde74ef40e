/*
 * Builds the content views for the panels of a DropDownMenu. Each list click updates the tab text,
 * closes the menu and reports the choice through Listener. createMakeMoney returns four panels
 * (area, service category, progress, filter) and createMoneyList returns two (month, type), in
 * that list order. Each panel keeps its data list and adapter in instance fields that its click
 * handler reads later, so building a second set of panels on the same instance replaces the first
 * set's state. The category panels fill themselves from an asynchronous request and stay empty
 * until it succeeds.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Province;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.JinDuAdpapter;
import com.peltabex.remote.adapter.MonthAdapter;
import com.peltabex.remote.adapter.SelectBigType;
import com.peltabex.remote.adapter.SelectCityAdapter;
import com.peltabex.remote.adapter.SelectType;
import com.peltabex.remote.adapter.ServerTypeOneAdapter;
import com.peltabex.remote.adapter.ServerTypeTwoAdapter;
import com.peltabex.remote.adapter.ShaixuanAdapter;
import com.peltabex.remote.adapter.TypeAdapter;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.bean.SecondServerBean;
import com.peltabex.remote.bean.ServerTypeBean;
import com.peltabex.remote.bean.ServerTypeOne;
import com.peltabex.remote.bean.ServerTypeTwo;
import com.peltabex.remote.dao.ServerClassListener;
import com.peltabex.remote.impl.ServerClassImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DropMuneUtils {
    /**
     * Adapters and lists of the category panel built by getType; they are set in its serverSuccess
     * callback and read by its click handlers.
     */
    private SelectBigType bigType;
    private SelectType type;
    private ShaixuanAdapter xuanAdapter;

    private ArrayList<FirstServerBean> firstTypes;
    private ArrayList<SecondServerBean> secondTypes;

    /**
     * Backing lists of the simple panels. Each is replaced when its panel is built and then
     * indexed by that panel's click handler with the clicked position.
     */
    private ArrayList<Item> months, shaiList, types, jinduList;

    private JinDuAdpapter duAdpapter;


    /**
     * Callbacks fired when an item is chosen. setTwo serves both category panels and the month
     * panel. setThree serves the filter and type panels, and setFour serves the progress panel.
     * selectCity, setAll and setQu serve the area panel.
     */
    public static interface Listener {
        public abstract void setTwo(String id, String position, String name);

        public abstract void setThree(String id, String name);

        public abstract void setFour(String id, String name);

        public abstract void selectCity();

        public abstract void setAll();

        public abstract void setQu(String catid, String name);
    }

    /**
     * posotionID is used only by the second-level adapter of the category panel.
     */
    public List<View> createMakeMoney(Context activity, final DropDownMenu downMenu, final Listener listener, String posotionID) {
        List<View> muneList = new ArrayList<View>();
        muneList.add(getQu(activity, downMenu, listener));
        muneList.add(getTypeNew(activity, downMenu, listener, posotionID));

        muneList.add(getJinDu(activity, downMenu, listener));
        muneList.add(getShaiXuan(activity, downMenu, listener));
        return muneList;
    }


    /**
     * State of the category panel built by getTypeNew. It is filled in the request callback and
     * read by the click handlers, which are registered only inside that callback.
     */
    ArrayList<ServerTypeOne> typeOnes;
    ArrayList<ServerTypeTwo> typeTwos;
    ServerTypeOne typeOne;
    ServerTypeOneAdapter oneAdapter;
    ServerTypeTwoAdapter twoAdapter;

    /**
     * The view is returned at once, before the request completes. Both lists have no adapter until
     * onSuccess runs, and because onFailed and onErrorNet are empty, they stay that way after a
     * failure or network error.
     */
    private View getTypeNew(final Context context, final DropDownMenu downMenu, final Listener listener, final String positionId) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.server_type_list, null);
        final ListView one = (ListView) convertView.findViewById(R.id.list_one);
        final ListView two = (ListView) convertView.findViewById(R.id.list_two);
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("action", "news_news_all_service");
        // The request sends action=news_news_all_service and parses the reply into ServerTypeBean.
        NetCall.getInstance(context).get(maps, new UIReFlashHandle<ServerTypeBean>(new MyDataListener<ServerTypeBean>() {
            @Override
            public void onSuccess(ServerTypeBean t) {
                typeOnes = t.getList();
                // This runs before the catch-all is inserted, so only server categories get their
                // own entry prepended. The catch-all keeps the empty sub-list set below.
                addSecondType();
                typeOne = new ServerTypeOne();
                typeOne.setId("");
                typeOne.setName("全部分类");
                ArrayList<ServerTypeTwo> twos = new ArrayList<ServerTypeTwo>();
                typeOne.setList(twos);
                typeOnes.add(0, typeOne);
                oneAdapter = new ServerTypeOneAdapter(context, typeOnes, R.layout.classes_item);
                one.setAdapter(oneAdapter);
                // Index 0 is the inserted catch-all, so index 1 is the first server category. With
                // no server category, the catch-all at index 0 is used instead.
                int first = typeOnes.size() > 1 ? 1 : 0;
                oneAdapter.setIndex(first);
                typeTwos = typeOnes.get(first).getList();
                twoAdapter = new ServerTypeTwoAdapter(context, typeTwos, R.layout.classes_item, positionId);
                two.setAdapter(twoAdapter);
                one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Index 0 is the catch-all: it commits at once with an empty id and closes
                        // the menu. Other first-level rows only swap the second list and wait for
                        // a second-level pick. When listener is null, index 0 also takes the else
                        // path, so nothing is reported and the menu stays open.
                        if (position == 0 && listener != null) {
                            oneAdapter.setIndex(position);
                            downMenu.setTabText(typeOnes.get(position).getName());
                            downMenu.closeMenu();
                            listener.setTwo("", String.valueOf(position), typeOnes.get(position).getName());
                            typeTwos = typeOnes.get(position).getList();
                            twoAdapter.onDataChange(typeTwos);
                        } else {
                            oneAdapter.setIndex(position);
                            typeTwos = typeOnes.get(position).getList();
                            twoAdapter.onDataChange(typeTwos);
                        }
                    }
                });
                two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The second-level adapter tracks its selection by id, not by position.
                        // Position 0 of each sub-list is the entry prepended by addSecondType, so
                        // choosing it reports the parent category's own id and name.
                        twoAdapter.setIndex(typeTwos.get(position).getId());
                        downMenu.setTabText(typeTwos.get(position).getName());
                        downMenu.closeMenu();
                        if (listener != null) {
                            listener.setTwo(typeTwos.get(position).getId(), String.valueOf(position), typeTwos.get(position).getName());
                        }
                    }
                });
            }

            @Override
            public void onFailed(String fail) {

            }

            @Override
            public void onErrorNet(String error) {

            }
        }, ServerTypeBean.class));
        return convertView;
    }

    /**
     * Prepends to each category's sub-list an entry with that category's id and name, so the whole
     * category can be picked from the second list. Each call adds one more such entry per
     * category.
     */
    private void addSecondType() {
        for (int i = 0; i < typeOnes.size(); i++) {
            ServerTypeTwo bean = new ServerTypeTwo();
            bean.setId(typeOnes.get(i).getId());
            bean.setName(typeOnes.get(i).getName());
            typeOnes.get(i).getList().add(0, bean);
        }
    }

    private View getShaiXuan(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.listview_one, null);
        ListView one = (ListView) convertView.findViewById(R.id.list_one);
        // Entries come from ClassServerUtil.shaiXuanServer. The clicked position indexes this same
        // list, which is also the one given to the adapter.
        shaiList = ClassServerUtil.shaiXuanServer(context);
        xuanAdapter = new ShaixuanAdapter(context, shaiList, R.layout.classes_item);
        one.setAdapter(xuanAdapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                xuanAdapter.setIndex(position);
                downMenu.setTabText(shaiList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setThree(shaiList.get(position).getId(), shaiList.get(position).getName());
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the month panel, then the money-type panel.
     */
    public List<View> createMoneyList(Context activity, final DropDownMenu downMenu, final Listener listener) {
        List<View> muneList = new ArrayList<View>();
        muneList.add(getMonthView(activity, downMenu, listener));
        muneList.add(getTypeView(activity, downMenu, listener));
        return muneList;
    }


    private View getMonthView(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
        ListView one = (ListView) convertView.findViewById(R.id.city_list);
        months = getMonth(context);
        final MonthAdapter adapter = new MonthAdapter(context, months, R.layout.city_list_item);
        one.setAdapter(adapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                adapter.setIndex(position);
                downMenu.setTabText(months.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    // The month's name is passed both as setTwo's position argument and as its
                    // name argument.
                    listener.setTwo(months.get(position).getId(), months.get(position).getName(), months.get(position).getName());
                }
            }
        });
        return convertView;
    }


    private View getTypeView(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
        ListView one = (ListView) convertView.findViewById(R.id.city_list);
        types = getMonthType(context);
        final TypeAdapter adapter = new TypeAdapter(context, types, R.layout.city_list_item);
        one.setAdapter(adapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                adapter.setIndex(position);
                downMenu.setTabText(types.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setThree(types.get(position).getId(), types.get(position).getName());
                }
            }
        });
        return convertView;
    }


    /**
     * Date.getMonth is zero-based, so m is the current month from 1 to 12. Entries of
     * R.array.month with a value up to m are kept and paired by index with R.array.month_id. For
     * example, in March (m = 3) values 1, 2 and 3 are kept and 4 is skipped. A kept index past the
     * end of month_id throws ArrayIndexOutOfBoundsException. The 全部 item with an empty id then
     * goes to index 0.
     */
    public static ArrayList<Item> getMonth(Context context) {
        ArrayList<Item> items = new ArrayList<Item>();

        Date date = new Date();
        int m = date.getMonth() + 1;
        int[] monthInt = context.getResources().getIntArray(R.array.month);
        String[] monthID = context.getResources().getStringArray(R.array.month_id);
        for (int i = 0; i < monthInt.length; i++) {
            if (monthInt[i] <= m) {
                Item item = new Item();
                item.setName(monthInt[i] + "月");
                item.setId(monthID[i]);
                items.add(item);
            }
        }
        Item item = new Item();
        item.setName("全部");
        item.setId("");
        items.add(0, item);
        return items;
    }


    /**
     * Pairs R.array.money_type with R.array.money_type_id by index. The loop runs over the names,
     * so an id array shorter than the name array throws ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<Item> getMonthType(Context context) {
        ArrayList<Item> items = new ArrayList<Item>();
        String[] type = context.getResources().getStringArray(R.array.money_type);
        String[] typeId = context.getResources().getStringArray(R.array.money_type_id);
        for (int i = 0; i < type.length; i++) {
            Item item = new Item();
            item.setName(type[i]);
            item.setId(typeId[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Rows of the area panel. The two rows added at the front use catids -2 and -1, so they cannot
     * be mistaken for town ids.
     */
    private ArrayList<Province> citys;
    private Province province;

    private View getQu(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
        // Towns are loaded only when a city id is stored, and the lookup uses the stored city
        // name. Otherwise the panel shows only the two fixed rows.
        if (!Config.getCityID(context).equals("")) {
            citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
        } else {
            citys = new ArrayList<Province>();
        }
        province = new Province();
        province.setCatid(-1);
        province.setName("全国");
        // Both rows are inserted at index 0, 全国 first and 切换城市 second. This leaves the order [切换城市
        // (-2), 全国 (-1), towns...], which the position checks in the click handler rely on.
        citys.add(0, province);
        province = new Province();
        province.setCatid(-2);
        province.setName("切换城市");
        citys.add(0, province);

        ListView cityView = (ListView) convertView.findViewById(R.id.city_list);
        final SelectCityAdapter cityAdapter = new SelectCityAdapter(context, citys, R.layout.city_list_item);
        // The first town starts selected when any town exists (size 3 or more); otherwise 全国 at
        // index 1 does.
        if (citys.size() > 2) {
            cityAdapter.setIndex(2);
        } else {
            cityAdapter.setIndex(1);
        }
        cityView.setAdapter(cityAdapter);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Row 0 opens city switching, so it leaves the tab text unchanged. For every row
                // the menu closes only when a listener is set.
                cityAdapter.setIndex(position);
                if (position > 0) {
                    downMenu.setTabText(citys.get(position).getName());
                }
                if (position == 0) {
                    if (listener != null) {
                        listener.selectCity();
                        downMenu.closeMenu();
                    }
                } else if (position == 1) {
                    if (listener != null) {
                        listener.setAll();
                        downMenu.closeMenu();
                    }
                } else if (position > 1) {
                    if (listener != null) {
                        // catid is sent as its decimal string.
                        listener.setQu(citys.get(position).getCatid() + "", citys.get(position).getName());
                        downMenu.closeMenu();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the same two-level layout as getTypeNew but from ServerClassImpl data. The click
     * handlers are attached before the data arrive, and the lists have no rows until serverSuccess
     * sets their adapters.
     */
    private View getType(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.server_type_list, null);
        final ListView one = (ListView) convertView.findViewById(R.id.list_one);
        final ListView two = (ListView) convertView.findViewById(R.id.list_two);
        ServerClassImpl classImpl = new ServerClassImpl();
        classImpl.getData(new ServerClassListener() {
            @Override
            public void serverSuccess(ArrayList<FirstServerBean> firstTypes) {
                // The parameter shadows the field. After this assignment both names refer to the
                // same list, so the catch-all inserted through the field is also seen through the
                // parameter below.
                DropMuneUtils.this.firstTypes = firstTypes;
                addSecond();
                // Unlike in getTypeNew, this catch-all carries one 全部服务 sub-entry. The second list
                // starts on its list, so that entry is shown before any first-level click.
                FirstServerBean bean = new FirstServerBean();
                bean.setId("");
                bean.setName("全部服务");
                SecondServerBean sencond = new SecondServerBean();
                sencond.setId("");
                sencond.setName("全部服务");
                ArrayList<SecondServerBean> secList = new ArrayList<SecondServerBean>();
                secList.add(sencond);
                bean.setList(secList);
                DropMuneUtils.this.firstTypes.add(0, bean);
                bigType = new SelectBigType(context, firstTypes, R.layout.city_list_item);
                one.setAdapter(bigType);
                secondTypes = firstTypes.get(0).getList();
                type = new SelectType(context, firstTypes.get(0).getList(), R.layout.city_list_item);
                two.setAdapter(type);

            }

            @Override
            public void serverFailed(String cause) {

            }
        });

        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                bigType.setIndex(position);
                secondTypes = firstTypes.get(position).getList();
                // Clears the second-level highlight, because the old position has no meaning in
                // the newly shown list.
                type.setIndex(-1);
                type.onDataChange(secondTypes);
            }
        });

        two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                type.setIndex(position);
                downMenu.setTabText(secondTypes.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    // The clicked position is reported as a string next to the entry's id and
                    // name.
                    listener.setTwo(secondTypes.get(position).getId(), String.valueOf(position), secondTypes.get(position).getName());

                }
            }
        });
        return convertView;
    }


    /**
     * Same prepend as addSecondType, applied to firstTypes. It runs before the catch-all is
     * inserted, so the catch-all gets no extra entry.
     */
    private void addSecond() {
        for (int i = 0; i < firstTypes.size(); i++) {
            SecondServerBean bean = new SecondServerBean();
            bean.setId(firstTypes.get(i).getId());
            bean.setName(firstTypes.get(i).getName());
            firstTypes.get(i).getList().add(0, bean);
        }
    }


    private View getJinDu(final Context context, final DropDownMenu downMenu, final Listener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
        ListView one = (ListView) convertView.findViewById(R.id.city_list);
        // The list is fixed and built locally, so this panel is filled immediately, unlike the
        // category panels.
        jinduList = jinduType(context);
        duAdpapter = new JinDuAdpapter(context, jinduList, R.layout.city_list_item);
        one.setAdapter(duAdpapter);
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                duAdpapter.setIndex(position);
                downMenu.setTabText(jinduList.get(position).getName());
                downMenu.closeMenu();
                if (listener != null) {
                    listener.setFour(jinduList.get(position).getId(), jinduList.get(position).getName());
                }
            }
        });
        return convertView;
    }


    /**
     * Fixed choices: 全部 with an empty id, then ids "0", "1" and "2" for the three handling states,
     * in that order.
     */
    public static ArrayList<Item> jinduType(Context context) {
        ArrayList<Item> list = new ArrayList<Item>();
        Item item;
        item = new Item();
        item.setId("");
        item.setName("全部");
        list.add(item);

        item = new Item();
        item.setId("0");
        item.setName("等待办理");
        list.add(item);

        item = new Item();
        item.setId("1");
        item.setName("正在办理");
        list.add(item);
        item = new Item();
        item.setId("2");
        item.setName("办理完成");
        list.add(item);
        return list;
    }
}
