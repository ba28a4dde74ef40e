/*
 * Shows a paged list of shop reviews, with a good-review figure above it, and supports
 * pull-to-refresh and load-more. The page field is shared by the request, success and failure
 * paths. A success on page 0 builds a new adapter, while later pages are handed to the existing
 * adapter. A failure on a later page steps page back, so the next load-more asks for the same page
 * again. Refresh and load-more each wait 3000 ms on a Handler before changing page and sending the
 * request.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ShopPingjiaAdapter;
import com.peltabex.remote.bean.ShopPingjiaBean;
import com.peltabex.remote.dao.ShopPingjiaListener;
import com.peltabex.remote.impl.ShopPingjiaImpl;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 评价列表
 */
public class ShopPingjiaList extends BaseActivity implements ShopPingjiaListener,
        RefreshSwipeMenuListView.OnRefreshListener {

    @ViewInject(R.id.good_er)
    private TextView goodText;
    @ViewInject(R.id.list)
    private RefreshSwipeMenuListView list;

    @ViewInject(R.id.show)
    private LinearLayout show;

    private ShopPingjiaImpl jiaImpl;
    private ShopPingjiaAdapter adapter;

    /**
     * Zero-based. It is reset to 0 on refresh, incremented before each load-more request, and
     * decremented on a failed later page.
     */
    private int page = 0;       //页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pingjia_list);
        TitleUtis.setTitle(ShopPingjiaList.this, "评价管理");
        ViewUtils.inject(this);
        initView();
    }


    private void initView() {
        jiaImpl = new ShopPingjiaImpl();
        onLoading(show);
        // The first request is sent before the refresh listener is set; it always asks for page 0.
        jiaImpl.getPingjia(this, page + "", this);
        list.setListViewMode(2);
        list.setOnRefreshListener(this);
    }

    @Override
    public void pingjiaSuccess(ArrayList<ShopPingjiaBean> arrayList, String good_er) {
        // Page 0 means a first load or a refresh, so a new adapter replaces the whole list and
        // drops any pages loaded before.
        if (page == 0) {
            adapter = new ShopPingjiaAdapter(this, arrayList, R.layout.shop_pingjia_item);
            list.setAdapter(adapter);
        } else {
            // Later pages go to onDataChange on the adapter built by the last page-0 success.
            adapter.onDataChange(arrayList);
        }
        goodText.setText(good_er);
        list.setPage(page);
        // Receives the page number and the size of this response only, not a running total across
        // pages.
        list.setmTotalItemCount(arrayList.size());
        ListViewUtil.ListViewEmpty(this, list);
        list.complete();
        onDone();
    }

    /**
     * 方法描述：协议返回数据不正确
     */
    @Override
    public void pingjiaFailed(String msg) {
        // Example: if page 2 fails, page becomes 1, and the next load-more increments it and asks
        // for page 2 again. A failure on page 0 leaves it at 0.
        if (page > 0) {
            page--;
        }
        list.complete();
        onDone();
        ShowUtils.showToash(this, msg);
    }

    /**
     * 方法描述：协议请求出错
     */
    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(show);
                // The retry asks again for whatever page value is current.
                jiaImpl.getPingjia(ShopPingjiaList.this, page + "", ShopPingjiaList.this);
            }
        });
    }

    /**
     * 方法描述：下拉刷新
     */
    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // The request is sent 3000 ms after the gesture, and page keeps its old value until the
        // Runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                jiaImpl.getPingjia(ShopPingjiaList.this, page + "", ShopPingjiaList.this);
            }
        }, 3000);
    }

    /**
     * 方法描述：上拉加载
     */
    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the delayed Runnable, so it is counted only when
                // the request is actually sent.
                page++;
                jiaImpl.getPingjia(ShopPingjiaList.this, page + "", ShopPingjiaList.this);
            }
        }, 3000);
    }
}
