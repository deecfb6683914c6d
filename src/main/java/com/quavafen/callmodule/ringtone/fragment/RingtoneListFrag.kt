/*
 * Shows one category's ringtones in a paged, pull-to-refresh list and routes each row action to
 * preview playback, a detail screen or setting the ringtone. Pages arrive through
 * RingtoneViewModel's themes LiveData, and the isRefreshing and isLoadingMore flags decide whether
 * a page replaces the rows or is appended to them. Playback state is shared through an
 * activity-scoped RingtonePlayingViewModel, so lists for other categories see the same state and
 * reset their rows when a different category plays. Setting a ringtone may first pass a reward-ad
 * tip dialog and a reward ad, then a permission check, then a download whose result comes back
 * through settingState.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import callshow.common.function.iap.MemberManager
import callshow.common.util.ext.withArguments
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper
import unnamed.SensorsEventReporter
import unnamed.EventTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.IntentExtras

class RingtoneListFrag : AbstractFragment<ViewBinding>() {
  companion object {
    /**
     * Only the category id goes into the arguments, and categoryId reads it back by key, so both
     * keys must stay identical.
     */
    fun newInstance(bean: CategoryBean): RingtoneListFrag {
      return RingtoneListFrag().apply {
        withArguments(StringDecoder.decode("") to bean.id)
      }
    }
  }

  /**
   * Lazy, so the arguments are first read in initData, once the fragment is attached.
   */
  private val categoryId by lazy(LazyThreadSafetyMode.NONE) {
    requireArguments().getInt(StringDecoder.decode(""))
  }

  private val ringtoneViewModel by viewModels<RingtoneViewModel>()
  private val themeShowAdViewModel by viewModels<ThemeShowAdViewModel>()

  /**
   * Chooses between two decoded report values by membership; both setting paths send it as a
   * report property.
   */
  private fun getActivityType() = StringDecoder.decode(
    if (MemberManager.isMember()) {
      ""
    } else {
      ""
    }
  )


  /**
   * Null if the fragment is detached on first access, and lazy keeps that null; every use goes
   * through ?. so playback sync is skipped in that case.
   */
  private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    if (activity == null) null else ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
  }

  /**
   * Set by the refresh and load-more listeners and cleared in onDataChanged; when neither is set,
   * an arriving list is treated as the initial load.
   */
  private var isRefreshing = false
  private var isLoadingMore = false

  private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
    LinearLayoutManager(requireContext())
  }

  /**
   * Built lazily because it needs the activity, and both the click handling and the item
   * decoration read it.
   */
  private val adapter by lazy(LazyThreadSafetyMode.NONE) {
    RingtoneItemAdapter(requireActivity()).apply {
      // position counts advertisement rows too; openThemeDetail corrects for them before opening
      // the detail screen.
      setOnItemActionListener { position, opType, data ->
        when (opType) {
          RingtoneItemAdapter.RingtoneItemClickType.ITEM -> {
            SensorsEventReporter.reportRingtoneClick(
              data.songName,
              StringDecoder.decode(""),
              StringDecoder.decode(""),
            )
            openThemeDetail(position, data)
          }

          RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_PLAYING -> {
            SensorsEventReporter.reportRingtoneClick(
              data.songName,
              StringDecoder.decode(""),
              StringDecoder.decode(""),
            )
            playRingtone(position, data)
          }

          RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_STOP -> {
            pausePlaying()
          }

          RingtoneItemAdapter.RingtoneItemClickType.SETTING -> {
            SensorsEventReporter.reportRingtoneClick(
              data.songName,
              StringDecoder.decode(""),
              StringDecoder.decode(""),
            )
            // The reward path runs only when reward ads are enabled, the item is paid and the user
            // is not a member; a member tapping a paid item goes straight to the permission check.
            var hasShowReward =
              EventTracker.isRewardAdEnabled() && data.payEnable && !MemberManager.isMember()
            if (hasShowReward) {
              // The dialog callback runs settingRingtone, which shows the reward ad before any
              // permission check.
              RewardAdTipDialog.showDialog(childFragmentManager) {
                settingRingtone(position, data)
              }
            } else {
              // Posts the same event with 1 as settingRingtone does; the permission-denied branch
              // and onSettingState post it with 2.
              EventBusHelper.postEvent(StringDecoder.decode(""), 1)
              checkAndSettingRingtone(position, data)
            }
          }
        }
      }
    }
  }

  override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
    return FragmentRingtoneListBinding.inflate(inflater)
  }

  override fun initData() {
    // Observers are bound to viewLifecycleOwner and are registered before the first load is
    // requested, so that load's result is not missed.
    ringtoneViewModel.themes.observe(viewLifecycleOwner, ::onDataChanged)
    playingViewModel?.playingState?.observe(viewLifecycleOwner, ::onPlayingStateChanged)
    ringtoneViewModel.settingState.observe(viewLifecycleOwner, ::onSettingState)

    // Neither flag is set here, so onDataChanged takes its last branch and replaces the rows.
    ringtoneViewModel.loadRingtoneItems(categoryId)
  }

  override fun initView() {
    (binding as FragmentRingtoneListBinding).recyclerView.run {
      layoutManager = this@RingtoneListFrag.layoutManager
      adapter = this@RingtoneListFrag.adapter
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          // Only the last row gets the base_dp_62 bottom offset; every other row gets zero.
          if (parent.getChildAdapterPosition(view) == this@RingtoneListFrag.adapter.data.size - 1) {
            outRect.bottom = this@RingtoneListFrag.resources.getDimensionPixelOffset(R.dimen.base_dp_62)
          } else {
            outRect.bottom = 0
          }
        }
      })
    }

    (binding as FragmentRingtoneListBinding).refreshLayout.run {
      setRefreshHeader(CallShowRefreshHeader(requireContext()))
      setRefreshFooter(CallShowRefreshFooter(requireContext()))
      setOnRefreshListener(::onRefresh)
      setOnLoadMoreListener(::onLoadMore)
    }
  }


  // 刷新
  private fun onRefresh(t: RefreshLayout) {
    isRefreshing = true
    // Passes 1 as the second argument, while load more leaves it out.
    ringtoneViewModel.loadRingtoneItems(categoryId, 1)
  }

  //加载更多
  private fun onLoadMore(t: RefreshLayout) {
    isLoadingMore = true
    ringtoneViewModel.loadRingtoneItems(categoryId)
  }

  /**
   * The branch follows the flags, not the list, so whatever list arrives while a flag is set is
   * taken as that request's result.
   */
  private fun onDataChanged(list: List<ThemeData>) {
    if (isRefreshing) {
      adapter.setData(list.toMutableList())

      // Refresh sends -1 as the third argument, while the initial load sends 0 plus true.
      playingViewModel?.updateThemes(categoryId, adapter.data, -1)
      (binding as FragmentRingtoneListBinding).refreshLayout.finishRefresh()
      isRefreshing = false
    } else if (isLoadingMore) {
      playingViewModel?.refreshThemes(categoryId, adapter.data)
      adapter.addData(list.toMutableList())
      (binding as FragmentRingtoneListBinding).refreshLayout.finishLoadMore()
      isLoadingMore = false
    } else {
      adapter.setData(list.toMutableList())
      playingViewModel?.updateThemes(categoryId, adapter.data, 0, true)
    }
  }

  private fun onPlayingStateChanged(playingState: PlayingState) {
    // A state for another category resets every row here; a negative position for this category
    // leaves the rows untouched.
    if (categoryId == playingState.categoryId) {
      if (playingState.position < 0) {
        // 播放结束filter
      } else {
        // 播放或暂停
        adapter.updatePlayingState(playingState)
      }
    } else {
      // 全部停止
      adapter.resetPlayingState()
    }
  }

  private fun openThemeDetail(position: Int, data: ThemeData) {

    val allDatas = adapter.data
    // cachedThemes is a shared companion list that is cleared and refilled with ad-free rows, so
    // the detail screen pages through the same items.
    val themes = ThemeListViewModel.cachedThemes
    themes.clear()
    val list = mutableListOf<ThemeData>()
    var adPosition = 0
    var clickPositionTmp = position

    // 计算去掉广告项后点击项的位置
    for ((index, it) in allDatas.withIndex()) {
      if (index == position) {
        clickPositionTmp = clickPositionTmp - adPosition
      }
      if (it.advertisement == null) {
        list.add(it)
      } else {
        adPosition++
      }
    }
    themes.addAll(list)
    ThemeListViewModel.currentCategoryId = ringtoneViewModel.currentPage
    IntentExtras.startActivityWithExtras(
      requireActivity(),
      ThemeDetailAct::class.java,
      StringDecoder.decode("") to categoryId,
      StringDecoder.decode("") to clickPositionTmp,
      StringDecoder.decode("") to ringtoneViewModel.currentPage,
      StringDecoder.decode("") to 2,
      StringDecoder.decode("") to StringDecoder.decode(""),
      StringDecoder.decode("") to data.id,
      StringDecoder.decode("") to StringDecoder.decode(""),
      StringDecoder.decode("") to false,
      StringDecoder.decode("") to false,
      StringDecoder.decode("") to false,
    )
  }

  private fun playRingtone(position: Int, data: ThemeData) {
    // 更新UI
    adapter.updatePlayingState(PlayingState(categoryId, true, position = position))
    val newData = adapter.data
    playingViewModel?.updateThemes(categoryId, newData, position)

    // 同步通知到播放页
    playingViewModel?.playTheme(categoryId, data)
  }

  private fun pausePlaying() {
    playingViewModel?.pausePlayback()
  }

  /**
   * If permission is granted, the download starts and its result arrives through settingState; if
   * refused, it reports the event, shows the activity ad and posts the value 2.
   */
  private fun checkAndSettingRingtone(position: Int, data: ThemeData) {
    RingtonePermissionImpl().checkAndRequestPermission(
      requireActivity()
    ) {
      if (it) {
        ringtoneViewModel.downloadRingtone(position, data)
      } else {
        SensorsEventReporter.reportEvent(
          StringDecoder.decode(""),
          StringDecoder.decode("") to StringDecoder.decode(""),
          StringDecoder.decode("") to data.songName,
          StringDecoder.decode("") to StringDecoder.decode(""),
          StringDecoder.decode("") to getActivityType()
        )
        themeShowAdViewModel.showActivityAd(requireActivity())
        EventBusHelper.postEvent(StringDecoder.decode(""), 2)
      }
    }
  }

  /**
   * Reached only from the reward tip dialog; the permission check waits until the reward-ad
   * callback runs.
   */
  private fun settingRingtone(position: Int, data: ThemeData) {
    // 埋点上报
    val activityType = getActivityType()
    SensorsEventReporter.reportEvent(
      StringDecoder.decode(""),
      StringDecoder.decode("") to StringDecoder.decode(""),
      StringDecoder.decode("") to data.songName,
      StringDecoder.decode("") to StringDecoder.decode(""),
      StringDecoder.decode("") to activityType
    )
    EventBusHelper.postEvent(StringDecoder.decode(""), 1)
    ringtoneViewModel.showRewardAd(requireActivity()) {
      checkAndSettingRingtone(position, data)
    }
  }

  /**
   * Runs on both outcomes and always posts 2 first. On success all rows are rebound so the new
   * ringtone shows, then a dialog whose callback shows the activity ad; on failure the message
   * appears as a long toast.
   */
  private fun onSettingState(it: RingtoneSettingState) {
    EventBusHelper.postEvent(StringDecoder.decode(""), 2)
    if (it.isSuccess) {
      adapter.notifyDataSetChanged()
      SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), {
        themeShowAdViewModel.showActivityAd(requireActivity())
      }).show()
    } else {
      ToastUtils.showLong(it.message)
    }
  }
}
