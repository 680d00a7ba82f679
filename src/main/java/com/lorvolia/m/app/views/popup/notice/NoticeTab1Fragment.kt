package com.lorvolia.m.app.views.popup.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvolia.m.app.beans.AppMainNotice
import com.lorvolia.m.app.databinding.PopupNotificationTab1Binding
import com.lorvolia.m.app.databinding.RowNotificationListItemTab1Binding
import com.lorvolia.m.app.utils.AirportTextUtils
import com.pixplicity.easyprefs.library.Prefs

/**
 * The notices tab of the notification inbox: the home screen's notices (set by the booking tab
 * when it loads them), newest first, the important ones marked and those newer than the last one
 * seen (Prefs "last_notice") flagged new. A tap opens the notice's address.
 */
class NoticeTab1Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupNotificationTab1Binding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = NoticeAdapter(notices)
        return binding.root
    }

    private class NoticeAdapter(private val items: List<AppMainNotice>) : RecyclerView.Adapter<NoticeAdapter.Holder>() {
        private val lastSeen = Prefs.getInt("last_notice", -1)

        class Holder(val row: RowNotificationListItemTab1Binding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(RowNotificationListItemTab1Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val notice = items[position]
            holder.row.tvNotiTitle.text = notice.noticeTitle
            holder.row.tvRegDate.text = notice.regDate
            holder.row.ivImportNoti.visibility = if (notice.importantYn == "Y") View.VISIBLE else View.GONE
            val seq = notice.noticeSeq?.toIntOrNull() ?: -1
            holder.row.ivNewNoti.visibility = if (seq > lastSeen) View.VISIBLE else View.GONE
            holder.row.root.setOnClickListener {
                if (AirportTextUtils.isNotEmpty(notice.linkUrl)) AirportTextUtils.openUrl(it.context, notice.linkUrl!!)
            }
        }
    }

    companion object {
        private var notices: List<AppMainNotice> = emptyList()

        /** The notices the tab lists from now on. */
        @JvmStatic
        fun setNotice(list: List<AppMainNotice>?) {
            notices = list ?: emptyList()
        }
    }
}
