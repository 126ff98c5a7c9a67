/*
 * Binds NoteChildFragment's recyclerView, searchView and refreshLayout inside the fragment's
 * inflated view. It routes clicks on the search view to onViewClicked and undoes all of it on
 * unbind.
 */
package im.lepu.stardecor.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import im.lepu.stardecor.R;

public class NoteChildFragment_ViewBinding implements Unbinder {

  private NoteChildFragment target;

  private View searchViewClick;

  /**
   * Takes the fragment's inflated root as source; unlike the activity bindings, there is no
   * decor-view constructor.
   */
  @UiThread
  public NoteChildFragment_ViewBinding(NoteChildFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the same view is cast to
    // SearchView and also stored in searchViewClick.
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", SearchView.class);
    searchViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteChildFragment target = this.target;
    // A second unbind throws; the fragment calls this from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.refreshLayout = null;

    searchViewClick.setOnClickListener(null);
    searchViewClick = null;
  }
}
