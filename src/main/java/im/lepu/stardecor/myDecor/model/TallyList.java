package im.lepu.stardecor.myDecor.model;

import java.util.List;

/**
 * The user's ledger: its entries and the sum of their balances in fen. The screen keeps the sum up
 * to date after each change.
 */
public class TallyList {
    private long sum;
    private List<TallyModel> list;

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public List<TallyModel> getList() {
        return list;
    }

    public void setList(List<TallyModel> list) {
        this.list = list;
    }
}
