/*
 * Introduces a shop alliance. It colours a fixed slice of the layout's text through a clickable
 * span and shows three counts fetched by GetYouHuiCountImpl. A progress dialog is shown before the
 * count request and closed in both callbacks. The sure button opens the contract signing screen.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CountBean;
import com.peltabex.remote.card.net.GCountListener;
import com.peltabex.remote.card.net.GetYouHuiCountImpl;
import com.peltabex.remote.utils.ShowUtils;

public class ShopQuanLianMeng extends BaseActivity implements GCountListener {
    @ViewInject(R.id.text)
    private TextView text;

    @ViewInject(R.id.sure)
    private ImageView sure;

    @ViewInject(R.id.text1)
    private TextView textnum1;
    @ViewInject(R.id.text2)
    private TextView textnum2;
    @ViewInject(R.id.text3)
    private TextView textnum3;

    private GetYouHuiCountImpl countimpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_quan_organization);
        ViewUtils.inject(this);
        initdata();
    }

    private void initdata() {
        // The span offsets are fixed against the layout's text: it starts at character 20 and ends
        // 13 characters before the end. For a 50-character text that covers characters 20 to 36.
        // Editing that string resource shifts the coloured part, and a text shorter than 33
        // characters gives an invalid range.
        String str = text.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new TextClick(), 20, str.length() - 13, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(style);
        showDialog();
        countimpl = new GetYouHuiCountImpl();
        countimpl.getdata(this);
    }

    @OnClick({R.id.sure})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                Intent i = new Intent(ShopQuanLianMeng.this, ShopQianYueLayout.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Clicking it only clears the tap highlight; it opens nothing.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            avoidHintColor(widget);
        }

        /**
         * super.updateDrawState is not called, so the default link underline and colour are not
         * applied; only this fixed opaque colour is.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xffd93e01);
        }
    }

    /**
     * textView点击之后避免产生默认背景色
     **/
    private void avoidHintColor(View view) {
        // A transparent highlight colour hides the background a TextView paints behind a tapped
        // span.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(
                    getResources().getColor(android.R.color.transparent));
        }
    }


    @Override
    public void onSuccess(CountBean mcb, String msg) {
        closeDialog();
        // Each count is put into its own TextView straight from the bean.
        textnum1.setText(mcb.getShangjiacount());
        textnum2.setText(mcb.getQuancount());
        textnum3.setText(mcb.getShiyongcount());
    }

    @Override
    public void onFail(String msg) {
        closeDialog();
        ShowUtils.showToash(this, msg);
    }
}
