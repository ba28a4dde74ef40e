/*
 * Shows a paged, pull-to-refresh list of card applications loaded through ApplyCardListImpl,
 * filtered by a typed keyword and by a range picked from a popup. The int field page is shared
 * state: a refresh, a search or a range pick sets it to 0, load-more increments it, and a failed
 * load steps it back. Each result lands in listSuccess, which rebuilds the adapter for page 0 and
 * appends for any later page. onCreate must inject views before setView, and setView must create
 * listImpl before setParam issues the first request.
 */
package com.peltabex.remote.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.adapter.ApplyCardListAdapter;
import com.peltabex.remote.card.bean.ApplyCardBean;
import com.peltabex.remote.card.net.ApplyCardListImpl;
import com.peltabex.remote.card.net.ApplyCardListListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.PopWindowUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class ApplyCardList extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener,
    ApplyCardListListener, PopWindowUtils.onSelectFanwei
{
    @ViewInject(R.id.card_list)
    private RefreshSwipeMenuListView cardList;
    
    private Context context = this;
    
    /**
     * Zero-based page index, sent to the server as a decimal string such as "0" or "3".
     */
    private int page = 0;
    
    private String msi_bh;
    
    private ApplyCardListAdapter adapter;
    
    /**
     * Single Intent created in setView and reused; onClick only sets its target class, so it
     * carries no extras.
     */
    private Intent intent;
    
    private ApplyCardListImpl listImpl;
    
    @ViewInject(R.id.search)
    private EditText search;
    
    @ViewInject(R.id.show)
    private LinearLayout show;
    
    @ViewInject(R.id.search_text)
    private TextView searchText;
    
    /**
     * Seeds the first request and the error retry. A later range pick in onFanwei updates this
     * field as well as listImpl.
     */
    private String sic_lma = "0";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_card_list);
        TitleUtis.setTitle(this, "商家抵扣劵申领", "申领管理");
        ViewUtils.inject(this);
        setView();
        setParam();
    }
    
    @OnClick({R.id.title_right, R.id.search_layout})
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_right:
                intent.setClass(context, MyApplyCardList.class);
                startActivity(intent);
                break;
            case R.id.search_layout:
                PopWindowUtils.showFanwei(context, this);
                break;
            default:
                break;
        }
    }
    
    /**
     * Used for the first load and for the error retry: it shows the loading overlay, clears the
     * keyword filter, reapplies sic_lma and requests whatever page currently holds.
     */
    private void setParam()
    {
        onLoading(show);
        listImpl.setKey_name("");
        listImpl.setSic_lma(sic_lma);
        listImpl.getList(page + "", this);
    }
    
    private void setView()
    {
        msi_bh = Config.getshopID(context);
        intent = new Intent();
        listImpl = new ApplyCardListImpl();
        
        search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // 3 is the search IME action
                if (actionId == 3)
                {
                    // Page is reset to 0 before the request so listSuccess replaces the rows
                    // instead of appending the search results to the old list.
                    showDialog();
                    listImpl.setKey_name(ShowUtils.getText(search));
                    page = 0;
                    listImpl.getList(page + "", ApplyCardList.this);
                }
                return false;
            }
        });
        
        cardList.setListViewMode(2);
        cardList.setOnRefreshListener(this);
    }
    
    @Override
    public void listSuccess(final ArrayList<ApplyCardBean> arrayList)
    {
        // Page 0 builds a fresh adapter that replaces any earlier rows; a later page hands only
        // its new batch to onDataChange, e.g. after one load-more page is 1 and that batch is
        // appended.
        if (page == 0)
        {
            adapter =
                new ApplyCardListAdapter(context, arrayList, R.layout.apply_card_list_item, msi_bh);
            cardList.setAdapter(adapter);
        }
        else
        {
            adapter.onDataChange(arrayList);
        }
        cardList.setPage(page);
        cardList.setmTotalItemCount(arrayList.size());
        cardList.complete();
        onDone();
        ListViewUtil.ListViewEmpty(context, cardList);
        closeDialog();
    }
    
    @Override
    public void listFailed(String msg)
    {
        ShowUtils.showToash(context, msg);
        // Steps back so the next load-more requests the failed page again: if page 2 fails, page
        // returns to 1 and the next onLoadMore raises it to 2.
        if (page > 0)
        {
            page--;
        }
        onDone();
        closeDialog();
    }
    
    @Override
    public void error()
    {
        onError();
        // mLayout comes from BaseActivity; its retry button reruns setParam with the current page.
        mLayout.setErrorButtonListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                setParam();
            }
        });
        closeDialog();
    }
    
    @Override
    public void onRefresh()
    {
        // new Handler() binds to the looper of the thread calling onRefresh, so the reset and the
        // request run there after 2000 ms; page is unchanged until then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                page = 0;
                listImpl.getList(page + "", ApplyCardList.this);
                
            }
        }, 2000);
    }
    
    @Override
    public void onLoadMore()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // page rises only when the delayed request fires, and listFailed undoes the rise
                // if that request fails.
                page++;
                listImpl.getList(page + "", ApplyCardList.this);
            }
        }, 2000);
    }
    
    @Override
    public void onFanwei(String name, String id)
    {
        searchText.setText(name);
        // The keyword set by an earlier search stays in listImpl, so the range pick combines with
        // it.
        sic_lma = id;
        listImpl.setSic_lma(sic_lma);
        page = 0;
        listImpl.getList(page + "", this);
    }
    
}
