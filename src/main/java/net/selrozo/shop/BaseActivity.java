/*
 * Base screen for pages with a shared header and a login check. setCommonHeader looks up ivBack
 * and tvCommonTitle, so it must run after the subclass has set a layout holding them; the back
 * image closes the screen.
 */
package net.selrozo.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.selrozo.shop.ui.mine.LoginActivity;

public class BaseActivity extends Activity {

    protected ImageView ivBack;
    protected TextView tvCommonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 几乎每个页面都会有一个头部，抽取出来重用。
     */
    protected void setCommonHeader(String title) {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        tvCommonTitle = findViewById(R.id.tvCommonTitle);
        tvCommonTitle.setText(title);

    }
    //判断是否登陆
    protected Boolean isLogin(Context context, String key){
        Boolean islogin=true;
        // A null or empty key counts as logged out: the login screen opens and false is returned.
        // The given context only builds the intent, and this activity starts it.
        if (key==null||"".equals(key)){
            Intent intent=new Intent(context, LoginActivity.class);
            startActivity(intent);
            islogin=false;
        }
        return islogin;
    }
}
