/*
 * Provides an edit mode for the record list. It builds on the activity it extends and switches the
 * inherited adapter into selectable, compact mode in onCreate. It then shows that adapter in its
 * own RecyclerView. onDeleteConfirmed starts a background task that removes every selected record,
 * and ToggleSelectionTask flips select-all. Both tasks refresh the adapter on the UI thread when
 * they finish. Leaving by Back or Up turns both adapter modes off again and finishes with
 * RESULT_OK.
 */
package com.example.npmstudent.beancam;

import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.npmstudent.beancam.R;

public class MainActivityEdit extends MainActivity
		implements DeleteConfirmationDialog.DeleteConfirmationListener {

	RecyclerView recyclerViewEdit;
	/**
	 * Current select-all state. Each ToggleSelectionTask run flips it, so the first run checks
	 * every item and the next run unchecks them.
	 */
	boolean allSelected = false;

	@Override
	public void onDeleteCancelled(DialogFragment dialog) {}

	@Override
	public void onDeleteConfirmed(DialogFragment dialog) {
		// The task is started but not awaited, so the toast below appears as soon as deletion
		// begins rather than when it ends.
		new MainActivityEdit.DeleteSelectedTask().execute();
		Toast.makeText(MainActivityEdit.this,
				"The selected fields were deleted.",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		// Focus is read both before and after dispatch. v decides whether a text field held focus
		// when the touch arrived, and w is whatever is focused once the touch has been handled.
		boolean ret = super.dispatchTouchEvent(ev);

		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int result[] = new int[2];
			w.getLocationOnScreen(result);
			// Maps the raw screen position into the same coordinates as getLeft/getTop. Example: a
			// field with left 20 whose screen x is 100, touched at raw x 50, gives x = 50 + 20 -
			// 100 = -30, which is left of 20 and so counts as outside.
			float x = ev.getRawX() + w.getLeft() - result[0];
			float y = ev.getRawY() + w.getTop() - result[1];
			Log.d("Activity", "Touch event "+ev.getRawX()+","+ev.getRawY()+" "+x+","
					+y+" rect "+ w.getLeft()+","+w.getTop()+","+w.getRight()
					+","+ w.getBottom()+" coords "+result[0]+","+result[1]);

			// Hide the keyboard when the touch ends outside the focused text field
			if (ev.getAction() == MotionEvent.ACTION_UP &&
					(x < w.getLeft() || x >= w.getRight() ||
							y < w.getTop() || y > w.getBottom()) ) {

				InputMethodManager imm = (InputMethodManager)
						getSystemService(MainActivity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		return ret;
	}

	@Override public void onBackPressed() {
		// Turns off the selectable and compact modes that onCreate switched on.
		adapter.setSelectable(false);
		adapter.setCompact(false);

		// Report success to the caller
		setResult(RESULT_OK, null);
		// Finish the activity.  Causes onActivityResult method to be called.
		finish();
		// Disable the transition animation from this activity to MainActivity
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The inherited setup runs first, and the adapter used below must be non-null once it
		// returns.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_edit);
		recyclerViewEdit = (RecyclerView) findViewById(R.id.recyclerViewEdit);

		// Edit mode shows the same adapter with selection enabled and a compact layout.
		adapter.setSelectable(true);
		adapter.setCompact(true);
		adapter.getSelectedFields().clear(); //drop a selection left from an earlier edit mode
		recyclerViewEdit.setAdapter(adapter);
		recyclerViewEdit.setLayoutManager(new LinearLayoutManager(this));

		Button cancelButton = (Button) findViewById(R.id.btnCancelEdit);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		Button selectAllButton = (Button) findViewById(R.id.btnSelectAll);
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));

		Button deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
	}

	class ToggleSelectionTask extends AsyncTask<Boolean, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Boolean... check) {
			// The flag flips before the adapter is told, so the adapter always receives the new
			// state and the two stay in step.
			allSelected = !allSelected;
			adapter.setItemChecked((allSelected));
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			// Redraws in onPostExecute, which runs on the UI thread after doInBackground has
			// changed the check state.
			adapter.notifyDataSetChanged();
		}
	}

	private class DeleteSelectedTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Each selected record is deleted through helper and dropped from fields. The adapter
			// is refreshed only once, in onPostExecute.
			for (FieldRecord field : adapter.getSelectedFields()) {
				helper.deleteField(field);
				fields.remove(field);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// Same mode reset and RESULT_OK as onBackPressed, without the back key.
				adapter.setSelectable(false);
				adapter.setCompact(false);

				setResult(RESULT_OK, null);
				finish();
				// Disable transition from this activity to MainActivity
				overridePendingTransition(0, 0);
				return true;
			case R.id.action_help:
				showWebDialog("file:///android_asset/main_help.html", "Help");
				return true;
			case R.id.action_credit:
				showWebDialog("file:///android_asset/credit.html", "Credit");
				return true;
			default:
				// Any item not handled here goes to the inherited handler.
				return super.onOptionsItemSelected(item);
		}
	}

}
