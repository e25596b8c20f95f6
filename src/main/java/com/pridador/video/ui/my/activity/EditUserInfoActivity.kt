/*
 * Lets the signed-in user edit the profile cached in the "userInfo" preference (nickname, avatar,
 * sex, birth year and description) and submit the changes. populateViews fills the views from the
 * parsed JSON and snapshots the original values, which onBackPressed and the submit button compare
 * against to detect edits. A new avatar comes from the camera (request 10001) or the picker and
 * always passes through a crop; only a successful crop sets photoUri. Submitting fills the shared
 * major map and posts it through EditUserViewModel, and the success observer turns major's keys
 * into a result code before finishing.
 */
package com.pridador.video.ui.my.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.UserInfo
import com.pridador.video.selector.MimeType
import com.pridador.video.selector.ui.MatisseImageActivity
import com.pridador.video.ui.customview.InputDescriptionDialog
import com.pridador.video.ui.customview.InputNickDialog
import com.pridador.video.ui.my.viewmodel.EditUserViewModel
import app.util.YearUtils
import app.lib.base.widget.crop.ImageCropHelper
import app.toast.ToastUtils
import app.http.RetrofitProvider
import ralrora.engine.facade.RalroRa
import app.api.AdApi as CommonApi
import app.api.UserApi
import app.lib.video.picker.ImagePickerBuilder
import lib.media.picker.selector.engine.ImageEngine
import app.ui.dialog.CommonDialog
import app.ui.dialog.KeyboardChangeListener
import app.ui.dialog.LoadingDialog
import app.ui.dialog.PermissionTipDialog
import ui.picker.dialog.AgeWheelDialog
import ui.picker.dialog.SexOptionDialog
import ui.picker.dialog.VideoOptionDialog
import app.lib.video.ui.permission.helper.PermissionHelper
import kotlinx.android.synthetic.main.activity_edit_user_info.*
import java.io.File

class EditUserInfoActivity : BaseActivity(), KeyboardChangeListener.KeyboardChangeCallback{

    //用户信息
    private val userInfoPref = Preference("userInfo", "","userInfo")
    /**
     * Delegated to userInfoPref, so reading it returns the stored user JSON, which is an empty
     * string when nothing has been saved.
     */
    private var mUserInfo by userInfoPref
    /**
     * Parsed once, on first access; onCreate finishes before populateViews when mUserInfo is
     * empty, so parsing is never reached on that path.
     */
    private val user by lazy { Gson().fromJson(mUserInfo, UserInfo::class.java) }
    private val viewModel by viewModels<EditUserViewModel>()
    private val api by lazy { RetrofitProvider.create(UserApi::class.java) }
    private val commonApi by lazy { RetrofitProvider.create(CommonApi::class.java) }
    private val userTokenPref = Preference("userToken", "","userInfo")
    private var mUserToken by userTokenPref
    //头像
    private var photoUri: Uri? = null
    // Where the camera writes its picture; photoUri takes the crop of it only once the crop succeeds.
    private var cameraUri: Uri? = null
    private var cameraFile: File? = null
    private var originalName = ""
    /**
     * Replaced by user.sex in populateViews. Only 0 and 1 get a label, both here and in sexDialog,
     * so any other value leaves tv_user_sex showing whatever it already held.
     */
    private var sex = 2
    private var editedDescription = ""
    /**
     * Both stay -1 when user.age is empty; since they start equal, a birth-year change is detected
     * only after the age wheel sets birthYear.
     */
    private var birthYear = -1
    private var originalBirthYear = -1
    /**
     * Shared between the two submit methods and the success observer: each submit clears and
     * refills it, and after the response its keys decide the result code passed back to the
     * caller.
     */
    private val major by lazy { HashMap<String, Any>() }

    private val loadingPop by lazy { LoadingDialog(this, false) }
    private val settingDialog by lazy { PermissionTipDialog(this) }
    /**
     * Only the label changes here; the nickname is read back from tv_nick_name, trimmed, on back
     * and on submit. A null nick leaves the label as it was.
     */
    private val nickDialog by lazy {
        InputNickDialog(this, R.style.dialog_center).apply {
            setListener(object : InputNickDialog.NickInputListener {
                override fun onSubmit(nick: String?) {
                    if (nick != null) {
                        tv_nick_name.text = nick
                    }
                }
            })
        }
    }

    /**
     * Besides the label, editedDescription is updated, and that field rather than the label text
     * is what the comparisons and the request use.
     */
    private val descriptionDialog by lazy {
        InputDescriptionDialog(this, R.style.dialog_center).apply {
            setListener(object : InputDescriptionDialog.DescriptionInputListener {
                override fun onSubmit(desc: String?) {
                    if (desc != null) {
                        tv_user_des.text = desc
                        editedDescription = desc
                    }
                }
            })
        }
    }

    /**
     * Both options lead into the same crop flow in onActivityResult: the camera path through
     * request 10001 and cameraUri, the album path through REQUEST_PICK and the returned Intent's
     * data.
     */
    private val mOptionDialog by lazy {
        VideoOptionDialog(this).apply {
            listener = object : VideoOptionDialog.VideoOptionListener {
                override fun onCameraClick() {
                    val dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
                    if (dcimDir != null) {
                        if (!dcimDir.exists()) {
                            dcimDir.mkdirs()
                        }
                        // The name is the current time in milliseconds plus ".png" inside the
                        // app-specific DCIM folder, so each capture writes a new file. When
                        // getExternalFilesDir returns null, the click does nothing.
                        cameraFile = File(dcimDir.path + File.separator + System.currentTimeMillis() + ".png")
                        // From API 24 (N) a content Uri under the packageName + ".provider"
                        // authority is handed to the camera, and before that a plain file Uri. The
                        // grant flags added below let the camera app write to the content Uri.
                        cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 通过FileProvider创建一个content类型的Uri
                            FileProvider.getUriForFile(this@EditUserInfoActivity, packageName + ".provider", cameraFile!!)
                        } else {
                            Uri.fromFile(cameraFile)
                        }
                        // 创建意图
                        val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(captureIntent, 10001)
                    }
                }

                // Limited to a single image with one media type shown, so the result holds exactly
                // one Uri in Intent.data.
                override fun onAlbumClick() {
                    ImagePickerBuilder.from(this@EditUserInfoActivity)
                        .mimeTypes(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(true)
                        .capture(false)
                        .maxSelectable(1)
                        .showSingleMediaType(true)
                        .spanCount(1)
                        .imageEngine(ImageEngine())
                        .forResult(MatisseImageActivity::class.java)
                }

            }
        }
    }

    private val ageDialog by lazy {
        AgeWheelDialog(this).apply {
            listener = object : AgeWheelDialog.AgeSelectListener {
                override fun onAgeSelected(age: Int) {
                    // birthYear keeps the year the wheel returned, and the label shows
                    // YearUtils.yearsAgo of it.
                    birthYear = age
                    tv_user_age.text = YearUtils.yearsAgo(age).toString()
                }
            }
        }
    }

    /**
     * onBackPressed shows this only when an edit is pending; onConfirm finishes the activity, so
     * the unsaved edits are discarded.
     */
    private val saveDialog by lazy {
        CommonDialog(this, "您修改的资料未保存!", "取消", "放弃").apply {
            setCallback(object : CommonDialog.CommonDialogCallback {
                override fun onConfirm() {
                    finish()
                }
            })
        }
    }

    /**
     * Registered in populateViews and released in onDestroy; its callback,
     * onKeyboardVisibilityChanged, closes both text dialogs when the keyboard hides.
     */
    private val mKeyboardChangeListener by lazy { KeyboardChangeListener.create(this)}
    private val sexDialog by lazy {
        SexOptionDialog(this).apply {
            listener = object : SexOptionDialog.SexSelectListener {
                override fun onSexSelected(sex: Int) {
                    this@EditUserInfoActivity.sex = sex;
                    if(sex==0){
                        tv_user_sex.text = "男"
                    }else if(sex==1){
                        tv_user_sex.text = "女"
                    }
                }

            }
        }
    }
    companion object ActivityStarter {
        /**
         * Because the Fragment launches this screen with request 1001, the 1000, 1001 or 1002
         * result set on success is delivered to that fragment's onActivityResult.
         */
        fun start(context: Fragment) {
            context.startActivityForResult(Intent(context.requireContext(),EditUserInfoActivity::class.java),1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker and crop results are handled only when an Intent comes back. In handleCropResult,
        // RESULT_OK sets photoUri, RESULT_ERROR shows a toast, and any other code, such as a
        // cancel, leaves photoUri unchanged.
        data?.also {
            if (requestCode == ImagePickerBuilder.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
                val uri = it.data
                uri?.let {
                    startCrop(it)
                }
            } else if (requestCode == ImageCropHelper.REQUEST_CROP) {
                handleCropResult(resultCode, it)
            }
        }
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // The camera writes to the EXTRA_OUTPUT file and may return a null Intent, so this
            // check sits outside the data?.let block and crops from the cameraUri set when the
            // camera was launched.
            startCrop(cameraUri!!)
        }
    }

    override fun onBackPressed() {

        // editedDescription starts as user.description and follows each edit, so comparing the two
        // detects a description edit. The name is compared after trimming, the same way the submit
        // button compares it.
        if(originalName != tv_nick_name.text.toString().trim() || photoUri != null || user.sex !=sex || birthYear != originalBirthYear || editedDescription != user.description)
        {
            saveDialog.show()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_info)
        // With no cached user there is nothing to edit; returning here keeps populateViews from
        // parsing an empty string.
        if (mUserInfo.isEmpty()) {
            finish()
            return
        }
        populateViews()
        bindClickListeners()
        // Re-enables submit, shows the outcome toast, sets a result code from major and finishes.
        // Example: only the nickname changed, so major holds "userName" and the result is 1001.
        // When major holds neither key, no setResult runs and the caller gets the default
        // RESULT_CANCELED.
        viewModel.successLiveData().observe(this){
            loadingPop.dismiss()
            btn_sure.isClickable = true
            loadingPop.dismiss()
            showEditResult()
            //检查 major 是否同时包含 "userName" 和 "userAvatar"
            if (major.containsKey("userName") && major.containsKey("userAvatar")) {
                setResult(1000)
            } else if (major.containsKey("userName")) {
                setResult(1001)
            } else if (major.containsKey("userAvatar")) {
                setResult(1002)
            }
            finish()
        }

        // Re-enabling the button and dismissing the loader lets the user retry with their edits
        // still in place; the server's responseMessage is appended to the toast.
        viewModel.errorLiveData().observe(this){
            btn_sure.isClickable = true
            loadingPop.dismiss()
            ToastUtils.instance.showShort(this, "更新失败," + it.responseMessage)
        }
    }

    private fun populateViews(){
        tv_title_name.text = "编辑信息"

        // These snapshots are the baseline that back and submit compare against; sex and
        // editedDescription are later overwritten by the dialogs.
        originalName = user.userName
        sex = user.sex
        editedDescription = user.description

        if(user.age.isNotEmpty()){
            // Both values come from the same call on the stored age, so they start equal and
            // differ only once the age wheel assigns birthYear.
            birthYear = YearUtils.yearsBefore (user.age.toInt())
            originalBirthYear = YearUtils.yearsBefore (user.age.toInt())
        }

        RalroRa.displayRounded(user.userPhoto, iv_user_header, 38)
        tv_nick_name.text = user.userName
        tv_user_id.text = user.id
        if(user.sex==0){
            tv_user_sex.text = "男"
        }else if(user.sex==1){
            tv_user_sex.text = "女"
        }
        tv_user_age.text = user.age
        tv_user_des.text = user.description
        mKeyboardChangeListener.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mKeyboardChangeListener.unregister()
    }

    private fun startCrop(uri: Uri) {
        // Each crop writes a new timestamped PNG in the app-specific DCIM folder; the cropped
        // result returns with REQUEST_CROP and is read by handleCropResult.
        val cropDestUri = Uri.fromFile(File(getExternalFilesDir("/DCIM"), "cropped_${System.currentTimeMillis()}.png"))
        ImageCropHelper.of(uri, cropDestUri)
            .setFreeStyle(true)
            .build()
            .start(this@EditUserInfoActivity)
    }

    //显示编辑结果
    private fun showEditResult(){
        // When nickname, avatar and description are all unchanged, only sex or birth year was
        // edited and the plain success toast is shown. Otherwise the toast says the submitted data
        // is awaiting review.
        if(originalName == tv_nick_name.text.toString().trim() && photoUri == null && editedDescription == user.description){
            ToastUtils.instance.showShort(applicationContext, "已修改成功!")
        }else{
            ToastUtils.instance.showShort(applicationContext, "资料已提交审核,审核成功后即生效,请耐心等待")
        }

    }

    //处理裁剪结果
    private fun handleCropResult(resultCode: Int, data: Intent) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // From here on, onBackPressed and the submit check count the avatar as edited, and
                // the submit button takes the submitProfileWithAvatar path.
                photoUri = ImageCropHelper.getOutputUri(data)
                RalroRa.displayRounded(photoUri, iv_user_header, 4 * 19)
            }
            ImageCropHelper.RESULT_ERROR -> {
                Toast.makeText(this@EditUserInfoActivity, ImageCropHelper.getError(data).message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on so that PermissionHelper can act on the grant outcome
        // for this request code.
        PermissionHelper.handleResult(this, requestCode, grantResults)
    }


    //显示授权框
    private fun showPermissionSettings() {

        // The callback is attached only on the first call, so later calls reuse it instead of
        // replacing it.
        if (settingDialog.getCallback() == null) {
            settingDialog.setCallback(object : PermissionTipDialog.PermissionCallback{
                override fun onConfirm() {
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" Uri opens this app's own details page in system settings.
                    intent.data = Uri.parse("package:$packageName")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    startActivityForResult(intent, 2000)

                }

                override fun cancel() {

                }

            })
        }
        settingDialog.show()
    }
    private fun bindClickListeners() {
        iv_title_back.setOnClickListener {
            onBackPressed()
        }

        iv_user_header.setOnClickListener {
            showAvatarOptions()
        }

        tv_nick_name.setOnClickListener{
            // The current label, trimmed, becomes the dialog's starting text.
            val nickinput = tv_nick_name.text.toString().trim();
            showNickInput(nickinput)
        }

        tv_user_sex.setOnClickListener{
            // The dialog opens with the currently held sex value preselected.
            sexDialog.showWithSelection(sex)
        }

        tv_user_age.setOnClickListener{
            ageDialog.show()
        }

        tv_user_des.setOnClickListener{
            val userdes = tv_user_des.text.toString().trim();
            showDescriptionInput(userdes)
        }

        btn_sure.setOnClickListener {
            val name = tv_nick_name.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.instance.showShort(this, "昵称不能为空")
            } else if (name.count()>12) {
                ToastUtils.instance.showShort(this, "昵称不能超过12个字符")
            } else if(originalName == name && photoUri == null && user.sex == sex && birthYear == originalBirthYear && editedDescription == user.description){
                ToastUtils.instance.showShort(this, "修改后才能提交")
            }else{
                loadingPop.show()
                // The button stays unclickable until the success or error observer re-enables it,
                // which blocks a second request while one is pending.
                btn_sure.isClickable = false
                if(photoUri == null){
                    // Without a new crop, the request carries only text fields plus the "action"
                    // entry that submitProfile adds.
                    submitProfile(name)
                }else{
                    submitProfileWithAvatar(name = name)
                }
            }
        }
    }

    override fun onKeyboardVisibilityChanged(isShow: Boolean, keyboardHeight: Int) {
        if(!isShow){
            nickDialog.dismiss()
            descriptionDialog.dismiss()
        }
    }

    private fun showDescriptionInput(originDes:String){
        descriptionDialog.setContent(originDes)
        descriptionDialog.show()
    }

    private fun showNickInput(nickname:String){
        nickDialog.setContent(nickname)
        nickDialog.show()
    }


    private fun showAvatarOptions(){
        mOptionDialog.show()
    }

    private fun submitProfile(name:String){

        // Clearing first drops keys left from an earlier failed attempt, so the success observer
        // judges only the fields of this request.
        major.clear()
        major["action"] = 1
        val userParams = HashMap<String, Any>()
        // userName is sent only when it differs from the original, while sex, birth and
        // description are always sent. For example, birth goes out as -1 when no age was stored
        // and the wheel was never used.
        if(originalName != name){
            userParams["userName"] = name
        }
        userParams["sex"] = sex
        userParams["birth"] = birthYear
        userParams["description"] = editedDescription
        major.putAll(userParams)

        // mUserToken is read from the "userToken" preference and sent along with a JSON body whose
        // "major" entry holds the map.
        viewModel.updateUserInfo(mUserToken, PostJsonBodyBuilder( ).addParam("major", major).toRequestBody( ))

    }

    /**
     * key defaults to empty, and userAvatar is added only when photoUri is set and key is
     * non-empty. The shown call passes no key, so major has no "userAvatar" entry and the result
     * code depends on userName alone.
     */
    private fun submitProfileWithAvatar(key:String = "",name:String){

        major.clear()
        if(originalName != name){
            major["userName"] = name
        }

        if(photoUri != null && key.isNotEmpty()){
            major["userAvatar"] = key
        }

        // Unlike submitProfile, this path puts no "action" entry into major.
        major["sex"] = sex
        major["birth"] = birthYear
        major["description"] = editedDescription

        viewModel.updateUserInfo(mUserToken, PostJsonBodyBuilder( ).addParam("major", major).toRequestBody( ))

    }

    private fun doNothing() {

    }

}
