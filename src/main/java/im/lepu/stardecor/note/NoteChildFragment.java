/*
 * Shows one type of note as a list with pull-to-refresh, search, tap-to-edit and swipe-to-delete,
 * driven by NoteChildPresenter. It keeps two adapters: adapter for the full list and searchAdapter
 * for search results. isSearch decides which one is on screen and which one swipe, refresh and
 * update act on. The presenter starts in onCreateView and answers through the View callbacks,
 * which edit each adapter's list in place and notify it. swipeItemPosition and searchContent
 * remember the last swipe and the last submitted query.
 */
package im.lepu.stardecor.note;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.note.model.NoteModel;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.List;

public class NoteChildFragment extends BaseFragment implements NoteChildContract.View {

  /**
   * Read from the NoteType argument in onCreate; stays 0 when there are no arguments.
   */
  private int noteType = 0;
  private boolean isSearch;
  /**
   * True until the first search result arrives, which is when searchAdapter gets created.
   */
  private boolean isFirst = true;
  /**
   * Sent to the presenter as loadType: LOADDATA for a first load or a submitted search, REFRESH
   * for a pull-to-refresh.
   */
  private static final String LOADDATA = "loadData";
  private static final String REFRESH = "refresh";

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.searchView)
  SearchView searchView;
  Unbinder unbinder;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  private NoteAdapter adapter;
  private NoteAdapter searchAdapter;

  private NoteChildContract.Presenter presenter;
  private int swipeItemPosition;
  private String searchContent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      noteType = bundle.getInt("NoteType");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_note_child, container, false);
    unbinder = ButterKnife.bind(this, view);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    refreshLayout.setEnableLoadMore(false);
    presenter = new NoteChildPresenter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    // Refreshes whichever list is showing; a search refresh reuses the last submitted query in
    // searchContent.
    refreshLayout.setOnRefreshListener(refreshlayout -> {
      if (isSearch) {
        presenter.searchNote(companyCode, pref.getUserId(), searchContent, REFRESH);
      } else {
        presenter.initNoteList(pref.getUserId(), companyCode, noteType, REFRESH);
      }
    });

    //调整searchView字体的大小
    TextView textView = searchView.findViewById(R.id.search_src_text);
    textView.setTextSize(14);

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        searchContent = query;
        presenter.searchNote(companyCode, pref.getUserId(), query, LOADDATA);
        // Returning false lets SearchView also run its default submit handling.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {

        // Clearing the query drops search mode and puts the full-list adapter back; searchAdapter
        // keeps its old results.
        if (TextUtils.isEmpty(newText)) {
          isSearch = false;
          recyclerView.setAdapter(adapter);
        }
        return false;
      }
    });
    presenter.initNoteList(pref.getUserId(), companyCode, noteType, LOADDATA);
    return view;
  }


  @Override
  public void onResume() {
    super.onResume();
    searchView.clearFocus();
  }

  @Override
  public void onNoteInited(List<NoteModel> data) {
    isSearch = false;
    // Each call builds a new adapter around the presenter's list and makes it the one shown.
    adapter = new NoteAdapter(data);
    adapter.setOnItemClickListener((model, position) -> {
      // No NoteType is passed, so the editor reads -1 for it; the NoteID makes the editor update
      // rather than create.
      Intent intent = new Intent(getActivity(), NoteAddActivity.class);
      intent.putExtra("NoteID", model.getNoteId());
      intent.putExtra("UpdateTime", model.getUpdateTime());
      intent.putExtra("NoteContent", model.getContent());
      startActivity(intent);
    });

    recyclerView.setAdapter(adapter);
    //手势滑动删除
    SwipeCallback callback = new SwipeCallback();
    callback.setOnSwipeLeftListener(swipePosition -> {
      // Remembered so onNoteDeleteFailed can restore this row later.
      swipeItemPosition = swipePosition;
      NoteModel model;

      // The model comes from the adapter on screen, so the position indexes the same list the user
      // swiped.
      if (isSearch) {
        model = searchAdapter.getData().get(swipePosition);
      } else {
        model = adapter.getData().get(swipePosition);
      }
      AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
          .setMessage("确定要删除吗?")
          .setPositiveButton("确定", (dialog1, which) -> presenter.deleteNote(pref.getUserId(), companyCode, model))
          .setNegativeButton("取消", (dialog1, which) -> {
            // notifyItemChanged rebinds the swiped row, which brings it back into place when the
            // user declines.
            if (isSearch) {
              searchAdapter.notifyItemChanged(swipePosition);
            } else {
              adapter.notifyItemChanged(swipePosition);
            }
          }).create();
      // Dismissing the dialog without pressing either button also restores the row.
      dialog.setOnCancelListener(dialog1 -> {
        if (isSearch) {
          searchAdapter.notifyItemChanged(swipePosition);
        } else {
          adapter.notifyItemChanged(swipePosition);
        }
      });
      dialog.show();
    });
    new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
  }

  @OnClick(R.id.searchView)
  public void onViewClicked() {

  }

  @Override
  public void onNoteInitFailed(String message) {
    CommonUtil.showToast(message);
  }

  @Override
  public void insertNote(NoteModel model) {
    // New notes always go to the top of the full list, even while search results are shown.
    adapter.getData().add(0, model);
    adapter.notifyItemInserted(0);
    recyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void updateNote(NoteModel model) {
    if (isSearch) {
      // indexOf matches by NoteModel.equals, so the passed model need not be the same object as
      // the one in the list.
      int searchIndex = searchAdapter.getData().indexOf(model);
      searchAdapter.getData().set(searchIndex, model);
      searchAdapter.notifyItemChanged(searchIndex);
    }
    // A search result can be missing from the full list (stored elsewhere after it loaded).
    int index = adapter.getData().indexOf(model);
    if (index >= 0) {
      adapter.getData().set(index, model);
      adapter.notifyItemChanged(index);
    }
  }

  @Override
  public void onNoteDeleteSuccess(NoteModel model) {
    // Removed from the full list first, if it is there, then from search results when in search
    // mode; both use NoteModel equality.
    int normalIndex = adapter.getData().indexOf(model);
    if (normalIndex >= 0) {
      adapter.getData().remove(normalIndex);
      adapter.notifyItemRemoved(normalIndex);
    }

    if (isSearch) {
      int searchIndex = searchAdapter.getData().indexOf(model);
      searchAdapter.getData().remove(searchIndex);
      searchAdapter.notifyItemRemoved(searchIndex);
    }
  }

  @Override
  public void onNoteDeleteFailed(String message) {
    // Restores the row on whichever adapter is showing, using the remembered swipe position.
    (isSearch ? searchAdapter : adapter).notifyItemChanged(swipeItemPosition);
    CommonUtil.showToast(message);
  }

  @Override
  public void loadSearchNote(List<NoteModel> data) {
    isSearch = true;
    // The first result creates searchAdapter with the same edit-on-tap listener as the full list.
    if (isFirst) {
      isFirst = false;
      searchAdapter = new NoteAdapter(data);
      searchAdapter.setOnItemClickListener((model, position) -> {
        Intent intent = new Intent(getActivity(), NoteAddActivity.class);
        intent.putExtra("NoteID", model.getNoteId());
        intent.putExtra("UpdateTime", model.getUpdateTime());
        intent.putExtra("NoteContent", model.getContent());
        startActivity(intent);
      });
      recyclerView.setAdapter(searchAdapter);
    } else {
      // Later results clear the previous result list and swap in the new one. setAdapter runs
      // again because clearing the query may have put the full-list adapter back.
      searchAdapter.getData().clear();
      searchAdapter.setData(data);
      searchAdapter.notifyDataSetChanged();
      recyclerView.setAdapter(searchAdapter);
    }
  }

  @Override
  public void refreshNote(List<NoteModel> data) {
    // Replaces the list with the fresh one; finishRefresh ends the pull-to-refresh indicator.
    adapter.getData().clear();
    adapter.getData().clear();
    adapter.setData(data);
    adapter.notifyDataSetChanged();
    refreshLayout.finishRefresh();
  }

  @Override
  public void refreshSearchNote(List<NoteModel> data) {
    searchAdapter.getData().clear();
    searchAdapter.getData().clear();
    searchAdapter.setData(data);
    searchAdapter.notifyDataSetChanged();
    refreshLayout.finishRefresh();
  }

  @Override
  public void refreshFail() {
    // Only ends the refresh indicator; both lists keep their current data.
    refreshLayout.finishRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views, which are recreated and bound again in the next onCreateView.
    unbinder.unbind();
  }
}
