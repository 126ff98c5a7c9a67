package im.lepu.stardecor.imagePreview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture with the server's id and its URL (or a local path before upload). Lists use id -1 with
 * a null url for the "add picture" tile.
 */
public class ImageBean implements Parcelable {
    private long id;
    private String url;

    public ImageBean() {
    }

    public ImageBean(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.url);
    }

    protected ImageBean(Parcel in) {
        this.id = in.readLong();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
