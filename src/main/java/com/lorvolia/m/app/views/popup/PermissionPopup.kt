/*
 * Shows a full-screen permission consent dialog whose texts come from a stored Data record,
 * listing essential and optional permissions in two RecyclerViews. Dependencies are injected in
 * onCreate, the layout is inflated in onCreateView and filled in onViewCreated, so labelContents
 * and buttonContents are set only once the view exists. Both action buttons record consent in a
 * Realm transaction, dismiss the dialog and then ask the system for the permissions. A grant
 * reaches OnPermissionListener.onConfirm, while a refusal shows an alert that leads to the app
 * settings. show replaces any fragment already held under the same tag.
 */
package com.lorvolia.m.app.views.popup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvolia.m.app.databinding.PopupPermissionBinding
import com.lorvolia.m.app.databinding.RowPermissionListBinding
import com.lorvolia.m.app.BaseApplication
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.ApiCaller
import database.RealmExecutor
import logging.Logger
import io.realm.Realm
import javax.inject.Inject
import callback.PermissionCallback
import com.lorvolia.m.app.R

/**
 * Short aliases for generated binding fields; note that btnAgree reads imgPermissionClose, so that
 * image acts as a consent control.
 */
private val PopupPermissionBinding.tvTitle get() = tvPermissionTitle
private val PopupPermissionBinding.tvEssential get() = tvPermissionLabel1
private val PopupPermissionBinding.tvSelective get() = tvPermissionLabel2
private val PopupPermissionBinding.tvInfo get() = tvPermissionDescription
private val PopupPermissionBinding.btnConfirm get() = btnPermissionConfirm
private val PopupPermissionBinding.btnAgree get() = imgPermissionClose
private val PopupPermissionBinding.rvEssential get() = recyclerPermissionDengerous
private val PopupPermissionBinding.rvSelective get() = recyclerPermissionOptional
private val RowPermissionListBinding.ivIcon get() = imgPermission
private val RowPermissionListBinding.tvTitle get() = tvPermissonTitle
private val RowPermissionListBinding.tvDescription get() = tvPermissonDescription

class PermissionPopup : DialogFragment(), View.OnClickListener {

    /**
     * Kept as a field because getActivity() returns null once the fragment is detached, and the
     * permission callback runs after dismiss.
     */
    private var activity: Activity? = null

    @set:Inject
    var appModule: AppModule? = null

    @set:Inject
    var realmManager: RealmExecutor? = null

    @set:Inject
    var userInfo: UserInfo? = null

    private var labelContents: ResourceContents? = null
    private var buttonContents: ResourceContents? = null
    private var binding: PopupPermissionBinding? = null

    var listener: OnPermissionListener? = null

    fun setOnPermissionListener(listener: OnPermissionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onViewCreated and onClick dereference realmManager,
        // userInfo and appModule with !!.
        BaseApplication.getInstance()!!.appComponent!!.inject(this)

        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        setStyle(STYLE_NO_FRAME, R.style.Dialog)

        activity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is held in a field so that onViewCreated and onClick can reach the same
        // views.
        binding = PopupPermissionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the dialog window exists, and stretches it to MATCH_PARENT
        // in both directions.
        val params = dialog!!.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog!!.window!!.setAttributes(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Slot 1 holds this popup's labels, slot 6 the alert and button texts
            labelContents = (realmManager!!.getObject(Data::class.java)!! as Data)
                .contentsArrayList!![1]!!.resourceContents

            buttonContents = (realmManager!!.getObject(Data::class.java)!! as Data)
                .contentsArrayList!![6]!!.resourceContents

            binding!!.run {
                tvTitle.text = labelContents!!.labelTitleAr
                tvEssential.text = labelContents!!.labelEssential
                tvSelective.text = labelContents!!.labelSel
                tvInfo.text = labelContents!!.labelInfoAr
                btnConfirm.text = buttonContents!!.buttonConfirm
                btnAgree.setOnClickListener(this@PermissionPopup)
                btnConfirm.setOnClickListener(this@PermissionPopup)
            }

            // These are parallel lists: entry i of the titles, entry i of the descriptions and
            // icon i describe one row, so the add order below must match the icon arrays in the
            // companion.
            val essentialTitles = ArrayList<String?>()
            val essentialDescriptions = ArrayList<String?>()
            val selectiveTitles = ArrayList<String?>()
            val selectiveDescriptions = ArrayList<String?>()

            labelContents!!.run {
                essentialTitles.add(labelFile)
                essentialDescriptions.add(labelFileSub)
                essentialTitles.add(labelUuid)
                essentialDescriptions.add(labelUuidSub)
                essentialTitles.add(labelCameraTitle)
                essentialDescriptions.add(labelCameraSub)
                selectiveTitles.add(labelMkt)
                selectiveDescriptions.add(labelMktSub)
            }

            binding!!.run {
                // The essential list gets three rows matching three icons, and the selective list
                // gets one row matching one icon.
                rvEssential.adapter = PermissionAdapter(permissionIcons, essentialTitles, essentialDescriptions)
                rvSelective.adapter = PermissionAdapter(areaIcons, selectiveTitles, selectiveDescriptions)
            }
        } catch (e: NullPointerException) {
            // Any missing record, slot or label fails at its !!, and texts already set stay in
            // place. The buttons are wired again so that the dialog can still be left through
            // consent.
            Logger.logException(e)
            binding?.run {
                btnAgree.setOnClickListener(this@PermissionPopup)
                btnConfirm.setOnClickListener(this@PermissionPopup)
            }
        }
    }

    /**
     * Views are compared by identity with the two buttons, and any other view is ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            binding!!.btnAgree,
            binding!!.btnConfirm ->
                agreeAndRequestPermissions(v)
            else -> return
        }
    }

    fun agreeAndRequestPermissions(view: View) {
        // The consent flag is set on the injected userInfo and then written with
        // copyToRealmOrUpdate, which inserts the record or replaces the stored one. If realm is
        // null, only the in-memory flag changes.
        realmManager!!.execute(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                userInfo!!.setAgreePermission(true)
                realm?.copyToRealmOrUpdate(userInfo)
            }
        })

        // The popup is dismissed before the callback fires. The callback therefore checks that the
        // activity captured in onCreate is still alive and uses it.
        dismiss()

        appModule!!.requestPermissions(activity, ApiCaller.permissions, false, object : PermissionCallback {
            override fun onResult(granted: Boolean) {
                when {
                    !granted -> {
                        if (activity == null || activity!!.isFinishing) return

                        // If buttonContents is null, for example after the catch path in
                        // onViewCreated, a refusal shows nothing and the listener is not called.
                        buttonContents?.run {
                            AlertDialogHelper.show(
                                activity,
                                labelNotification,
                                alertEssAgree,
                                buttonConfirm
                            ) { _ ->
                                appModule!!.openAppSettings(activity)
                            }
                        }
                    }

                    else -> listener?.onConfirm()
                }

            }
        })
    }

    /**
     * Removing any fragment under the same tag and adding this one in a single transaction keeps a
     * single instance attached under that tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()

            if (manager.findFragmentByTag(tag) != null) {
                ft.remove(manager.findFragmentByTag(tag)!!)
            }
            ft.add(this, tag)
            ft.commit()

        } catch (e: IllegalStateException) {
            // commit throws IllegalStateException once the manager has saved its state. In that
            // case the popup is simply not shown and only a log line remains.
            Logger.logMessage(e.toString())
        }
    }

    interface OnPermissionListener {
        fun onConfirm()
    }

    /**
     * Row count comes from titles alone, while arrayIcons and arrayListDesc are indexed by the
     * same position, so both must be at least as long as titles.
     */
    inner class PermissionAdapter(
        private val arrayIcons: IntArray,
        private val titles: ArrayList<String?>?,
        private val arrayListDesc: ArrayList<String?>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RowPermissionListBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return PermissionViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return titles?.size ?: 0
        }

        /**
         * The position parameter is unused, because bind reads bindingAdapterPosition from the
         * holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PermissionViewHolder).bind()
        }

        inner class PermissionViewHolder(private val rowPermissionListBinding: RowPermissionListBinding) :
            RecyclerView.ViewHolder(rowPermissionListBinding.root) {

            fun bind() {
                rowPermissionListBinding.ivIcon.setImageResource(arrayIcons[bindingAdapterPosition])
                rowPermissionListBinding.tvTitle.text = titles!![bindingAdapterPosition]
                rowPermissionListBinding.tvDescription.text = arrayListDesc[bindingAdapterPosition]
            }
        }
    }

    companion object {
        /**
         * The icon order matches the essential titles added in onViewCreated: file, uuid, camera.
         */
        private val permissionIcons = intArrayOf(
            R.drawable.icon_mediafile,
            R.drawable.icon_mobid,
            R.drawable.icon_camera
        )

        private val areaIcons = intArrayOf(
            R.drawable.icon_area
        )
    }
}
