/*
 * Lists the current shop's cards page by page with pull-to-refresh and load-more, and links to
 * screens for adding a card and viewing one. setView reads the shop and user ids, creates the
 * MyCardImpl client and issues the first request for page 0; results come back through
 * listSuccess, listFailed or error. AddCard and CardDetail are both started with request code 1,
 * and a result of 1 from either resets page to 0 and reloads. page is shared by refresh, load-more
 * and the failure handler, which steps it back after a failed load-more.
 */
package com.peltabex.remote.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.adapter.CardListAdapter;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.card.net.MyCardImpl;
import com.peltabex.remote.card.net.MyCardListener;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class CardListActivity extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener, MyCardListener
{
    @ViewInject(R.id.card_list)
    private RefreshSwipeMenuListView cardList;
    
    private Context context = this;
    
    private int page = 0;
    
    private Intent intent;
    
    private MyCardImpl cardImpl;
    
    private String msi_bh;
    
    private String mra_bh;
    
    private CardListAdapter adapter;
    
    @ViewInject(R.id.show)
    private LinearLayout show;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_list);
        TitleUtis.setTitle(this, "商家优惠劵发行管理", "新增");
        ViewUtils.inject(this);
        setView();
        // Created after setView, which does not use it; the click handlers reuse this one Intent
        // for every launch.
        intent = new Intent();
    }
    
    @OnClick(R.id.title_right)
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_right:
                intent.setClass(this, AddCard.class);
                intent.putExtra("msi_bh", msi_bh);
                intent.putExtra("mra_bh", mra_bh);
                // Request code 1 is shared with the CardDetail launch, so result 1 from either
                // screen reloads the list.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1 && resultCode == 1)
        {
            showDialog();
            // Reset to page 0 so listSuccess builds a fresh adapter holding the reloaded first
            // page.
            page = 0;
            cardImpl.getList(msi_bh, page + "", this);
        }
    }
    
    private void setView()
    {
        msi_bh = Config.getshopID(context);
        mra_bh = Config.getUserID(context);
        cardImpl = new MyCardImpl();
        cardList.setListViewMode(2);
        cardList.setOnRefreshListener(this);
        onLoading(show);
        // The first request starts here, so onCreate must call ViewUtils.inject before setView to
        // have cardList and show bound.
        cardImpl.getList(msi_bh, page + "", this);
    }
    
    @Override
    public void listSuccess(final ArrayList<MyCardBean> arrayList)
    {
        // Page 0 replaces the adapter; later pages pass only their new batch to onDataChange.
        if (page == 0)
        {
            adapter = new CardListAdapter(context, arrayList, R.layout.card_list_item);
            cardList.setAdapter(adapter);
        }
        else
        {
            adapter.onDataChange(arrayList);
        }
        cardList.setPage(page);
        cardList.setmTotalItemCount(arrayList.size());
        cardList.complete();
        // Set again on every successful load, each time capturing the list passed to that call.
        cardList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                intent.setClass(context, CardDetail.class);
                // position is offset by the list header
                intent.putExtra("sic_bh", arrayList.get(position - 1).getSic_bh());
                intent.putExtra("msi_bh", msi_bh);
                intent.putExtra("mra_bh", mra_bh);
                CardListActivity.this.startActivityForResult(intent, 1);
            }
        });
        ListViewUtil.ListViewEmpty(context, cardList);
        closeDialog();
        onDone();
    }
    
    @Override
    public void listFailed(String msg)
    {
        ShowUtils.showToash(context, msg);
        // If load-more for page 3 fails, page returns to 2, so the next load-more asks for 3
        // again.
        if (page > 0)
        {
            page--;
        }
        closeDialog();
        onDone();
    }
    
    @Override
    public void error()
    {
        closeDialog();
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                onLoading(show);
                // The retry requests the current page with the loading overlay shown.
                cardImpl.getList(msi_bh, page + "", CardListActivity.this);
            }
        });
    }
    
    @Override
    public void onRefresh()
    {
        Handler handler = new Handler();
        // page is reset only when the 2000 ms delay ends, just before the request.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                page = 0;
                cardImpl.getList(msi_bh, page + "", CardListActivity.this);
                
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
                // Incremented only when the delayed task runs; listFailed undoes it on a failed
                // load.
                page++;
                cardImpl.getList(msi_bh, page + "", CardListActivity.this);
            }
        }, 2000);
    }
    
}
