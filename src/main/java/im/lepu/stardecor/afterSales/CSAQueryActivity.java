/*
 * Hosts CSAQueryFragment, the after-sales contacts list, opened from the Mine tab. Its layout
 * places the fragment, which carries its own title bar with the add action.
 */
package im.lepu.stardecor.afterSales;

import android.os.Bundle;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class CSAQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csa_query);
    }
}
