/*
 * Lets the user write a support inquiry, or edit an existing one, then post it and return a result
 * to the screen that opened it. Companion.start opens the screen with an inquiry id. onCreate
 * wires the views, then either loads that inquiry through BookRepository and fills the form with
 * it, or treats the form as ready at once. The title and content text watchers and the agree
 * checkbox each store their value and work out again whether the toolbar's Done button is enabled.
 * Done asks for confirmation, posts the inquiry with the chosen issue type, and once the success
 * notice is confirmed the screen finishes with RESULT_OK.
 */
package com.zennolix.doy.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.databinding.ActivityComposeInquiryBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener;

import com.zennolix.doy.model.Inquiry;
import com.zennolix.doy.model.IssueType;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.utils.ExtensionsKt;
import com.zennolix.doy.model.AccountManager;

public final class ComposeInquiryActivity
extends AnimatedBaseActivity {
   /**
    * Holds start, the entry point that builds the intent this screen reads in readIntentExtras.
    */
   public static final Companion Companion = new Companion();
   private ActivityComposeInquiryBinding binding;
   private Inquiry inquiry;
   /**
    * Zero (also the default when the extra is missing) means a new inquiry; a positive id means an
    * existing one is loaded and posted back under the same id.
    */
   private long inquiryId;
   /**
    * Gates sending: set to true at once for a new inquiry, but for an existing one only after the
    * load returns a non-null inquiry.
    */
   private boolean inquiryLoaded;
   /**
    * Lazy, so the labels are built on first use in setupViews rather than in the constructor;
    * issueTypes is assigned after this line, which is fine because the provider reads it only when
    * invoked.
    */
   private final Lazy issueTypeAdapter;
   /**
    * The order of this list fixes the spinner positions: selectedTypeIndex indexes into it, and
    * applyInquiry maps a loaded type back to a position.
    */
   private final ArrayList<IssueType> issueTypes;
   /**
    * Starts at 0, so a new inquiry defaults to the first type, HOWTO.
    */
   private int selectedTypeIndex;
   /**
    * The three text values hold trimmed editor text, written by the watchers set up in setupViews.
    */
   private String title = "";
   private String content = "";
   private String phone = "";
   private boolean agreed;
   /**
    * Mirrors the last state pushed to the toolbar's Done button by setSubmitEnabled.
    */
   private boolean canSubmit;

   public ComposeInquiryActivity() {
      super(false);
      // Builds the spinner adapter from the display names of the issue types
      final class IssueTypeLabelsProvider extends Lambda implements Function0 {
         IssueTypeLabelsProvider() {
            super(0);
         }

         @Override
         public final IssueTypeAdapter invoke() {
            ComposeInquiryActivity activity = ComposeInquiryActivity.this;
            Iterable<IssueType> types = activity.issueTypes;
            // Presizes the list: collectionSizeOrDefault gives the real size for a collection (7
            // here) and falls back to 10 only for other iterables.
            List<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
            for (IssueType type : types) {
               labels.add(type.getDisplayName(activity));
            }
            return new IssueTypeAdapter(activity, labels);
         }
      }
      this.issueTypeAdapter = LazyKt.lazy(new IssueTypeLabelsProvider());
      // Seven types; for example an inquiry of type BUG maps to spinner position 1.
      this.issueTypes = CollectionsKt.arrayListOf(IssueType.HOWTO, IssueType.BUG, IssueType.EVENT, IssueType.IMPROVEMENT, IssueType.ORDER, IssueType.GROUPORDER, IssueType.BUSINESS);
   }

   private final IssueTypeAdapter getIssueTypeAdapter() {
      return (IssueTypeAdapter)this.issueTypeAdapter.getValue();
   }

   private final void readIntentExtras() {
      this.inquiryId = this.getIntent().getLongExtra("extra_inquiry_id", 0L);
   }

   private static final void onContainerClick(ComposeInquiryActivity activity, View view) {
      activity.hideKeyboard(view);
   }

   /**
    * The click listener runs after the checkbox has toggled, so isChecked already gives the new
    * state.
    */
   private static final void onAgreeClick(ComposeInquiryActivity activity, View view) {
      activity.setAgreed(activity.binding.cbAgree.isChecked());
   }

   /**
    * Dismisses the soft keyboard for the window holding the tapped view; if the service is not an
    * InputMethodManager, nothing happens.
    */
   private final void hideKeyboard(View view) {
      Object service = this.getSystemService("input_method");
      InputMethodManager manager = null;
      if (service instanceof InputMethodManager) {
         manager = (InputMethodManager)service;
      }

      if (manager != null) {
         manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   /**
    * Submit rule, repeated in setContent and setAgreed: loading finished, title and content not
    * blank, and the agree box ticked. For example, title "Hi" with blank content keeps Done
    * disabled.
    */
   private final void setTitle(String title) {
      this.title = title;
      boolean enabled = false;
      if (this.inquiryLoaded && !StringsKt.isBlank(title) && !StringsKt.isBlank(this.content) && this.agreed) {
         enabled = true;
      }

      this.setSubmitEnabled(enabled);
   }

   private final void setContent(String content) {
      this.content = content;
      boolean enabled = false;
      if (this.inquiryLoaded && !StringsKt.isBlank(this.title) && !StringsKt.isBlank(content) && this.agreed) {
         enabled = true;
      }

      this.setSubmitEnabled(enabled);
   }

   private final void setAgreed(boolean agreed) {
      this.agreed = agreed;
      boolean enabled = false;
      if (this.inquiryLoaded && !StringsKt.isBlank(this.title) && !StringsKt.isBlank(this.content) && this.agreed) {
         enabled = true;
      }

      this.setSubmitEnabled(enabled);
   }

   /**
    * An account id below 1 is treated as not logged in and shows an error without asking for
    * confirmation; otherwise the captured userId is passed on to submitInquiry only when the user
    * confirms with the send button.
    */
   private final void confirmSend() {
      final long userId = AccountManager.getAccountId(this);
      if (userId < 1L) {
         this.showErrorAlert(this.getString(R.string.error_no_login_info), this.getString(R.string.failed_get_user_profile), null);
      } else {
         String message = this.getString(R.string.inquiry_confirm);
         String dialogTitle = this.getString(R.string.common_inquiry);
         final class SendConfirmAction extends Lambda implements Function0 {
            SendConfirmAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               send();
               return Unit.INSTANCE;
            }

            public final void send() {
               submitInquiry(userId);
            }
         }
         this.showAlert(message, dialogTitle, this.getString(R.string.common_send), false, new SendConfirmAction(), null);
      }
   }

   /**
    * applyInquiry runs before inquiryLoaded is set, so the text it puts into the editors is
    * checked by the submit rule while loading still reads false; agreed is not restored from the
    * inquiry, so the user's tick on the agree box re-runs the rule with loading now true.
    */
   private final void loadInquiry() {
      final class InquiryLoadCallback extends Lambda implements Function1 {
         InquiryLoadCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            onLoaded((Inquiry)result);
            return Unit.INSTANCE;
         }

         public final void onLoaded(Inquiry loaded) {
            applyInquiry(loaded);
            // A null result leaves inquiryLoaded false, so Done can never turn on for this screen.
            inquiryLoaded = loaded != null;
         }
      }
      final class InquiryLoadErrorCallback extends Lambda implements Function1 {
         InquiryLoadErrorCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object error) {
            onError((Throwable)error);
            return Unit.INSTANCE;
         }

         /**
          * On failure inquiryLoaded stays false, which keeps sending disabled.
          */
         public final void onError(Throwable e) {
            showErrorAlert(ExtensionsKt.getLocalizedMessage2(e), getString(R.string.get_inquiry_info_failed), null);
         }
      }
      BookRepository.Companion.getInquiry(this, this.inquiryId, true, new InquiryLoadCallback(), new InquiryLoadErrorCallback());
   }

   /**
    * Must run after readIntentExtras, since the branch depends on inquiryId.
    */
   private final void initLoad() {
      if (this.inquiryId > 0L) {
         this.loadInquiry();
      } else {
         this.inquiryLoaded = true;
      }

   }

   /**
    * Reads the secret checkbox and the spinner choice at send time, so the latest form state is
    * posted; inquiryId is 0 for a new inquiry.
    */
   private final void submitInquiry(long userId) {
      boolean secret = this.binding.cbSecret.isChecked();
      long inquiryId = this.inquiryId;
      IssueType issueType = this.issueTypes.get(this.selectedTypeIndex);
      final class SubmitSuccessAction extends Lambda implements Function0 {
         SubmitSuccessAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            showSuccess();
            return Unit.INSTANCE;
         }

         public final void showSuccess() {
            ComposeInquiryActivity activity = ComposeInquiryActivity.this;
            String noticeTitle = activity.getString(R.string.question_noti);
            String message = activity.getString(R.string.inquiry_success);
            // The ResultFinisher runs when the notice is confirmed, so the screen closes only
            // after the user has seen it.
            activity.showConfirm(message, noticeTitle, null, new ResultFinisher(activity));
         }
      }
      final class SubmitErrorCallback extends Lambda implements Function1 {
         SubmitErrorCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object error) {
            onError((Throwable)error);
            return Unit.INSTANCE;
         }

         public final void onError(Throwable e) {
            showErrorAlert(ExtensionsKt.getLocalizedMessage2(e), getString(R.string.inquiry_failed), null);
         }
      }
      BookRepository.Companion.postInquiry(this, inquiryId, issueType, userId, this.title, this.content, this.phone, secret, true, new SubmitSuccessAction(), new SubmitErrorCallback());
   }

   private final void setupViews() {
      ToolbarPrevNext toolbar = this.binding.toolbar;
      String cancelTitle = this.getString(R.string.common_btn_cancel);
      toolbar.setPrevTitle(cancelTitle);
      String doneTitle = this.getString(R.string.common_done);
      toolbar.setNextTitle(doneTitle);
      // Cancel behaves like the back button, and Done goes through the confirmation in
      // confirmSend.
      toolbar.setListener(new ToolbarPrevNextListener() {
         @Override
         public void onHelp() {
         }

         @Override
         public void onNext() {
            ComposeInquiryActivity.this.confirmSend();
         }

         @Override
         public void onPrev() {
            ComposeInquiryActivity.this.onBackPressed();
         }
      });
      toolbar.setShowLine(false);
      // Sending starts off; the rule in setTitle, setContent and setAgreed turns it on.
      toolbar.setNextEnabled(false);
      ComposeInquiryActivity activity = this;
      // Tapping empty space in the layout hides the keyboard.
      this.binding.layoutContainer.setOnClickListener(view -> onContainerClick(activity, view));
      AppCompatSpinner spinner = this.binding.spinnerIssueType;
      spinner.setAdapter(this.getIssueTypeAdapter());
      // Shows the stored index, 0 on first setup; applyInquiry later moves it for a loaded
      // inquiry.
      spinner.setSelection(this.selectedTypeIndex);
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            // The position is used directly as an index into issueTypes, which matches because the
            // adapter labels were built in the same order.
            ComposeInquiryActivity.this.selectedTypeIndex = position;
         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      });
      TextView titleView = this.binding.etTitle;
      // The hint string is formatted with the limit of 100 characters for the title and 2000 for
      // the content.
      titleView.setHint(this.getString(R.string.inquiry_max_characters, 100));
      titleView.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            ComposeInquiryActivity.this.setTitle(StringsKt.trim(String.valueOf(s)).toString());
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      TextView contentView = this.binding.etContent;
      contentView.setHint(this.getString(R.string.inquiry_max_characters, 2000));
      contentView.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            ComposeInquiryActivity.this.setContent(StringsKt.trim(String.valueOf(s)).toString());
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      TextView phoneView = this.binding.etPhone;
      phoneView.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // The phone number is stored without re-running the submit rule, so it is optional for
            // sending.
            ComposeInquiryActivity.this.phone = StringsKt.trim(String.valueOf(s)).toString();
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      this.binding.cbAgree.setOnClickListener(view -> onAgreeClick(activity, view));
   }

   /**
    * Finds the position of the loaded type by identity, leaving -1 if it is not in issueTypes;
    * then the spinner keeps its current choice. Setting the editor text fires the text watchers,
    * so title, content and phone are updated through the same path as typing.
    */
   private final void applyInquiry(Inquiry inquiry) {
      this.inquiry = inquiry;
      if (inquiry != null) {
         Iterator<IssueType> iterator = this.issueTypes.iterator();
         int index = 0;
         while (true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }

            if (iterator.next() == inquiry.getIssueType()) {
               break;
            }

            index++;
         }

         if (index > -1) {
            this.binding.spinnerIssueType.setSelection(index);
         }

         this.binding.etTitle.setText(inquiry.getTitle());
         this.binding.etContent.setText(inquiry.getContent());
         this.binding.etPhone.setText(inquiry.getPhone());
         this.binding.cbSecret.setChecked(inquiry.getSecret());
      }

   }

   private final void setSubmitEnabled(boolean enabled) {
      this.canSubmit = enabled;
      // The toolbar button is the only send trigger, so this state decides whether confirmSend can
      // be reached.
      this.binding.toolbar.setNextEnabled(this.canSubmit);
   }

   /**
    * The binding must exist before setupViews, and initLoad comes last so that a loaded inquiry
    * fills views that already have their listeners.
    */
   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.binding = ActivityComposeInquiryBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.readIntentExtras();
      this.setupViews();
      this.initLoad();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Started for a result so the caller can learn through requestCode and RESULT_OK that an
       * inquiry was posted; pass 0 to write a new one.
       */
      public final void start(Activity activity, long inquiryId, int requestCode) {
         Intent intent = new Intent(activity, ComposeInquiryActivity.class);
         intent.putExtra("extra_inquiry_id", inquiryId);
         activity.startActivityForResult(intent, requestCode);
      }
   }

   /**
    * Uses the platform dropdown item layout for the spinner rows, one row per label in issueTypes
    * order.
    */
   public static final class IssueTypeAdapter
   extends ArrayAdapter<String> {
      private final List<String> items;

      public IssueTypeAdapter(Context context, List<String> items) {
         super(context, android.R.layout.simple_spinner_dropdown_item, items);
         this.items = items;
      }
   }

   /**
    * Sets RESULT_OK before finishing, so the opening activity gets a success result for its
    * request code.
    */
   static final class ResultFinisher extends Lambda implements Function0 {
      final ComposeInquiryActivity activity;

      ResultFinisher(final ComposeInquiryActivity activity) {
         super(0);
         this.activity = activity;
      }

      @Override
      public Object invoke() {
         this.finishWithResult();
         return Unit.INSTANCE;
      }

      public final void finishWithResult() {
         activity.setResult(Activity.RESULT_OK);
         activity.finish();
      }
   }
}
