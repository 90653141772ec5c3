/*
 * Checks the web-page and share screens. The first test starts SplashActivity and takes the two
 * clickable spans from its consent dialog. It follows each span into a WebViewActivity built from
 * the intent the span started, then checks the title and the loaded URL. On the last page it seeds
 * in-page history to test link handling and the back button. The second test starts ShareActivity
 * by component name and reads the log for the share callbacks.
 */
package com.valrano.juzitime;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrano.juzitime.ui.activity.ShareActivity;
import com.valrano.juzitime.ui.activity.SplashActivity;
import com.valrano.juzitime.ui.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 and 20: WebViewActivity as the consent dialog's links open it, and ShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {
    /**
     * Initialized per test instance, after Robolectric has created that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void policyLinksOpenTheirPageAndBackStepsThroughHistoryFirst() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The latest dialog is the consent dialog that SplashActivity shows on a first start.
        TextView item = ShadowDialog.getLatestDialog().findViewById(R.id.id_welcome_item_1);
        ClickableSpan[] links = ((Spanned) item.getText()).getSpans(0, item.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "https://www.app-vendor.example/juzitime/policy/user-protocols"},
                {"隐私政策", "https://www.app-vendor.example/juzitime/policy/privacy-policy"}};
        // The spans are matched to pages by index: the user agreement first, the privacy policy
        // second.
        assertEquals(2, links.length);
        WebViewActivity web = null;
        for (int i = 0; i < 2; i++) {
            links[i].onClick(item);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Robolectric does not launch started activities itself, so each one is built from the
            // intent its link started.
            web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.id_web_view_title_text)).getText().toString());
            // The WebView sits as the first child of the id_web_view container.
            WebView inner = (WebView) ((ViewGroup) web.findViewById(R.id.id_web_view)).getChildAt(0);
            assertEquals(pages[i][1], shadowOf(inner).getLastLoadedUrl());
        }

        // A link followed inside the page; back returns to the policy page before closing.
        WebView inner = (WebView) ((ViewGroup) web.findViewById(R.id.id_web_view)).getChildAt(0);
        // The shadow's history now holds the policy page and one further page, so the view can go
        // back.
        shadowOf(inner).pushEntryToHistory(pages[1][1]);
        shadowOf(inner).pushEntryToHistory("http://127.0.0.1:9/policy/more");
        // A link tapped there opens that link, not the page before.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "http://127.0.0.1:9/policy/next"));
        assertEquals("http://127.0.0.1:9/policy/next", shadowOf(inner).getLastLoadedUrl());
        assertEquals(0, shadowOf(inner).getGoBackInvocations());
        // With history to step back through, the title bar's back button calls goBack instead of
        // closing.
        web.findViewById(R.id.id_web_view_back_btn).performClick();
        assertEquals(1, shadowOf(inner).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // onBackPressed here finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void tapSharesTheAppLinkToWeChat() throws Exception {
        // the host starts it from outside by its component name
        Intent byName = new Intent().setClassName(app.getPackageName(), ShareActivity.class.getName());
        // exported is what lets another app start this activity by its name.
        assertTrue(app.getPackageManager().getActivityInfo(byName.getComponent(), 0).exported);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, byName).setup().get();
        // The tap on the full-screen content starts the share. The test sees it only through log
        // lines, so the share callbacks must log onStart and onResult with the WEIXIN platform
        // name.
        share.findViewById(R.id.fullscreen_content).performClick();
        // Runs the posted callbacks before the log is read.
        ShadowLooper.idleMainLooper();
        List<String> said = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            said.add(item.msg);
        }
        assertTrue(said.toString(), said.contains("onStart WEIXIN"));
        assertTrue(said.toString(), said.contains("onResult WEIXIN"));
    }
}
