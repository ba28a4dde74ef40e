/*
 * Fragment showing two message categories, system and user, each with unread and total counts
 * fetched through MessageCountImpl every time it resumes. Tapping a row opens MessageList, using
 * the row position as the type. The adapter's delete callback opens a confirmation dialog, and
 * confirming sends that position to DelAllImpl. A successful delete reloads the counts. index
 * carries the position from onDel to onSure.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MessageAdapte;
import com.peltabex.remote.bean.MessageCountBean;
import com.peltabex.remote.dao.DelAllListener;
import com.peltabex.remote.dao.MessageCountLinstenr;
import com.peltabex.remote.impl.DelAllImpl;
import com.peltabex.remote.impl.MessageCountImpl;
import com.peltabex.remote.activity.DeleteDialog;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.SlideListView;

import java.util.ArrayList;

/**
 * 服务消息
 */

public class ServerMessage extends Fragment implements MessageCountLinstenr, MessageAdapte.onDelectAll,
        DeleteDialog.onSureLinstener, DelAllListener{
    @ViewInject(R.id.my_list)
    private SlideListView my_list;
    private ArrayList<MessageCountBean> arrayList;
    private MessageCountImpl countImpl;
    private MessageAdapte adapte;
    private MessageCountBean bean;
    private DelAllImpl allImpl;
    /**
     * Row position chosen for deletion; set in onDel and read when the dialog is confirmed.
     */
    private int index;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.server_message, null);
        // The fragment variant of inject is needed because the views live in the inflated view,
        // not in an activity.
        ViewUtils.inject(this,view);
        countImpl = new MessageCountImpl();
        allImpl = new DelAllImpl();
        arrayList = new ArrayList<>();
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored whenever the list reports that item clicks are not allowed.
                if(my_list.isAllowItemClick()){
                    Intent intent =new Intent(getActivity(),MessageList.class);
                    // Position 0 is system and 1 is user, matching the order countSuccess adds the
                    // rows.
                    intent.putExtra("type",position+"");
                    if(position==0){
                        intent.putExtra("name", "系统消息");
                    }else {
                        intent.putExtra("name","用户消息");
                    }
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are refetched on every resume, so returning from MessageList shows fresh numbers.
        countImpl.getData(getActivity(),this);
    }

    @Override
    public void countSuccess(int user_wei, int user_count, int wei, int count, String msg) {
        // The list is cleared and rebuilt with exactly two beans, and a new adapter replaces the
        // old one on each load.
        arrayList.clear();
        bean =new MessageCountBean();
        bean.setImg(R.drawable.fwxx_06);
        bean.setText("系统消息");
        bean.setWei_num(wei+"");
        bean.setCount_num(count+"");
        arrayList.add(bean);
        bean =new MessageCountBean();
        bean.setImg(R.drawable.fwxx_03);
        bean.setText("用户消息");
        bean.setWei_num(user_wei+"");
        bean.setCount_num(user_count+"");
        arrayList.add(bean);
        adapte =new MessageAdapte(getActivity(),arrayList,R.layout.message_item,this);
        my_list.setAdapter(adapte);
    }

    @Override
    public void countFailed(String msg) {
        ShowUtils.showToash(getActivity(), msg);
    }

    @Override
    public void onDel(int position) {
        my_list.turnNormal();
        index = position;
        new DeleteDialog(getActivity(),"是否删除所选信息？",ServerMessage.this).show();
    }

    @Override
    public void onSure() {
        // The stored row position is sent as a string, 0 or 1.
        allImpl.delect(getActivity(),index+"",this);
    }

    @Override
    public void allSuccess(String msg) {
        // Counts are reloaded so the deleted category shows updated numbers.
        countImpl.getData(getActivity(),this);
        ShowUtils.showToash(getActivity(), msg);
    }

    @Override
    public void allFailed(String msg) {
        ShowUtils.showToash(getActivity(), msg);
    }
}
