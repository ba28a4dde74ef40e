/*
 * Shows one tab of the customer's orders as a paged list with pull-to-refresh and load-more.
 * onAttach picks the status group from the host tab's index, and onCreateView requests page 0 from
 * CustomerEmployImpl and registers for the change broadcast. Refresh resets the page and load-more
 * advances it, each after a three-second delay. listSuccess rebuilds the adapter on page 0 and
 * appends otherwise, and listFailed steps the page back. Tapping a row opens CustomerEmployDetail,
 * and a change broadcast calls onUpData to reload from page 0.
 */
package com.peltabex.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.CustomerEmployAdapter;
import com.peltabex.remote.bean.CustomerEmployBean;
import com.peltabex.remote.dao.CustomerEmployListener;
import com.peltabex.remote.impl.CustomerEmployImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;

import java.util.ArrayList;

public class CustomerEmployList extends BaseFragment implements CustomerEmployListener,RefreshSwipeMenuListView.OnRefreshListener,
        CustomerEmployReceiver.CustomerEmployReceiverListener {

    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private CustomerEmployAdapter adapter;
    /**
     * The page number is zero-based and is sent to the server as a string.
     */
    private int page = 0;
    /**
     * A comma-separated list of status codes, the same numbers that CustomerEmployDetail.setShow
     * handles. For example, tab 1 gives "1,2,3". It stays null if the host is not
     * CustomerEmployTab or its index is outside 0 to 4.
     */
    private String type;
    private CustomerEmployImpl employImpl;
    private Intent intent;
    private View view;
    private int index;
    private CustomerEmployReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_order_list,null);
        ViewUtils.inject(this,view);
        onLoading(show);
        ListViewUtil.ListViewEmpty(getActivity(),list);
        employImpl = new CustomerEmployImpl();
        // onAttach runs before onCreateView, so type is already set when this first request goes
        // out.
        employImpl.getList(getActivity(),page+"",type,this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
        // If the view is created again, the previous receiver is unregistered first, so each
        // fragment keeps only one registered receiver.
        if (receiver != null){
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new CustomerEmployReceiver(this,getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("CustomerEmployReceiver");
        getActivity().registerReceiver(receiver,filter);
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (receiver != null){
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CustomerEmployTab){
            index = ((CustomerEmployTab)activity).num;
            switch (index){
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1,2,3";
                    break;
                case 2:
                    type = "4";
                    break;
                case 3:
                    type = "5,6";
                    break;
                case 4:
                    type = "7,8,9";
                    break;
            }
        }
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                employImpl.getList(getActivity(),page+"",type,CustomerEmployList.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // The reload is posted to run 3000 ms later instead of immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                employImpl.getList(getActivity(),page+"",type,CustomerEmployList.this);
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page + 1;
                employImpl.getList(getActivity(),page+"",type,CustomerEmployList.this);
            }
        }, 3000);
    }

    @Override
    public void listSuccess(final ArrayList<CustomerEmployBean> arrayList) {
        // Page 0 builds a new adapter, which replaces the old rows; later pages hand their rows to
        // the existing adapter through onDataChange.
        if (page == 0){
            adapter = new CustomerEmployAdapter(getActivity(),arrayList,R.layout.customer_order_item);
            list.setAdapter(adapter);
        }else {
            adapter.onDataChange(arrayList);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(),CustomerEmployDetail.class);
                // The id is taken from this response's arrayList at position - 1.
                intent.putExtra("id",arrayList.get(position-1).getId());
                startActivity(intent);
            }
        });
        // Tells the list the current page and this response's row count, then ends its refresh or
        // load-more state.
        list.setPage(page);
        list.setmTotalItemCount(arrayList.size());
        list.complete();
        onDone();
    }

    @Override
    public void listFailed(String msg) {
        ShowUtils.showToash(getActivity(),msg);
        // A failed load-more steps the page back, so a failure on page 3 returns to 2 and the next
        // attempt asks for 3 again; page 0 stays 0.
        if (page > 0){
            page = page - 1;
        }
        list.complete();
        onDone();
    }

    @Override
    public void onUpData() {
        // Starting again from page 0 makes listSuccess rebuild the adapter with fresh rows.
        page = 0;
        employImpl.getList(getActivity(),page+"",type,this);
    }
}
