/*
 * Edits one tally entry. Without a "TallyModel" extra it creates a new entry; with one, it
 * prefills the fields and updates that entry. Two text watchers keep the balance equal to income
 * minus spending as either amount is typed, and they cap input at two decimals. Save converts the
 * three amounts through AmountUtils and passes them to the presenter, which picks create or modify
 * by tallyId. The screen closes only when the presenter reports success.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.myDecor.model.TallyModel;
import im.lepu.stardecor.utils.AmountUtils;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.math.BigDecimal;

public class TallyAddActivity extends BaseActivity implements TallyAddContract.View {

    @BindView(R.id.dateTime) TextView dateTime;
    @BindView(R.id.content) EmojiconEditText contentET;
    @BindView(R.id.inComeET) EditText incomeET;
    @BindView(R.id.spendingET) EditText spendingET;
    @BindView(R.id.balanceET) TextView balanceET;

    private TallyAddContract.Presenter presenter;
    /**
     * -1 marks a new entry. It changes only when the intent carries a TallyModel, and the
     * presenter uses it to choose between a save and a modify request.
     */
    private long tallyId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_add);
        ButterKnife.bind(this);
        presenter = new TallyAddPresenter(this);

        String content = null;
        long updateTime = 0;

        TallyModel tallyModel = getIntent().getParcelableExtra("TallyModel");
        if (tallyModel != null) {
            tallyId = tallyModel.getTallyId();
            updateTime = tallyModel.getUpdateTime();
            content = tallyModel.getContent();
            contentET.setText(content);
            incomeET.setText(AmountUtils.changeF2Y(tallyModel.getInCome()).replace(",", "").trim());
            spendingET.setText(AmountUtils.changeF2Y(tallyModel.getSpending()).replace(",", "").trim());
            balanceET.setText(AmountUtils.changeF2Y(tallyModel.getBalance()).replace(",", "").trim());
        }

        if (!TextUtils.isEmpty(content)) contentET.setSelection(content.length());
        // A new entry has no time to show, so the date row is hidden. An existing entry with
        // updateTime 0 keeps the row visible, but this code sets no text on it.
        if (tallyId == -1) dateTime.setVisibility(View.GONE);
        if (updateTime != 0) dateTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", updateTime));
        // The watchers are attached after the fields are prefilled, so loading an existing entry
        // shows its stored balance instead of recomputing it.
        incomeET.addTextChangedListener(new TallyTextWatcher(incomeET, spendingET, "incomeET", balanceET));
        spendingET.addTextChangedListener(new TallyTextWatcher(spendingET, incomeET, "spendingET", balanceET));
    }

    /**
     * Nothing is saved when the content is empty; an amount that can't be read keeps the screen
     * open with a message.
     */
    @OnClick(R.id.rightAction)
    public void onClick() {
        String content = contentET.getText().toString();
        String income = incomeET.getText().toString();
        String spending = spendingET.getText().toString();
        String balance = balanceET.getText().toString();

        try {
            if (!TextUtils.isEmpty(content)) {
                long incomeF = Long.parseLong(AmountUtils.changeY2F(income));
                long spendingF = Long.parseLong(AmountUtils.changeY2F(spending));
                long balanceF = Long.parseLong(AmountUtils.changeY2F(balance));
                // pref and companyCode are inherited from BaseActivity. The balance sent is the
                // value displayed by the watcher, not a fresh computation.
                presenter.saveTally(pref.getUserId(), companyCode, tallyId, content, incomeF, spendingF, balanceF);
            }
        } catch (Exception e) {
            toastMessage("金额格式不正确");
        }
    }

    /**
     * Rounds half-up through the double's decimal string, which drops binary noise. For example,
     * 0.1 + 0.2 gives 0.30000000000000004 and becomes "0.30", and 80.255 becomes "80.26".
     */
    private static String roundToTwoDecimals(double amount) {
        BigDecimal value = new BigDecimal(Double.toString(amount));
        return value.divide(BigDecimal.ONE, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public void onTallySaveSuccess() {
        // The list screen already received the entry through the event the presenter sends just
        // before this call, so finishing is all that is left.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Keeps one amount field to at most two decimals with a leading digit, then rewrites the
     * shared balance view. For "incomeET" the balance is own minus other, otherwise other minus
     * own, so both watchers produce income minus spending.
     */
    private static class TallyTextWatcher implements TextWatcher {

        EditText amountET, otherAmountET;
        String fieldName;
        TextView balanceTV;
        boolean deleteLastChar;

        public TallyTextWatcher(EditText amountET, EditText otherAmountET, String fieldName, TextView balanceTV) {
            this.amountET = amountET;
            this.otherAmountET = otherAmountET;
            this.fieldName = fieldName;
            this.balanceTV = balanceTV;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.toString().contains(".")) {
                // True when three or more characters follow the last dot. For "1.234", length 5
                // minus dot index 1 is 4, so the extra digit is cut; "1.23" gives 3 and is kept.
                deleteLastChar = charSequence.length() - (charSequence.toString().lastIndexOf(".")) >= 4;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null) return;

            if (deleteLastChar) { //只能输入到小数点2位
                // setText here runs this watcher again. On that pass the text is "1.23", the flag
                // is recomputed false, and the recursion stops.
                amountET.setText(editable.toString().substring(0, editable.toString().length() - 1));
                amountET.setSelection(amountET.getText().length());
            }
            if (editable.toString().startsWith(".")) {
                amountET.setText("0" + editable);
                amountET.setSelection(amountET.getText().length());
            }
            double ownAmount = TextUtils.isEmpty(amountET.getText())?0:Double.valueOf(amountET.getText().toString());
            double otherAmount = TextUtils.isEmpty(otherAmountET.getText())?0:Double.valueOf(otherAmountET.getText().toString());

            if (fieldName.equals("incomeET")) {
                // Example: income 100.5 and spending 20.25 show 80.25, whichever field was edited.
                balanceTV.setText(TallyAddActivity.roundToTwoDecimals(ownAmount - otherAmount));
            }else {
                balanceTV.setText(TallyAddActivity.roundToTwoDecimals(otherAmount - ownAmount));
            }
        }
    }
}
