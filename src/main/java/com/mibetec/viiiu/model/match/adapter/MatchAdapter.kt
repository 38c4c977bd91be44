/*
 * Binds a list of MatchPagerBean items to RecyclerView rows and reports a tap on a row through the
 * callback given at construction. Assigning data redraws the whole list. Each view holder fills
 * its row from one bean, showing a green or red state icon and choosing which score and status
 * views are visible from the bean's match state.
 */
package com.mibetec.viiiu.model.match.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemMatchPagerBinding
import com.mibetec.viiiu.model.match.bean.MatchPagerBean
import com.mibetec.viiiu.widget.ResourceUtil

class MatchAdapter(val callback: (MatchPagerBean) -> Unit) :
    RecyclerView.Adapter<MatchAdapter.PagerHolder>() {

    /**
     * Only assigning a new list goes through this setter; adding to or removing from the current
     * list does not notify the RecyclerView.
     */
    var data: ArrayList<MatchPagerBean> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerHolder {
        val holder = PagerHolder(
            ItemMatchPagerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // The listener is set once per holder and reads adapterPosition at click time, so it
        // follows the holder as it is rebound to other rows.
        holder.itemView.setOnClickListener { callback(data[holder.adapterPosition]) }

        return holder
    }

    override fun onBindViewHolder(holder: PagerHolder, position: Int) {
        val item = data[position]

        holder.bindData(item)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Keeps the row's generated binding so bindData can reach its views directly.
     */
    class PagerHolder(val binding: ItemMatchPagerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindData(bean: MatchPagerBean) {
            // Both team images always load the same default drawable; only the text views take
            // data from the bean.
            ImageLoader.getInstance().loadImage(R.drawable.icon_match_image_default, binding.ivTeam1Image)
            ImageLoader.getInstance().loadImage(R.drawable.icon_match_image_default, binding.ivTeam2Image)
            binding.tvTeam1Name.text = bean.team1Name
            binding.tvTeam2Name.text = bean.team2Name
            binding.tvDate.text = bean.date
            binding.tvTime.text = bean.time
            binding.tvMatchName.text = bean.matchName

            // Any state other than 1, such as 0 or a negative value, gets the red icon.
            if (bean.state == 1) {
                binding.ivState.setImageResource(R.drawable.icon_match_state_green)
            } else {
                binding.ivState.setImageResource(R.drawable.icon_match_state_red)
            }

            // -1.结束 1.正在比赛 其他.即将开始
            when (bean.matchState) {
                -1 -> {
                    // Holders are recycled, so each branch sets all five views' visibility to
                    // clear what a previous row left behind; here only the finished label and the
                    // score show.
                    binding.tvScore.text = bean.score
                    binding.ivStartPlaying.visibility = View.INVISIBLE
                    binding.tvMatchState.visibility = View.INVISIBLE
                    binding.tvMatchStateOver.visibility = View.VISIBLE
                    binding.tvMatchStateWillStart.visibility = View.INVISIBLE
                    binding.tvScore.visibility = View.VISIBLE
                }
                // Live match: the playing icon, the status text in green and the score are
                // visible.
                1 -> {
                    binding.tvScore.text = bean.score
                    binding.ivStartPlaying.visibility = View.VISIBLE
                    binding.tvMatchState.visibility = View.VISIBLE
                    binding.tvMatchState.setTextColor(ResourceUtil.getColor(R.color.theme_green))
                    binding.tvMatchStateOver.visibility = View.INVISIBLE
                    binding.tvMatchStateWillStart.visibility = View.INVISIBLE
                    binding.tvScore.visibility = View.VISIBLE
                }
                else -> {
                    // Any matchState other than -1 and 1, e.g. 0 or 2, lands here: the score is
                    // set but hidden, and only the will-start label shows.
                    binding.tvScore.text = bean.score
                    binding.ivStartPlaying.visibility = View.INVISIBLE
                    binding.tvMatchState.visibility = View.INVISIBLE
                    binding.tvMatchState.setTextColor(ResourceUtil.getColor(R.color.text_999))
                    binding.tvMatchStateOver.visibility = View.INVISIBLE
                    binding.tvMatchStateWillStart.visibility = View.VISIBLE
                    binding.tvScore.visibility = View.INVISIBLE
                }
            }

        }


    }


}
