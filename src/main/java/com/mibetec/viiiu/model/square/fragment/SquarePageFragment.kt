/*
 * Displays a fixed, in-memory feed of mixed video and image posts in a list. initView prepares
 * rvContent with pull-to-refresh off and a vertical LinearLayoutManager, then hands a new
 * SquareAdapter the list built by createData before attaching it. createData fills that list only
 * from the hard-coded URL fields, so the page shows the same entries every time and loads nothing.
 */
package com.mibetec.viiiu.model.square.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentSquarePageBinding
import com.mibetec.viiiu.model.square.adapter.SquareAdapter
import com.mibetec.viiiu.model.square.bean.BaseSquareBean
import com.mibetec.viiiu.model.square.bean.SquareImageBean
import com.mibetec.viiiu.model.square.bean.SquareVideoBean

class SquarePageFragment : BaseFragment<FragmentSquarePageBinding>() {
    /**
     * Hard-coded image URL passed as the last argument of every SquareVideoBean entry.
     */
    private val path =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20190705%2F21%2F1562334217-eHiOCFBWKn.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637335671&t=946f677ba7a7b635e1800690493d1459"
    /**
     * Avatar URL shared by all seven entries that createData builds.
     */
    private val avatar =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F201807%2F13%2F20180713154235_TGLMV.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637335771&t=3b225813bf1573a63f0353c82cd2d6ff"
    /**
     * path1 to path4 only feed the URL lists of the two SquareImageBean entries, and path3 appears
     * in both.
     */
    private val path1 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ftupian.qqjay.com%2Fu%2F2018%2F0222%2F2_163119_13.jpg&refer=http%3A%2F%2Ftupian.qqjay.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637419363&t=e5b7fe2ea3b05106e00b58bf88cc9b1f"
    private val path2 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20181007%2F21%2F1538917457-rgcqfOVNln.jpeg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637419363&t=1ff4f6e83e7b1b6ebe16609e9866662c"
    private val path3 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.616pic.com%2Fbg_w1180%2F00%2F19%2F40%2FZyAUGLDdtJ.jpg&refer=http%3A%2F%2Fpic.616pic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637419363&t=eb39c13c99ddd0857acc5ea387f56f9b"
    private val path4 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180801%2F17%2F1533115538-zAkiuPaonx.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637419396&t=d3d1e55b8d5793c44671f279cf24e148"
    /**
     * A new adapter and data list are built on each call, so calling this again replaces the shown
     * list instead of appending to it.
     */
    override fun initView() {
        // No refresh handling exists in this class, so pull-to-refresh is turned off.
        getBinding().rvContent.setPullRefreshEnabled(false)
        getBinding().rvContent.layoutManager = LinearLayoutManager(context)
        val squareAdapter = SquareAdapter()
        val data = createData()
        squareAdapter.data = data
        getBinding().rvContent.adapter = squareAdapter
    }

    /**
     * Returns seven entries typed as BaseSquareBean, ordered video, video, image, video, image,
     * video, video, and the adapter receives this mixed list as is. Every entry passes an empty
     * first argument, the same avatar, the same third and sixth text values, and the counts 789
     * and 2311.
     */
    private fun createData(): ArrayList<BaseSquareBean> {
        val data = ArrayList<BaseSquareBean>()
        data.add(SquareVideoBean("", avatar, "Casey Sample", 789, 2311, "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨", path))
        data.add(SquareVideoBean("", avatar, "Casey Sample", 789, 2311, "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨", path))
        // The first image entry carries three URLs: path1, path2 and path3.
        data.add(
            SquareImageBean(
                "",
                avatar,
                "Casey Sample",
                789,
                2311,
                "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨",
                arrayListOf(path1, path2, path3)
            )
        )
        data.add(SquareVideoBean("", avatar, "Casey Sample", 789, 2311, "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨", path))
        // The second image entry carries two URLs: path3 and path4.
        data.add(
            SquareImageBean(
                "",
                avatar,
                "Casey Sample",
                789,
                2311,
                "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨",
                arrayListOf(path3, path4)
            )
        )
        data.add(SquareVideoBean("", avatar, "Casey Sample", 789, 2311, "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨", path))
        data.add(SquareVideoBean("", avatar, "Casey Sample", 789, 2311, "买了个是大是的啊稍等挨说的挨说打算的奥德啊稍啊稍大的啊稍等挨", path))
        return data
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSquarePageBinding {
        // attachToRoot is false, so the view comes back unattached and container only supplies
        // layout parameters.
        return FragmentSquarePageBinding.inflate(layoutInflater, container, false)
    }
}
