/*
 * Lets the user choose a region and a language from two spinners filled from a server region list.
 * It saves the choice into the injected UserInfo through a Realm transaction and into Prefs, runs
 * a version check, and then hands control to MainActivity. Control runs from onCreate to
 * setupViews, which may first store an ad id, then to fetchRegionList, selectRegionItem and the
 * language spinner. onItemSelected keeps the private selection fields current, and onConfirmClick
 * and SaveUserInfoTransaction read them back. A hidden tap sequence on the logo can reveal an
 * environment spinner, and confirming then stores only that choice.
 */
package com.lorvolia.m.app.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Toast
import com.lorvolia.m.app.databinding.ActivityRegionBinding
import com.lorvolia.m.app.databinding.RowRegionDropdownBinding as ItemRegionBinding
import com.fingerpush.android.FingerPushManager
import com.fingerpush.android.NetworkUtility.ObjectListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.AppInfo
import com.lorvolia.m.app.beans.region.LanguageMap
import com.lorvolia.m.app.beans.region.Region
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.proc.KUtils
import com.lorvolia.m.app.proc.RegionStore
import com.lorvolia.m.app.utils.AdIdHelper
import com.lorvolia.m.app.utils.AirportTextUtils
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.BackPressHelper
import com.lorvolia.m.app.utils.DeviceIdProvider
import com.lorvolia.m.app.utils.LoadingDialog
import com.lorvolia.m.app.utils.NavigationHelper
import com.lorvolia.m.app.version.VersionChecker
import com.lorvolia.m.app.views.popup.HiddenPopup
import dagger.android.support.DaggerAppCompatActivity
import database.RealmExecutor
import gb.AirplaneModeReceiver
import listeners.OnResultListener
import logging.Logger
import io.realm.Realm
import java.util.Locale
import javax.inject.Inject
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.lorvolia.m.app.R

/**
 * Short aliases for binding views; the rest of the class uses these names, so renaming a layout id
 * only needs changing here.
 */
private val ActivityRegionBinding.langSpinner get() = languageSpinner
private val ActivityRegionBinding.serverSpinner get() = hiddenMenuSpinner
private val ActivityRegionBinding.btnConfirm get() = confirmButton
private val ActivityRegionBinding.btnCancel get() = cancelButton
private val ActivityRegionBinding.btnRegionSelect get() = regionLogo
private val ActivityRegionBinding.langLabel get() = regionLanguage
private val ActivityRegionBinding.langSelectLabel get() = regionTitle
private val ItemRegionBinding.title get() = tvRegionTitle
private val ItemRegionBinding.code get() = tvRegionHidden

/**
 * Acts as the shared OnItemSelectedListener for both the region and language spinners; the type of
 * the selected item, Region or LanguageMap, tells which spinner fired.
 */
class RegionActivity : DaggerAppCompatActivity(), OnItemSelectedListener {

    /**
     * Dagger fills these through setters during super.onCreate, before setupViews dereferences
     * them with !!, so that call must stay after super.onCreate.
     */
    @set:Inject var requestManager: ModuleComponent? = null
    @set:Inject var openApis: BaseOpenApis? = null
    @set:Inject var realmManager: RealmExecutor? = null
    @set:Inject var versionChecker: VersionChecker? = null
    @set:Inject var userInfo: UserInfo? = null
    @set:Inject var appInfo: AppInfo? = null
    @set:Inject var loadingDialog: LoadingDialog? = null

    @set:Inject var hiddenPopup: HiddenPopup? = null
    private var airplaneModeReceiver: AirplaneModeReceiver? = null

    /**
     * Assigned only in the fetchRegionList callback and holds only regions whose frontDispYn is Y;
     * selectRegionItem must not run before that callback.
     */
    lateinit var regionArrayList: ArrayList<Region>
    
    /**
     * Languages of the last region matched in selectRegionItem; it becomes the language spinner's
     * data and is kept unchanged when no region matches.
     */
    private var languageMapList: ArrayList<LanguageMap>? = null
    private var regionAdapter: RegionListAdapter? = null
    private var exitToast: Toast? = null
    /**
     * Tap count for the hidden server popup; showHiddenPopup raises it and a delayed job sets it
     * back to 0.
     */
    var popupCounter = 0

    private lateinit var binding: ActivityRegionBinding
    @set:Inject var appModule: AppModule? = null

    /**
     * Reads entry 6 of the first Data's contentsArrayList once, on first use; it throws if Data is
     * missing or the list is shorter, and later changes to Data are not seen. It supplies button
     * and alert texts.
     */
    private val resourceContentsIndex6: ResourceContents? by lazy {
        val data = realmManager!!.findFirst(Data::class.java)!! as Data
        val contents = data.contentsArrayList?.get(6)!!
        contents.resourceContents
    }

    /**
     * Same lookup for entry 0, which supplies the selection labels shown in setupViews.
     */
    private val resourceContentsIndex0: ResourceContents? by lazy {
        val data = realmManager!!.findFirst(Data::class.java)!! as Data
        val contents = data.contentsArrayList?.get(0)!!
        contents.resourceContents
    }
    
    /**
     * Selection state written by fetchRegionList, selectRegionItem and onItemSelected and read on
     * confirm; SaveUserInfoTransaction applies !! to each, so none may be null when confirming.
     */
    private var countryCode: String? = ""
    private var regionCode: String? = ""
    private var langCode2: String? = ""
    private var baseCurrency: String? = ""
    private var regionTitleEng: String? = ""
    private var langTitleEng: String? = ""
    private var bkgCalTotalFareDispYn: String? = ""
    private var calSumTotalFareDispYn: String? = ""

    /**
     * Filled from the selected Region and LanguageMap; on confirm they replace the Eng titles when
     * langCode2 contains KR, and langTitleKor becomes the push tag.
     */
    private var langTitleKor: String? = ""
    private var regionTitleKor: String? = ""

    /**
     * Labels for the hidden server spinner; only the selected position, not the label, is saved
     * under app_server.
     */
    val environmentNames: Array<String> = arrayOf("운영", "개발", "208", "187", "171", "144", "108", "120")

    private fun checkForceUpdate(): Boolean {
        try {
            val data = realmManager!!.findFirst(Data::class.java) as Data?
            val version = AirportTextUtils.getInt(data?.versionList, "MAP_ANDROID_VERSION")
            val current = "3.0.11.06".replace(".", "").toInt()
            var update = AirportTextUtils.getString(data?.versionList, "MAP_UPDATE_FORCE_AOS")
            // An absent flag counts as N, so a missing key never forces an update.
            if (update == "") update = "N"
            if (update == "Y" && version > current) {
                AlertDialogHelper.showConfirm(this,
                        resourceContentsIndex6!!.labelNotification,
                        resourceContentsIndex6!!.alertForceUpdate,
                        resourceContentsIndex6!!.buttonConfirm) { onForceUpdateConfirmed(it) }
                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Opens the store listing and exits the app, so no screen stays usable after a forced update.
     */
    private fun onForceUpdateConfirmed(button: Int) {
        AirportTextUtils.openUrl(this, "market://details?id=com.lorvolia.m.app")
        appModule!!.exitApp(this)
    }

    /**
     * Posts the user data to the region list API. The callback sets countryCode to KR, keeps
     * displayable regions, binds them to the region spinner and selects the saved region.
     */
    private fun fetchRegionList() {
        requestManager!!.request(
                ResponseData::class.java,
                openApis!!.retrieveRegionLangList(KUtils.createRequestBodyData(userInfo!!)))
        { _, _, response ->
            countryCode = "KR" // Force KR initially
            regionArrayList = ArrayList()
            // The !! throws if the response lacks a region list; the uppercase compare also
            // accepts a lowercase y.
            for (region in response?.data?.regionList!!) {
                if (region.frontDispYn?.uppercase(Locale.ROOT) == "Y") {
                    regionArrayList.add(region)
                }
            }
            
            val adapter = RegionListAdapter(this@RegionActivity, regionArrayList)
            binding.regionSpinner.adapter = adapter
            
            // Passes false so that the region spinner is moved to the saved region's index, not
            // just the language list.
            selectRegionItem(countryCode, false)
        }
    }

    private fun setupClickListeners() {
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(v: View) {
        // Once the server spinner is visible, confirm only saves its position and goes home,
        // skipping every region step below.
        if (binding.serverSpinner.visibility == View.VISIBLE) {
            Prefs.putInt("app_server", binding.serverSpinner.selectedItemPosition)
            NavigationHelper.goHome(this)
            return
        }
        
        // Push tags are updated unless both the saved regionCode and the saved langCode are empty.
        if (!AirportTextUtils.isNotEmpty(userInfo!!.regionCode)) {
            if (AirportTextUtils.isNotEmpty(userInfo!!.langCode)) {
                updatePushTag(langTitleKor)
            }
        } else {
             updatePushTag(langTitleKor)
        }

        // For a KR language the Kor titles are stored as the names, so regionName and langName
        // hold the Kor forms.
        if (!isFinishing && langCode2!!.contains("KR")) {
            langTitleEng = langTitleKor
            regionTitleEng = regionTitleKor
        }

        // Runs before SaveUserInfoTransaction overwrites userInfo, so it records the previous
        // choice; a null part is written as the text null by string concatenation.
        if (userInfo!!.countryCode != null) {
            Prefs.putString("key_region_click_data", userInfo!!.countryCode + 
                "," + userInfo!!.regionCode +
                "," + userInfo!!.langCode +
                "," + userInfo!!.regionName +
                "," + userInfo!!.langName +
                "," + userInfo!!.currency)
        }

        // Copies the selection fields into userInfo and persists it; this must come before the
        // version check, which routes away from this screen.
        realmManager!!.executeTransaction(SaveUserInfoTransaction(this))
        Prefs.putInt("menulist_version", 1000)
        Prefs.putInt("app_resource_version", 1000)
        Prefs.putInt("MAP_ROUTE_INFO_VERSION", 0)
        Prefs.putString("BKG_CAL_TOTAL_FARE_DISP_YN", bkgCalTotalFareDispYn)
        Prefs.putString("CAL_SUM_TOTAL_FARE_DISP_YN", calSumTotalFareDispYn)
        // Stores the same region and language pair outside Realm.
        RegionStore.saveRegionLang(regionCode, langCode2)
        
        // The check always gets force set to true; its result goes to MainRedirectCallback, which
        // decides where the app goes next. regionCode!! throws if it is still null.
        versionChecker!!.check(this, regionCode!!, langCode2!!, true, MainRedirectCallback(this))
    }

    private fun onCancelClick(v: View) {
        onBackPressed()
    }

    /**
     * Scans every region. A case-insensitive code match copies that region's fields and makes its
     * first language the default langCode2. Independently, index ends on the last region whose
     * code is contained in the saved userInfo.regionCode: with regions [US, KR] and a saved KR,
     * index is 1. An empty code falls back to countryCode.
     */
    private fun selectRegionItem(code: String?, onlyLangSpinner: Boolean) {
        val code = if (AirportTextUtils.isNotEmpty(code)) code else countryCode
        var index = 0
        for (i in 0 until regionArrayList.size) {
            val region = regionArrayList[i]
            if (region.regionCode.equals(code, ignoreCase = true)) {
                regionCode = region.regionCode
                // Throws if a matching region has no language list.
                languageMapList = region.languageMapList!!
                baseCurrency = region.baseCurrency
                bkgCalTotalFareDispYn = region.bkgCalTotalFareDispYn
                calSumTotalFareDispYn = region.calSumTotalFareDispYn
                
                if (languageMapList != null && languageMapList!!.size > 0) {
                    langCode2 = languageMapList!![0].langCode
                }
            }
            if (AirportTextUtils.isNotEmpty(userInfo!!.regionCode) && userInfo!!.regionCode!!.contains(region.regionCode!!)) {
                index = i
            }
        }
        
        // A fresh adapter is built on each call, so the language spinner is rebuilt for the
        // current region.
        regionAdapter = RegionListAdapter(this, languageMapList)
        binding.langSpinner.adapter = regionAdapter!!
        
        // Called with true from onItemSelected so that a region pick does not move the region
        // spinner again. Called with false after loading, so the saved region is shown, and that
        // selection reaches onItemSelected, which calls back in with true.
        if (!onlyLangSpinner) {
            binding.regionSpinner.setSelection(index)
        }
    }
    
    private fun setupViews() {
        binding.regionSpinner.onItemSelectedListener = this
        binding.langSpinner.onItemSelectedListener = this
        binding.btnRegionSelect.setOnClickListener { onRegionSelectClick(it) }

        // On first use there is no saved region and no saved language, so Cancel is hidden and the
        // layout's own labels remain. Otherwise labels come from the lazy contents, which throw if
        // Data is incomplete.
        if (!AirportTextUtils.isNotEmpty(userInfo!!.regionCode) && !AirportTextUtils.isNotEmpty(userInfo!!.langCode)) {
            binding.btnCancel.visibility = View.INVISIBLE
        } else {
            // Logs each step of the Data lookup to Crashlytics before the !! reads below, so a
            // crash there shows which part was null.
            FirebaseCrashlytics.getInstance().log("region = $realmManager")
            FirebaseCrashlytics.getInstance().log("region get = ${(realmManager?.findFirst(Data::class.java) as Data?) ?: "null"}")
            FirebaseCrashlytics.getInstance().log("region list = ${(realmManager?.findFirst(Data::class.java) as Data?)?.contentsArrayList ?: "null"}")
            FirebaseCrashlytics.getInstance().log("region index = ${(realmManager?.findFirst(Data::class.java) as Data?)?.contentsArrayList?.get(6) ?: "null"}")
            
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnConfirm.text = resourceContentsIndex6!!.buttonConfirm
            binding.btnCancel.text = resourceContentsIndex6!!.buttonCancel
            binding.langLabel.text = resourceContentsIndex0!!.labelLangSel
            binding.regionLabel.text = resourceContentsIndex0!!.labelRegionSel
            binding.langSelectLabel.text = resourceContentsIndex0!!.langSelect
        }

        // The region list is fetched on every branch, but only after an ad id is stored; when none
        // can be fetched, a device id is stored in adid.
        if (AirportTextUtils.isNotEmpty(userInfo!!.adid)) {
            fetchRegionList()
        } else {
            AdIdHelper.fetchAdId(this) { adid ->
                if (adid != null) {
                    realmManager!!.executeTransaction(SaveAdIdTransaction(this, adid))
                    Logger.debug("adId is $adid")
                    fetchRegionList()
                } else {
                    realmManager!!.executeTransaction(SaveDeviceIdTransaction(this))
                    Logger.debug("adId is null")
                    fetchRegionList()
                }
            }
        }
    }

    private fun onRegionSelectClick(v: View) {
        showHiddenPopup()
    }

    // Five quick taps open the hidden server picker; the counter resets 900 ms after each tap.
    fun showHiddenPopup() {
        try {
            if (binding.serverSpinner.visibility == View.VISIBLE) return

            // Every tap starts its own reset job, so the first tap's job zeroes the counter 900 ms
            // after that tap; all taps must fall inside that window.
            CoroutineScope(Dispatchers.Main).launch {
                delay(900)
                popupCounter = 0
            }

            // The popup opens on the tap that finds the counter already at 5, that is, after five
            // counted taps.
            if (popupCounter == 5) {
                hiddenPopup?.listener = object : HiddenPopup.OnVerifiedListener {
                    override fun onVerified(isVerified: Boolean) {
                        if (!isVerified) return
                        binding.serverSpinner.visibility = View.VISIBLE
                        // After verification the environment spinner appears, and from then on
                        // confirm takes its early branch.
                        binding.serverSpinner.adapter = ArrayAdapter(this@RegionActivity, android.R.layout.simple_list_item_1, environmentNames)
                        binding.serverSpinner.onItemSelectedListener = PopupSpinnerListener()
                    }
                }
                hiddenPopup!!.show(supportFragmentManager, "")
            } else {
                popupCounter++
            }
        } catch (ignore: Exception) {
        }
    }
    
    /**
     * Replaces the activity as the server spinner's listener, since onItemSelected would cast a
     * String item to LanguageMap and throw.
     */
    class PopupSpinnerListener : OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Runs inside a Realm transaction. It copies the activity's selection into userInfo, clearing
     * both download times, and upserts it with copyToRealmOrUpdate; any null selection field
     * throws through !!.
     */
    class SaveUserInfoTransaction(private val activity: RegionActivity) : RealmExecutor.Transaction {
        override fun execute(realm: Realm?) {
            activity.userInfo!!.countryCode = activity.countryCode!!
            activity.userInfo!!.regionCode = activity.regionCode!!
            activity.userInfo!!.langCode = activity.langCode2!!
            activity.userInfo!!.regionName = activity.regionTitleEng!!
            activity.userInfo!!.langName = activity.langTitleEng!!
            activity.userInfo!!.currency = activity.baseCurrency!!
            activity.userInfo!!.lastEventDownTime = ""
            activity.userInfo!!.lastMenuDownTime = ""
            realm?.copyToRealmOrUpdate(activity.userInfo)
        }
    }

    /**
     * Removes all tags first. Whether removal succeeds or fails, it then sets the language tag and
     * the app version tag; only the listeners, which log, differ. langTitleKor!! throws inside the
     * callback if it is null.
     */
    fun updatePushTag(langTitleKor: String?) {
        FingerPushManager.getInstance(applicationContext).removeAllTag(object : ObjectListener {
            override fun onComplete(key: String?, msg: String?, `object`: JSONObject?) {
                FingerPushManager.getInstance(applicationContext).setTag(langTitleKor!!, PushTagSuccessListener(langTitleKor))
                FingerPushManager.getInstance(applicationContext).setTag("AndVer 3.0.11.06", PushTagEmptyListener())
            }
            override fun onError(key: String?, msg: String?) {
                FingerPushManager.getInstance(applicationContext).setTag(langTitleKor!!, PushTagErrorListener(langTitleKor))
                FingerPushManager.getInstance(applicationContext).setTag("AndVer 3.0.11.06", PushTagFailureListener())
            }
        })
    }

    /**
     * Each of these listeners only logs the outcome with the tag and message; none changes state.
     */
    class PushTagSuccessListener(private val tagData: String) : ObjectListener {
        override fun onComplete(key: String?, msg: String?, json: JSONObject?) {
            Logger.info("성공핑거푸시성공" + tagData + msg)
        }
        override fun onError(key: String?, msg: String?) {
            Logger.info("성공핑거푸시에러" + tagData + msg)
        }
    }

    class PushTagEmptyListener : ObjectListener {
        override fun onComplete(key: String?, msg: String?, json: JSONObject?) {
            Logger.info("에성푸시태그" + msg)
        }
        override fun onError(key: String?, msg: String?) {
            Logger.info("에에푸시태그" + msg)
        }
    }

    class PushTagErrorListener(private val tagData: String) : ObjectListener {
        override fun onComplete(key: String?, msg: String?, json: JSONObject?) {
            Logger.info("에러핑거푸시성공" + tagData + msg)
        }
        override fun onError(key: String?, msg: String?) {
            Logger.info("에러핑거푸시에러" + tagData + msg)
        }
    }

    class PushTagFailureListener : ObjectListener {
        override fun onComplete(key: String?, msg: String?, json: JSONObject?) {
            Logger.info("에성푸시태그" + msg)
        }
        override fun onError(key: String?, msg: String?) {
            Logger.info("에에푸시태그" + msg)
        }
    }

    /**
     * With a saved region and language, back works normally. Otherwise the first press shows a
     * toast and arms BackPressHelper, and a press while it is armed, after a toast from this
     * screen, exits the app.
     */
    override fun onBackPressed() {
        if (AirportTextUtils.isNotEmpty(userInfo!!.regionCode) && AirportTextUtils.isNotEmpty(userInfo!!.langCode)) {
            super.onBackPressed()
        } else if (exitToast != null && BackPressHelper.shared.isArmed) {
            appModule!!.exitApp(this)
            super.onBackPressed()
        } else {
            exitToast?.cancel()
            exitToast = Toast.makeText(this, getString(R.string.alert_exit), Toast.LENGTH_LONG)
            exitToast?.show()
            BackPressHelper.shared.arm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which reads and writes its views.
        binding = ActivityRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Registered in onStart and unregistered in onStop.
        airplaneModeReceiver = AirplaneModeReceiver()
        
        setupViews()
        setupClickListeners()
    }

    /**
     * A Region pick stores its titles and reloads only the languages. Any other item is cast to
     * LanguageMap, so the server spinner must keep its own listener.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position)
        if (item is Region) {
            regionTitleEng = item.regionTitleEng
            regionTitleKor = item.regionTitleKor
            selectRegionItem(item.regionCode, true)
        } else {
            val languageMap = item as LanguageMap
            langTitleEng = languageMap.langTitleEng
            langTitleKor = languageMap.langTitleKor
            langCode2 = languageMap.langCode
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Serves both Region and LanguageMap lists and shows each row as "Kor (Eng)" with the code in
     * a second view. A null list reports zero items, and every getView call inflates a new row
     * without reusing convertView.
     */
    inner class RegionListAdapter internal constructor(
            private val context: Context,
            private val items: ArrayList<*>?) : BaseAdapter() {
        private lateinit var mBinding: ItemRegionBinding

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return items!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            mBinding = ItemRegionBinding.inflate(LayoutInflater.from(context))
            val `object` = getItem(position)
            if (`object` is Region) {
                mBinding.title.text = String.format("%s (%s)", `object`.regionTitleKor, `object`.regionTitleEng)
                mBinding.code.text = `object`.regionCode
            } else if (`object` is LanguageMap) {
                mBinding.title.text = String.format("%s (%s)", `object`.langTitleKor, `object`.langTitleEng)
                mBinding.code.text = `object`.langCode
            }
            return mBinding.root
        }
    }
    
    /**
     * Stores the fetched ad id on userInfo and persists it.
     */
    class SaveAdIdTransaction(private val activity: RegionActivity, private val adid: String) : RealmExecutor.Transaction {
        override fun execute(realm: Realm?) {
            activity.userInfo!!.adid = adid
            realm?.copyToRealmOrUpdate(activity.userInfo)
        }
    }

    class SaveDeviceIdTransaction(private val activity: RegionActivity) : RealmExecutor.Transaction {
        override fun execute(realm: Realm?) {
            // Without an ad id, the device id's string form is stored in the adid field.
            activity.userInfo!!.adid = DeviceIdProvider(activity.baseContext).getDeviceId().toString()
            realm?.copyToRealmOrUpdate(activity.userInfo)
        }
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        // Registered here and unregistered in onStop, so the receiver is active only while the
        // activity is started.
        registerReceiver(airplaneModeReceiver, filter)
    }

    override fun onStop() {
        try {
            // The loading dialog is hidden only when the activity is not finishing. An
            // IllegalArgumentException from unregistering is logged, not thrown.
            if (!isFinishing) {
                loadingDialog!!.hide()
            }
            unregisterReceiver(airplaneModeReceiver)
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
        super.onStop()
    }

    /**
     * The result code is ignored. A forced update stops the flow; otherwise a live MainActivity
     * has two Prefs keys reset and is recreated, or a new one is started, and this activity
     * finishes in both cases.
     */
    class MainRedirectCallback(private val activity: RegionActivity) : OnResultListener {
        override fun onResult(result: Int) {
            if (activity.checkForceUpdate()) return

            if (MainActivity.getActivity() != null) {
                try {
                    Prefs.putString("splash_version", "1.0.0.0")
                    Prefs.putString("APP_INTRO_LIST", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                MainActivity.getActivity()!!.recreate()
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
