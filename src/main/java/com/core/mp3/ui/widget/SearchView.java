/*
 * Compound search box that inflates an edit field and a clear button from R.layout.search_view and
 * forwards typing, search submission and focus to three optional listeners given through
 * setListeners. Each text change reports the current string and shows the clear button only while
 * text exists. The search key submits the value and moves the cursor to the end.
 */
package com.core.mp3.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.core.mp3.listener.SearchFocusListener;
import com.core.mp3.listener.SearchSubmitListener;
import com.core.mp3.listener.SearchTextListener;
import com.easy.download.mp3.R;

public class SearchView extends LinearLayout {
	private AppCompatEditText searchInput;
	private ImageButton clearButton;
	private SearchTextListener textListener;
	private SearchFocusListener focusListener;
	private SearchSubmitListener submitListener;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = inflate(context, R.layout.search_view, this);

		searchInput = view.findViewById(R.id.searchInputView);
		clearButton = view.findViewById(R.id.clearButton);

		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown or hidden only when a text listener is set; a null
				// Editable is reported as the empty string.
				if (textListener != null) {
					String currentValue = "";
					if (s != null) {
						currentValue = s.toString();
					}

					textListener.onTextChanged(currentValue);

					clearButton.setVisibility(TextUtils.isEmpty(currentValue) ? GONE : VISIBLE);
				}
			}
		});

		// Only the search action is consumed; any other action returns false and keeps the field's
		// default handling.
		searchInput.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (submitListener != null) {
					submitListener.onSubmit(getCurrentValue());
				}
				searchInput.setSelection(getCurrentValue().length());
				return true;
			}
			return false;
		});

		searchInput.setOnFocusChangeListener((v, hasFocus) -> {
			if (focusListener != null) {
				focusListener.onFocusChanged(hasFocus);
			}
		});

		// A tap on a field that already has focus fires no focus change, so clicks also report
		// focus as true.
		searchInput.setOnClickListener(v -> {
			if (focusListener != null) {
				focusListener.onFocusChanged(true);
			}
		});

		// Clearing goes through setText, so afterTextChanged fires with an empty string and, when
		// a text listener is set, hides the button.
		clearButton.setOnClickListener(v -> searchInput.setText(""));
	}

	public String getCurrentValue() {
		return searchInput.getEditableText().toString();
	}

	public void requestSearchFocus() {
		searchInput.requestFocus();
	}

	public void setListeners(SearchTextListener textListener, SearchFocusListener focusListener,
	                         SearchSubmitListener submitListener) {
		this.textListener = textListener;
		this.focusListener = focusListener;
		this.submitListener = submitListener;
	}

	public void setTouchMode(boolean focusMode) {
		searchInput.setFocusableInTouchMode(focusMode);
	}

	public void setValue(String value) {
		searchInput.setText(value);
	}
}
