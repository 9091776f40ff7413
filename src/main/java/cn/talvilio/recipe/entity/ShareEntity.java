/*
 * Carries the data for one share action (title, text, image as URL or resource id, link) and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must change together.
 */
package cn.talvilio.recipe.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareEntity implements Parcelable {

    private String shareTtile;
    private String shareImgUrl;
    private int shareImgResId;
    private String shareUrl;
    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public int getShareImgResId() {
        return shareImgResId;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareTtile() {
        return shareTtile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImgResId(int shareImgResId) {
        this.shareImgResId = shareImgResId;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareTtile(String shareTtile) {
        this.shareTtile = shareTtile;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: title, content, image URL, image resource id, link. Inserting or moving a
        // field here without doing the same in the Parcel constructor shifts every later read.
        dest.writeString(this.shareTtile);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImgUrl);
        dest.writeInt(this.shareImgResId);
        dest.writeString(this.shareUrl);
    }

    public ShareEntity() {
    }

    public ShareEntity(Parcel in) {
        this.shareTtile = in.readString();
        this.shareContent = in.readString();
        this.shareImgUrl = in.readString();
        // Read as an int at the fourth position, matching the writeInt in writeToParcel.
        this.shareImgResId = in.readInt();
        this.shareUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ShareEntity> CREATOR = new Parcelable.Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
}
