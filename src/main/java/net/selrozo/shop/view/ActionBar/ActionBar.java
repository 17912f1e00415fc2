/*
 * A horizontal bar with two buttons built in code, both sending their function code to one
 * listener. Child 0 is 分类 and child 1 is 扫一扫, and the tests tap them by these indexes.
 */
package net.selrozo.shop.view.ActionBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 标题栏：左按钮回调功能 8，右按钮（扫一扫）回调功能 16
 */
public class ActionBar extends LinearLayout {

    public interface OnActionBarClickListerner {
        /**
         * The bar ignores the boolean this returns.
         */
        boolean onActionBarClickListener(int function);
    }

    private OnActionBarClickListerner mListener;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Weight 1 gives the first button the spare width in the row, while weight 0 keeps the
        // second at its wrapped size.
        addButton("分类", 8, 1);
        addButton("扫一扫", 16, 0);
    }

    private void addButton(String text, final int function, float weight) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any listener is set are dropped.
                if (mListener != null) {
                    mListener.onActionBarClickListener(function);
                }
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
    }

    public void setOnActionBarClickListerner(OnActionBarClickListerner listener) {
        mListener = listener;
    }
}
