/*
 * Shows the note screen and opens NoteAddActivity from the right-hand action button so a new note
 * can be written.
 */
package im.lepu.stardecor.note;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class NoteActivity extends BaseActivity {

  @BindView(R.id.rightAction)
  TextView rightAction;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_note);
    ButterKnife.bind(this);

    // Passes NoteType 0 and no NoteID, so NoteAddActivity reads NoteID as -1 and saves a new note
    // instead of updating one.
    rightAction.setOnClickListener(v -> {
      Intent intent = new Intent(this, NoteAddActivity.class);
      intent.putExtra("NoteType", 0);
      startActivity(intent);
    });

  }


}
