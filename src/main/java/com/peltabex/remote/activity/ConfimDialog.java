/*
 * Shows a dialog whose title and body come from the name and text extras. Tapping sure opens
 * MessageDetail with the id extra and closes the dialog. The injected fields are declared after
 * onCreate, which Java allows, and ViewUtils.inject fills them before they are used.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;

public class ConfimDialog extends DialogBaseActivity {
    private String name;
    private String text;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confim_dialog);
        ViewUtils.inject(this);

        name = getIntent().getStringExtra("name");
        text = getIntent().getStringExtra("text");
        id = getIntent().getStringExtra("id");

        title.setText(name);
        message.setText(text);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed on unchanged. Finishing right after startActivity keeps the
                // dialog from reappearing when the user goes back.
                Intent intent = new Intent(ConfimDialog.this,MessageDetail.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
            }
        });
    }

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.message)
    private TextView message;
    @ViewInject(R.id.sure)
    LinearLayout sure;
}
