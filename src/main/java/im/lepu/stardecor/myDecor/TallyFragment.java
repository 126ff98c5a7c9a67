/*
 * Inflates the tally layout, binds its views and keeps this fragment's child FragmentManager in a
 * field; the class is marked deprecated.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;

@Deprecated
public class TallyFragment extends BaseFragment {

    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tally, container, false);
        ButterKnife.bind(this, view);

        // getChildFragmentManager manages fragments nested inside this fragment rather than in the
        // activity.
        fragmentManager = getChildFragmentManager();
        return view;
    }
}
