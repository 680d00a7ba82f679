/*
 * Builds each banner section of the booking tab on request. The setters keep the page lists.
 * createView inflates the section's layout, wraps the matching list in a PageAdapter and passes
 * both to show, which sets up the rolling pager, its dots and auto scrolling. PageAdapter inflates
 * one page per image, binds it through the binding for its layout and loads the picture with Glide
 * through load. createView reads the lists at the moment it is called, so the setters must run
 * before it.
 */
package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.asksira.loopingviewpager.LoopingViewPager
import com.bumptech.glide.Glide
import com.lorvolia.m.app.R
import com.lorvolia.m.app.beans.image.Image
import com.lorvolia.m.app.databinding.ItemAdBannerBinding
import com.lorvolia.m.app.databinding.ItemBookingAllianceBinding
import com.lorvolia.m.app.databinding.ItemBookingEventBinding
import com.lorvolia.m.app.databinding.ViewInfiniteAdBinding
import com.lorvolia.m.app.databinding.ViewInfiniteAllianceBinding
import com.lorvolia.m.app.databinding.ViewInfiniteEventBinding
import com.lorvolia.m.app.utils.AirportTextUtils
import com.rd.PageIndicatorView

/**
 * Makes the booking tab's banner sections from their pages: "event" (the main copies), "alliance"
 * (partner services) and "ad" (advertisements), each a rolling pager with its dots. A tap on a page
 * opens its address.
 */
class HomeBannerAdapter(private val context: Context) {

    /**
     * The page lists start empty and are replaced, not merged, by the setters; createView wraps
     * whichever list is held when it runs.
     */
    private var eventImages: ArrayList<Image> = ArrayList()
    private var allianceImages: ArrayList<Image> = ArrayList()
    private var adImages: ArrayList<Image> = ArrayList()

    fun setEventImages(images: ArrayList<Image>) {
        eventImages = images
    }

    fun setAllianceImages(images: ArrayList<Image>) {
        allianceImages = images
    }

    /** The advertisements of a place ("main": the booking tab, the only place with a section here). */
    fun setAdImages(images: ArrayList<Image>, place: String) {
        adImages = images
    }

    /** The section of that type with the pages set last, or null for an unknown type. */
    fun createView(type: String): View? {
        // Every call inflates a new section with its own PageAdapter, so the same type can be made
        // more than once.
        val inflater = LayoutInflater.from(context)
        return when (type) {
            "event" -> {
                val binding = ViewInfiniteEventBinding.inflate(inflater)
                binding.tvTway.text = context.getString(R.string.banner_event_title)
                binding.tvGoodEvent.text = context.getString(R.string.banner_event_sub)
                show(binding.loopingViewPager, binding.pageIndicatorView, PageAdapter(eventImages, R.layout.item_booking_event))
                binding.root
            }
            "alliance" -> {
                val binding = ViewInfiniteAllianceBinding.inflate(inflater)
                binding.tvAllianceService.text = context.getString(R.string.banner_alliance_title)
                show(binding.loopingAllianceBanner, binding.allianceIndicatorView, PageAdapter(allianceImages, R.layout.item_booking_alliance))
                binding.root
            }
            "ad" -> {
                val binding = ViewInfiniteAdBinding.inflate(inflater)
                // The ad section has no dot indicator, so show gets null and skips both the dot
                // count and the selection updates.
                show(binding.loopingAdBanner, null, PageAdapter(adImages, R.layout.item_ad_banner))
                binding.root
            }
            else -> null
        }
    }

    private fun show(pager: LoopingViewPager, dots: PageIndicatorView?, adapter: PageAdapter) {
        pager.adapter = adapter
        dots?.count = adapter.listCount
        pager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
            override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
            }

            override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                // The dots move to the page index the pager reports. The progress callback above
                // is empty, so the dots jump to a page rather than slide.
                dots?.selection = newIndicatorPosition
            }
        })
        // Auto scrolling starts only after the adapter and the indicator listener are in place, so
        // the first automatic move already updates the dots.
        pager.resumeAutoScroll()
    }

    private fun load(url: String?, view: ImageView) {
        // A null or empty address skips the request, so no Glide load is made for an image without
        // a picture address.
        if (AirportTextUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into(view)
        }
    }

    /** One page per image, in the section's page layout; the whole list goes round. */
    private inner class PageAdapter(images: ArrayList<Image>, private val layout: Int) :
        LoopingPagerAdapter<Image>(context, images, true) {

        override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View =
            LayoutInflater.from(context).inflate(layout, container, false)

        override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
            val image = itemList[listPosition]
            // The layout picks the binding. The ad page shows only the picture and keeps its click
            // address in a hidden text. Alliance and event pages also show a title, content and
            // date. Any layout other than the ad and alliance ones is bound as an event page.
            when (layout) {
                R.layout.item_ad_banner -> {
                    val page = ItemAdBannerBinding.bind(convertView)
                    page.tvAdHiddenUrl.text = image.imgClickUrl
                    load(image.imgUrl, page.imgAd)
                }
                R.layout.item_booking_alliance -> {
                    val page = ItemBookingAllianceBinding.bind(convertView)
                    page.tvBookingEventImgTitle.text = image.imgTitle
                    page.tvBookingEventImgContents.text = image.imgContent
                    page.tvBookingEventImgDate.text = image.imgDate
                    page.tvBookingHiddenUrl.text = image.imgClickUrl
                    load(image.imgUrl, page.imgBookingEvent)
                }
                else -> {
                    val page = ItemBookingEventBinding.bind(convertView)
                    page.tvBookingEventImgTitle.text = image.imgTitle
                    page.tvBookingEventImgContents.text = image.imgContent
                    page.tvBookingEventImgDate.text = image.imgDate
                    page.tvBookingHiddenUrl.text = image.imgClickUrl
                    load(image.imgUrl, page.imgBookingEvent)
                }
            }
            // The click handler is set again on every bind and captures this image, so a reused
            // page view opens the address of the image it now shows. A null or empty address does
            // nothing.
            convertView.setOnClickListener {
                if (AirportTextUtils.isNotEmpty(image.imgClickUrl)) AirportTextUtils.openUrl(context, image.imgClickUrl!!)
            }
        }
    }
}
