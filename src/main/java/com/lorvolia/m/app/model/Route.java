/*
 * Plain data holder for one route tied to a cast by castId: route text, departure and arrival
 * codes, price and banner image, each with a getter and setter. Every string starts as "" and
 * castId as 0, so an unset field reads as empty rather than null unless a setter is given null.
 */
package com.lorvolia.m.app.model;

public class Route {
    private int castId = 0;
    private String route = "";
    private String departureCd = "";
    private String arrivalCd = "";
    private String price = "";
    private String bannerImage = "";

    public int getCastId() {
        return castId;
    }

    public void setCastId(int castId) {
        this.castId = castId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getDepartureCd() {
        return departureCd;
    }

    public void setDepartureCd(String departureCd) {
        this.departureCd = departureCd;
    }

    public String getArrivalCd() {
        return arrivalCd;
    }

    public void setArrivalCd(String arrivalCd) {
        this.arrivalCd = arrivalCd;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}
