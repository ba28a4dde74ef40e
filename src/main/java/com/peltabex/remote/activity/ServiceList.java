/*
 * Activity that loads service products page by page through MyServerImpl into a pull-to-refresh
 * list, with a select-all checkbox. On confirm it joins the adapter's selected values with commas
 * and returns them, with their count, as result 1. page is shared by the refresh, load-more and
 * retry paths. serverSuccess reads it to decide whether to build a new adapter or update the
 * existing one. Load errors show the base error layout, whose button repeats the request.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ServiceListAdapter;
import com.peltabex.remote.dao.MyServerListener;
import com.peltabex.remote.impl.MyServerImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class ServiceList extends BaseActivity implements MyServerListener ,RefreshSwipeMenuListView.OnRefreshListener {

    @ViewInject(R.id.service_list)
    private RefreshSwipeMenuListView list;
    private ServiceListAdapter adapter;
    @ViewInject(R.id.check_all)
    private CheckBox check_all;
    private MyServerImpl myServerImpl;
    @ViewInject(R.id.show)
    private LinearLayout show;
    /**
     * Always sent as the type argument; nothing in this screen changes it.
     */
    private String type = "0";
    /**
     * 0 means first page; onRefresh resets it and onLoadMore increments it before the delayed
     * request.
     */
    private int page = 0;
    private String mpt_bhs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list);
        TitleUtis.setTitle(this, "选择服务产品");
        ViewUtils.inject(this);
        initView();

    }

    private void initView() {
        myServerImpl = new MyServerImpl();
        // The loading state shown here is cleared by onDone in the success and failure callbacks.
        onLoading(show);
        myServerImpl.server(this,page+"",type,this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);

        ListViewUtil.ListViewEmpty(this,list);
    }

    @OnClick({R.id.sure})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // Reset on each tap so values from an earlier confirm do not accumulate.
                mpt_bhs="";
                if(adapter != null && adapter.getHashMap().size()>0){
                    for (Integer integer : adapter.getHashMap().keySet()) {
                        // Order follows the map's key iteration. For example, selected values A
                        // and B build "A,B," and the trailing comma is then cut, giving "A,B".
                        mpt_bhs += adapter.getHashMap().get(integer)+",";
                    }
                    mpt_bhs = mpt_bhs.substring(0, mpt_bhs.length() - 1);
                }
                Intent intent =new Intent();
                intent.putExtra("mpt_bhs",mpt_bhs);
                // With nothing selected or no adapter yet, this returns size "0" and an empty
                // mpt_bhs.
                intent.putExtra("size",(adapter == null ? 0 : adapter.getHashMap().size())+"");
                setResult(1,intent);
                finish();
                break;
        }
    }

    @OnCompoundButtonCheckedChange({R.id.check_all})
    private void onCheckChange(View v, boolean check) {
        switch (v.getId()) {
            case R.id.check_all:
                if (check) {
                    check_all.setText("全不选");
                    // The adapter is null until the first successful load, so toggling before then
                    // only changes the label.
                    if (adapter != null) adapter.onChangeSelectAll(true);
                } else {
                    check_all.setText("全选");
                    if (adapter != null) adapter.onChangeSelectAll(false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // page resets at once, but the request is posted after 3000 ms.
        page=0;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                myServerImpl.server(ServiceList.this,page+"",type,ServiceList.this);
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        page++;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                myServerImpl.server(ServiceList.this,page+"",type,ServiceList.this);
            }
        }, 3000);
    }

    @Override
    public void serverSuccess() {
        // Page 0 builds a fresh adapter; later pages hand the impl's current list to the existing
        // adapter.
        if (page == 0) {
            adapter = new ServiceListAdapter(this, myServerImpl.getArrayList(), R.layout.service_list_item);
            list.setAdapter(adapter);
        } else {
            adapter.onDataChange(myServerImpl.getArrayList());
        }
        list.setPage(page);
        // The list's total count comes from the size of the impl's list after this load.
        list.setmTotalItemCount(myServerImpl.getArrayList().size());
        list.complete();
        onDone();
    }

    @Override
    public void serverFailed(String msg) {
        ShowUtils.showToash(this,msg);
        // complete runs on failure too, so the list leaves its refreshing or loading state.
        list.complete();
        onDone();
    }

    @Override
    public void error() {
        onError();
        // Retry repeats the request for the current page and shows the loading state again.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                myServerImpl.server(ServiceList.this,page+"",type,ServiceList.this);
            }
        });
    }
}
