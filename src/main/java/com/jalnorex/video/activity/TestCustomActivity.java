/*
 * Echoes whatever is typed into an EditText in a TextView that scales its text uniformly between 4
 * and 17 sp in 1 sp steps. onCreate needs API 26 or later, as its annotation declares.
 */
package com.jalnorex.video.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalnorex.video.R;

public class TestCustomActivity extends Activity {
    TextView preview;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_custom);
        preview = findViewById(R.id.test);
        EditText editText = findViewById(R.id.et_test);
        preview.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The uniform configuration sets the bounds the auto-size works within: minimum 4, maximum
        // 17, step 1, all in sp.
        preview.setAutoSizeTextTypeUniformWithConfiguration(4, 17, 1,
                 TypedValue.COMPLEX_UNIT_SP);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole text after every edit, not only the changed range.
                preview.setText(editText.getText().toString());
            }
        });
    }
}
