/*
 * Binds theme items from the base category adapter's backing list to cover-image view holders. The
 * base adapter calls the create hook, which inflates the item layout into a holder. It then calls
 * the bind hook, which loads the item's detail cover URL into the image view with Glide.
 */
package com.xm.yangguangnewcallshow.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.xm.yangguangnewcallshow.databinding.JiguangRecycleItemThemeBinding

class JiGuangCategoryDetailListAdapter : BaseFakeCategoryDetailListAdapter() {
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if(holder is AiXuanCallShowItemViewHolder) {
            holder.bindTheme(getBackingList()[position])
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = JiguangRecycleItemThemeBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return AiXuanCallShowItemViewHolder(binding)
    }


    class AiXuanCallShowItemViewHolder(private val binding: JiguangRecycleItemThemeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTheme(themeData: ThemeData) {
            // Glide first shows a solid-colour placeholder and a 10% size thumbnail, then
            // cross-fades in the centre-cropped image. Only the original downloaded data is cached
            // on disk.
            Glide.with(itemView.context)
                .load(themeData.detailCoverUrl).thumbnail(0.1f)
                .centerCrop()
                .placeholder(ColorDrawable(Color.parseColor("#5FA84F")))
                .transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder().build()))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivCover)
        }
    }
}
