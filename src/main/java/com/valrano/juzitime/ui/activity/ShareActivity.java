/*
 * Shows a full-screen view that, when tapped, opens the Umeng share panel with a web link, title
 * and description as the shared content. The panel offers WeChat only, and the share callbacks
 * only log each stage. onActivityResult passes every result on to UMShareAPI, so the share flow
 * can learn how the screen it launched ended.
 */
package com.valrano.juzitime.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.valrano.juzitime.R;
import com.valrano.juzitime.utils.YLog;

public class ShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Each tap builds a new UMWeb and ShareAction, so repeated taps open the panel again with
        // the same content.
        findViewById(R.id.fullscreen_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "login button click");
                UMWeb web = new UMWeb("https://www.vendor.example/juzitime");
                web.setTitle("橘子时光免费短剧");//标题
                web.setDescription("海量短剧，免费观看");//描述
                // setDisplayList limits the panel to WeChat. open() shows the panel, and the
                // listener receives the start, result, error and cancel events of that share.
                new ShareAction(ShareActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                YLog.d(this, "onStart", share_media);

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                YLog.d(this, "onResult", share_media);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                YLog.d(this, "onError", share_media);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                YLog.d(this, "onCancel", share_media);
                            }
                        }).open();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng receives the result here after the framework call; the activity does nothing else
        // with it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
