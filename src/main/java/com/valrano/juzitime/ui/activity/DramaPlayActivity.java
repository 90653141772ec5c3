/*
 * Plays a drama inside the drama SDK's detail widget. startPlayDrama stores the drama and the
 * entry source in static fields and then starts this activity. onCreate copies the drama and
 * builds the drama and ad listeners; if the SDK reports a successful start, init builds the widget
 * through initWidget and places its fragment in fl_container. Episode unlocks run through
 * UnlockDialogO, or through showContinuesDialog for continuous unlocks, and each path ends in
 * callback.onConfirm. Custom reward ads load through the ad SDK, draw ad slots get views from
 * DrawAdView, and onDestroy releases the widget.
 */
package com.valrano.juzitime.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXCustomView;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valrano.juzitime.R;
import com.valrano.juzitime.datas.DramaConfig;
import com.valrano.juzitime.managers.djsdk.DefaultAdListener;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.listener.DramaPlayListener;
import com.valrano.juzitime.ui.views.ad.UnlockDialogO;
import com.valrano.juzitime.utils.YLog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DramaPlayActivity extends BaseActivity {
    /**
     * Hands the drama from startPlayDrama to onCreate. It must hold a drama before this activity
     * is created, because initWidget reads its id and index and a null value would throw there.
     * Being static, it keeps the last drama passed in.
     */
    public static DJXDrama toPlayDrama;
    public static final String TO_PLAY_DRAMA = "to_play_drama";
    /**
     * The entry source read by initWidget. It keeps the value from the most recent startPlayDrama
     * call and is DEFAULT until the first call.
     */
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
    /**
     * Guards init so the widget fragment is added at most once per instance.
     */
    private boolean isInited = false;
    private IDJXWidget djxWidget;
    private IDJXAdListener djxAdListener;
    private IDJXDramaListener djxDramaListener;
    /**
     * A per-instance copy taken in onCreate. A later startPlayDrama call that rewrites the static
     * field therefore does not change the drama this instance builds.
     */
    private DJXDrama mToPlayDrama;

    /**
     * The static fields are written before startActivity because the intent carries no extras;
     * onCreate reads them later. If two calls happen before the first screen is created, only the
     * second drama is used.
     */
    public static void startPlayDrama(Context context, DJXDrama drama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom from) {
        toPlayDrama = drama;
        enterFrom = from;

        Intent intent = new Intent(context, DramaPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drama_play_activity);

        mToPlayDrama = toPlayDrama;

        // Only createCustomView is overridden, and it defers to the default. initWidget wraps this
        // listener in DramaPlayListener.
        djxDramaListener = new IDJXDramaListener() {
            @Override
            public View createCustomView(ViewGroup parent, Map extra) {
                return super.createCustomView(parent, extra);
            }
        };

        // Every callback here is empty. initWidget wraps this object in DefaultAdListener and
        // passes it to the config.
        djxAdListener = new IDJXAdListener() {
            @Override
            public void onDJXAdShow(Map map) {

            }

            @Override
            public void onDJXAdClicked(Map map) {

            }

            @Override
            public void onRewardVerify(Map map) {

            }

            @Override
            public void onSkippedVideo(Map map) {

            }

            @Override
            public void onDJXAdFillFail(Map map) {

            }

            @Override
            public void onDJXAdPlayComplete(Map map) {

            }

            @Override
            public void onDJXAdPlayContinue(Map map) {

            }

            @Override
            public void onDJXAdPlayPause(Map map) {

            }

            @Override
            public void onDJXAdPlayStart(Map map) {

            }

            @Override
            public void onDJXAdRequest(Map map) {

            }

            @Override
            public void onDJXAdRequestFail(int code, String msg, Map map) {

            }

            @Override
            public void onDJXAdRequestSuccess(Map map) {

            }
        };

        // If the SDK has not started successfully, init is not called here and fl_container stays
        // empty.
        if (DJXSdk.isStartSuccess()) {
            init();
        }
    }

    private void init() {
        if (isInited) {
            return;
        }

        initWidget();

        // A null widget leaves the container empty, but isInited is still set below, so init does
        // not try again on this instance.
        if (djxWidget != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, djxWidget.getFragment()).commit();
        }
        isInited = true;
    }

    private void initWidget() {
        // MODE_COMMON and DramaConfig.FREE_SET set up unlocking. The listener below answers each
        // unlock request the widget raises, and ends each request with callback.onConfirm.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, DramaConfig.FREE_SET,
                new IDJXDramaUnlockListener() {
                    @Override
                    public void unlockFlowStart(DJXDrama djxDrama, UnlockCallback callback, Map map) {
                        YLog.d(DramaPlayActivity.this, "unlockFlowStart", map);
                        // The continuous path is taken only when the map holds a Boolean true
                        // under is_continuity_unlock. A missing key, a non-Boolean value or false
                        // falls through to the single-unlock dialog.
                        if (map != null && map.get("is_continuity_unlock") instanceof Boolean
                                && ((boolean) map.get("is_continuity_unlock"))) { // 判断是否是连续解锁
                            // first_unlock_index stays null unless the map holds an Integer under
                            // that key, and showContinuesDialog shows nothing when it is null.
                            Integer firstUnlockIndex = null;
                            if (map != null && map.get("first_unlock_index") instanceof Integer) {
                                firstUnlockIndex = (Integer) map.get("first_unlock_index");
                            }
                            // Passes DramaConfig.UNLOCK_SET as the count and the drama's current
                            // index. The return stops the single-unlock dialog from also
                            // appearing.
                            showContinuesDialog(DramaPlayActivity.this, DramaConfig.UNLOCK_SET, djxDrama, callback, map, djxDrama.index, firstUnlockIndex);
                            return;
                        }
                        // Both buttons hide the dialog and confirm an ad unlock of UNLOCK_SET
                        // episodes. They differ only in the sixth DJXDramaUnlockInfo argument,
                        // which is false for the first listener and true for the second.
                        UnlockDialogO dialog = new UnlockDialogO(DramaPlayActivity.this);
                        dialog.setListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   dialog.hide();
                                                   DJXUnlockModeType unlockType = DJXUnlockModeType.UNLOCKTYPE_DEFAULT;
                                                   // The continuous unlock type is chosen when
                                                   // DramaConfig.enableContinuesUnlock is set, and the
                                                   // default type otherwise. The flag is read when the
                                                   // button is clicked, not when the dialog opens.
                                                   if (DramaConfig.enableContinuesUnlock) {
                                                       unlockType = DJXUnlockModeType.UNLOCKTYPE_CONTINUES;
                                                   }
                                                   DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, DramaConfig.UNLOCK_SET, DJXDramaUnlockMethod.METHOD_AD, false, null, false,
                                                           unlockType);
                                                   callback.onConfirm(unlockInfo);
                                               }
                                           },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.hide();
                                        DJXUnlockModeType unlockType = DJXUnlockModeType.UNLOCKTYPE_DEFAULT;
                                        if (DramaConfig.enableContinuesUnlock) {
                                            unlockType = DJXUnlockModeType.UNLOCKTYPE_CONTINUES;
                                        }
                                        DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, DramaConfig.UNLOCK_SET, DJXDramaUnlockMethod.METHOD_AD, false, null, true,
                                                unlockType);
                                        callback.onConfirm(unlockInfo);
                                    }
                                });

                        dialog.show();
                    }

                    @Override
                    public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {
                        // Builds a LOAD-type ad slot with the given code id and requests a reward
                        // video from the ad SDK's native loader, which is tied to this activity.
                        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setAdLoadType(TTAdLoadType.LOAD).build();
                        TTAdSdk.getAdManager().createAdNative(DramaPlayActivity.this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // A load failure is reported back to the widget through
                                // customAdCallback.onError.
                                customAdCallback.onError();
                            }

                            @Override
                            public void onRewardVideoCached() {

                            }

                            @Override
                            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                    }

                                    @Override
                                    public void onAdClose() {
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                    }

                                    @Override
                                    public void onVideoError() {
                                    }

                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                                    }

                                    @Override
                                    public void onRewardArrived(boolean reward, int rewardType, Bundle extra) {
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                    }
                                });
                            }

                            @Override
                            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                            }
                        });

                    }

                    @Override
                    public void unlockFlowEnd(DJXDrama djxDrama, UnlockErrorStatus errorStatus, Map map) {
                    }
                });
        // Infinite scroll, the wrapped listeners and hideRewardDialog(true) are all set on the
        // config before the config goes into the widget params below.
        config.infiniteScrollEnabled(true);
        config.listener(new DramaPlayListener(djxDramaListener));
        config.adListener(new DefaultAdListener(djxAdListener));
        config.hideRewardDialog(true);
        // The custom provider is installed only when DramaConfig.drawAdPositions is non-null.
        // getDetailDrawAdPositions reads that static list each time it is called, so it returns
        // whatever list DramaConfig holds at that moment.
        if (DramaConfig.drawAdPositions != null) {
            config.adCustomProvider(new IDJXDramaAdCustomProvider() {
                @Override
                public View getDetailAdBannerView() {
                    // Both banner views defer to the interface's own default implementations.
                    return super.getDetailAdBannerView();
                }

                @Override
                public List<Integer> getDetailDrawAdPositions() {
                    return DramaConfig.drawAdPositions;
                }

                @Override
                public View getDrawBoxAdBannerView() {
                    return super.getDrawBoxAdBannerView();
                }

                @Override
                public IDJXCustomView getDetailAdDrawView() {
                    // A new DrawAdView is created for every request, with this activity as its
                    // Context.
                    return new DrawAdView(DramaPlayActivity.this);
                }
            });
        }

        // Opens the widget at the copied drama's id and index. currentDuration(1000), the "-1L"
        // gid string and the stored enterFrom are passed along with the config.
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(mToPlayDrama.id, mToPlayDrama.index, config)
                .currentDuration(1000)
                .fromGid("-1L")
                .from(enterFrom);
        // This only creates the widget; init is what attaches the widget's fragment to the screen.
        djxWidget = DJXSdk.factory().createDramaDetail(params);
    }

    /**
     * Shows a prompt that cannot be dismissed without a choice, offering to unlock number
     * episodes. It returns without showing anything when firstUnlockIndex is null.
     */
    private void showContinuesDialog(Activity ctx, int number, DJXDrama djxDrama, IDJXDramaUnlockListener.UnlockCallback callback, Map<String, ?> map, Integer currentIndex, Integer firstUnlockIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // Both the message and the positive label format number, the count passed in, which is
        // UNLOCK_SET when called from unlockFlowStart. With number = 3, each %d becomes 3.
        String msg = String.format(Locale.getDefault(), "您已解锁第%d集", number);
        // With no first unlock index, nothing is shown and callback.onConfirm is not called from
        // this method.
        if (firstUnlockIndex == null) {
            return;
        }
        String pos = String.format(Locale.getDefault(), "再解锁第%d集", number);
        String neg = "关闭弹窗";
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so one
        // of the two buttons is the only way out, and each button confirms the unlock.
        builder.setMessage(msg).setCancelable(false).setPositiveButton(pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The positive button passes false as the sixth argument and the negative button
                // passes true. Both use the continuous unlock type whatever
                // DramaConfig.enableContinuesUnlock holds.
                DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, number, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_CONTINUES);
                callback.onConfirm(unlockInfo);
                // cancel() runs after onConfirm, so the dialog closes only once the widget has
                // been told the choice.
                dialogInterface.cancel();
            }
        }).setNegativeButton(neg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, number, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_CONTINUES);
                callback.onConfirm(unlockInfo);
                dialogInterface.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The widget is null when init never ran, for example when the SDK had not started in
        // onCreate, hence the check.
        if (djxWidget != null) {
            djxWidget.destroy();
        }
    }


    /**
     * An inner class, so each DrawAdView keeps a reference to the enclosing activity. It supplies
     * the view for a draw ad slot: it stores the widget's notify listener and builds a text label
     * view when bound.
     */
    class DrawAdView implements IDJXCustomView {

        /**
         * Null until notifyListener is called, which is why the label click checks it first.
         */
        private IDJXNotifyListener mNotifyListener;
        private Context mContext;

        public DrawAdView(Context context) {
            mContext = context;
        }

        @Override
        public void notifyListener(IDJXNotifyListener iNotifyListener) {
            mNotifyListener = iNotifyListener;
        }

        @Override
        public View bindHolder(int index, int position) {
            // Builds a new view tree on every call: a light-colored text label filling a
            // LinearLayout that centers its children vertically.
            TextView label = new TextView(mContext);
            label.setText("这是一个假的DrawView");
            label.setTextColor(Color.parseColor("#f1f1f1"));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label asks the widget to remove this slot through notifyDelete,
                    // but only once a listener has been given.
                    if (mNotifyListener != null) {
                        mNotifyListener.notifyDelete();
                    }
                }
            });

            LinearLayout container = new LinearLayout(mContext);
            container.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            container.setVerticalGravity(Gravity.CENTER);
            return container;
        }

        /**
         * createHolder, selectHolder and onDestroy do nothing; bindHolder does all the view work.
         */
        @Override
        public void createHolder(int index, int position) {

        }

        @Override
        public void selectHolder(int index, int position) {

        }

        @Override
        public void onDestroy() {

        }
    }

}
