/*
 * Lets the user collect up to nine photos or one video, from the camera or an album picker, shows
 * them in a three-column grid and hands them with a text and an optional position to
 * ResourceViewModel. The `data` list and the `type` field are the shared state: initView reads the
 * launch mode into `type`, asks for permissions and opens the camera or picker; onActivityResult
 * puts each result at the front of `data` and rewrites `type` to the content kind. Videos then go
 * to TCVideoEditorActivity, whose VideoEditOverEvent is delivered over EventBus to onEditVideo.
 * The push button sends the list to the view model, whose publishResult and uploadProgress drive
 * the progress dialog.
 */
package com.mibetec.viiiu.model.square

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.event.PushResourceEvent
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.event.VideoEditOverEvent
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.base.utils.mayAskFor
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.ActivityPushResourceBinding
import com.mibetec.viiiu.media.videoeditor.TCVideoEditorActivity
import com.mibetec.viiiu.model.splash.activity.CameraActivity
import com.mibetec.viiiu.model.square.adapter.PushResourceAdapter
import com.mibetec.viiiu.model.square.bean.ResourceBean
import com.mibetec.viiiu.utils.Utils
import com.permissionx.guolindev.PermissionX
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class PushResourceActivity : BaseActivity<ActivityPushResourceBinding>() {

    /**
     * TYPE_VIDEO and TYPE_IMAGE name content kinds, TYPE_TO_ALBUM and TYPE_TO_CAMERA name launch
     * modes, and TYPE_PLUS marks both the add placeholder and a raw video that has not been edited
     * yet.
     */
    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
        const val TYPE_PLUS = 4

        /**
         * Request codes passed to Matisse.forResult and CameraActivity.startForResult and matched
         * again in onActivityResult.
         */
        const val TYPE_REQUEST_CAMERA = 1001
        const val TYPE_REQUEST_ALBUM = 1002

        const val MAX_SIZE = 9
        const val TYPE_TO_ALBUM = 2
        const val TYPE_TO_CAMERA = 3

        @JvmStatic
        fun openActivity(context: Context, type: Int) {
            val intent = Intent(context, PushResourceActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the launch mode after initView, then the content kind once a result arrives;
     * getMimeType, checkSize, the push button and deleteFile all read it.
     */
    private var type = TYPE_IMAGE
    private val loadingDialog by lazy { ProgressDialogUtil(this) }


    private lateinit var data: ArrayList<ResourceBean>
    private lateinit var mAdapter: PushResourceAdapter
    /**
     * The single placeholder tile; checks use contains, remove and ==, while onItemClick compares
     * with === against this exact instance.
     */
    private val addItem = ResourceBean(type = TYPE_PLUS, id = R.drawable.icon_resour_add)
    private val viewModel: ResourceViewModel by viewModels()
    /**
     * Filled from PositionActivity's result as name and id; only the id is sent, and an empty
     * string goes out when none was picked.
     */
    private var positionPair:Pair<String?,String?>? = null

    override fun getViewBinding(): ActivityPushResourceBinding {
        return ActivityPushResourceBinding.inflate(LayoutInflater.from(this))
    }


    override fun initView() {
        EventBus.getDefault().register(this)
        // Without the extra the screen starts in camera mode.
        type = intent.getIntExtra("type", TYPE_TO_CAMERA)
        data = ArrayList()
        if(type == TYPE_TO_CAMERA){
            // The flag is stored as true only after a denial, so a denied user gets a toast on
            // later visits instead of a new prompt, until the permission is granted in settings.
            if (mayAskFor(this, "camera_permission", Manifest.permission.CAMERA)) {
                //检测权限
                requestCameraPermission()
            } else {
                showToast("需要录音和照相的权限,请到设置页面允许权限")
            }
        }else{
            // Every launch value other than TYPE_TO_CAMERA, TYPE_TO_ALBUM included, takes the
            // album path.
            if (mayAskFor(this, "readWriteExternal", Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 读写内存卡权限
                requestPermission()
            } else {
                showToast("需要录音和照相的权限,请到设置页面允许权限")
            }
        }

        binding.rvResource.layoutManager = GridLayoutManager(this, 3)
        mAdapter = PushResourceAdapter(this::onItemClick, this::onDeleteClick)
        mAdapter.data = data
        binding.rvResource.adapter = mAdapter
        // `type` is still a launch mode here, so the else branch of checkSize adds the placeholder
        // to the empty list.
        checkSize()
        registerListener()
    }

    /**
     * Once only the placeholder is left, the mode falls back to TYPE_TO_ALBUM, so getMimeType
     * again offers every media kind.
     */
    private fun onDeleteClick() {
        // checkSize puts the placeholder back if the removed item had left the list without one.
        checkSize()
        if (data.size == 1) {
            if (data.contains(addItem)) {
                type = TYPE_TO_ALBUM
            }
        }
    }

    /**
     * Items are inserted at index 0 and the placeholder sits last, so a placeholder at index 0
     * means no real item; checkSize keeps the list non-empty.
     */
    private fun isResourceEmpty():Boolean{
        return data[0] == addItem
    }

    private fun registerListener() {
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvPush.setOnClickListener {
            if (isResourceEmpty()) {
                showToast("请添加视频或者图片")
                return@setOnClickListener
            }
            // A video post sends only the first item with its cover; for images the placeholder is
            // taken out first so only real images reach uploadImages.
            if (type == TYPE_VIDEO) {
                val path = data[0].path
                val cover = data[0].cover
                val cityId = ViiiuApp.getInstance().cityId
                val message = binding.etContent.text.toString()
                val positionId = positionPair?.second ?:""
                viewModel.getMediaSign(cityId, TYPE_VIDEO, message, path, cover,positionId)
            } else {
                data.remove(addItem)
                val message = binding.etContent.text.toString()
                val positionId = positionPair?.second ?:""
                viewModel.uploadImages(data,message,positionId)
            }
        }
        binding.bg.setOnClickListener {
            PositionActivity.open(this)
        }

        viewModel.publishResult.observe(this){
            // Only a result of 0 counts as success; null or any other value shows the failure
            // toast, and the dialog is dismissed in both cases.
            if(it == null ||  it !=0 ){
                showToast("发布失败请重试")
            }else{
                showToast("发布成功")
                EventBus.getDefault().post(PushResourceEvent())
                finish()
            }
            loadingDialog.dismissProgressDialog()
        }

        viewModel.uploadProgress.observe(this){
            // -1 marks the start of an upload and opens the dialog; any other value is shown as a
            // percentage, e.g. 40 gives "发布已完成：40%".
            if(it != null && it == -1){
                loadingDialog.showProgressDialog()
                loadingDialog.setProgressDialogMessage("正在发布...")
            }else{
                loadingDialog.setProgressDialogMessage("发布已完成：${it}%")
            }
        }
    }

    /**
     * Deletes each item's file and, in video mode, its cover too; an exception for one item is
     * swallowed so the loop goes on to the rest.
     */
    private fun deleteFile() {
        data.forEach {
            try {
                LogUtil.e("path = ${it.path}")
                LogUtil.e("cover = ${it.cover}")
                File(it.path).delete()
                if (type == TYPE_VIDEO) {
                    File(it.cover).delete()
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * The launch modes and TYPE_PLUS fall to ofAll, so the picker offers both kinds until the
     * first result fixes the type.
     */
    private fun getMimeType(): Set<MimeType> {
        return when (type) {
            TYPE_VIDEO -> {
                MimeType.ofVideo()
            }
            TYPE_IMAGE -> {
                MimeType.ofImage()
            }
            else -> {
                MimeType.ofAll()
            }
        }
    }

    /**
     * Counts free slots with the placeholder not taking one, e.g. three photos plus the
     * placeholder (size 4) gives 9 - 4 + 1 = 6.
     */
    private fun getMaxImageSize(): Int {
        return if (data.contains(addItem)) {
            MAX_SIZE - data.size + 1
        } else {
            MAX_SIZE - data.size
        }
    }

    /**
     * The parameter is the request code, not a content kind; getMimeType reads the field. The
     * picker allows getMaxImageSize() images but at most one video.
     */
    private fun selectResource(type: Int) {
        Matisse.from(this)
            .choose(getMimeType())
            .countable(true)
            .maxSelectablePerMediaType(getMaxImageSize(), 1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .showSingleMediaType(true) //设置是单独显示视频还是图片
            .imageEngine(GlideEngine())
            .showPreview(true)
            .forResult(type)
    }

    /**
     * A grant opens the picker; a denial stores the "readWriteExternal" flag that mayAskFor in
     * initView checks on later visits.
     */
    private fun requestPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    selectResource(TYPE_REQUEST_ALBUM)
                } else {
                    showToast("需要读写内存卡的权限")
                    SpUtils.encode("readWriteExternal", true)
                }
            }
    }

    /**
     * A denial stores the "camera_permission" flag, so initView shows a toast on later visits
     * instead of prompting again.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    openCameraActivity()
                } else {
                    SpUtils.encode("camera_permission", true)
                    showToast("需要录音和照相的权限")
                }
            }
    }

    private fun openCameraActivity() {
        // The current `type` is passed through, and CameraActivity returns the kind it captured in
        // the result extras.
        CameraActivity.startForResult(this, TYPE_REQUEST_CAMERA, type)
    }

    /**
     * In image mode with fewer than nine items a single placeholder is added, e.g. eight photos
     * become nine tiles; in any other state one is added only to an empty list.
     */
    private fun checkSize() {
        if (data.size < MAX_SIZE && type == TYPE_IMAGE) {
            if (data.contains(addItem).not()) {
                data.add(addItem)
            }
        } else {
            if (data.size == 0) {
                data.add(addItem)
            }
        }
    }


    private fun onItemClick(it: ResourceBean) {
        // Only the placeholder opens the choice dialog; taps on real items do nothing here.
        if (it === addItem) {
            BottomDialog(this, this::openCameraActivity, this::selectResource).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == TYPE_REQUEST_CAMERA && data != null) {
                // A missing extra counts as an image.
                type = data.getIntExtra("type", TYPE_IMAGE)
                val path = data.getStringExtra("path")
                LogUtil.e("type = $type path = $path")
                if (path != null) {
                    if (type == TYPE_IMAGE) {
                        val resourceBean = ResourceBean(path = path, type = TYPE_IMAGE)
                        this.data.add(0, resourceBean)
                    } else {
                        // Any kind other than TYPE_IMAGE is handled as a video.
                        type = TYPE_VIDEO
                        val coverPath = data.getStringExtra("coverPath")
                        // The raw video keeps TYPE_PLUS until onEditVideo replaces it with the
                        // edited output and sets TYPE_VIDEO.
                        val resourceBean = ResourceBean(path = path, type = TYPE_PLUS, cover = coverPath?:"")
                        this.data.add(0, resourceBean)
                    }
                    // For a video the placeholder is dropped and the editor opens on the item just
                    // put at index 0.
                    if (type == TYPE_VIDEO) {
                        if (this.data.isNotEmpty()) {
                            val video = this.data[0]
                            val path = video.path
                            LogUtil.e("path = $path")
                            this.data.remove(addItem)
                            TCVideoEditorActivity.open(this,path)
                        }
                    } else {
                        // Removing then re-adding moves the placeholder back to the end, e.g. [A,
                        // +] with B inserted is [B, A, +], then [B, A], then [B, A, +].
                        this.data.remove(addItem)
                        checkSize()
                        mAdapter.data = this.data
                        Log.e("tester2",this.data.toString())
                    }
                }
            } else if (requestCode == TYPE_REQUEST_ALBUM && data != null) {
                //回调资源可能是视频或者图片
                val pathResult = Matisse.obtainPathResult(data)
                val obtainResult = Matisse.obtainResult(data) //uri 路径
                // Paths and uris are assumed to line up by index; each item's mime type sets
                // `type`, so after the loop it reflects the last non-null path.
                pathResult?.onEachIndexed { index, it ->
                    if (it != null) {
                        val mimeType = Utils.getMimeTypeByUri(this, obtainResult[index])
                        LogUtil.e("type = $mimeType")
                        if (mimeType.startsWith("image")) {
                            type = TYPE_IMAGE
                            val resourceBean = ResourceBean(path = it, type = TYPE_IMAGE)
                            this.data.add(0, resourceBean)
                        } else {
                            type = TYPE_VIDEO
                            val resourceBean = ResourceBean(path = it, type = TYPE_PLUS, cover = "")
                            // A video never shares the grid with the placeholder.
                            this.data.remove(addItem)
                            this.data.add(0, resourceBean)
                        }
                    }
                }
                // Items are inserted at index 0, so the editor receives the video handled last.
                if (type == TYPE_VIDEO) {
                    if (this.data.isNotEmpty()) {
                        val video = this.data[0]
                        val path = video.path
                        LogUtil.e("path = $path")
                        TCVideoEditorActivity.open(this,path)
                    }
                } else {
                    this.data.remove(addItem)
                    checkSize()
                    mAdapter.data = this.data
                    Log.e("tester",this.data.toString())
                }
            }
            else if(requestCode == PositionActivity.requestCode){
                // The name is only displayed; the id is kept in positionPair for publishing.
                if(data != null){
                    val name = data.getStringExtra("name")
                    val id = data.getStringExtra("id")
                    LogUtil.e("name = $name  id = $id")
                    positionPair = Pair(name,id)
                    binding.tvPosition.text = name
                }
            }
        }
    }

    /**
     * Without a thread mode EventBus calls this on the thread that posted the event; it overwrites
     * the first item, the one handed to the editor.
     */
    @Subscribe
    fun onEditVideo(event: VideoEditOverEvent) {
        if (data.isNotEmpty()) {
            data[0].path = event.videoPath
            data[0].cover = event.videoCover
            data[0].type = TYPE_VIDEO
            mAdapter.data = data
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun onDestroy() {
        // Pairs with the register call in initView, so this instance gets no events once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
