/*
 * Song record holding a video id, a title and an isLiked int. It implements Parcelable so lists of
 * songs can be carried in Intent extras, and toString gives its JSON form.
 */
package com.dordelix.holi.video.song.holisong;

import android.os.Parcel;
import android.os.Parcelable;

public class trackItem implements Parcelable {

    private String trackId;
    private String trackTitle;
    private int isLiked;
    public trackItem()
    {

    }
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(trackId);
        parcel.writeString(trackTitle);
        parcel.writeInt(isLiked);
    }
    /**
     * Parcel uses this static field to rebuild items, such as the list trackadapter puts in the
     * arr extra.
     */
    public static final Creator<trackItem> CREATOR = new Creator<trackItem>()
    {
        @Override
        public trackItem createFromParcel(Parcel parcel) {
            return new trackItem (parcel);
        }

        @Override
        public trackItem[] newArray(int i) {
        return new trackItem[i];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    public trackItem(Parcel parcel) {
        System.out.println("Reading From Parcel");
        trackId = parcel.readString();
        trackTitle = parcel.readString();
        isLiked = parcel.readInt();
    }

    public trackItem(String Ids, String title,int Liked)
    {
        this.trackId = Ids;
        this.trackTitle = title;
        this.isLiked = Liked;
    }
    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String Ids) {
        this.trackId = Ids;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String title) {
        this.trackTitle = title;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * Delegates to GsonUtils.convertToJSON, so the text is the JSON form of the record.
     */
    @Override
    public String toString() {
        return GsonUtils.convertToJSON(this);
    }
}
