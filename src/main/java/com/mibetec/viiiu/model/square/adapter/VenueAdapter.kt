/*
 * Shows a list of venues, one row layout each. Assigning data replaces the list and redraws all
 * rows. Each bind loads the cover and sets the name, address, distance and hot marker.
 */
package com.mibetec.viiiu.model.square.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.invisible
import com.mibetec.viiiu.base.utils.visible
import com.mibetec.viiiu.databinding.ItemVenueBinding
import com.mibetec.viiiu.model.square.bean.VenueBean

class VenueAdapter:RecyclerView.Adapter<VenueAdapter.VenueHolder>() {

    var data = arrayListOf<VenueBean>()
        set(value){
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueHolder {
      return VenueHolder(
          ItemVenueBinding.inflate(LayoutInflater.from(parent.context),parent,false)
      )
    }

    override fun onBindViewHolder(holder: VenueHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
      return data.size
    }

    class VenueHolder(val binding:ItemVenueBinding):RecyclerView.ViewHolder(binding.root){
        fun bindData(bean: VenueBean){
            ImageLoader.instance.loadImage(bean.imagePath,binding.ivCover)
            binding.tvName.text = bean.name
            binding.tvAddress.text = bean.address
            // The empty-distance case clears the text instead of skipping it, so a recycled row
            // does not keep the previous venue's distance.
            if (!TextUtils.isEmpty(bean.distance)){
                binding.tvDistance.text = bean.distance
            }else{
                binding.tvDistance.text  = ""
            }
            // Both branches set the marker, so a reused row never keeps the previous venue's hot
            // state.
            if (bean.isHot){
                binding.ivHot.visible()
            }else{
                binding.ivHot.invisible()
            }
        }
    }

}
