/*
 * Shows the progress entries of one service, using the id and action passed in the starting
 * Intent. onCreate shows the loading state, and initdata creates DetailMessageImpl, sets the
 * action and requests the messages. messageSuccess binds the entries to a list adapter, and
 * messageFailed only ends the loading state. error switches to the error view, whose retry button
 * sends the same request again through the same messageImpl.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.Service_Follow_upAdapter;
import com.peltabex.remote.bean.DetailMessageBean;
import com.peltabex.remote.dao.DetailMessageListener;
import com.peltabex.remote.impl.DetailMessageImpl;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

//服务跟进  活动
public class Service_follow_Up_Activity extends BaseActivity implements DetailMessageListener {
    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private Service_Follow_upAdapter adapter;
    private String id;
    private String action;
    private DetailMessageImpl messageImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_follow_up);
        TitleUtis.setTitle(this,"服务进度");
        ViewUtils.inject(this);
        // The loading state must be up before the request starts; onDone or onError in the
        // callbacks replaces it.
        onLoading(show);
        id = getIntent().getStringExtra("id");
        action = getIntent().getStringExtra("action");
        initdata();
    }

    private void initdata() {
        messageImpl = new DetailMessageImpl();
        // The action has to be set before getMessage, because the request is built from it.
        messageImpl.setAction(action);
        messageImpl.getMessage(id,this);
    }


    @Override
    public void messageSuccess(ArrayList<DetailMessageBean> arrayList) {
        adapter = new Service_Follow_upAdapter(this,arrayList,R.layout.service_folow_up_item);
        listview.setAdapter(adapter);
        onDone();
    }

    @Override
    public void messageFailed(String msg) {
        // A failure ends loading without showing a message or filling the list.
        onDone();
    }

    @Override
    public void error() {
        onError();
        // mLayout comes from BaseActivity; the retry reuses the stored id and messageImpl.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageImpl.getMessage(id,Service_follow_Up_Activity.this);
            }
        });
    }
}
