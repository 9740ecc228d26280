/*
 * Holds what the info panel shows for one marker: a picture, a name, an id, a data string, the
 * poster's name, the vote totals and a like value, plus the map Marker it belongs to. The
 * constructor sets the fields known when the item is made. The user id, categories, like value,
 * marker id and Marker start as null or zero and are filled in through setters. The totals arrive
 * as int but are kept as long, and their setters may replace them later.
 */
package com.ralledor.infinity.pokefinder.models;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.annotations.Marker;

import java.util.List;

/**
 * Class that holds what the info panel shows of a marker on the map
 */
public class InfoItem {
    /**
     * The reference passed in is kept as it is, not copied, so a later change to that Bitmap shows
     * here too.
     */
    private Bitmap image;
    private String name;
    private int id;
    private String data;
    private String userName;
    private String userId;
    private List<String> categories;
    /**
     * It has no range check and stays zero until setLike is called.
     */
    private int like;
    /**
     * The field is long although the constructor takes int, so setTotalLikes accepts values beyond
     * the int range.
     */
    private long totalLikes;
    private long totalDislikes;
    /**
     * This is separate from id and stays zero until setIdMarker is called.
     */
    private int idMarker;
    /**
     * Links the item back to its map Marker, and it is null until setMarker is called.
     */
    private Marker marker;

    public InfoItem(Bitmap image, String name, int id, String data, String userName,
                    int totalLikes, int totalDislikes) {
        this.image = image;
        this.name = name;
        this.id = id;
        this.data = data;
        this.userName = userName;
        this.totalLikes = totalLikes;
        this.totalDislikes = totalDislikes;
    }

     /*-------------------------------------------------------------------------------------------
                *
                *                                  Getter And Setter's
        *  -------------------------------------------------------------------------------------------*/

    public Bitmap getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public long getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(long totalLikes) {
        this.totalLikes = totalLikes;
    }

    public long getTotalDislikes() {
        return totalDislikes;
    }

    public void setTotalDislikes(long totalDislikes) {
        this.totalDislikes = totalDislikes;
    }

    public int getIdMarker() {
        return idMarker;
    }

    public void setIdMarker(int idMarker) {
        this.idMarker = idMarker;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
