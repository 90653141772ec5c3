/*
 * An Android screen for trying out the DJX drama service by hand: each button reads its input
 * widgets, calls one DJXSdk.service() method and shows the result through its own inline callback.
 * Results go to a Toast, to the log through YLog, or into a TextView on the screen. Every button
 * handler except the recommend-feed one first checks DJXSdk.isStartSuccess(); some log when the
 * SDK is not started and others silently do nothing. The only state shared between handlers is
 * userActionType, which the spinner writes and the confirm button reads to pick between liking an
 * episode and favoring a drama.
 */
package com.valrano.juzitime.ui.activity.test

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXService.IDJXCallback
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXLock
import com.bytedance.sdk.djx.model.DJXOthers
import com.valrano.juzitime.R
import com.valrano.juzitime.utils.JsonFormat
import com.valrano.juzitime.utils.YLog

/**
 * All listeners are registered once in onCreate. Each callback writes into views through the
 * activity's own findViewById, so the same layout must stay attached for results to appear.
 */
class DramaApiActivity : AppCompatActivity() {
    /**
     * The declaration order matches spinner positions 0 to 3 in onItemSelected: 0 is LIKE, 1 is
     * CANCEL_LIKE, 2 is FAVOR and 3 is CANCEL_FAVOR. Reordering the array resource or this enum
     * without the other changes which service call the confirm button makes.
     */
    enum class UserAction {
        LIKE, CANCEL_LIKE, FAVOR, CANCEL_FAVOR
    }

    /**
     * Starts as LIKE and falls back to LIKE when the spinner reports no selection, so the confirm
     * button always has an action to dispatch.
     */
    private var userActionType:UserAction = UserAction.LIKE

    /**
     * The layout must be set before any findViewById below, because every listener is attached to
     * a view looked up by id in drama_activity_api.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_activity_api)

        // Passing 0, 0 to getDramaHistory and getFavorList is what this screen asks for. The list
        // that comes back is pretty-printed with JsonFormat into tv_drama_history_info.
        findViewById<Button>(R.id.btn_get_drama_history).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    DJXSdk.service().getDramaHistory(0, 0, object : IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            // Inside these anonymous callbacks, this is the callback object rather
                            // than the activity, so that object is what YLog receives. The Toast
                            // uses view.context instead.
                            YLog.e(this, "clearDramaHistory error = $error")
                            Toast.makeText(view.context, "获取失败：${error.code}, ${error.msg}", Toast.LENGTH_LONG).show()
                        }

                        override fun onSuccess(dramaList: List<DJXDrama>?, others: DJXOthers?) {
                            YLog.d(this, "getDramaHistory success, dramaList = $dramaList")
                            findViewById<TextView>(R.id.tv_drama_history_info).text = JsonFormat.format(dramaList)
                        }
                    })
                }
            }
        })

        findViewById<Button>(R.id.btn_clear_drama_history).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // On success the history TextView is emptied, so the text shown earlier by the
                    // get-history button no longer shows cleared entries.
                    DJXSdk.service().clearDramaHistory(object : IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            YLog.d(this, "clearDramaHistory error = $error")
                            Toast.makeText(view.context, "清除失败：${error.code}, ${error.msg}", Toast.LENGTH_LONG).show()
                        }

                        override fun onSuccess(dramaList: List<DJXDrama>?, others: DJXOthers?) {
                            YLog.e(this, "clearDramaHistory success")
                            findViewById<TextView>(R.id.tv_drama_history_info).text = ""
                        }
                    })
                }
            }
        })

        // ===== 推荐短剧列表
        findViewById<Button>(R.id.btn_request_category_feed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Requests page 1 with 20 items and only logs the results. Unlike the other
                // buttons, there is no isStartSuccess check before calling the service.
                DJXSdk.service().requestAllDramaByRecommend(1, 20, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                        YLog.d(this, "request failed, code = $error")
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        Toast.makeText(this@DramaApiActivity, "请求成功", Toast.LENGTH_SHORT).show()
                        YLog.d(this, "request success, drama size = ${dataList?.size}")
                        dataList?.forEach { drama -> YLog.d(this, "drama:$drama") }
                    }
                })
            }
        })

        // ===== 获取全部短剧列表
        findViewById<Button>(R.id.btn_request_all_drama).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // The order checkbox value is passed straight through as the third argument.
                    // The page size Integer.MAX_VALUE asks for every drama on page 1 in one call.
                    findViewById<CheckBox>(R.id.cb_order).isChecked.also {
                        DJXSdk.service().requestAllDrama(
                            1, Integer.MAX_VALUE, it, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                            override fun onError(error: DJXError) {
                                Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                                YLog.d(this, "request failed, code = $error")
                            }

                            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                                Toast.makeText(this@DramaApiActivity, "请求成功drama size = ${dataList?.size}", Toast.LENGTH_SHORT).show()
                                YLog.d(this, "request success, drama size = ${dataList?.size}")
                                dataList?.forEach { drama -> YLog.d(this, "drama:$drama") }
                            }
                        })
                    }
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }
        })

        // ===== 分类短剧列表
        findViewById<Button>(R.id.btn_request_category_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    DJXSdk.service().requestDramaCategoryList(object :IDJXCallback<MutableList<String>>{
                        override fun onError(error: DJXError) {
                            Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                            YLog.d(this, "request failed, code = $error")
                        }

                        override fun onSuccess(categoryList: MutableList<String>?, others: DJXOthers?) {
                            if (categoryList != null) {
                                // A ListIterator is used so that nextIndex() is read before next()
                                // advances, which logs each category with its zero-based position.
                                // A null list produces neither a log line nor a toast.
                                val listIterator = categoryList.listIterator()
                                while (listIterator.hasNext()) {
                                    YLog.d(this, "Index: ${listIterator.nextIndex()}, Category: ${listIterator.next()}")
                                }
                                Toast.makeText(this@DramaApiActivity, "请求成功", Toast.LENGTH_SHORT).show()
                            }
                        }

                    })
                }
            }

        })

        // ===== ID获取短剧详情
        findViewById<Button>(R.id.btn_request_id_drama).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // The ids are parsed left to right, and the first token that fails toLong ends
                    // the loop through the swallowed exception. Ids added before that token are
                    // still sent. For example, "12,34,x,56" sends [12, 34], and an empty field
                    // sends an empty list because "".toLong() throws at once.
                    val dramaIds = ArrayList<Long>()
                    try {
                        findViewById<EditText>(R.id.et_drama_ids).text.toString().split(",").forEach {
                            dramaIds.add(it.toLong())
                        }
                    } catch (_: Exception) {}

                    DJXSdk.service().requestDrama(dramaIds, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                            YLog.d(this, "request failed, code = $error")
                        }

                        override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                            Toast.makeText(this@DramaApiActivity, "请求成功", Toast.LENGTH_SHORT).show()
                            YLog.d(this, "request success, drama size = ${dataList?.size}")
                            dataList?.forEach { drama -> YLog.d(this, "drama:$drama") }
                        }
                    })
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }
        })

        // ===== 分类查询短剧列表
        findViewById<Button>(R.id.btn_request_category_drama).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // The checkbox maps in reverse: checked sends order 0 and unchecked sends
                    // order 1. The category text is sent as typed, even when empty, for page 1
                    // with 20 items.
                    val order: Int = if (findViewById<CheckBox>(R.id.cb_order_category).isChecked) 0 else 1
                    val category: String = findViewById<EditText>(R.id.et_drama_category).text.toString()
                    DJXSdk.service().requestDramaByCategory(category, 1, 20, order, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            Toast.makeText(this@DramaApiActivity, "按分类查询短剧失败", Toast.LENGTH_SHORT).show()
                            YLog.d(this, "drama category: request failed, code = $error")
                        }

                        override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                            Toast.makeText(this@DramaApiActivity, "按分类查询短剧成功", Toast.LENGTH_SHORT).show()
                            YLog.d(this, "request success, drama size = ${dataList?.size}")
                            dataList?.forEach { drama -> YLog.d(this, "drama category: $drama") }
                        }
                    })
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }
        })

        // ===== 查询短剧
        findViewById<Button>(R.id.btn_search_drama).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    val keyword: String = findViewById<EditText>(R.id.et_drama_search).text.toString()
                    // The fuzzy checkbox chooses between fuzzy and exact keyword matching. The
                    // results are logged and never shown on screen.
                    DJXSdk.service().searchDrama(
                        keyword, findViewById<CheckBox>(R.id.cb_search_fuzzy).isChecked, 1, 20, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                            override fun onError(error: DJXError) {
                                Toast.makeText(this@DramaApiActivity, "搜索短剧失败", Toast.LENGTH_SHORT).show()
                                YLog.d(this, "drama search: request failed, code = $error")
                            }

                            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                                Toast.makeText(this@DramaApiActivity, "搜索短剧成功", Toast.LENGTH_SHORT).show()
                                YLog.d(this, "request success, drama size = ${dataList?.size}")
                                dataList?.forEach { drama -> YLog.d(this, "drama search: $drama") }
                            }
                        })
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }
        })

        // ===== 查询参数校验短剧
        findViewById<Button>(R.id.btn_verify_drama_params).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // An empty or non-numeric field is sent as 0, which the SDK answers as an error.
                    DJXSdk.service().verifyDramaParams(
                        findViewById<EditText>(R.id.et_drama_total).text.toString().toIntOrNull() ?: 0,
                        findViewById<EditText>(R.id.et_drama_free_set).text.toString().toIntOrNull() ?: 0,
                        findViewById<EditText>(R.id.et_drama_lock_set).text.toString().toIntOrNull() ?: 0,
                        object : IDJXCallback<DJXLock> {
                            override fun onSuccess(data: DJXLock?, others: DJXOthers?) {
                                // The DJXLock result is shown through its toString. A null result
                                // sets the text to null, which TextView displays as empty.
                                findViewById<TextView>(R.id.tv_drama_params).text = data?.toString()
                            }

                            override fun onError(error: DJXError) {
                                Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                                YLog.d(this, "request failed, code = $error")
                            }
                        })
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }
        })

        // ===== 短剧解锁进度
        findViewById<Button>(R.id.btn_get_episodes_status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // The ?: fallbacks cover a null text and an empty or non-numeric field.
                    DJXSdk.service().getEpisodesStatus(
                        findViewById<EditText>(R.id.et_ep_status_drama_id).text
                            ?.toString()?.toLongOrNull() ?: 0L,
                        findViewById<EditText>(R.id.et_ep_status_free_set).text
                            ?.toString()?.toIntOrNull() ?: 0,
                        object : IDJXService.IDJXCallback<MutableList<DJXEpisodeStatus>> {
                            override fun onSuccess(data: MutableList<DJXEpisodeStatus>?, others: DJXOthers?) {
                                YLog.i(this, "DJXEpisodeStatuses: $data")
                                val builder = StringBuilder()
                                // Only locked episodes are kept, and their indexes are joined with
                                // commas. For example, statuses at indexes 1, 2 and 3 where 2 and
                                // 3 are locked give "2,3,".
                                data?.filter { it.isLocked }?.forEach {
                                    builder.append(it.index).append(",")
                                }
                                // The trailing comma is removed, turning "2,3," into "2,3". The
                                // emptiness guard avoids deleteCharAt(-1) when no episode is
                                // locked or data is null, in which case the TextView is set to "".
                                if (builder.isNotEmpty()) {
                                    builder.deleteCharAt(builder.length - 1)
                                }
                                findViewById<TextView>(R.id.tv_episodes_status_info).text = builder.toString()
                            }

                            override fun onError(error: DJXError) {
                                YLog.e(this, "请求解锁进度失败")
                                Toast.makeText(this@DramaApiActivity, "请求失败", Toast.LENGTH_SHORT).show()
                            }
                        })
                } else {
                    YLog.d(this@DramaApiActivity, "sdk还未初始化")
                }
            }

        })

        // 用户行为初始化选项列表
        val spinner = findViewById<Spinner>(R.id.sp_user_action)
        // The spinner entries come from the drama_user_action_event_planets_array resource. Their
        // count and order must line up with the position mapping in onItemSelected.
        ArrayAdapter.createFromResource(
            this,
            R.array.drama_user_action_event_planets_array,
            R.layout.drama_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position outside 0 to 3 matches no branch and leaves the previous action in
                // place.
                when (position) {
                    0 -> userActionType = UserAction.LIKE
                    1 -> userActionType = UserAction.CANCEL_LIKE
                    2 -> userActionType = UserAction.FAVOR
                    3 -> userActionType = UserAction.CANCEL_FAVOR
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                userActionType = UserAction.LIKE
            }
        }
        // 用户行为点赞回调
        findViewById<Button>(R.id.btn_user_action_confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // An empty field defaults to drama id 1 and, below, to episode index 1. Non-empty
                // text goes through toLong and toInt, which throw NumberFormatException on
                // non-numeric input; nothing here catches it. The fields are read before the SDK
                // check, so that exception can happen even when the SDK has not started.
                val dramaId = findViewById<EditText>(R.id.et_drama_id).text.toString().let { idStr ->
                    if (idStr.isNotEmpty()) idStr.toLong() else 1L
                }
                val dramaIndex = findViewById<EditText>(R.id.et_drama_index).text.toString().let { idxStr ->
                    if (idxStr.isNotEmpty()) idxStr.toInt() else 1
                }
                if (DJXSdk.isStartSuccess()) {
                    // The two LIKE actions call likeEpisode with the drama id and episode index
                    // and a true or false flag. The two FAVOR actions call favorDrama with the
                    // drama id only, so the index field is ignored for them.
                    when(userActionType) {
                        UserAction.LIKE -> DJXSdk.service().likeEpisode(dramaId, dramaIndex, true, userActionCallback("like"))
                        UserAction.CANCEL_LIKE -> DJXSdk.service().likeEpisode(dramaId, dramaIndex, false, userActionCallback("cancel_like"))
                        UserAction.FAVOR -> DJXSdk.service().favorDrama(dramaId, true, userActionCallback("favor"))
                        UserAction.CANCEL_FAVOR -> DJXSdk.service().favorDrama(dramaId, false, userActionCallback("cancel_favor"))
                    }
                }
            }
        })

        findViewById<Button>(R.id.btn_get_favor_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (DJXSdk.isStartSuccess()) {
                    // Works the same way as the history button, but shows the favor list in
                    // tv_drama_favor_info.
                    DJXSdk.service().getFavorList(0, 0, object : IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            YLog.e(this, "clearDramaHistory error code = $error")
                            Toast.makeText(view.context, "获取失败：${error.code}, ${error.msg}", Toast.LENGTH_LONG).show()
                        }

                        override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                            YLog.d(this, "getDramaHistory success, dramaList = $dataList")
                            findViewById<TextView>(R.id.tv_drama_favor_info).text = JsonFormat.format(dataList)
                        }
                    })
                }
            }

        })
    }

    /**
     * Builds a fresh callback for each click that only toasts success or failure, labeled with the
     * action string such as "like" or "cancel_favor". The callback is typed IDJXCallback<Any> so
     * that one factory can serve both likeEpisode and favorDrama. The result data is ignored.
     */
    private fun userActionCallback(action:String): IDJXCallback<Any> = object : IDJXCallback<Any> {
        override fun onSuccess(data: Any?, others: DJXOthers?) {
            Toast.makeText(this@DramaApiActivity, "用户行为：$action 成功", Toast.LENGTH_SHORT).show()
        }

        override fun onError(error: DJXError) {
            Toast.makeText(this@DramaApiActivity, "用户行为：$action 失败 code=${error.code}, msg=${error.msg}", Toast.LENGTH_SHORT).show()
        }
    }
}
