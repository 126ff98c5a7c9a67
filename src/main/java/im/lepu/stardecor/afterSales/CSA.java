package im.lepu.stardecor.afterSales;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An after-sales contact of the user. Identity is the customer id alone, so an edited copy finds
 * its row in the list. Parcelable so the edit screen can receive it.
 */
public class CSA implements Parcelable {
    private long customerId;
    private String tel;
    private String address;
    private String name;

    public CSA() {
    }

    public CSA(long customerId, String tel, String address, String name) {
        this.customerId = customerId;
        this.tel = tel;
        this.address = address;
        this.name = name;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CSA)) return false;

        CSA csa = (CSA) o;

        // Only customerId is compared, which keeps equals consistent with hashCode below.
        return getCustomerId() == csa.getCustomerId();
    }

    @Override
    public int hashCode() {
        return (int) (getCustomerId() ^ (getCustomerId() >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeLong(this.customerId);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.name);
    }

    protected CSA(Parcel in) {
        this.customerId = in.readLong();
        this.tel = in.readString();
        this.address = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CSA> CREATOR = new Parcelable.Creator<CSA>() {
        @Override
        public CSA createFromParcel(Parcel source) {
            return new CSA(source);
        }

        @Override
        public CSA[] newArray(int size) {
            return new CSA[size];
        }
    };
}
