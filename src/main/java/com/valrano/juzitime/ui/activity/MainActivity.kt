/*
 * Builds the home screen as five fragment pages in a ViewPager, driven by a bottom TabLayout whose
 * custom tabs switch between a selected and an unselected icon. initTabs fills three parallel
 * lists of pages, titles and icon pairs, and each list is read by position, so all three must stay
 * in the same order. Selecting the welfare page posts an EventBus event. A second back press
 * within two seconds exits.
 */
package com.valrano.juzitime.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.Toast

import com.umeng.socialize.UMShareAPI
import com.valrano.juzitime.R
import com.valrano.juzitime.events.InitEvent
import com.valrano.juzitime.events.SelectWelfareEvent
import com.valrano.juzitime.managers.djsdk.DJSdkInitManager
import com.valrano.juzitime.managers.umengsdk.UmengSdkManager
import com.valrano.juzitime.ui.base.BaseActivity
import com.valrano.juzitime.ui.fragments.DrawDramaFragment
import com.valrano.juzitime.ui.fragments.MineFragment
import com.valrano.juzitime.ui.fragments.TheaterFragment
import com.valrano.juzitime.ui.fragments.WelfareTaskFragment
import com.valrano.juzitime.ui.fragments.test.MoreFragment
import com.valrano.juzitime.ui.views.NoScrollViewPager
import com.valrano.juzitime.utils.YLog

import org.greenrobot.eventbus.EventBus

/**
 * Hosts five pages under a bottom TabLayout. Third-party SDK init is retried on every resume, so
 * a failed first attempt gets another try later.
 */
class MainActivity : BaseActivity() {

    private val pager: NoScrollViewPager by lazy { findViewById<NoScrollViewPager>(R.id.vp_pager) }
    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.tl_tabs) }
    /**
     * Filled in initTabs. Index i of mTitles and mTabIcons describes page i. Each Pair holds the
     * selected icon first and the unselected icon second.
     */
    private val mTitles = mutableListOf<String>()
    private val mTabIcons = mutableListOf<Pair<Int, Int>>()
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the toast.
     */
    private var backPressedTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initTabs()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // The grant result only goes to super in onRequestPermissionsResult, so nothing in
            // this class reacts to a denial.
            ActivityCompat.requestPermissions(this, permissions, 123)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI, so Umeng flows started from this activity get
        // their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun initTabs() {
        val list = mutableListOf<Fragment>()

        list.add(DrawDramaFragment())
        mTitles.add("推荐")
        mTabIcons.add(Pair(R.mipmap.ic_drama_recommend_selected, R.mipmap.ic_drama_recommend_unselected))

        list.add(TheaterFragment())
        mTitles.add("剧场")
        mTabIcons.add(Pair(R.mipmap.ic_theater_selected, R.mipmap.ic_theater_unselected))

        list.add(WelfareTaskFragment())
        mTitles.add("福利任务")
        mTabIcons.add(Pair(R.mipmap.ic_welfare_selected, R.mipmap.ic_welfare_unselected))

        list.add(MineFragment())
        // The icon is added before the title here, but both still land at index 3, matching
        // MineFragment.
        mTabIcons.add(Pair(R.mipmap.ic_user_selected, R.mipmap.ic_user_unselected))
        mTitles.add("我的")

        list.add(MoreFragment())
        mTitles.add("更多")
        mTabIcons.add(Pair(R.mipmap.ic_more_selected, R.mipmap.ic_more_unselected))

        pager.adapter = HomePagerAdapter(list, supportFragmentManager)
        // Setting the limit to the page count (5 here) keeps every page attached, so switching
        // tabs never rebuilds a fragment.
        pager.offscreenPageLimit = list.size

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // All three callbacks look up the icon by tab position. Reselecting a tab keeps
                // its selected icon.
                tab.setIcon(mTabIcons[tab.position].first)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(mTabIcons[tab.position].second)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(mTabIcons[tab.position].first)
            }
        })
        // This links tab clicks and page swipes in both directions and creates tabs from the
        // adapter. Those tabs are removed next and replaced with icon tabs, which stay linked by
        // position.
        tabLayout.setupWithViewPager(pager)

        tabLayout.removeAllTabs()
        for (i in 0 until mTitles.size) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            tab.setIcon(mTabIcons[i].second)
            tab.setText(mTitles[i])
            tabLayout.addTab(tab)
        }

        // Opens on the second page, the theater. The TabLayout follows the pager, so tab 1 becomes
        // selected and its listener swaps in the selected icon.
        pager.currentItem = 1

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The welfare page is found by its title, not its index. If the title in initTabs is
            // renamed without changing this string, the event stops being posted.
            override fun onPageSelected(position: Int) {
                YLog.d(this, "onPaeSelected", position)
                // 福利任务
                if ("福利任务".equals(mTitles[position])) {
                    val event = SelectWelfareEvent()
                    EventBus.getDefault().post(event)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super drops everything saved, fragment state included, so a
        // recreated activity builds new fragments in initTabs.
        outState.clear()
    }

    override fun onBackPressed() {
        // Example: a press at 10000 ms finds 0 + 2000 not above it and shows the toast. A press at
        // 11500 ms finds 12000 above it and exits. The press time is recorded in either branch.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            finish()
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
        }

        backPressedTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        tryInitThirdSdk()
    }

    private fun tryInitThirdSdk() {
        // Each manager's own init flag is checked first, so a resume after a successful start
        // initializes nothing again.
        if (! DJSdkInitManager.getInstance().isSdkInit()) {
            DJSdkInitManager.getInstance().initSdk(object : DJSdkInitManager.InitCallbackListener {
                override fun onResult(success: Boolean) {
                    if (success) {
                        YLog.d(this@MainActivity, "initSDK success")
                        // InitEvent is posted only on success, so EventBus subscribers can start
                        // work that needs the SDK.
                        EventBus.getDefault().post(InitEvent())
                    } else {
                        YLog.d(this@MainActivity, "initSDK fail")
                    }
                }
            })
        }
        if (! UmengSdkManager.getInstance().isUmengSdkInit()) {
            UmengSdkManager.getInstance().init()
        }
    }

}
