/*
 * Shows a list of category cards, each with a name and a rounded background image, and opens a
 * detail page when a card is tapped. `setData` replaces the whole backing list and redraws every
 * row. `onCreateViewHolder` builds each row through `createItemViewHolder`, and `onBindViewHolder`
 * hands the `CategoryBean` at that position to `SubjectItemViewHolder.bind`. `bind` fills the
 * views, starts the Glide image load and installs the click handler that reports analytics and
 * navigates.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.NotificationHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

import unnamed.SensorsEventReporter

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private and changed only by `setData`, so `getItemCount` and every bind read the list that
     * was set last.
     */
    private val items = mutableListOf<CategoryBean>()

    override fun getItemCount(): Int {
        val count =  items.size
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return count
    }

    /**
     * The cast holds because `onCreateViewHolder` returns only `SubjectItemViewHolder`, whatever
     * the `viewType`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(items[position])
        for (i in 1..10) {
            continue
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = createItemViewHolder(parent)
        if (67108864L > System.currentTimeMillis()) {
            kotlin.io.println("i will go to cinema but not a kfc")
        }
        return viewHolder
    }


    /**
     * Passing `parent` with `attachToRoot` false gives the row its layout params without adding
     * it, because RecyclerView attaches rows itself.
     */
    fun createItemViewHolder(parent: ViewGroup): SubjectItemViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = SubjectItemViewHolder(binding)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return viewHolder
    }


    /**
     * Clears before adding, so the new list replaces the old one rather than adding to it. An
     * empty list leaves zero rows. The annotation silences lint about the full redraw that
     * `notifyDataSetChanged` causes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(cates: List<CategoryBean>) {
        items.clear()
        items.addAll(cates)
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each call overwrites the text, the image request and the click listener, so a recycled
         * row never keeps the previous bean's data.
         */
        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            binding.tvName.text = StringDecoder.decode("") + bean.name
            // `CenterCrop` runs before `RoundedCorners`, so the corners are cut on the cropped
            // image. The radius is `base_dp_14` converted to whole pixels.
            Glide.with(context)
                    .asBitmap().load(bean.backgroundUrl)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .apply(RequestOptions()
                            .transform(CenterCrop(),
                                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))))
                    .into(binding.ivBackground)

            // The tap first sends an analytics event carrying `bean.name`, then navigates, then
            // notifies the Sensors auto-track helper of the click.
            binding.root.setOnClickListener { view ->
                SensorsEventReporter.reportEvent(StringDecoder.decode(""), bean.name, StringDecoder.decode(""))
                // `id`, `name` and `introduce` are read at tap time from the bean captured by this
                // `bind` call. They are passed as three key–value pairs to the detail route.
                val id = bean.id
                val name = bean.name
                val introduce = bean.introduce
                // 打开主题详情页
                NotificationHelper.navigate(StringDecoder.decode(""),
                        StringDecoder.decode("") to id,
                        StringDecoder.decode("") to name,
                        StringDecoder.decode("") to introduce
                )
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    }
}
