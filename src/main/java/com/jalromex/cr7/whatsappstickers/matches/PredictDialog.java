/*
 * A dialog that collects a goal and assist prediction for an upcoming match. On submit it builds a
 * PredictionModel from the match key, the two text fields and the player id from PrefManager. It
 * stores this under that match's predictions node, keyed by user id, then closes.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.databaseRef.UpcomingMatchesRef;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

public class PredictDialog extends Dialog implements View.OnClickListener {

	public Activity activity;
	public Dialog d;
	Button submit;
	EditText cr_goal, cr_assist;
	MatchModel matchModel;
	PrefManager prefManager;


	public PredictDialog(Activity activity, MatchModel matchModel, PrefManager prefManager) {
		super(activity);
		this.activity = activity;
		this.matchModel = matchModel;
		this.prefManager = prefManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prediction_dialog);

		submit = findViewById(R.id.submit);
		cr_goal = findViewById(R.id.cr_goal);
		cr_assist = findViewById(R.id.cr_assist);

		submit.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		// Only the submit button registers this listener, so that is the only case handled.
		switch (v.getId()) {
			case R.id.submit:
				PredictionModel predictionModel = new PredictionModel();
				predictionModel.setMatch_key(matchModel.getKey());
				predictionModel.setCr_goal(cr_goal.getText().toString());
				// Both values are stored as the raw typed text, which may be empty.
				predictionModel.setCr_assist(cr_assist.getText().toString());
				predictionModel.setUser_id(prefManager.getPlayerId());
				mAddPrediction(predictionModel);
				break;
		}
	}

	private void mAddPrediction(PredictionModel predictionModel) {
		String key = predictionModel.getMatch_key();
		// Keying by user id means a later submit from the same player overwrites the earlier
		// prediction. setValue runs asynchronously, and the dialog closes without waiting for it.
		UpcomingMatchesRef.getInstance(activity)
				.child(key)
				.child("predictions")
				.child(predictionModel.getUser_id())
				.setValue(predictionModel);

		dismiss();
	}
}
