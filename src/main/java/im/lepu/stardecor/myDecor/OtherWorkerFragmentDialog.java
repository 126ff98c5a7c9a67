/*
 * A dialog for entering or editing a worker's role, name and phone. getInstance stores the initial
 * values as arguments, onCreate reads them back, and onCreateView puts them into the three text
 * fields. Commit trims the fields and, when all three are filled, passes them to the listener and
 * closes the dialog. The listener is held in a static field, so the latest getInstance call
 * decides which listener every instance reports to.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;

public class OtherWorkerFragmentDialog extends DialogFragment {

    private String roleName, name, phone;
    /**
     * The listener is static and is not part of the arguments bundle, so each getInstance call
     * overwrites it for all instances.
     */
    private static OnCommitListener onCommitListener;

    @BindView(R.id.role)
    EditText roleET;
    @BindView(R.id.name)
    EditText nameET;
    @BindView(R.id.phone)
    EditText phoneET;

    /**
     * The values go into the arguments bundle under the keys Role, Name and Phone, which onCreate
     * reads back.
     */
    public static OtherWorkerFragmentDialog getInstance(String type, String role, String name, String phone, OnCommitListener commitListener) {
        OtherWorkerFragmentDialog fragment = new OtherWorkerFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("Role", role);
        bundle.putString("Name", name);
        bundle.putString("Phone", phone);
        fragment.setArguments(bundle);
        onCommitListener = commitListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            roleName = bundle.getString("Role");
            name = bundle.getString("Name");
            phone = bundle.getString("Phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_worker_fragment_dialog, container, false);
        ButterKnife.bind(this, view);
        // An empty or null value keeps the layout's own text in that field.
        if (!TextUtils.isEmpty(roleName)) {
            roleET.setText(roleName);
        }
        if (!TextUtils.isEmpty(name)) {
            nameET.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneET.setText(phone);
        }
        //去掉dialog的标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width comes from the popup_width dimension and the height wraps the content. Because
        // this is set in onResume, it is reapplied each time the dialog resumes.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        //设置dialog的width,height
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // These locals shadow the fields, so editing never changes the values that came
                // from the arguments.
                String roleName = roleET.getText().toString().trim();
                String name = nameET.getText().toString().trim();
                String phone = phoneET.getText().toString().trim();
                // If any field is blank after trimming, the dialog stays open and nothing is
                // reported, with no message shown.
                if (TextUtils.isEmpty(roleName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    return;
                }
                if (onCommitListener != null) {
                    onCommitListener.onCommit(roleName, name, phone);
                }
                // Commit closes the dialog even when no listener is set.
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @FunctionalInterface
    interface OnCommitListener {
        void onCommit(String roleName, String name, String phone);
    }

}
