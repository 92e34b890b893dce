/*
 * Binds the activity_private_chat_assistant layout, rooted in a ScrollView, to typed references.
 * inflate builds the tree and passes its root to bind, which searches sixteen child ids in order
 * and breaks out at the first that is missing, reporting it by resource name. Ten children become
 * public fields: the picture list and its label, the content editor with its count label, the help
 * icon, the input background, the save text and three check boxes. The back button and five title
 * TextViews are only required to exist.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.main.R;

public final class ActivityPrivateChatAssistantBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addPicText;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView numberCount;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final RecyclerView picRecyclerView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final CheckBox sendGiftCheckBox;

  @NonNull
  public final CheckBox shareCheckBox;

  @NonNull
  public final View inputBackground;

  @NonNull
  public final CheckBox watchCheckBox;

  /**
   * The root arrives twice, as rootView and as privateChatAssistant, alongside sixteen children;
   * ten children are stored and the back button and the five titles are discarded.
   */
  private ActivityPrivateChatAssistantBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView picRecyclerView,
      @NonNull TextView addPicText, @NonNull EditText contentInput,
      @NonNull TextView numberCount, @NonNull ImageView helpIcon, @NonNull View inputBackground,
      @NonNull TextView pushTitle, @NonNull TextView saveButton,
      @NonNull CheckBox sendGiftCheckBox, @NonNull TextView sendGiftTitle,
      @NonNull CheckBox shareCheckBox, @NonNull TextView shareTitle, @NonNull TextView title,
      @NonNull CheckBox watchCheckBox, @NonNull TextView watchTitle,
      @NonNull ScrollView privateChatAssistant) {
    this.rootView = rootView;
    this.picRecyclerView = picRecyclerView;
    this.addPicText = addPicText;
    this.contentInput = contentInput;
    this.numberCount = numberCount;
    this.helpIcon = helpIcon;
    this.saveButton = saveButton;
    this.sendGiftCheckBox = sendGiftCheckBox;
    this.shareCheckBox = shareCheckBox;
    this.inputBackground = inputBackground;
    this.watchCheckBox = watchCheckBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the ScrollView root, not the parent,
    // so bind gets the view it casts.
    View root = inflater.inflate(R.layout.activity_private_chat_assistant, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom, so if btn_back and chat_assistant_save are both missing, the
      // error names btn_back.
      id = R.id.btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chat_assistant_add_pic_rv;
      RecyclerView picRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (picRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_assistant_add_pic_tv;
      TextView addPicText = (TextView) rootView.findViewById(id);
      if (addPicText == null) {
        break missingId;
      }

      id = R.id.chat_assistant_et;
      EditText contentInput = (EditText) rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.chat_assistant_et_num;
      TextView numberCount = (TextView) rootView.findViewById(id);
      if (numberCount == null) {
        break missingId;
      }

      id = R.id.chat_assistant_help;
      ImageView helpIcon = (ImageView) rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.chat_assistant_input_bg;
      // The input background is taken as a plain View, so any view type under
      // chat_assistant_input_bg passes.
      View inputBackground = rootView.findViewById(id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.chat_assistant_push_title;
      TextView pushTitle = (TextView) rootView.findViewById(id);
      if (pushTitle == null) {
        break missingId;
      }

      id = R.id.chat_assistant_save;
      TextView saveButton = (TextView) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.chat_assistant_send_gift_check;
      // The three CheckBox casts need a CheckBox or a subclass in the layout; a different type
      // throws ClassCastException, which bypasses the missing-view message.
      CheckBox sendGiftCheckBox = (CheckBox) rootView.findViewById(id);
      if (sendGiftCheckBox == null) {
        break missingId;
      }

      id = R.id.chat_assistant_send_gift_title;
      TextView sendGiftTitle = (TextView) rootView.findViewById(id);
      if (sendGiftTitle == null) {
        break missingId;
      }

      id = R.id.chat_assistant_share_check;
      CheckBox shareCheckBox = (CheckBox) rootView.findViewById(id);
      if (shareCheckBox == null) {
        break missingId;
      }

      id = R.id.chat_assistant_share_title;
      TextView shareTitle = (TextView) rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.chat_assistant_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chat_assistant_watch_check;
      CheckBox watchCheckBox = (CheckBox) rootView.findViewById(id);
      if (watchCheckBox == null) {
        break missingId;
      }

      id = R.id.chat_assistant_watch_title;
      TextView watchTitle = (TextView) rootView.findViewById(id);
      if (watchTitle == null) {
        break missingId;
      }

      // This cast follows every lookup, so a root that is not a ScrollView passes all sixteen id
      // checks first and then throws ClassCastException.
      ScrollView privateChatAssistant = (ScrollView) rootView;

      // The same cast root fills both rootView and privateChatAssistant, so getRoot returns
      // exactly the view that was bound.
      return new ActivityPrivateChatAssistantBinding((ScrollView) rootView, backButton,
          picRecyclerView, addPicText, contentInput, numberCount, helpIcon, inputBackground,
          pushTitle, saveButton, sendGiftCheckBox, sendGiftTitle, shareCheckBox, shareTitle,
          title, watchCheckBox, watchTitle, privateChatAssistant);
    }
    // The label is left with id set to the failing lookup, so the message's resource name is that
    // view's, for example one ending in "id/chat_assistant_watch_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
