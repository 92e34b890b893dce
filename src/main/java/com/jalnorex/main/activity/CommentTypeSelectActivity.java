/*
 * Lets the user pick one of three comment permission options and returns the choice to the caller.
 * Tapping a row checks its radio button through selectRadio and records a label and a code (all 0,
 * half 1, none 2). Complete returns both as "chooseComment" and "chooseCommentCode" with
 * RESULT_OK, while Back finishes with no result. Before any tap the choice is option 0.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.main.R;

public class CommentTypeSelectActivity extends AbsActivity implements View.OnClickListener {

	RelativeLayout rightAllLayout;
	RadioButton rightAllRadio;
	RelativeLayout rightNoneLayout;
	RadioButton rightNoneRadio;
	RelativeLayout rightHalfLayout;
	RadioButton rightHalfRadio;
	RadioButton checkedRadio;
	TextView completeButton;
	ImageView backButton;

	/**
	 * The radio buttons sit in separate rows, so single selection is kept by hand: the previous
	 * button is unchecked before the new one is checked.
	 */
	private void selectRadio(RadioButton radio){
		if (checkedRadio != null) {
			checkedRadio.setChecked(false);
		}
		radio.setChecked(true);
		checkedRadio = radio;
	}

	/**
	 * commentChoice is the displayed label and commentCode the number returned with it; they are
	 * always set together.
	 */
	String commentChoice;
	int commentCode;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_type;
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id== R.id.rl_comment_right_all) {
			selectRadio(rightAllRadio);
			commentChoice = getString(R.string.active_comment_right_all);
			commentCode=0;
		} else if (id== R.id.rl_comment_right_half) {
			selectRadio(rightHalfRadio);
			commentChoice = getString(R.string.active_comment_right_half);
			commentCode=1;
		} else if (id== R.id.rl_comment_right_none) {
			selectRadio(rightNoneRadio);
			commentChoice = getString(R.string.active_comment_right_none);
			commentCode=2;
		} else if (id== R.id.btn_back) {
			finish();
		}
		else if (id== R.id.btn_complete) {
			Intent intent=new Intent();
			intent.putExtra("chooseComment",commentChoice);
			intent.putExtra("chooseCommentCode",commentCode);
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightAllLayout= findViewById(R.id.rl_comment_right_all);
		rightNoneLayout= findViewById(R.id.rl_comment_right_none);
		rightHalfLayout= findViewById(R.id.rl_comment_right_half);

		rightAllRadio=findViewById(R.id.rb_comment_right_all);
		rightNoneRadio=findViewById(R.id.rb_comment_right_none);
		rightHalfRadio=findViewById(R.id.rb_comment_right_half);

		backButton=findViewById(R.id.btn_back);
		completeButton=findViewById(R.id.btn_complete);

		rightAllLayout.setOnClickListener(this);
		rightNoneLayout.setOnClickListener(this);
		rightHalfLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);

		// checkedRadio starts as the "all" button, so the first tap on another row unchecks it;
		// this line does not itself check it.
		checkedRadio=rightAllRadio;
		commentChoice = getString(R.string.active_comment_right_all);
		commentCode=0;
	}

}
