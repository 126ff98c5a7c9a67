/*
 * Edits one note and saves it through NoteAddPresenter: it creates the note when no NoteID came in
 * and updates it otherwise. Intent extras fill the fields and the right action sends the text. The
 * presenter answers through onNoteSaveSuccess, which closes the screen, or onNoteSaveFailed, which
 * shows a toast.
 */
package im.lepu.stardecor.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.utils.CommonUtil;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class NoteAddActivity extends BaseActivity implements NoteAddContract.View {

  @BindView(R.id.dateTime)
  TextView dateTime;
  @BindView(R.id.content)
  EmojiconEditText contentET;

  private int noteId;
  private int noteType;
  private long updateTime;

  private NoteAddContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_note_add);
    ButterKnife.bind(this);
    presenter = new NoteAddPresenter(this);

    // -1 is the new-note marker; the presenter checks this same value to choose between saving and
    // updating.
    noteId = getIntent().getIntExtra("NoteID", -1);
    noteType = getIntent().getIntExtra("NoteType", -1);
    updateTime = getIntent().getLongExtra("UpdateTime", 0);
    String content = getIntent().getStringExtra("NoteContent");
    if (!TextUtils.isEmpty(content)) {
      contentET.setText(content);
      // Puts the cursor after the loaded text.
      contentET.setSelection(content.length());
    }

    //新增文件隐藏时间
    if (noteId == -1) {
      dateTime.setVisibility(View.GONE);
    }
    // 0 means no update time was passed, so the date text is left unset.
    if(updateTime != 0){
      dateTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", updateTime));
    }
  }

  @OnClick(R.id.rightAction)
  public void onClick() {
    String content = contentET.getText().toString();
    // Empty text sends nothing; pref and companyCode are inherited from BaseActivity.
    if (!TextUtils.isEmpty(content)) {
      presenter.save(pref.getUserId(),companyCode,noteType, noteId, content);
    }
  }

  @Override
  public void onNoteSaveSuccess() {
    finish();
  }

  @Override
  public void onNoteSaveFailed(String message) {
    CommonUtil.showToast(message);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }
}
