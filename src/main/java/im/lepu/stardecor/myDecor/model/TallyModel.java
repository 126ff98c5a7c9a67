/*
 * Carries one ledger entry (its text, income, spending and balance, plus two timestamps) and lets
 * it travel between Android components as a Parcelable. Identity rests on tallyId alone: equals
 * and hashCode ignore every other field, so two copies with different amounts still match in sets
 * and maps. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR is what the platform calls to rebuild instances.
 */
package im.lepu.stardecor.myDecor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TallyModel implements Parcelable {
    private long createTime;
    private long updateTime;
    private long tallyId;
    private String content;
    private long inCome;
    private long spending;
    private long balance;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTallyId() {
        return tallyId;
    }

    public void setTallyId(long tallyId) {
        this.tallyId = tallyId;
    }

    public long getInCome() {
        return inCome;
    }

    public void setInCome(long inCome) {
        this.inCome = inCome;
    }

    public long getSpending() {
        return spending;
    }

    public void setSpending(long spending) {
        this.spending = spending;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TallyModel)) return false;

        TallyModel model = (TallyModel) o;

        return (getTallyId() == model.getTallyId());

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, the same way
        // Long.hashCode does; for example, id 0x100000002 gives 1 ^ 2 = 3.
        return (int) (getTallyId() ^ (getTallyId() >>> 32));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is tallyId, createTime, updateTime, content, inCome, spending, balance, and
        // the Parcel constructor reads in exactly this order; swapping any two lines would load
        // values into the wrong fields.
        dest.writeLong(this.tallyId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.content);
        dest.writeLong(this.inCome);
        dest.writeLong(this.spending);
        dest.writeLong(this.balance);
    }

    public TallyModel() {
    }

    protected TallyModel(Parcel in) {
        this.tallyId = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.content = in.readString();
        this.inCome = in.readLong();
        this.spending = in.readLong();
        this.balance = in.readLong();
    }

    public static final Parcelable.Creator<TallyModel> CREATOR = new Parcelable.Creator<TallyModel>() {
        @Override
        public TallyModel createFromParcel(Parcel source) {
            return new TallyModel(source);
        }

        @Override
        public TallyModel[] newArray(int size) {
            return new TallyModel[size];
        }
    };
}
