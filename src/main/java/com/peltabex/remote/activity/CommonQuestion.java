/*
 * Displays the common_question layout under the title 常见问题; the screen has no logic of its own.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

public class CommonQuestion extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_question);
        TitleUtis.setTitle(this, "常见问题");
    }
}
