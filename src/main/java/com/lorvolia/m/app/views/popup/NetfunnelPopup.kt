/*
 * Shows a full-screen, non-cancelable waiting popup while a Netfunnel queue entry is pending, and
 * reports how the wait ended through ResultListener. show displays the dialog, then registers this
 * popup as listener along with a lambda into handleNetfunnelEvent. Events reaching
 * onNetfunnelEvent are stored and posted to a main-looper handler, which redraws progress, wait
 * time, queue counts and dots. handleNetfunnelEvent closes the popup on any non-continue code,
 * sends a PASS, STOP or BLOCK code and releases Netfunnel.
 */
package com.lorvolia.m.app.views.popup

import com.lorvolia.m.app.databinding.DialogNetfunnelBinding as NetfunnelPopupBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import netfunnel.ContinueData
import netfunnel.Netfunnel
import netfunnel.Netfunnel.EventCode
import netfunnel.NetfunnelApi
import netfunnel.NetfunnelConfig
import com.lorvolia.m.app.BaseApplication
import logging.Logger
import com.lorvolia.m.app.R
import java.io.InputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.ceil

private val NetfunnelPopupBinding.messageView get() = messageLayout
private val NetfunnelPopupBinding.noticeView get() = runningMessageText
private val NetfunnelPopupBinding.progressBar get() = waitProgressBar
private val NetfunnelPopupBinding.dotsText get() = messageText
private val NetfunnelPopupBinding.cancelButton get() = stopText

class NetfunnelPopup : DialogFragment(), Netfunnel.Listener {
  private var binding: NetfunnelPopupBinding? = null

  private var handler: Handler? = null

  /**
   * Stays null until the first event arrives; cancelNetfunnel uses it to choose between cancelling
   * and a plain dismiss.
   */
  private var netfunnel: Netfunnel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val application = BaseApplication.getInstance()!!
    val appComponent = application.appComponent!!
    appComponent.inject(this)

    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    // Back presses and outside taps can't close the popup, so it closes through cancelNetfunnel or
    // handleNetfunnelEvent.
    isCancelable = false
    // Tied to the main looper, so view updates posted from onNetfunnelEvent run on the UI thread.
    handler = object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
        try {
          val data = msg.data
          // msg.what holds the event code's integer value, turned back into an EventCode here;
          // msg.obj holds the Netfunnel instance.
          val eventCode = EventCode.fromValue(msg.what)
          val netFunnelObject = msg.obj as Netfunnel
          if (eventCode.isContinue) { //대기작업 중 성공적으로 연결되었을 경우
            val cd = netFunnelObject.getContinueData()
            binding!!.messageView.width

            // The notice text, hidden in onViewCreated, appears when noticeCount is exactly 1 and
            // is not hidden again here.
            if (cd.noticeCount == 1) {
              binding!!.noticeView.visibility = View.VISIBLE
            }
            // ContinueInterval events skip the numeric refresh and only advance the dots; progress
            // is truncated, so 42.9 shows as 42.
            if (eventCode != EventCode.ContinueInterval) {
              val formatter: NumberFormat = DecimalFormat("#,##0")
              binding!!.progressBar.progress = cd.progressRate.toInt()
              var wait_time = cd.interval
              // A positive UI interval caps the estimate. With an interval of 125.3 and a cap of
              // 60, 60 is shown; with a cap of 0, ceil(125.3) = 126 is shown.
              if (netFunnelObject.getUiData().getInterval() > 0 && cd.interval > netFunnelObject.getUiData().getInterval()) {
                wait_time = netFunnelObject.getUiData().getInterval().toFloat()
              }
              val netfunnel_waittime_text = context!!.getString(R.string.netfunnel_waittime_text)
              // The [[wait_time]] placeholder takes the rounded-up seconds grouped by thousands
              // (1234.2 gives 1,235), and the result is parsed as HTML.
              binding!!.waitTimeText.setText(Html.fromHtml(netfunnel_waittime_text.replace("[[wait_time]]", "" + formatter.format(ceil(wait_time.toDouble()).toInt().toLong()), ignoreCase = false)))
              var wait_count = cd.waitCount
              // The counts ahead and behind follow the same rule: 5000 ahead with a cap of 999
              // shows 999.
              if (netFunnelObject.getUiData().getWaitCount() > 0 && cd.waitCount > netFunnelObject.getUiData().getWaitCount()) {
                wait_count = netFunnelObject.getUiData().getWaitCount()
              }
              var next_count = cd.nextCount
              if (netFunnelObject.getUiData().getNextCount() > 0 && cd.nextCount > netFunnelObject.getUiData().getNextCount()) {
                next_count = netFunnelObject.getUiData().getNextCount()
              }
              val netfunnel_waitcount_text = context!!.getString(R.string.netfunnel_waitcount_text).replace("[[wait_before_count]]", formatter.format(wait_count.toLong()), ignoreCase = false).replace("[[wait_after_count]]", formatter.format(next_count.toLong()), ignoreCase = false)
              binding!!.waitCountText.setText(Html.fromHtml(netfunnel_waitcount_text))
            }

            var txtNoticeCount = ""
            // The dots cycle with noticeCount: 0 and 3 give one dot, 1 and 4 give two, 2 and 5
            // give three, and a negative remainder falls back to one dot.
            txtNoticeCount = when (cd.noticeCount % 3) {
              0 -> "."
              1 -> ".."
              2 -> "..."
              else -> "."
            }
            binding!!.dotsText.text = txtNoticeCount
          } else if (eventCode.isSuccess) { //대기작업이 성공적으로 완료되었을 경우
            if (eventCode == EventCode.Success || eventCode == EventCode.NotUsed || eventCode == EventCode.Bypass || eventCode == EventCode.ErrorBypass) {
            }
          } else if (eventCode.isBlocking) {
            if (eventCode == EventCode.Block) { //유량제한에 의한 Block
            } else if (eventCode == EventCode.IpBlock) {
            }
          } else if (eventCode.isStop || eventCode == EventCode.ErrorService) { //잘못된 파라미터로 인한 오류, 모듈 내부 오류
          } else {
          }
        } catch (e: Exception) {
          // Any failure while drawing, such as a missing binding or context after the view is
          // gone, is only logged.
          Logger.e(e)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = NetfunnelPopupBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.noticeView.visibility = View.INVISIBLE
    binding!!.cancelButton.setOnClickListener { v: View? -> onCancelClicked(v) }
  }

  private var resultListener: ResultListener? = null

  fun setOnResultListener(listener: ResultListener?) {
    resultListener = listener
  }

  /* ------------------------------- Result Listener -------------------------------- */interface ResultListener {
    fun onResult(resultCode: Int)
  }

  /* ------------------------------- Button Listener -------------------------------- */
  private fun onCancelClicked(view: View?) {
    cancelNetfunnel()
  }

  /* ------------------------------- Results -------------------------------- */
  fun cancelNetfunnel() {
    try {
      // With no Netfunnel instance received yet, the popup just closes and no result is reported.
      if (netfunnel == null) {
        dismiss()
        return
      }

      // The popup is not dismissed here; it stays open until handleNetfunnelEvent sees a
      // non-continue code.
      netfunnel!!.cancel()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /* ------------------------------- Netfunnel Event Handler -------------------------------- */
  private fun handleNetfunnelEvent(netfunnel: Netfunnel, eventCode: EventCode) {
    val nfTag = netfunnel.getStatus().getState()
    val nfTm = netfunnel.getStatus().getTtl()
    Logger.d("NetFunnel -> code: $eventCode / $nfTag ttl=$nfTm")

    // Continue codes only log and then return early, leaving the popup open and the listener
    // uncalled.
    if (eventCode.isContinue) { //대기작업 중 성공적으로 연결되었을 경우
      Logger.d("NetFunnel isContinue")
      val cd: ContinueData = netfunnel.getContinueData()
      if (eventCode != EventCode.ContinueInterval) {
        // A debug summary that puts the server estimates next to the capped UI values; it is built
        // only for non-interval continue codes.
        val eventMessage = "    예상대기시간:" + cd.interval + "초\n" +
                "    진   행   율:" + cd.progressRate + "%\n" +
                "    대기자수(앞):" + cd.waitCount + "명\n" +
                "    대기자수(뒤):" + cd.nextCount + "명\n" +
                " 초당처리량(TPS):" + netfunnel.getStatus().getTps() + "\n" +
                "   확인주기(TTL):" + netfunnel.getStatus().getTtl() + "초" + "\n" +
                "   notice acount:" + cd.noticeCount + "\n" +
                "   update acount:" + cd.updateCount + "\n" +
                "UI     표시대기시간:" + netfunnel.getUiData().getInterval() + "초" + "\n" +
                "UI 표시대기자수(앞):" + netfunnel.getUiData().getWaitCount() + "명" + "\n" +
                "UI 표시대기자수(뒤):" + netfunnel.getUiData().getNextCount() + "명"
        Logger.d("NetFunnel continue_msg : $eventMessage")
      }
      return
    }
    // Every non-continue code closes the popup before the listener runs.
    dismiss()
    // Flags are tested in the order continue, success, blocking, stop, so a code matching several
    // flags takes the first branch.
    if (eventCode.isSuccess) { //대기작업이 성공적으로 완료되었을 경우
      Logger.d("NetFunnel isSuccess")
      // Every success variant maps to PASS_CODE 0; only the Success branch checks for a null
      // listener.
      if (eventCode == EventCode.Success) {
        //사용시작이 되었을 경우
        if (resultListener != null) {
          Logger.d("NetFunnel success")
          resultListener!!.onResult(PASS_CODE)
        }
      } else if (eventCode == EventCode.Bypass) { //Bypass로 사용이 시작된 경우
        Logger.d("NetFunnel bypass")
        resultListener!!.onResult(PASS_CODE)
      } else {
        Logger.d("NetFunnel error")
        resultListener!!.onResult(PASS_CODE)
      }
    } else if (eventCode.isBlocking) { //대기작업 중 블럭된 경우
      Logger.d("NetFunnel isBlocking")
      if (eventCode == EventCode.Block) { //유량제한에 의한 Block
        Logger.d("NetFunnel error Block")
        resultListener!!.onResult(BLOCK_CODE)
      } else if (eventCode == EventCode.IpBlock) { //IP 정책에 의해 차단된 경우
        Logger.d("NetFunnel error IpBlock")
        resultListener!!.onResult(BLOCK_CODE)
      }
    } else if (eventCode.isStop) {
      Logger.d("NetFunnel stop")
      resultListener!!.onResult(STOP_CODE)
    } else { // ErrorServer 와 같은 기타 코드는 모두 정상으로 보고 진입
      Logger.d("NetFunnel else")
      resultListener!!.onResult(PASS_CODE)
    }
    Netfunnel.release()
  }

  /* ------------------------------- Netfunnel Event Callback -------------------------------- */
  override fun onNetfunnelEvent(netfunnel: Netfunnel, eventCode: EventCode) {
    try {
      this.netfunnel = netfunnel
      // The handler exists only after onCreate; an earlier event makes handler!! throw, which is
      // caught and printed.
      val msg: Message = handler!!.obtainMessage()
      msg.what = eventCode.value
      msg.obj = netfunnel
      handler!!.sendMessage(msg)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Registration happens only when super.show did not throw, so a failed show requests no queue
   * entry.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      super.show(manager, tag)
    } catch (e: IllegalStateException) {
      return
    }
    // Fixed service and action keys identify the queue, and the lambda forwards events to
    // handleNetfunnelEvent.
    Netfunnel.register("service_1", "AOS_Landing", this) { netfunnel, code ->
      handleNetfunnelEvent(netfunnel, code)
    }
  }

  /**
   * Result codes passed to onResult are 0 for pass, 1 for stop and 4 for block; only pass and
   * block have public getters.
   */
  companion object {
    private val PASS_CODE = 0
    private val STOP_CODE = 1
    private val BLOCK_CODE = 4

    fun getPassResultCode(): Int {
      return PASS_CODE
    }

    fun getBlockResultCode(): Int {
      return BLOCK_CODE
    }
  }

  /* ------------------------------- Netfunnel Configure -------------------------------- */
  fun configureNetfunnel(inputStream: InputStream?) { // NetfunnelConfig 객체를 생성
    val config = NetfunnelConfig.create()

    // 접속 프로토콜 설정 ("http" 혹은 "https")
    config.setProtocol("https")

    // callback 서버 host 설정
    config.setHost("csnf.airline.example")

    // callback 서버 포트 설정
    config.setPort(443)

    // 최대 통신 재시도 횟수
    config.setRetryCount(3)

    // 로그 레벨 설정
    config.setLogLevel(1)

    NetfunnelApi.instance().setUrl("https://m.airline.example/common/apm/androidNetfunnel.html")
  }
}
