/*
 * Binds Photo lists to image items, used by both grids and by the viewer's pages. Assigning
 * photos, including by +=, redraws the whole list.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import model.Photo

/**
 * Shows each photo's image, loaded with Glide from its url, in an item of the given layout; a tap
 * hands the photo to onClick.
 */
class PhotoAdapter(
    private val layout: Int,
    private val onClick: (Photo) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    var photos = listOf<Photo>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = photos.size

    /**
     * The layout's root view must be an ImageView, or this cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val photo = photos[position]
        Glide.with(holder.image).load(photo.url).into(holder.image)
        // The listener is set again on every bind, so a recycled item passes on the photo now at
        // its position.
        holder.image.setOnClickListener { onClick(photo) }
    }
}
