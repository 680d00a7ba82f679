package com.lorvolia.m.app.beans;

import com.lorvolia.m.app.beans.detail.EventDetail;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored banner data, one row: its entries in order, each with the header texts of one
 * banner view (the event slider reads the third).
 */
public class BannerRequest extends RealmObject {

	private RealmList<Item> items;

	public RealmList<Item> getItems() {
		return items;
	}

	public void setItems(RealmList<Item> items) {
		this.items = items;
	}

	/**
	 * One entry: the texts of one banner view.
	 */
	public static class Item {

		private EventDetail eventDetail;

		public EventDetail getEventDetail() {
			return eventDetail;
		}

		public void setEventDetail(EventDetail eventDetail) {
			this.eventDetail = eventDetail;
		}
	}
}
