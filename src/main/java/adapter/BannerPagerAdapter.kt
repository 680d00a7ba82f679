package adapter

import com.lorvolia.m.app.R
import com.lorvolia.m.app.beans.AppMainNotice
import com.lorvolia.m.app.utils.AirportTextUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The pages of the booking tab's notice banner: one notice title per page; a tap opens the
 * notice's address.
 */
class BannerPagerAdapter : BaseBannerAdapter<Any>() {

    private var notices: List<AppMainNotice> = emptyList()

    /** The notices the banner shows, kept for their addresses. */
    fun setNoticeList(list: List<AppMainNotice>?) {
        notices = list ?: emptyList()
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_notice_banner

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        val notice = data as AppMainNotice
        holder.setText(R.id.tvNoticeTitle, notice.noticeTitle)
        holder.itemView.setOnClickListener {
            val url = notices.getOrNull(position)?.linkUrl
            if (AirportTextUtils.isNotEmpty(url)) AirportTextUtils.openUrl(holder.itemView.context, url!!)
        }
    }
}
