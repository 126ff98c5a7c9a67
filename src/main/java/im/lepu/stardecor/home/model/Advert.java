package im.lepu.stardecor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of the home page: the image shown in the carousel and the long image of its detail
 * page. Parcelable so a banner page can keep it in its arguments.
 */
public class Advert implements Parcelable {
    private String image;
    private String detailImage;

    public Advert() {
    }

    public String getImage() {
        return image;
    }

    public String getDetailImage() {
        return detailImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(this.image);
        dest.writeString(this.detailImage);
    }

    protected Advert(Parcel in) {
        this.image = in.readString();
        this.detailImage = in.readString();
    }

    public static final Parcelable.Creator<Advert> CREATOR = new Parcelable.Creator<Advert>() {
        @Override
        public Advert createFromParcel(Parcel source) {
            return new Advert(source);
        }

        @Override
        public Advert[] newArray(int size) {
            return new Advert[size];
        }
    };
}
